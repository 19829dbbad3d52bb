package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;

public interface OrderRequestApi {

    void getProductZoneCatalog(Context context, RepaymentCallback callback);

    void getFundProductDetail(Context context, String productId, final RepaymentCallback callback);

    /**
     * rateSortType, pageNo and pageSize are three separate ints in that order, so a swap still compiles.
     * The final on repaymentCallback has no effect on implementations.
     */
    void getFundProductList(Context context, FundCategory fundCategory, String key, GainsSortType sortType, int rateSortType, int pageNo, int pageSize, final RepaymentCallback repaymentCallback);

    void getFundHistoryNetValueList(Context context, String productId, int pageNo, int pageSize, RepaymentCallback callback);

    void getFundNetValueTrend(Context context, String productId, DateQuery dateQuery, RepaymentCallback callback);
}
