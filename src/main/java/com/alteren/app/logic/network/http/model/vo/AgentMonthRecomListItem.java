/*
 * Describes one month's row of referral statistics: a month label, counts of registered,
 * card-binding and first-time investing members, and the members' invested amount and the reward
 * amount. Counts are int and money values are double, all starting at 0, while month starts null.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @Description:经纪人推荐信息列表
 */
public class AgentMonthRecomListItem implements Serializable {

    /**
     * The fixed serialVersionUID means serialization does not derive one from the field list.
     */
    private static final long serialVersionUID = -2385075793436913106L;

    /**
     * 月份
     */
    private String month = null;

    /**
     * 会员注册数
     */
    private int regUserNum = 0;

    /**
     * 会员绑卡数
     */
    private int bindUserNum = 0;

    /**
     * 首次投资人数
     */
    private int firsetInvestNum = 0;

    /**
     * 会员投资金额
     */
    private double investAmount = 0;

    /**
     * 经纪人奖励数
     */
    private double rewardAmount = 0;

    /**
     * The explicit no-argument constructor does nothing beyond the declared field defaults.
     */
    public AgentMonthRecomListItem() {}

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getRegUserNum() {
        return regUserNum;
    }

    public void setRegUserNum(int regUserNum) {
        this.regUserNum = regUserNum;
    }

    public int getBindUserNum() {
        return bindUserNum;
    }

    public void setBindUserNum(int bindUserNum) {
        this.bindUserNum = bindUserNum;
    }

    /**
     * Accessor names follow the field spelling firsetInvestNum exactly.
     */
    public int getFirsetInvestNum() {
        return firsetInvestNum;
    }

    public void setFirsetInvestNum(int firsetInvestNum) {
        this.firsetInvestNum = firsetInvestNum;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }


    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
