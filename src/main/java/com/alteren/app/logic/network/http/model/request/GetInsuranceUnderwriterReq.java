package com.alteren.app.logic.network.http.model.request;

/**
 * underwriterUrl 的请求参数
 */
public class GetInsuranceUnderwriterReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String policyNo = null;
    private String payPwd = null;

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
