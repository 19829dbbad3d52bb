/*
 * Holds card-binding details as strings plus one LimitMap value, each null until set, with a
 * getter and a setter per field. Amounts, counts and status are all kept as text, so callers must
 * parse them before comparing or adding. The limitMap field is public, so it can also be read or
 * replaced directly without going through its accessors.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 获取银行卡签约信息返回包
 */
public class GetBindCardInfoRsp extends BaseRsp {

	private static final long serialVersionUID = -3602453844430265338L;
	
	private String bindId = null; //绑定编号
	private String userId = null; //用户编号
	private String bankCode = null; //签约银行编号
	private String bankAccount = null; //银行卡号
	private String bankName = null; //银行名字
	/**
	 * It is stored as a String, so a value like "0.01" must be parsed before it can be compared
	 * with an amount.
	 */
	private String bindMoney = null; //最小绑定金额
	/**
	 * bindStatus, validTimes and applyNumber are strings too, so comparing them compares text; for
	 * example "10" sorts before "9".
	 */
	private String bindStatus = null;
	private String validTimes = null;
	private String applyNumber = null;
	private String errMsg = null;
	private String epayCode = null;
	/**
	 * timeAmount and timeAmountStr are set independently; neither is derived from the other in
	 * this class.
	 */
	private String timeAmount = null;
	private String timeAmountStr = null;
	/**
	 * It starts null, and getLimitMap returns this same reference.
	 */
	public LimitMap limitMap = null;
	private String reservedPhone = null;
	
	public String getBindId() {
		return bindId;
	}
	public void setBindId(String bindId) {
		this.bindId = bindId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBindMoney() {
		return bindMoney;
	}
	public void setBindMoney(String bindMoney) {
		this.bindMoney = bindMoney;
	}
	public String getBindStatus() {
		return bindStatus;
	}
	public void setBindStatus(String bindStatus) {
		this.bindStatus = bindStatus;
	}
	public String getValidTimes() {
		return validTimes;
	}
	public void setValidTimes(String validTimes) {
		this.validTimes = validTimes;
	}
	public String getApplyNumber() {
		return applyNumber;
	}
	public void setApplyNumber(String applyNumber) {
		this.applyNumber = applyNumber;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public String getEpayCode() {
		return epayCode;
	}
	public void setEpayCode(String epayCode) {
		this.epayCode = epayCode;
	}
	public String getTimeAmount() {
		return timeAmount;
	}
	public void setTimeAmount(String timeAmount) {
		this.timeAmount = timeAmount;
	}
	public String getTimeAmountStr() {
		return timeAmountStr;
	}
	public void setTimeAmountStr(String timeAmountStr) {
		this.timeAmountStr = timeAmountStr;
	}
	public LimitMap getLimitMap() {
		return limitMap;
	}
	public void setLimitMap(LimitMap limitMap) {
		this.limitMap = limitMap;
	}
	public String getReservedPhone() {
		return reservedPhone;
	}
	public void setReservedPhone(String reservedPhone) {
		this.reservedPhone = reservedPhone;
	}
	
	
	
	
}
