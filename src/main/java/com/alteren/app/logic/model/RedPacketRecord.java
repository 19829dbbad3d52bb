/*
 * Serializable bean for a received red packet: activity name, status, time, type, code, validity
 * text and reward detail id as strings, plus two boolean flags. Accessors only store and return
 * values, with strings null and flags false until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 领取红包实体bean
 *
 */
public class RedPacketRecord implements Serializable {

    private static final long serialVersionUID = -3520423845394302904L;

    private String activityName = null;
    /**
     * A String here, while RewardRecord keeps status as an int, so the two beans cannot share
     * status-handling code unchanged.
     */
    private String status = null;
    private String receiveTimeStr = null;
    private String redType = null;
    private String code = null;
    private String validStr = null;
    private String rewardDetailId = null;

    /**
     * The getter isOpen() and setter setOpen() make the bean property name open, not isOpen, for
     * tools that go by JavaBeans naming.
     */
    private boolean isOpen = false;

    /**
     * A boolean here, set and read through isExpire and setExpire.
     */
    private boolean expire = false;

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String getRewardDetailId() {
        return rewardDetailId;
    }

    public void setRewardDetailId(String rewardDetailId) {
        this.rewardDetailId = rewardDetailId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRedType() {
        return redType;
    }

    public void setRedType(String redType) {
        this.redType = redType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValidStr() {
        return validStr;
    }

    public void setValidStr(String validStr) {
        this.validStr = validStr;
    }

    public String getReceiveTimeStr() {
        return receiveTimeStr;
    }

    public void setReceiveTimeStr(String receiveTimeStr) {
        this.receiveTimeStr = receiveTimeStr;
    }

}
