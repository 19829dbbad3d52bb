/*
 * Holds one coin record as plain strings: names, dates, amounts, an id and a status. Each value is
 * filled through its setter and read back through its getter. Nothing is parsed or checked, so
 * every value keeps the text form it was given, and a field that was never set reads as null. The
 * class is Serializable with a fixed serialVersionUID, so stored instances keep loading as long as
 * the field set stays compatible.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class AlterenCoinItem implements Serializable{
	private static final long serialVersionUID = -219348229383392603L;

	private String productName;
	private String batchName;
	private String endDateStr;
	/**
	 * faceValue, availableValue and cashValue are String here, while AlterenTicketItem holds
	 * faceValue as int.
	 */
	private String faceValue;
	private String alterenCoinId;
	private String presentDateStr;
	private String startDateStr;
	private String availableValue;
	private String usedDateStr;
	private String cashValue;
	/**
	 * status is a String here, so compare it with equals. AlterenTicketItem holds status as an int
	 * instead.
	 */
	private String status;
	
	/**
	 * Sets every field to null explicitly. This matches Java's default for String fields, so
	 * leaving the body empty would give the same starting state.
	 */
	public AlterenCoinItem(){
		productName = null;
		batchName = null;
		endDateStr = null;
		faceValue = null;
		alterenCoinId = null;
		presentDateStr = null;
		startDateStr = null;
		availableValue = null;
		usedDateStr = null;
		cashValue = null;
		status = null;
	}
	
	/**productName**/
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	/**cashValue**/
	public String getCashValue() {
		return cashValue;
	}
	
	/**
	 * The value is stored as given. A numeric string such as "12.50" is not validated, so callers
	 * that do arithmetic must parse it and handle null or non-numeric text themselves.
	 */
	public void setCashValue(String cashValue) {
		this.cashValue = cashValue;
	}
	
	/**batchName**/
	public String getBatchName() {
		return batchName;
	}
	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}
	
	/**endDateStr**/
	public String getEndDateStr() {
		return endDateStr;
	}
	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}
	
	/**faceValue**/
	public String getFaceValue() {
		return faceValue;
	}
	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}
	
	/**alterenCoinId**/
	public String getAlterenCoinId() {
		return alterenCoinId;
	}
	public void setAlterenCoinId(String alterenCoinId) {
		this.alterenCoinId = alterenCoinId;
	}
	
	/**presentDateStr**/
	public String getPresentDateStr() {
		return presentDateStr;
	}
	public void setPresentDateStr(String presentDateStr) {
		this.presentDateStr = presentDateStr;
	}
	
	/**startDateStr**/
	public String getStartDateStr() {
		return startDateStr;
	}
	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}
	
	/**availableValue**/
	public String getAvailableValue() {
		return availableValue;
	}
	public void setAvailableValue(String availableValue) {
		this.availableValue = availableValue;
	}
	
	/**usedDateStr**/
	public String getUsedDateStr() {
		return usedDateStr;
	}
	public void setUsedDateStr(String usedDateStr) {
		this.usedDateStr = usedDateStr;
	}
	
	/**status**/
	public String getStatus() {
		return status;
	}
	/**
	 * Any string is accepted, including null, so code that compares status with equals should call
	 * it on a constant or check for null first.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
