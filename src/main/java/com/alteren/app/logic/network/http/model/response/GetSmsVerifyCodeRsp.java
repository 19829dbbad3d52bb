package com.alteren.app.logic.network.http.model.response;

/**
 * getSmsVerifyCodeNewUrl 的返回数据
 */
public class GetSmsVerifyCodeRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int expire;
    private int flag;
    private String orderNo = null;
    private int reryInterval;
    private int retryLeftTime;
    private String token = null;

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getReryInterval() {
        return reryInterval;
    }

    public void setReryInterval(int reryInterval) {
        this.reryInterval = reryInterval;
    }

    public int getRetryLeftTime() {
        return retryLeftTime;
    }

    public void setRetryLeftTime(int retryLeftTime) {
        this.retryLeftTime = retryLeftTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
