package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.callback.DataListener;

public interface PointApi {
    void getAlterenPointRecord(Context context, int timeLimit, int pageNumber, int pageSize, DataListener listener);

    void getPointExchangeTicketList(Context context, int pageNum, int pageSize, DataListener listener);

    void doSign(Context context, DataListener listener);

    void exchangePointToTicket(Context context, String ticketTypeId, int faceValue, int pointNum, DataListener listener);

    /**
     * usedScore and changeCoin are ints here, unlike the longs taken by exchageAlterenPoint.
     */
    void exchangeToAlterenCoin(Context context, String validCode, String dealPwd, int usedScore, int changeCoin, String mobile, DataListener listener);

    /**
     * dealPwd is a String while usedScore and changePoints are longs.
     */
    void exchageAlterenPoint(Context context, String validCode, String dealPwd, long usedScore, long changePoints, String accountNo, String mobile, DataListener listener);

    void requestPointBaseInfo(Context context, DataListener listener);

    void requestAccountInfo(Context context, DataListener listener);
}
