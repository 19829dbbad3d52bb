/*
 * Serializable bean for a surrender quote: three float amounts plus a list of SurrenderRate rows,
 * each stored and returned as given.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class SurrenderInfo implements Serializable {

	private static final long serialVersionUID = 4084931155945114631L;
	
	private float policyPrice = 0.00f;
	private float serviceFee = 0.00f ;
	/**
	 * Stored on its own; nothing here computes it from policyPrice and serviceFee.
	 */
	private float expectedAmount = 0.00f;
	/**
	 * The setter keeps the caller's list reference, and serialization needs that list
	 * implementation to be serializable.
	 */
	private List<SurrenderRate> surrenderRateList = null;
	public float getPolicyPrice() {
		return policyPrice;
	}
	public void setPolicyPrice(float policyPrice) {
		this.policyPrice = policyPrice;
	}
	public float getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(float serviceFee) {
		this.serviceFee = serviceFee;
	}
	public float getExpectedAmount() {
		return expectedAmount;
	}
	public void setExpectedAmount(float expectedAmount) {
		this.expectedAmount = expectedAmount;
	}
	public List<SurrenderRate> getSurrenderRateList() {
		return surrenderRateList;
	}
	public void setSurrenderRateList(List<SurrenderRate> surrenderRateList) {
		this.surrenderRateList = surrenderRateList;
	}
	
	
}
