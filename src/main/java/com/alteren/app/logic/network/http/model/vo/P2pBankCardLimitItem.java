package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * Withdrawal limits for a bank card. Each amount is meaningful only with its unit string, which is
 * kept separately; 0 with a null unit means not yet set. No serialVersionUID is declared, so any
 * member change alters the derived one.
 */
public class P2pBankCardLimitItem implements Serializable {

	/**提现单笔限额*/
	private float onceLimitAmount = 0;

	/**提现单笔限额单位*/
	private String onceLimitUnit = null;

	/**提现日限额*/
	private float dailyLimitAmount = 0;

	/**提现日限额单位*/
	private String dailyLimitUnit = null;

	/**限额描述*/
	private String limitDesc = null;

	/**
	 * @name  限额描述
	 * @return String
	 */
	public String getLimitDesc() {
		return limitDesc;
	}

	/**
	 * Stored as given. It is not built from the amounts and units.
	 */
	public void setLimitDesc(String limitDesc) {
		this.limitDesc = limitDesc;
	}

	/**
	 * @name 获取提现单笔限额
	 * @return float
	 */
	public float getOnceLimitAmount() {
		// A float holds about seven significant digits, so very large limits lose precision.
		return onceLimitAmount;
	}

	/**
	 * @name 设置提现单笔限额
	 * @param onceLimitAmount
	 */
	public void setOnceLimitAmount(float onceLimitAmount) {
		this.onceLimitAmount = onceLimitAmount;
	}

	/**
	 * @name 获取提现单笔限额单位
	 * @return String
	 */
	public String getOnceLimitUnit() {
		return onceLimitUnit;
	}

	/**
	 * @name 设置提现单笔限额单位
	 * @param onceLimitUnit
	 */
	public void setOnceLimitUnit(String onceLimitUnit) {
		this.onceLimitUnit = onceLimitUnit;
	}

	/**
	 * @name 获取提现日限额
	 * @return float
	 */
	public float getDailyLimitAmount() {
		return dailyLimitAmount;
	}

	/**
	 * @name 设置提现日限额
	 * @param dailyLimitAmount
	 */
	public void setDailyLimitAmount(float dailyLimitAmount) {
		this.dailyLimitAmount = dailyLimitAmount;
	}

	/**
	 * @name 获取提现日限额单位
	 * @return String
	 */
	public String getDailyLimitUnit() {
		return dailyLimitUnit;
	}

	/**
	 * @name 设置提现日限额单位
	 * @param dailyLimitUnit
	 */
	public void setDailyLimitUnit(String dailyLimitUnit) {
		this.dailyLimitUnit = dailyLimitUnit;
	}
}
