/*
 * Holds a single-transaction limit and a daily limit, each amount paired with its own unit string,
 * plus a free-text description. Amounts and units are set and read separately and nothing scales
 * or converts between them, so callers must read each amount together with its unit.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure and any field
 * change makes older serialized forms unreadable.
 */
public class TransactionLimit implements Serializable {

	/**
	 * Float amounts start at 0 and units start null; a limit whose unit was never set has a null
	 * unit.
	 */
	private float onceLimitAmount = 0.0f; // 单笔限额
	private String onceLimitUnit = null; // 单笔限额单位
	private float dailyLimitAmount = 0.0f; // 日限额
	private String dailyLimitUnit = null; // 日限额单位
	private String limitDesc = null; // 限额说明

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
		// Replaces only the amount; dailyLimitUnit keeps whatever value it had before.
		this.dailyLimitAmount = dailyLimitAmount;
	}

	public String getDailyLimitUnit() {
		return dailyLimitUnit;
	}

	public void setDailyLimitUnit(String dailyLimitUnit) {
		this.dailyLimitUnit = dailyLimitUnit;
	}

}
