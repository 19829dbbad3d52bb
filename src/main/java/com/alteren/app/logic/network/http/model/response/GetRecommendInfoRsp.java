/*
 * Holds a referral summary: a month label as a String, two reward amounts as doubles and a user
 * count as an int. Each is stored and returned unchanged.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 运行此接口需要【设备标识】【token】
 */
public class GetRecommendInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 962881473079183181L;

    private String currMonth;

    private double monthReward;

    /**
     * Not computed from monthReward, so nothing keeps the total at least as large as the monthly
     * figure.
     */
    private double totalReward;

    private int totalUserNum;

    /**
     * Kept as text in whatever form was set, and null until then.
     */
    public String getCurrMonth() {
        return currMonth;
    }

    public void setCurrMonth(String currMonth) {
        this.currMonth = currMonth;
    }

    public double getMonthReward() {
        return monthReward;
    }

    public void setMonthReward(double monthReward) {
        this.monthReward = monthReward;
    }

    public double getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(double totalReward) {
        this.totalReward = totalReward;
    }

    public int getTotalUserNum() {
        return totalUserNum;
    }

    public void setTotalUserNum(int totalUserNum) {
        this.totalUserNum = totalUserNum;
    }
}
