/*
 * Describes one product: its IDs and codes, the product name, a current-investment type, a rate, a
 * per-million income figure and a minimum purchase amount. Fields are plain values with getters
 * and setters and no checks between them.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.CurrentInvestType;

import java.io.Serializable;

/**
 * 类描述：产品信息
 *
 */
public class ProductInfo3 implements Serializable {
	private static final long serialVersionUID = -1849971195664079810L;
	
	private String productId = null;
	private String fundCode = null;
	private String comCode = null;
	/**
	 * Unlike the other fields, the type starts as CurrentInvestType.haiying rather than null, so a
	 * product whose type is never set still reports that value.
	 */
	private CurrentInvestType currentInvestType = CurrentInvestType.haiying;//活期类型
	private String productName = null;
	/**
	 * Rate is a float while the income and minimum amounts are doubles, so mixing them in
	 * arithmetic widens the float to double.
	 */
	private float rate = 0f;
	private double millionIncome = 0;
	private double applyMin = 0.0;		//最低申购金额
	
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public CurrentInvestType getCurrentInvestType() {
		return currentInvestType;
	}
	public void setCurrentInvestType(CurrentInvestType currentInvestType) {
		this.currentInvestType = currentInvestType;
	}
	public String getComCode() {
		return comCode;
	}
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public float getRate() {
		return rate;
	}
	public void setRate(float rate) {
		this.rate = rate;
	}
	public double getMillionIncome() {
		return millionIncome;
	}
	public void setMillionIncome(double millionIncome) {
		this.millionIncome = millionIncome;
	}
	public String getFundCode() {
		return fundCode;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public double getApplyMin() {
		return applyMin;
	}
	public void setApplyMin(double applyMin) {
		this.applyMin = applyMin;
	}
}
