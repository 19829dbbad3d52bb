/*
 * Response model for a retry schedule: expire, reryInterval and retryLeftTime are ints defaulting
 * to 0, and serialNum is a String. The class performs no timing itself and only stores the values.
 */
package com.alteren.app.logic.network.http.model.response;

public class ApplyFundAccountInfoRsp extends BaseRsp{
    
    private int expire = 0; // 标记间隔时间
    
    private int reryInterval = 0; // 重试间隔
    
    private int retryLeftTime = 0;  // 重试剩余总时间
    
    /**
     * Starts null, so a reader can tell an unset serial number from an empty one.
     */
    private String serialNum = null;

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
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

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

}
