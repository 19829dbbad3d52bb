/*
 * Surrender application response: a float amount and three text fields, copied in and out by
 * accessors that do no parsing or validation.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 申请退保回应
 */
public class GetSurrenderRsp extends BaseRsp {
	
	/**
	 * Arrives as finished display text; the class builds nothing from applyAmount or applyDate.
	 */
	private String notes = null;	//xx月xx日向您提供 xxx元的现金价值（预计）
	private float applyAmount = 0;	//申请金额
	/**
	 * Kept as a string, so any date arithmetic needs parsing by the caller.
	 */
	private String applyDate = null; 		//申请日期  XXXX-xx-xx
	private String arrivalNotes = null;	//xx月xx日左右到达您的账户

	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public float getApplyAmount() {
		return applyAmount;
	}
	public void setApplyAmount(float applyAmount) {
		this.applyAmount = applyAmount;
	}
	public String getApplyDate() {
		return applyDate;
	}
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}
	public String getArrivalNotes() {
		return arrivalNotes;
	}
	public void setArrivalNotes(String arrivalNotes) {
		this.arrivalNotes = arrivalNotes;
	}
	
}
