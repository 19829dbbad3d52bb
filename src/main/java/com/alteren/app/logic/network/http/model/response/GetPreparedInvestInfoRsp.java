/*
 * Holds one flag for whether the user has purchased before. It is false until set, and its getter
 * uses the "is" prefix for a boolean.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 运行此接口需要【设备标识】【token】
 */
public class GetPreparedInvestInfoRsp extends BaseRsp {

    private static final long serialVersionUID = -513644600728457311L;

    /** 用户是否已经买过stg */
    private boolean havePurchased;

    public boolean isHavePurchased() {
        return havePurchased;
    }

    public void setHavePurchased(boolean havePurchased) {
        this.havePurchased = havePurchased;
    }
}
