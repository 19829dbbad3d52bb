/*
 * Request model with five String fields, userName, txje, validCode, dealPwd and approach, all null
 * until set. Every value is kept as text, so no numeric parsing or validation happens here and
 * callers must supply already formatted strings.
 */
package com.alteren.app.logic.network.http.model.request;

public class WithdrawReq extends BaseReq {

    private static final long serialVersionUID = 3558284995874002559L;

    private String userName = null;
    
    private String txje = null;
    
    private String validCode = null;
    
    private String dealPwd = null;
    
    private String approach = null; 
    
    
    public String getApproach() {
		return approach;
	}

	public void setApproach(String approach) {
		this.approach = approach;
	}

	public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTxje() {
        return txje;
    }

    public void setTxje(String txje) {
        this.txje = txje;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getDealPwd() {
        return dealPwd;
    }

    public void setDealPwd(String dealPwd) {
        this.dealPwd = dealPwd;
    }
    
}
