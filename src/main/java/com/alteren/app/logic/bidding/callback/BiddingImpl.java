package com.alteren.app.logic.bidding.callback;

import android.content.Context;

import com.alteren.app.logic.bidding.api.BiddingApi;
import com.alteren.app.logic.network.http.api.FeedbackApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class BiddingImpl implements BiddingApi {

    @Override
    public void requestBids(Context context, int biddingStatus, int currentPage, BiddingCallback callback) {
        // biddingStatus and currentPage pass unchanged to BiddingApiImpl.requestPage, and no range
        // check happens here.
        SingletonFactory.getInstance(FeedbackApiImpl.class).requestPage(context, biddingStatus, currentPage, callback);
    }
}
