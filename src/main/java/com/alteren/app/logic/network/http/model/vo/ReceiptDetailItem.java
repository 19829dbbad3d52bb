package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * One entry in a collection schedule. Amounts are doubles and state and interestType are ints, all
 * 0 until set.
 */
public class ReceiptDetailItem implements Serializable {

	/**
	 * Changing this constant makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 9215736780284909808L;

	/** 到期收款日期 */
	private String collectionDays = null;

	/** 当前状态值 */
	private int state = 0;

	/**
	 * Independent of state. Setting one does not update the other.
	 */
	private String stateDesc = null;

	/** 应收款金额 */
	private double receiptCapital = 0;

	/** 投资收益 */
	private double investEarnings = 0;

	/** 计息方式 */
	private int interestType = 0;

	/** 剩余本金 */
	private double remainCapital;

	/**
	 * @name 获取stateDesc
	 * @return String
	 */
	public String getStateDesc() {
		return this.stateDesc;
	}

	/**
	 * @name 设置stateDesc
	 * @param stateDesc
	 */
	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}

	/**
	 * @name getRemainCapital---剩余本金
	 * @return double
	 */
	public double getRemainCapital() {
		// The field has no initializer, but as a double it still starts at 0.0.
		return this.remainCapital;
	}

	/**
	 * @name setRemainCapital---剩余本金
	 * @param remainCapital
	 */
	public void setRemainCapital(double remainCapital) {
		this.remainCapital = remainCapital;
	}

	/**
	 * @name getInterestType---计息方式
	 * @return int
	 */
	public int getInterestType() {
		return this.interestType;
	}

	/**
	 * @name setInterestType---计息方式
	 * @param interestType
	 */
	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}

	/**
	 * @name 到期收款日期
	 * @return String 到期收款日期
	 */
	public String getCollectionDays() {
		return collectionDays;
	}

	/**
	 * @name 到期收款日期
	 * @param collectionDays 到期收款日期
	 */
	public void setCollectionDays(String collectionDays) {
		this.collectionDays = collectionDays;
	}

	/**
	 * @name 当前状态值
	 * @return int 当前状态值
	 */
	public int getState() {
		return state;
	}

	/**
	 * @name 当前状态值
	 * @param state 当前状态值
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @name 应收款金额
	 * @return double 应收款金额
	 */
	public double getReceiptCapital() {
		// receiptCapital and investEarnings are stored separately. Their sum is not computed here.
		return receiptCapital;
	}

	/**
	 * @name 应收款金额
	 * @param receiptCapital 应收款金额
	 */
	public void setReceiptCapital(double receiptCapital) {
		this.receiptCapital = receiptCapital;
	}

	/**
	 * @name 投资收益
	 * @return double 投资收益
	 */
	public double getInvestEarnings() {
		return investEarnings;
	}

	/**
	 * @name 投资收益
	 * @param investEarnings 投资收益
	 */
	public void setInvestEarnings(double investEarnings) {
		this.investEarnings = investEarnings;
	}

}
