/*
 * Model for an invest-now entry: a label, minimum and maximum investable amounts, a count of
 * listed products, and an InterestType. Unlike the other models alongside it, it does not
 * implement Serializable. Its fields have no initializers, so they start at null, 0.0 and 0.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InterestType;

/**
 * 立即投资 产品信息数据模型
 * 
 * 
 */
public class ProductInfo2 {

	// 产品标签（如：定期投资）
	private String label;

	// 最小可投资额
	private double minAmount;

	// 最大可投资额
	private double maxAmount;

	// 上架的产品数量
	private int count;

	// 收益方式
	private InterestType interestType;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public double getMaxAmount() {
		return maxAmount;
	}

	/**
	 * Nothing here keeps maxAmount at or above minAmount, so callers must set both consistently.
	 */
	public void setMaxAmount(double maxAmount) {
		this.maxAmount = maxAmount;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public InterestType getInterestType() {
		return interestType;
	}

	public void setInterestType(InterestType interestType) {
		this.interestType = interestType;
	}
}
