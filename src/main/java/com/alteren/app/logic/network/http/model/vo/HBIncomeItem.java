/*
 * Holds one dated income entry: a date string plus a growth rate and a fund income unit, both
 * double and 0 until set. The class is not Serializable.
 */
package com.alteren.app.logic.network.http.model.vo;

public class HBIncomeItem {

	private String date;
	private double growthRate;
	private double fundIncomeUnit;
	
	public HBIncomeItem(){
		
		date = null;
		growthRate = 0d;
		fundIncomeUnit = 0d;
	}
	/** date **/
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	/** growthRate **/
	public double getGrowthRate() {
		return growthRate;
	}
	public void setGrowthRate(double growthRate) {
		this.growthRate = growthRate;
	}
	
	/** fundIncomeUnit **/
	public double getFundIncomeUnit() {
		return fundIncomeUnit;
	}
	public void setFundIncomeUnit(double fundIncomeUnit) {
		this.fundIncomeUnit = fundIncomeUnit;
	}
	
	
}
