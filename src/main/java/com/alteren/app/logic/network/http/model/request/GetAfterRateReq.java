/*
 * Carries a balance, a user-chosen transfer price, a rate and date fields, all kept as Strings and
 * null until set.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetAfterRateReq extends BaseReq {
	/**
	 * A UID of 1L; changing it stops previously serialized objects from being read back.
	 */
	private static final long serialVersionUID = 1L;
	private String balance = null;
	private String transferPrice = null;//用户指定价格
	private String gzll = null;
	private String jxfs = null;//付息方式
	/**
	 * Dates are Strings, so their format is fixed by whoever sets them.
	 */
	private String dqrq = null;//到期日期
	private String jxrq = null;
	private String fxrq = null;
	/**
	 * Accessors start with fxrq, the last declared field.
	 */
	public String getFxrq() {
		return fxrq;
	}
	public void setFxrq(String fxrq) {
		this.fxrq = fxrq;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getTransferPrice() {
		return transferPrice;
	}
	public void setTransferPrice(String transferPrice) {
		this.transferPrice = transferPrice;
	}
	public String getGzll() {
		return gzll;
	}
	public void setGzll(String gzll) {
		this.gzll = gzll;
	}
	public String getJxfs() {
		return jxfs;
	}
	public void setJxfs(String jxfs) {
		this.jxfs = jxfs;
	}
	public String getDqrq() {
		return dqrq;
	}
	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}
	public String getJxrq() {
		return jxrq;
	}
	public void setJxrq(String jxrq) {
		this.jxrq = jxrq;
	}
}
