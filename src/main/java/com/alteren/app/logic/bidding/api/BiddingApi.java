/*
 * Contract for the bid-list request; results come back through BiddingCallback, and pageSize comes
 * before pageNum in the parameter order.
 */
package com.alteren.app.logic.bidding.api;

import android.content.Context;

import com.alteren.app.logic.bidding.callback.BiddingCallback;

public interface BiddingApi {


    /**
     * 请求招标信息
     */
    void getFeedbackDetail(Context context, int pageSize, int pageNum, BiddingCallback callback);
}
