/*
 * Holds one record of text fields plus a single boolean expire flag, each with a getter and setter
 * that store and return the value unchanged. Amounts, times and status all stay as strings, so the
 * class does no parsing, comparison or expiry calculation. expire holds only what a caller last
 * set and is never derived from vaildStr or the time strings. Several String fields share names
 * with those in RewardHistoryItem, so one record's values can be copied across field by field.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class RedEnvelope implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances compatible while it and the fields
     * stay unchanged.
     */
    private static final long serialVersionUID = 142863302989908537L;
    private String activityName = null;
    private String code = null;
    /**
     * amount is a String, so totals or comparisons need the caller to parse it first, and an unset
     * value is null.
     */
    private String amount = null;
    private String use = null;
    private String activityCode = null;

    private String status = null;
    private String vaildStr = null;
    /**
     * expire defaults to false, so a record whose flag was never set reads as not expired.
     */
    private boolean expire = false;
    private String redType = null;
    private String receiveTimeStr = null;
    private String usableTimeStr = null;
    private String exchangeCode = null;

    /**
     * updatedTimeStr, result and rewardDetailId all start null, like the other String fields,
     * until their setters run.
     */
    private String updatedTimeStr = null;
    private String result = null;
    private String rewardDetailId = null;



    public String getUpdatedTimeStr() {
        return updatedTimeStr;
    }

    public void setUpdatedTimeStr(String updatedTimeStr) {
        this.updatedTimeStr = updatedTimeStr;
    }



    public String getActivityName() {
        return activityName;
    }
    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }


    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUse() {
        return use;
    }
    public void setUse(String use) {
        this.use = use;
    }
    public String getActivityCode() {
        return activityCode;
    }
    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getVaildStr() {
        return vaildStr;
    }
    public void setVaildStr(String vaildStr) {
        this.vaildStr = vaildStr;
    }
    public boolean isExpire() {
        return expire;
    }
    public void setExpire(boolean expire) {
        this.expire = expire;
    }
    public String getRedType() {
        return redType;
    }
    public void setRedType(String redType) {
        this.redType = redType;
    }
    public String getReceiveTimeStr() {
        return receiveTimeStr;
    }
    public void setReceiveTimeStr(String receiveTimeStr) {
        this.receiveTimeStr = receiveTimeStr;
    }

    public String getUsableTimeStr() {
        return usableTimeStr;
    }
    public void setUsableTimeStr(String usableTimeStr) {
        this.usableTimeStr = usableTimeStr;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRewardDetailId() {
        return rewardDetailId;
    }

    public void setRewardDetailId(String rewardDetailId) {
        this.rewardDetailId = rewardDetailId;
    }
}
