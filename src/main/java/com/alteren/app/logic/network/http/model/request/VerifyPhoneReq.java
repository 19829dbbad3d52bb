/*
 * Extends VCodeReq with one extra payPwd String, null by default, so a phone-verification request
 * can carry it next to whatever VCodeReq holds.
 */
package com.alteren.app.logic.network.http.model.request;

public class VerifyPhoneReq extends VCodeReq {
    
    private String payPwd = null;

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
