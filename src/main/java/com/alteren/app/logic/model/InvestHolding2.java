/*
 * Serializable snapshot of one P2P holding of a user: repayment text and state code, remaining
 * capital, interest type, a collection-days string, and capital received plus earnings. Setters
 * fill the fields and getters read them, with no cross-checks. remainCapital and receiptCapital
 * are not kept consistent with each other here.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InterestType;
import java.io.Serializable;

/**
 * 获取用户持有的特定P2P投资产品信息 数据模型
 * 
 * 
 */
public class InvestHolding2 implements Serializable {
	private static final long serialVersionUID = 9215736780284909808L;

	// 回款说明
	private String stateDesc = null;
	// 剩余本金
	private double remainCapital;
	// 收益方式
	private InterestType interestType;
	// 回款天数（如3/5)
	private String collectionDays = null;
	// 状态码
	private int state = 0;
	// 回款本金
	private double receiptCapital = 0;
	// 投资收益
	private double investEarnings = 0;

	public String getStateDesc() {
		return stateDesc;
	}

	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}

	/**
	 * remainCapital has no initializer and reads 0.0 until set, the same as the amounts
	 * initialized to zero.
	 */
	public double getRemainCapital() {
		return remainCapital;
	}

	public void setRemainCapital(double remainCapital) {
		this.remainCapital = remainCapital;
	}

	public InterestType getInterestType() {
		return interestType;
	}

	public void setInterestType(InterestType interestType) {
		this.interestType = interestType;
	}

	public String getCollectionDays() {
		return collectionDays;
	}

	/**
	 * Stored as text in the form "3/5", so callers that need the two numbers must parse the string
	 * themselves.
	 */
	public void setCollectionDays(String collectionDays) {
		this.collectionDays = collectionDays;
	}

	public int getState() {
		return state;
	}

	/**
	 * The state code starts at 0, and its meaning is not defined in this class.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public double getReceiptCapital() {
		return receiptCapital;
	}

	public void setReceiptCapital(double receiptCapital) {
		this.receiptCapital = receiptCapital;
	}

	public double getInvestEarnings() {
		return investEarnings;
	}

	public void setInvestEarnings(double investEarnings) {
		this.investEarnings = investEarnings;
	}

}
