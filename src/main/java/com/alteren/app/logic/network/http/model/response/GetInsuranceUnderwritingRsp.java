/*
 * Holds the result of an underwriting call: a policy number, the insured amount, the insured
 * person's number and the application date, each set and read through its own accessor with no
 * checks.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 保险购买承保返回
 */
public class GetInsuranceUnderwritingRsp  extends BaseRsp{
	
	/**
	 * 保险单号。用于后续在应用查询使用
	 */
	private String policyNo = null;
	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	/**
	 * 保险金额
	 */
	private float insuredAmount = 0;
	public float getInsuredAmount() {
		return insuredAmount;
	}
	public void setInsuredAmount(float insuredAmount) {
		this.insuredAmount = insuredAmount;
	}

	/**
	 * 被保人编号
	 */
	private String insuredNo = null;
	public String getInsuredNo() {
		return insuredNo;
	}
	public void setInsuredNo(String insuredNo) {
		this.insuredNo = insuredNo;
	}

	/**
	 * 投保时间。格式yyyy-MM-dd
	 */
	private String applyTime = null;
	/**
	 * applyTime is a string, so the stated date format is not enforced here.
	 */
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	
}
