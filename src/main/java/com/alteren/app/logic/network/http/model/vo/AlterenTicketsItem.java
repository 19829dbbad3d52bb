/*
 * A lighter ticket record with id, face value, expiry, minimum term and amount, plus an isSelected
 * flag that only this object holds. The flag is not set in the constructor, so it starts false,
 * which is Java's default for boolean fields.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class AlterenTicketsItem implements Serializable{

	private static final long serialVersionUID = 4906862308099010583L;
	private String ticketId;
	private int faceValue;
	private String expireDate;
	private int minTerm;
	private double minAmount;
	private boolean isSelected;
	public AlterenTicketsItem(){
		ticketId = null;
		faceValue = 0;
		expireDate = null;
		minAmount = 0;
		minTerm = 0;
	}
	/**
	 * Because the field is named isSelected, the bean property seen through isSelected() and
	 * setSelected() is named selected.
	 */
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	/** ticketId **/
	public String getTicketId() {
		return ticketId;
	}
	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}
	
	/** faceValue **/
	public int getFaceValue() {
		return faceValue;
	}
	public void setFaceValue(int faceValue) {
		this.faceValue = faceValue;
	}

	/** expireDate **/
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	
	/**minTerm**/
	public int getMinTerm() {
		return minTerm;
	}
	
	public void setMinTerm(int minTerm) {
		this.minTerm = minTerm;
	}
	
	/** minAmount **/
	public double getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}
	
	
}
