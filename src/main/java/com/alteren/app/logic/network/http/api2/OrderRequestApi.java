package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;

public interface OrderRequestApi {

    void requestInit(Context context, RepaymentCallback callback);

    void requestByKey(Context context, String month, final RepaymentCallback callback);

    /**
     * index, state and pageSize are three separate ints in that order, so a swap still compiles.
     * The final on repaymentCallback has no effect on implementations.
     */
    void submitOrder(Context context, FundCategory fundCategory, String month, GainsSortType orderType, int index, int state, int pageSize, final RepaymentCallback repaymentCallback);

    void requestPagedByKey(Context context, String status, int index, int state, RepaymentCallback callback);

    void requestByItem(Context context, String orderNo, DateQuery externalTransNo, RepaymentCallback callback);
}
