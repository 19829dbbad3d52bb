/*
 * Holds one record of six String fields with plain getters and setters, a subset of the fields
 * RedEnvelope carries under the same names and types.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 奖励项目
 */
public class RewardHistoryItem implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable while it and the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 3449320102319371139L;

    private String activityName = null;
    private String status = null;
    private String receiveTimeStr = null;
    private String redType = null;
    private String code = null;
    /**
     * Every field starts null, so a reader must handle null for any value that was not set.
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
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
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
    /**
     * The parameter is named type, but the value goes into redType, so getRedType returns it.
     */
    public void setRedType(String type) {
        this.redType = type;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
}
