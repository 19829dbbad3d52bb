package com.alteren.app.logic.network.http.api.contract;

import android.content.Context;

import com.alteren.app.logic.bidding.callback.BiddingCallback;

/**
 * This is a single paged call, and the outcome arrives only through the BiddingCallback.
 */
public interface FeedbackRequestApi {
    void getFeedbackDetail(Context context, int pageSize, int pageNum, BiddingCallback listener);
}
