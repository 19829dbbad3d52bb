/*
 * Holds deduction values for one purchase as one double amount and three int values, exposed only
 * through plain getters and setters. All four default to zero until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 理财金抵扣信息
 * 
 *
 */
public class CoinDeduction implements Serializable{
	/**
	 * Fixed serialization identity; altering it stops previously serialized instances from
	 * loading.
	 */
	private static final long serialVersionUID = 8902776449371557095L;
	/**
	 * The four values are independent. Nothing here limits maxCanUseAlterenCoin to validAlterenCoin or
	 * bounds maxOffSetRadio.
	 */
	private double validAmount = 0;
	private int validAlterenCoin = 0;
	/**
	 * Stored as an int, so a fractional ratio cannot be represented in this field.
	 */
	private int maxOffSetRadio = 0;
	private int maxCanUseAlterenCoin = 0;
	
	public CoinDeduction() {
	}

	public double getValidAmount() {
		return validAmount;
	}

	public void setValidAmount(double validAmount) {
		this.validAmount = validAmount;
	}

	public int getValidAlterenCoin() {
		return validAlterenCoin;
	}

	public void setValidAlterenCoin(int validAlterenCoin) {
		this.validAlterenCoin = validAlterenCoin;
	}

	public int getMaxOffSetRadio() {
		return maxOffSetRadio;
	}

	public void setMaxOffSetRadio(int maxOffSetRadio) {
		this.maxOffSetRadio = maxOffSetRadio;
	}

	public int getMaxCanUseAlterenCoin() {
		return maxCanUseAlterenCoin;
	}

	public void setMaxCanUseAlterenCoin(int maxCanUseAlterenCoin) {
		this.maxCanUseAlterenCoin = maxCanUseAlterenCoin;
	}
}
