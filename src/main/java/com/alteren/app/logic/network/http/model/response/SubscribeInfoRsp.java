/*
 * Holds the data for the day's fund subscription detail page: the fund's codes and names, the bank
 * card used to pay, per-payment and per-day limits, profit start and effective dates, the latest
 * payment time, a link to past-year profit data, and the minimum redemption amount. It is a plain
 * data holder filled through setters, and its first group of fields matches RedeemInfoRsp. Every
 * field is a string that stays null when the server leaves it out.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 今日认购详情响应数据
 */
public class SubscribeInfoRsp extends BaseRsp {

	/**
	 * With a fixed id, serialized instances stay readable after compatible changes such as adding
	 * a field; changing the id would make older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 4084931155940114631L;

	/** 基金通机构码 */
	private String comCode = null;
	
	/** 基金简称 */
	private String aliasName = null;

	/** 基金代码 */
	private String innerCode = null;

	/** 基金名称 */
	private String fundName = null;

	/** 基金内部代码 */
	private String fundCode = null;

	/** 银行卡代码 */
	private String bankCode = null;

	/** 银行名称 */
	private String bankName = null;

	/** 银行卡帐号 */
	private String bankAccount = null;

	/** 单笔充值限额 */
	private String singleLimit = null;

	/** 单日充值限额 */
	private String oneDayLimit = null;

	/** 收益开始日期 */
	private String profitDate = null;

	/** 收益生效日 */
	private String profitedDate = null;

	/** 最迟支付时间 */
	private String applyTime = null;

	/** 查看近1年收益数据跳转url */
	private String profitUrl = null;
	
	/**基金赎回最小金额*/
	private String limitAmount = null;
	
	/**
	 * Getter and setter pairs follow the fields one for one and hold no logic, so renaming a field
	 * means renaming its pair as well.
	 */
	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public String getInnerCode() {
		return innerCode;
	}

	public void setInnerCode(String innerCode) {
		this.innerCode = innerCode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getSingleLimit() {
		return singleLimit;
	}

	public void setSingleLimit(String singleLimit) {
		this.singleLimit = singleLimit;
	}

	public String getOneDayLimit() {
		return oneDayLimit;
	}

	public void setOneDayLimit(String oneDayLimit) {
		this.oneDayLimit = oneDayLimit;
	}

	/**
	 * profitDate and profitedDate are separate fields with nearly the same names; each getter
	 * reads only its own field.
	 */
	public String getProfitDate() {
		return profitDate;
	}

	public void setProfitDate(String profitDate) {
		this.profitDate = profitDate;
	}

	public String getProfitedDate() {
		return profitedDate;
	}

	public void setProfitedDate(String profitedDate) {
		this.profitedDate = profitedDate;
	}

	/**
	 * Returns the latest payment time as the server sent it, with no parsing or time-zone
	 * handling.
	 */
	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getProfitUrl() {
		return profitUrl;
	}

	public void setProfitUrl(String profitUrl) {
		this.profitUrl = profitUrl;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	/**
	 * Kept as text, so a check of a redemption against this minimum must parse it first.
	 */
	public String getLimitAmount() {
		return limitAmount;
	}

	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}

	
}
