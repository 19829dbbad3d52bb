/*
 * Static entry point that returns the BiddingApi implementation, BiddingImpl, as obtained from
 * SingletonFactory.getInstance.
 */
package com.alteren.app.logic.bidding;

import com.alteren.app.logic.bidding.api.BiddingApi;
import com.alteren.app.logic.bidding.callback.BiddingImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class BiddingManager {

    /**
     * 获取招标信息的主入口
     */
    public static BiddingApi getBiddingApi() {
        return SingletonFactory.getInstance(BiddingImpl.class);
    }

}
