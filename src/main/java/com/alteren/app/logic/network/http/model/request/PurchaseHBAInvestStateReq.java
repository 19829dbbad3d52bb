/*
 * Carries the product codes, product name, trade password and a serial number for a
 * subscription-state query, all strings that start null. Each accessor stores or returns its field
 * directly. No required-field check is made, although every field is marked required.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 认购状态查询请求
 */
public class PurchaseHBAInvestStateReq extends BaseReq {
	
	/** serialVersionUID */
	private static final long serialVersionUID = 4337130893331129011L;
	
	/** 认购产品代码 必填 */
	private String trdPrdCode = null;
	/** 产品代码 必填 */
	private String prdCode = null;
	/** 产品名称 必填 */
	private String prdName = null;
	/** 交易密码 必填 */
    private String tradePwd = null;
    /** 唯一标志 必填 */
    private String serialNum = null;
    
	public String getTrdPrdCode() {
		return trdPrdCode;
	}
	public void setTrdPrdCode(String trdPrdCode) {
		this.trdPrdCode = trdPrdCode;
	}
	public String getPrdCode() {
		return prdCode;
	}
	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}
	public String getPrdName() {
		return prdName;
	}
	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}
	public String getTradePwd() {
		return tradePwd;
	}
	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}
	public String getSerialNum() {
		return serialNum;
	}
	/**
	 * Uniqueness is not enforced by this setter, and any string is kept.
	 */
	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

}
