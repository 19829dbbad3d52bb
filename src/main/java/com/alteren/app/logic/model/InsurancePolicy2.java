/*
 * Plain record of one policy: a number, an insured amount, an insured number and an apply time
 * kept as text.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 保险单
 * 
 *
 */
public class InsurancePolicy2 implements Serializable{
	private static final long serialVersionUID = -1807935678152678288L;
	/**
	 * These fields have no access modifier, so classes in this package can read or write them
	 * directly, bypassing the setters.
	 */
	String policyNo = null;
	float insuredAmount = 0;
	String insuredNo = null;
	String applyTime = null;
	
	
	public InsurancePolicy2() {
	}


	public String getPolicyNo() {
		return policyNo;
	}


	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}


	public float getInsuredAmount() {
		return insuredAmount;
	}


	public void setInsuredAmount(float insuredAmount) {
		this.insuredAmount = insuredAmount;
	}


	public String getInsuredNo() {
		return insuredNo;
	}


	public void setInsuredNo(String insuredNo) {
		this.insuredNo = insuredNo;
	}


	public String getApplyTime() {
		return applyTime;
	}


	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	
	
}
