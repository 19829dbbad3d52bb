/*
 * Carries the fields of a recharge call, among them the amount in czje, the verification code, the
 * trade password, the approach and the recharge type, all strings that start null. Amounts and
 * codes stay as text, and nothing here parses or range-checks them.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 充值接口
 */
public class RechargeReq extends BaseReq {
	
	/** serialVersionUID */
	private static final long serialVersionUID = -145744491034406953L;
	
	/** 用户名 必填 */
	private String userName = null;
	/** 手机号 必填 */
	private String mobile = null;
	/** 充值金额 必填 */
	private String czje = null;
	/** 验证码 必填*/
	private String validCode = null;
	/** 交易密码 必填*/
	private String dealPwd = null;
	/** 终端类型 必填*/
	private String approach = null;
	/** 充值方式 必填*/
	private String type = null;
	
	public String getApproach() {
		return approach;
	}

	public void setApproach(String approach) {
		this.approach = approach;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCzje() {
		return czje;
	}

	/**
	 * The amount is kept as a string exactly as given, including an empty or non-numeric value.
	 */
	public void setCzje(String czje) {
		this.czje = czje;
	}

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}
