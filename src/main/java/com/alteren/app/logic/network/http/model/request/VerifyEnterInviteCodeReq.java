/*
 * Request model holding two Strings, a verification code and an enterprise id; both start null and
 * only change through their setters.
 */
package com.alteren.app.logic.network.http.model.request;

public class VerifyEnterInviteCodeReq extends BaseReq{

	private static final long serialVersionUID = -2537967368731240805L;
	private String  verifyCode = null;
	private String enterpriseId = null;
	
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	public String getEnterpriseId() {
		return enterpriseId;
	}
	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}
	
}
