package com.alteren.app.logic.network.http.model.request;

/**
 * getCapitalAccountUrl 的请求参数
 */
public class GetInvestFundAccountReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String userName = null;
    private String bz = null;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
