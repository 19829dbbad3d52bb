/*
 * Carries a user name, a fund code and a company code for a fund request, all strings that start
 * null. None is marked required, and none is checked.
 */
package com.alteren.app.logic.network.http.model.request;

public class HBDFundReq extends BaseReq {

	/** serialVersionUID */
	private static final long serialVersionUID = -7388022979578421823L;
	/** 用户名 */
	private String userName = null;
	/** 基金代码 */
	private String fundCode = null;
	/** 基金公司代码 */
	private String comCode = null;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFundCode() {
		return fundCode;
	}

	/**
	 * Any string, including null or empty, is stored as given.
	 */
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

}
