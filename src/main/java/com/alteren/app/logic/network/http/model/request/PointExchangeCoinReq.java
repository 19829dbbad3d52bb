/*
 * Carries the fields of a points-to-coin exchange: verification code, trade password, points used,
 * coins received and mobile, all strings that start null. The point and coin amounts are text, so
 * nothing here parses them or checks that they match each other.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 积分兑换金币请求
 */
public class PointExchangeCoinReq extends BaseReq {

	/**
	 * 验证码
	 */
	private String validCode = null;
	
	/**
	 * 交易密码
	 */
	private String dealPwd = null;
	
	/**
	 * 使用积分
	 */
	private String usedScore = null;
	
	/**
	 * 兑换金币
	 */
	private String changeCoin = null;
	
	/**
	 * 用户手机号
	 */
	private String mobile = null;

	public String getValidCode() {
		return validCode;
	}

	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}

	public String getDealPwd() {
		return dealPwd;
	}

	public void setDealPwd(String dealPwd) {
		this.dealPwd = dealPwd;
	}

	public String getUsedScore() {
		return usedScore;
	}

	public void setUsedScore(String usedScore) {
		this.usedScore = usedScore;
	}

	public String getChangeCoin() {
		return changeCoin;
	}

	public void setChangeCoin(String changeCoin) {
		this.changeCoin = changeCoin;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
	
	
}
