package com.alteren.app.logic.network.http.model.request;

/**
 * checkAlterenCoinTransferAccountUrl 的请求参数
 */
public class CheckTransferInMobileReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String mobileNo = null;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
