/*
 * Gathers phone, bank and identity details for a bind-card SMS code request.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetBindCardSmsVerifyCodeReq extends BaseReq {
	private static final long serialVersionUID = 2734577489435431286L;
	/**
	 * All eight fields are Strings that start as null, bank number and bank code included.
	 */
	private String mobilePhone = null;
	private String bankNo = null;
	private String bankCode = null;
	private String bankName = null;
	private String approach = null;
	private String realName = null;
	private String certiCode = null;
	/**
	 * The last field, set and read through its own accessor pair like the rest.
	 */
	private String epayCode = null;
	
	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getApproach() {
		return approach;
	}
	public void setApproach(String approach) {
		this.approach = approach;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getCertiCode() {
		return certiCode;
	}
	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}
	public String getEpayCode() {
		return epayCode;
	}
	public void setEpayCode(String epayCode) {
		this.epayCode = epayCode;
	}
}
