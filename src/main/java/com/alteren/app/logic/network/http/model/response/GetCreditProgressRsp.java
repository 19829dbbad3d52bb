/*
 * Holds a state code and an amount; the field names start with capitals, so the setters assign
 * them without this.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetCreditProgressRsp extends BaseRsp {
	private int State = 0;
	private double Amount = 0.00;
	
	public int getState() {
		return State;
	}
	
	public void setState(int state) {
		State = state;
	}
	
	public double getAmount() {
		return Amount;
	}
	
	public void setAmount(double amount) {
		Amount = amount;
	}
	
}
