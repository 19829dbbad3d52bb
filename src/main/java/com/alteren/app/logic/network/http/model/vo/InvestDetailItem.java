/*
 * Holds one invest entry: a date string, integer invest and interest types, and invest capital and
 * amount as doubles. All values pass through their getters and setters unchanged.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class InvestDetailItem implements Serializable{
	private static final long serialVersionUID = 9215736780284909808L;
	
	//{"investDate":"2014-01-16","investType":1,"investCapital":"10000","investAmount":"10000","interestType":1},
	private String investDate;
	private int investType;
	private double investCapital;
	private double investAmount;
	/**
	 * Any int is accepted, and this class does not define which codes it may hold.
	 */
	private int interestType;
	
	/**
	 * Numeric fields start at 0 and the date at null, so a 0 in investType or interestType cannot
	 * be told apart from an unset value.
	 */
	public InvestDetailItem(){
		investDate = null;
		investType = 0;
		investCapital = 0;
		investAmount = 0;
		interestType = 0;
	}
	
	/**investDate**/
	public String getInvestDate() {
		return investDate;
	}
	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}
	
	/**investType**/
	public int getInvestType() {
		return investType;
	}
	public void setInvestType(int investType) {
		this.investType = investType;
	}
	
	/**investCapital**/
	public double getInvestCapital() {
		return investCapital;
	}
	public void setInvestCapital(double investCapital) {
		this.investCapital = investCapital;
	}
	
	/**investAmount**/
	public double getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}
	
	/**interestType**/
	public int getInterestType() {
		return interestType;
	}
	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}
	
}
