/*
 * Holds one ticket record: a string id, an integer status and face value, descriptive texts, three
 * date strings, and a minimum term and amount. Values pass through setters and getters unchanged.
 * Unlike AlterenCoinItem, status and faceValue are ints and minAmount is a double, so absent
 * values read as 0 rather than null.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class AlterenTicketItem implements Serializable{

	private static final long serialVersionUID = -219348229383392113L;
	private String ticketId;
	private int status;
	private int faceValue;
	private String fromDesc;
	private String deductionDesc;
	private String gainDate;
	private String expireDate;
	private String useDate;
	private int minTerm;
	private double minAmount;
	
	/**
	 * Numeric fields start at 0 and strings at null, so a 0 read back here cannot be told apart
	 * from a value that was never set.
	 */
	public AlterenTicketItem(){
		ticketId = null;
		status = 0;
		faceValue = 0;
		fromDesc = null;
		deductionDesc = null;
		gainDate = null;
		expireDate = null;
		useDate = null;
		minTerm = 0;
		minAmount = 0d;
	}
	
	/**ticketId**/
	public String getTicketId() {
		return ticketId;
	}
	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}
	
	/**status**/
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**faceValue**/
	public int getFaceValue() {
		return faceValue;
	}
	/**
	 * The parameter is named faceVal but the value goes into faceValue. Bean-style tools go by the
	 * method name setFaceValue, not the parameter name.
	 */
	public void setFaceValue(int faceVal) {
		this.faceValue = faceVal;
	}
	
	/**fromDesc**/
	public String getFromDesc() {
		return fromDesc;
	}
	public void setFromDesc(String fromDesc) {
		this.fromDesc = fromDesc;
	}
	
	/**deductionDesc**/
	public String getDeductionDesc() {
		return deductionDesc;
	}
	public void setDeductionDesc(String deductionDesc) {
		this.deductionDesc = deductionDesc;
	}
	
	/**gainDate**/
	public String getGainDate() {
		return gainDate;
	}
	public void setGainDate(String gainDate) {
		this.gainDate = gainDate;
	}
	
	/**expireDate**/
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	
	/**useDate**/
	public String getUseDate() {
		return useDate;
	}
	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}
	
	/**minTerm**/
	public int getMinTerm() {
		return minTerm;
	}
	public void setMinTerm(int minTerm) {
		this.minTerm = minTerm;
	}
	
	/**minAmount**/
	public double getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}
	
}
