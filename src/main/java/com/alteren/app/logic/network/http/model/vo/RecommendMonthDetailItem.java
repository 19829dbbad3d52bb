/*
 * Holds one record of four text fields and one double amount, each with a plain getter and setter
 * and no checks.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class RecommendMonthDetailItem implements Serializable {

    /**
     * The explicit serialVersionUID pins the serialized form, so stored instances stay readable
     * while it is unchanged.
     */
    private static final long serialVersionUID = -3223412808988832610L;

    private String recomId;
    private String userName;
    /**
     * rewardAmount has no initializer, so it reads 0.0 until set, while the String fields read
     * null.
     */
    private double rewardAmount;
    private String rewardDate;
    private String desc;

    public String getRecomId() {
        return recomId;
    }

    public void setRecomId(String recomId) {
        this.recomId = recomId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardDate() {
        return rewardDate;
    }

    public void setRewardDate(String rewardDate) {
        this.rewardDate = rewardDate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
