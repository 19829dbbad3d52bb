/*
 * One investment entry: a date as text, an int type code, capital and amount as doubles, and an
 * InterestType, each with a plain getter and setter.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InterestType;
import java.io.Serializable;

/**
 * 投资记录
 * 
 *
 */
public class InvestRecord implements Serializable{
	private static final long serialVersionUID = 9215736780284909808L;
	private String investDate = null;
	/**
	 * No constants for this int code appear here, so its meaning comes from whoever fills it; zero
	 * is the default.
	 */
	private int investType = 0;
	private double investCapital = 0;
	private double investAmount = 0;
	/**
	 * Null until set, unlike the numeric fields, which default to zero.
	 */
	private InterestType interestType = null;
	
	public InvestRecord() {
	}
	public String getInvestDate() {
		return investDate;
	}
	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}
	public int getInvestType() {
		return investType;
	}
	public void setInvestType(int investType) {
		this.investType = investType;
	}
	public double getInvestCapital() {
		return investCapital;
	}
	public void setInvestCapital(double investCapital) {
		this.investCapital = investCapital;
	}
	public double getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}
	public InterestType getInterestType() {
		return interestType;
	}
	public void setInterestType(InterestType interestType) {
		this.interestType = interestType;
	}
	
	
}
