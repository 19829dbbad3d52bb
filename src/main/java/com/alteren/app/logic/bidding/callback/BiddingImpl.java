package com.alteren.app.logic.bidding.callback;

import android.content.Context;

import com.alteren.app.logic.bidding.api.BiddingApi;
import com.alteren.app.logic.network.http.api.FeedbackApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class BiddingImpl implements BiddingApi {

    @Override
    public void getFeedbackDetail(Context context, int pageSize, int pageNum, BiddingCallback callback) {
        // pageSize and pageNum pass unchanged to FeedbackApiImpl.getFeedbackDetail, and no range
        // check happens here.
        SingletonFactory.getInstance(FeedbackApiImpl.class).getFeedbackDetail(context, pageSize, pageNum, callback);
    }
}
