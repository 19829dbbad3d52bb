package com.alteren.app.logic.callback;

import android.content.Context;

import com.alteren.app.logic.loan.service.api.LoanService;
import com.alteren.app.logic.network.http.api.PointService;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * Implements LoanService by passing every call, with its arguments unchanged, to the PointService
 * instance obtained from SingletonFactory. It keeps no state, so results reach the caller only
 * through the DataListener that was passed in.
 */
public class CallbackDispatcher implements LoanService {

    @Override
    public void fetchLoanList(Context context, DataListener DataListener) {
        SingletonFactory.getInstance(PointService.class).requestInit(context, DataListener);
    }

    @Override
    public void cancelLoan(Context context, DataListener DataListener) {
        SingletonFactory.getInstance(PointService.class).requestAccountInfo(context, DataListener);
    }

    @Override
    public void refreshLoans(Context context, DataListener DataListener) {
        SingletonFactory.getInstance(PointService.class).requestPointBaseInfo(context, DataListener);
    }

    /**
     * size, number and page are all ints and are passed on in the same order. A swapped call still
     * compiles, and nothing here checks their range.
     */
    @Override
    public void fetchLoans(Context context, int size, int number, int page, DataListener DataListener) {
        SingletonFactory.getInstance(PointService.class).requestPaged(context, size, number, page, DataListener);
    }

    @Override
    public void loadRecords(Context context, String loanId, String userId, long startDate, long endDate,
                            String rateType, String type, DataListener DataListener) {
        SingletonFactory.getInstance(PointService.class).requestByKeysRange(context, loanId, userId, startDate, endDate, rateType, type, DataListener);
    }

    @Override
    public void loadHistory(Context context, String type, String userId, int size, int number, String rateType, DataListener DataListener) {
        SingletonFactory.getInstance(PointService.class).requestByKeysPaged(context, type, userId, size, number, rateType, DataListener);
    }

    @Override
    public void fetchLoansByPage(Context context, int size, int number, DataListener DataListener) {
        SingletonFactory.getInstance(PointService.class).requestPage(context, size, number, DataListener);
    }

    @Override
    public void loadByKey(Context context, String loanId, int size, int number, DataListener DataListener) {
        SingletonFactory.getInstance(PointService.class).requestPagedByKey(context, loanId, size, number, DataListener);
    }
}
