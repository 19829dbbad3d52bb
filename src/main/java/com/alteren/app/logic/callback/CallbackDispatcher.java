/*
 * Implements LoanService by forwarding each call, with its arguments unchanged, to PointService
 * obtained from SingletonFactory. It keeps no state and calls no DataListener method itself, so
 * results reach the caller only through whatever PointService does with the listener.
 */
package com.alteren.app.logic.callback;

import android.content.Context;

import com.alteren.app.logic.loan.service.api.LoanService;
import com.alteren.app.logic.network.http.api.PointService;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class CallbackDispatcher implements LoanService {

    @Override
    public void doSign(Context context, DataListener listener) {
        // This method covers sign-in, and the next two cover account and point base info. All
        // three pass just the context and the listener.
        SingletonFactory.getInstance(PointService.class).doSign(context, listener);
    }

    @Override
    public void requestAccountInfo(Context context, DataListener listener) {
        SingletonFactory.getInstance(PointService.class).requestAccountInfo(context, listener);
    }

    @Override
    public void requestPointBaseInfo(Context context, DataListener listener) {
        SingletonFactory.getInstance(PointService.class).requestPointBaseInfo(context, listener);
    }

    /**
     * timeLimit, pageNumber and pageSize are all ints and are passed on in the same order. A swapped
     * call still compiles, and nothing here checks their range.
     */
    @Override
    public void getAlterenPointRecord(Context context, int timeLimit, int pageNumber, int pageSize, DataListener listener) {
        SingletonFactory.getInstance(PointService.class).getAlterenPointRecord(context, timeLimit, pageNumber, pageSize, listener);
    }

    /**
     * usedScore and changePoints are longs here, while exchangeToAlterenCoin below takes usedScore
     * and changeCoin as ints. Values beyond the int range fit only this method.
     */
    @Override
    public void exchageAlterenPoint(Context context, String validCode, String dealPwd, long usedScore, long changePoints,
                            String accountNo, String mobile, DataListener listener) {
        SingletonFactory.getInstance(PointService.class).exchageAlterenPoint(context, validCode, dealPwd, usedScore, changePoints, accountNo, mobile, listener);
    }

    @Override
    public void exchangeToAlterenCoin(Context context, String validCode, String dealPwd, int usedScore, int changeCoin, String mobile, DataListener listener) {
        SingletonFactory.getInstance(PointService.class).exchangeToAlterenCoin(context, validCode, dealPwd, usedScore, changeCoin, mobile, listener);
    }

    @Override
    public void getPointExchangeTicketList(Context context, int pageNum, int pageSize, DataListener listener) {
        SingletonFactory.getInstance(PointService.class).getPointExchangeTicketList(context, pageNum, pageSize, listener);
    }

    /**
     * faceValue and pointNum are adjacent ints, so a call with them swapped still compiles.
     */
    @Override
    public void exchangePointToTicket(Context context, String ticketTypeId, int faceValue, int pointNum, DataListener listener) {
        SingletonFactory.getInstance(PointService.class).exchangePointToTicket(context, ticketTypeId, faceValue, pointNum, listener);
    }
}
