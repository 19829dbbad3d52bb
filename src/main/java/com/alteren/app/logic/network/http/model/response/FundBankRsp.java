/*
 * Carries the response for a fund bank-card query as plain mutable fields, with one getter and one
 * setter each and no logic of its own. It holds two parallel sets of card details, the
 * fund-prefixed fields and the general bank fields. Alongside them sit binding and acceptance
 * flags, payment codes, a signing flag, identity fields, two document links and a list of per-card
 * items. Every field starts as null, zero or false, so a field that was never set reads as that
 * default rather than failing.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.FundBankInfoItem;

import java.util.List;

public class FundBankRsp extends BaseRsp {
	private static final long serialVersionUID = 7737622709349224050L;
	/**
	 * The four fund-prefixed fields mirror bankCode, bankName, bankAccount and reservedPhone
	 * below, but each is stored and set on its own; nothing here copies one set into the other.
	 */
	private String fundBankCode = null; //对应的基金银行卡绑定信息
	private String fundBankName = null; 
	private String fundBankAccount = null;
	private String fundReservedPhone = null;
	
	private String bankCode = null; //银行代号
	private String bankName = null; //银行名称
	private String bankAccount = null; //银行卡号
	private String reservedPhone = null; //手机号
	/**
	 * The four flags below are read through isX() getters such as isBind() and written through
	 * setIsX() setters such as setIsBind().
	 */
	private boolean isBind = false; //是否已经绑卡
	private boolean isGJSAccept = false; //是否已经接受管家所代理申购和赎回
	private boolean isBindGJS = false;  //客户是否已接受管家所绑卡 
	private boolean isFundAccept = false; //基金是否接受管家所代理申购和赎回
	
	private String epayBankCode = null; //EPAY银行码
	private String epayCode = null; //EPAY代号 
	private String bankShortName = null; //EPAY缩写代号
	
	/**
	 * It is an int rather than a boolean, so it can hold more than two states; it stays 0 until
	 * set.
	 */
	private int singedFlag = 0; //签署标识
	
	private String realname = null; 
	private String certiCode = null; 
	
	private String tradeProtocolUrl = null; //委托协议书
	private String rightNoticeUrl = null; //权利声明
	/**
	 * It stays null until setList is called, and getList hands back the stored reference itself,
	 * so changes a caller makes to that list show in this object.
	 */
	private List<FundBankInfoItem> list = null; 
	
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
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getReservedPhone() {
		return reservedPhone;
	}
	public void setReservedPhone(String reservedPhone) {
		this.reservedPhone = reservedPhone;
	}
	public boolean isBind() {
		return isBind;
	}
	public void setIsBind(boolean isBind) {
		this.isBind = isBind;
	}
	public boolean isGJSAccept() {
		return isGJSAccept;
	}
	public void setIsGJSAccept(boolean isGJSAccept) {
		this.isGJSAccept = isGJSAccept;
	}
	public String getEpayBankCode() {
		return epayBankCode;
	}
	public void setEpayBankCode(String epayBankCode) {
		this.epayBankCode = epayBankCode;
	}
	public String getEpayCode() {
		return epayCode;
	}
	public void setEpayCode(String epayCode) {
		this.epayCode = epayCode;
	}
	public String getBankShortName() {
		return bankShortName;
	}
	public void setBankShortName(String bankShortName) {
		this.bankShortName = bankShortName;
	}
	public boolean isBindGJS() {
		return isBindGJS;
	}
	public void setIsBindGJS(boolean isBindGJS) {
		this.isBindGJS = isBindGJS;
	}
	public boolean isFundAccept() {
		return isFundAccept;
	}
	public void setIsFundAccept(boolean isFundAccept) {
		this.isFundAccept = isFundAccept;
	}
	public int getSingedFlag() {
		return singedFlag;
	}
	public void setSingedFlag(int singedFlag) {
		this.singedFlag = singedFlag;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getCertiCode() {
		return certiCode;
	}
	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}
	public List<FundBankInfoItem> getList() {
		return list;
	}
	public void setList(List<FundBankInfoItem> list) {
		this.list = list;
	}
	public String getTradeProtocolUrl() {
		return tradeProtocolUrl;
	}
	
	public void setTradeProtocolUrl(String tradeProtocolUrl) {
		this.tradeProtocolUrl = tradeProtocolUrl;
	}
	
	public String getRightNoticeUrl() {
		return rightNoticeUrl;
	}
	
	public void setRightNoticeUrl(String rightNoticeUrl) {
		this.rightNoticeUrl = rightNoticeUrl;
	}
	public String getFundBankCode() {
		return fundBankCode;
	}
	public void setFundBankCode(String fundBankCode) {
		this.fundBankCode = fundBankCode;
	}
	public String getFundBankName() {
		return fundBankName;
	}
	public void setFundBankName(String fundBankName) {
		this.fundBankName = fundBankName;
	}
	public String getFundBankAccount() {
		return fundBankAccount;
	}
	public void setFundBankAccount(String fundBankAccount) {
		this.fundBankAccount = fundBankAccount;
	}
	public String getFundReservedPhone() {
		return fundReservedPhone;
	}
	public void setFundReservedPhone(String fundReservedPhone) {
		this.fundReservedPhone = fundReservedPhone;
	}
}
