package com.alteren.app.logic.network.http.model.response;

/**
 * getWLTAccountInfoUrl 的返回数据
 */
public class QueryAccountInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String rate = null;
    private String account = null;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
