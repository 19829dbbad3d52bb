package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.bidding.callback.BiddingCallback;

/**
 * This is a single paged call, and the outcome arrives only through the BiddingCallback.
 */
public interface BiddingRequestApi {
    void requestPage(Context context, int index, int state, BiddingCallback listener);
}
