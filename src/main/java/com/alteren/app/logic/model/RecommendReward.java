/*
 * Serializable record of one referral reward: the referred id and nickname, the reward amount, the
 * reward date and a description. The fields have no initializers, so the strings read null and the
 * amount 0.0 until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 可得总奖励信息
 * 
 */
public class RecommendReward implements Serializable {
	/**
	 * Explicit serialization id; changing it invalidates previously serialized rewards.
	 */
	private static final long serialVersionUID = 112383447222452463L;

	//被推荐 ID
	private String recomId;

	//被推荐人昵称
	private String userName;

	//奖励金额
	private double rewardAmount;

	//获得奖励日期
	private String rewardDate;
	//描述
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

	/**
	 * The date is held as a String, so its format is whatever the caller supplies, and no parsing
	 * happens here.
	 */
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
