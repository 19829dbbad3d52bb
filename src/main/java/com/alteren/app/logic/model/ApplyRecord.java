/*
 * Serializable bean for one application entry: an amount, a date string and two note strings, each
 * set and read back unchanged through plain accessors.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class ApplyRecord implements Serializable {
	
	private static final long serialVersionUID = 4084931165940114631L;
	private String notes = null;
	/**
	 * Stored as a float, so it keeps about seven significant digits; 123456.78f, for example, is
	 * held as 123456.78125.
	 */
	private float applyAmount = 0.00f;
	private String applyDate = null;
	private String arrivalNotes = null;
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
