/*
 * Request model holding a mobile number, a password type and a new password value, each a String
 * left null until its setter runs. Nothing here validates the fields or ties them to one another.
 */
package com.alteren.app.logic.network.http.model.request;

public class VerifyLoginPwdReq  extends BaseReq {

    private static final long serialVersionUID = 1L;
    
    private String mobile = null;
    
    /**
     * passwordType is a String rather than an enum, so the setter accepts any type text unchecked.
     */
    private String passwordType = null;
    
    private String newPasswordValue = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(String passwordType) {
        this.passwordType = passwordType;
    }

    public String getNewPasswordValue() {
        return newPasswordValue;
    }

    public void setNewPasswordValue(String newPasswordValue) {
        this.newPasswordValue = newPasswordValue;
    }

}
