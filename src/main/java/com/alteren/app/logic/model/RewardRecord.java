/*
 * Serializable red-packet bean holding activity name, receive time, type, code and reward detail
 * id as strings, with an int status.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 红包实体bean
 *
 */
public class RewardRecord implements Serializable {

    private static final long serialVersionUID = 6041139740449415367L;

    private String activityName = null;
    /**
     * Defaults to 0, so a record whose status was never set reads the same as one explicitly set
     * to 0.
     */
    private int status = 0;
    private String receiveTimeStr = null;
    private String redType = null;

    /**
     * Null until setCode runs; the setter stores whatever string is given, empty or null included.
     */
    private String code = null;

    /**
     * Null by default, like every string field here.
     */
    private String rewardDetailId = null;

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

    public String getReceiveTimeStr() {
        return receiveTimeStr;
    }

    public void setReceiveTimeStr(String receiveTimeStr) {
        this.receiveTimeStr = receiveTimeStr;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
