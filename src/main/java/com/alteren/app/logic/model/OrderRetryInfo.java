/*
 * Serializable bean returned for a repeated submission: an order number and token, three int
 * timing fields, an int flag and a BusinessType value.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.BusinessType;
import java.io.Serializable;

/**
 * 获取重复提交的返回信息
 * */
public class OrderRetryInfo implements Serializable{


    private static final long serialVersionUID = 860305554553387984L;
    private String orderNo = null;
    private String token = null;
    /**
     * The three int timing fields default to 0 and take any value, so a 0 cannot be told apart
     * from one that was never set.
     */
    private int expire = 0;
    /**
     * The getter and setter carry the same reryInterval name, so renaming the field alone would
     * break the bean property and the serialized field name.
     */
    private int reryInterval = 0;
    private int retryLeftTime = 0;
    private int flag = 0;
    /**
     * Null until setType is called.
     */
    private BusinessType type = null;
    public String getOrderNo() {
        return orderNo;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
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
    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public BusinessType getType() {
        return type;
    }
    public void setType(BusinessType type) {
        this.type = type;
    }

    
}
