/*
 * Callback base that adds an empty onBidsLoaded hook to RequestErrorHandler; subclasses override
 * it to receive the BidList.
 */
package com.alteren.app.logic.bidding.callback;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.BidList;

public abstract class BiddingCallback extends RequestErrorHandler {

    /**
     * 招标信息列表加载完毕回调
     */
    public void onBidsLoaded(BidList data) {

    }
}
