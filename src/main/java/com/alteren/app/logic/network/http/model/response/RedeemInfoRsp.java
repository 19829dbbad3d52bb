/*
 * Holds the data shown on the fund redemption page: fund identity, the linked bank card, limits,
 * the redeemable amount, dates and two page links. It is a plain data holder whose fields are
 * filled through setters and read back through getters, with no logic linking them. Its fund and
 * bank fields match those of SubscribeInfoRsp, which gives the subscribe page the same set.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 赎回基金信息页面数据
 */
public class RedeemInfoRsp extends BaseRsp{

	private String aliasName = null;
	
	private String innerCode = null;
	
	private String fundName = null;
	
	private String fundCode = null;
	
	private String bankCode = null;
	
	private String bankName = null;
	
	private String bankAccount = null;
	
	/**
	 * Both limits are strings, so a value such as "50000.00" must be parsed before it is compared
	 * with an amount the user enters.
	 */
	private String singleLimit = null;
	
	private String oneDayLimit = null;
	
	/**
	 * Also text rather than a number, which keeps the server's own formatting and decimal places.
	 */
	private String redeemableAmount = null;
	
	private String repayDate = null;
	
	private String applyTime = null;
	
	/**
	 * The only primitive field here, so it defaults to 0 rather than null, and "not sent" cannot
	 * be told apart from a real count of zero.
	 */
	private int redeemableCount = 0;
	
	/**
	 * The two URL fields are stored as given, and nothing here checks their format.
	 */
	private String profitUrl = null;
	
	private String quickRedeemUrl = null;
	
	private String comCode = null;
	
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

	public String getRedeemableAmount() {
		return redeemableAmount;
	}

	public void setRedeemableAmount(String redeemableAmount) {
		this.redeemableAmount = redeemableAmount;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public int getRedeemableCount() {
		return redeemableCount;
	}

	public void setRedeemableCount(int redeemableCount) {
		this.redeemableCount = redeemableCount;
	}

	public String getProfitUrl() {
		return profitUrl;
	}

	public void setProfitUrl(String profitUrl) {
		this.profitUrl = profitUrl;
	}

	public String getQuickRedeemUrl() {
		return quickRedeemUrl;
	}

	public void setQuickRedeemUrl(String quickRedeemUrl) {
		this.quickRedeemUrl = quickRedeemUrl;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	
}
