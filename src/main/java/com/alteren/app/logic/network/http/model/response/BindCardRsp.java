/*
 * Response model for bound-card details: identity strings, bank fields, an order number and token,
 * a bank list, an unbind flag and several epay status values. All values are stored as given
 * through plain getters and setters. Nothing here relates one field to another, so epayStatus,
 * epayEnable and epayEnableDesc can disagree unless whoever fills them keeps them in step.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.BankInfoItem;

import java.util.List;

public class BindCardRsp extends BaseRsp {

    private static final long serialVersionUID = 1501712993612516268L;

    private String realName = null;

    private String certiCode = null;

    private String bankCode = null;

    private String bankNo = null;

    private String bankName = null;

    /**
     * Holds BankInfoItem entries; the getter returns the stored reference rather than a copy.
     */
    private List<BankInfoItem> bankList = null;

    private String orderNo = null;

    /**
     * token and orderNo are plain Strings kept next to the card fields; this class neither creates
     * nor checks them.
     */
    private String token = null;

    /**
     * A String rather than a boolean, so any flag text is stored unchanged.
     */
    private String authFlag = null;
    
    /**
     * An int flag rather than a boolean, so the setter accepts any value, not only 0 or 1; it
     * starts at 0.
     */
    private int isUnBindCardValid = 0;
    
    private String message = null;
    
    private String epayCode = null;
    
    private String reservedPhone = null;
    
    /**
     * Unlike most fields here it has no initializer, but as an int it still starts at 0.
     */
    private int epayStatus; // 代扣状态，在线取现是否可用

    private String epayUpdateMsg; //代扣未开通原因说明
    
    /**
     * A separate boolean from epayStatus that defaults to false; its accessor follows the boolean
     * form isEpayEnable.
     */
    private boolean epayEnable = false;
    
    private String epayEnableDesc = null;
    
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsUnBindCardValid() {
        return isUnBindCardValid;
    }

    public void setIsUnBindCardValid(int isUnBindCardValid) {
        this.isUnBindCardValid = isUnBindCardValid;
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

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public List<BankInfoItem> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankInfoItem> bankList) {
        this.bankList = bankList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public String getEpayCode() {
        return epayCode;
    }

    public void setEpayCode(String epayCode) {
        this.epayCode = epayCode;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }

    public void setEpayStatus(int epayStatus) {
        this.epayStatus = epayStatus;
    }

    public void setEpayUpdateMsg(String epayUpdateMsg) {
        this.epayUpdateMsg = epayUpdateMsg;
    }

    public String getEpayUpdateMsg() {
        return epayUpdateMsg;
    }

    public int getEpayStatus() {
        return epayStatus;
    }

	public boolean isEpayEnable() {
		return epayEnable;
	}

	public void setEpayEnable(boolean epayEnable) {
		this.epayEnable = epayEnable;
	}

	public String getEpayEnableDesc() {
		return epayEnableDesc;
	}

	public void setEpayEnableDesc(String epayEnableDesc) {
		this.epayEnableDesc = epayEnableDesc;
	}

}
