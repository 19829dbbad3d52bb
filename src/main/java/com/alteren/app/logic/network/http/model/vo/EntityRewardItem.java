/*
 * Describes one physical prize won in an activity: prize name, activity name, win time, quantity,
 * redemption deadline and a code. Every field is a String starting null, including the quantity
 * and the times, so they need parsing before counting or comparing dates.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @Description:实物奖励信息内容
 */
public class EntityRewardItem implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialization from deriving one from the field list.
     */
    private static final long serialVersionUID = -1423844517256284548L;

    /**
     * 奖品
     */
    private String prizesName = null;

    /**
     * 活动
     */
    private String activityName = null;

    /**
     * 获奖时间
     */
    private String getTime = null;

    /**
     * 数量
     */
    private String prizesCount = null;

    /**
     * 兑奖截止时间
     */
    private String validEndTime = null;

    /**
     * 活动一码
     */
    private String code = null;

    /**
     * Explicit no-argument constructor that leaves every field null.
     */
    public EntityRewardItem() {}

    public String getPrizesName() {
        return prizesName;
    }

    public void setPrizesName(String prizesName) {
        this.prizesName = prizesName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * The doubled prefix in getGetTime comes from applying the bean get-prefix to a field
     * literally named getTime.
     */
    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getPrizesCount() {
        return prizesCount;
    }

    public void setPrizesCount(String prizesCount) {
        this.prizesCount = prizesCount;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    
}
