/*
 * Collects the fields used by password requests: user name and mobile, old and new login and trade
 * passwords, a verification code, an int password type and extra identity data. Fields that are
 * not set stay null, false or 0. Nothing in the class checks which of them suit a given password
 * type, and every accessor stores or returns its field as is.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 密码相关请求报文
 */
public class PasswordReq extends BaseReq{

    /** serialVersionUID */
    private static final long serialVersionUID = -1382814719927643377L;

    /** 用户名 非必填*/
    private String userName = null;
    /** 用户手机号码 必填*/
    private String mobile = null;
    /** 用户旧登陆密码 非必填*/
    private String oldPassword = null;
    /** 用户新登陆密码 非必填*/
    private String newPassword = null;
    /** 用户新交易密码 非必填 */
    private String newDealPwd = null;
    /** 用户旧交易密码 非必填 */
    private String oldDealPwd = null;
    /** 验证码 必填*/
    private String validCode = null;
    /**
     * 密码类型
     * 交易密码（0）
     * 登录密码（1）
     * 安全密码（2）
     */
    private int passwordType = 0;
    
    /**
     * A second new-password value kept beside newPassword; the two are separate fields, and
     * setting one leaves the other unchanged.
     */
    private String newPasswordValue = null;
    
    /**
     * certiCode is free text, null until set, and no format is checked.
     */
    private String certiCode = null;
    
    /**
     * Real name text, null until set and stored unchecked.
     */
    private String realName = null;
    
    /**
     * Defaults to false until setShortDpwdFlag is called; its getter uses the get prefix rather
     * than is.
     */
    private boolean shortDpwdFlag = false;
    
    
    
    /**
     * 用户输入的密码
     */
    private String inputPwd = null;
    
    

	/**
	 * @return the inputPwd
	 */
	public String getInputPwd() {
		return inputPwd;
	}

	/**
	 * @param inputPwd the inputPwd to set
	 */
	public void setInputPwd(String inputPwd) {
		this.inputPwd = inputPwd;
	}

	/**
	 * @return the shortDpwdFlag
	 */
	public boolean getShortDpwdFlag() {
		return shortDpwdFlag;
	}

	/**
	 * @param shortDpwdFlag the shortDpwdFlag to set
	 */
	public void setShortDpwdFlag(boolean shortDpwdFlag) {
		this.shortDpwdFlag = shortDpwdFlag;
	}

	/**
	 * @return the certiCode
	 */
	public String getCertiCode() {
		return certiCode;
	}

	/**
	 * @param certiCode the certiCode to set
	 */
	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}

	/**
	 * @return the realName
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * @param realName the realName to set
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getNewDealPwd() {
        return newDealPwd;
    }

    public void setNewDealPwd(String newDealPwd) {
        this.newDealPwd = newDealPwd;
    }

    public String getOldDealPwd() {
        return oldDealPwd;
    }

    public void setOldDealPwd(String oldDealPwd) {
        this.oldDealPwd = oldDealPwd;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    /**
     * Returns the int type as stored. 0 is both the default and the first listed type, so a
     * request whose type was never set reads as the trade-password type.
     */
    public int getPasswordType() {
        return passwordType;
    }

    /**
     * There is no range check, so values other than the listed 0, 1 and 2 are kept.
     */
    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

	/**
	 * Returns only what setNewPasswordValue stored, independent of getNewPassword.
	 */
	public String getNewPasswordValue() {
		return newPasswordValue;
	}

	public void setNewPasswordValue(String newPasswordValue) {
		this.newPasswordValue = newPasswordValue;
	}
    
}
