/*
 * Serializable bean describing a user's bank card: a generic set of code, name, account and phone
 * fields, a parallel fund-specific set, capability flags, payment channel codes, identity fields
 * and two document URLs. Every member is a plain accessor pair with no validation, so the object
 * is only as consistent as whatever fills it, and every String starts as null.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 *
 * <p>银行卡JavaBean</p> 
 *
 */
public class BankCardInfo implements Serializable{
	/**
	 * Serialization id; instances written with it read back only into a class that declares the
	 * same value.
	 */
	private static final long serialVersionUID = 4084931155940114631L;
	/**
	 * The four fund* fields mirror bankCode, bankName, bankAccount and reservedPhone but are
	 * stored separately; setting one group leaves the other untouched, so one object can hold two
	 * different accounts at once.
	 */
	private String fundBankCode = null;//基金后来绑定卡编码
	private String fundBankName = null;//基金后来绑定卡名称
	private String fundBankAccount = null; //基金后来绑定卡账号
	private String fundReservedPhone = null; //基金后来绑定卡号码

	/**
	 * The generic card group; all four stay null until set, so readers must null-check them before
	 * formatting or comparing.
	 */
	private String bankCode = null;
	private String bankName = null;
	private String bankAccount = null;
	private String reservedPhone = null;

	/**
	 * All four flags start false and are independent: isBind and isBindGJS are separate fields,
	 * and no setter changes another flag.
	 */
	private boolean isBind = false;
	private boolean isGJSAccept = false;//是否为GJS的认可银行
	private boolean isBindGJS = false;//是否绑定了快捷卡
	private boolean isFundAccept = false;//是否为基金后来支持银行
	/**
	 * epayBankCode and epayCode are kept as opaque strings; nothing here checks them against
	 * bankCode.
	 */
	private String epayBankCode = null;//对应的易联支付银行编码
	private String epayCode = null;//易联支付通道
	private String bankShortName = null; //银行缩写字段

	private String realName = null;

	private String certiCode = null;

	/**
	 * Unlike the fields above these have no explicit initializer, but as object fields they still
	 * start as null.
	 */
	private String tradeProtocolUrl;

	private String rightNoticeUrl;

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
