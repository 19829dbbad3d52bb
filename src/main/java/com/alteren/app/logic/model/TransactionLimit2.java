/*
 * Serializable pair of limits, one per transaction and one per day, each an amount with a unit
 * string, plus a limit description. BankInfo2 holds one of these for recharge and one for
 * withdraw. No check ties the two limits together, so a per-transaction amount above the daily
 * amount is stored as given.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 单笔限额，每日限额
 */
public class TransactionLimit2 implements Serializable {
	private float onceLimitAmount = 0.0f;//单笔限额(最大可选)（只有需要设置消费限额 才有此值）
	private String onceLimitUnit = null;//单笔限额(最大可选)(元)
	private float dailyLimitAmount = 0.0f;//每日上限限额（最大可选）（只有需要设置消费限额才有此值）
	private String dailyLimitUnit = null;//每日上限限额（最大可选）(元)
    private String  limitDesc = null;//限额描述



	public String getLimitDesc() {
		return limitDesc;
	}
	public void setLimitDesc(String limitDesc) {
		this.limitDesc = limitDesc;
	}
	public float getOnceLimitAmount() {
		return onceLimitAmount;
	}
	public void setOnceLimitAmount(float onceLimitAmount) {
		this.onceLimitAmount = onceLimitAmount;
	}
	public String getOnceLimitUnit() {
		return onceLimitUnit;
	}
	public void setOnceLimitUnit(String onceLimitUnit) {
		this.onceLimitUnit = onceLimitUnit;
	}
	public float getDailyLimitAmount() {
		return dailyLimitAmount;
	}
	public void setDailyLimitAmount(float dailyLimitAmount) {
		this.dailyLimitAmount = dailyLimitAmount;
	}
	public String getDailyLimitUnit() {
		return dailyLimitUnit;
	}
	public void setDailyLimitUnit(String dailyLimitUnit) {
		this.dailyLimitUnit = dailyLimitUnit;
	}


}
