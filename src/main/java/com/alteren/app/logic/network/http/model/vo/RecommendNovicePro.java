/*
 * Holds one product record with amounts, a rate, a progress value, a term and start and end dates,
 * each in a private field with a getter and setter. Nothing in the class derives one field from
 * another: progress is not computed from totalAmount and remainAmount, nor expectEarnings from
 * principal and interestRate. A caller that changes one of these must therefore set the related
 * ones too. Being Serializable, a filled instance can be passed in serialized form.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class RecommendNovicePro implements Serializable {
	private String productId = null;                // 产品id
	private String productName = null;              // 产品名称
	/**
	 * principal and interestRate are floats while experAmount and expectEarnings are doubles;
	 * mixing them in arithmetic widens the floats to double.
	 */
	private float principal = 0;                    // 本金
	private float interestRate = 0;                 // 利率
	private String rateDesc = null; 	            // 利率描述
	private String proFeature = null; 	            // 特点
	private double experAmount = 0;                 // 体验金额
	private String experAmountDesc = null; 	        // 体验金额描述
	/**
	 * totalAmount and remainAmount are ints, so the caller must convert any fractional amount
	 * before calling setTotalAmount or setRemainAmount, and no check keeps remainAmount at or
	 * below totalAmount.
	 */
	private int totalAmount = 0; 	                // 本金总金额
	private int remainAmount = 0; 	                // 本金剩余金额
	private float progress = 0; 	                // 进度
	/**
	 * limitTime is an int with no unit attached; startDate and endDate below are unparsed text, so
	 * no check ties them to the term.
	 */
	private int limitTime = 0; 	                    // 期限
	private String startDate = null; 	                // 开始日期
	private String endDate = null;                   // 结束日期
	private double expectEarnings = 0;               // 预期收益
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public float getPrincipal() {
		return principal;
	}
	public void setPrincipal(float principal) {
		this.principal = principal;
	}
	public float getInterestRate() {
		return interestRate;
	}
	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}
	public String getRateDesc() {
		return rateDesc;
	}
	public void setRateDesc(String rateDesc) {
		this.rateDesc = rateDesc;
	}
	public String getProFeature() {
		return proFeature;
	}
	public void setProFeature(String proFeature) {
		this.proFeature = proFeature;
	}
	public double getExperAmount() {
		return experAmount;
	}
	public void setExperAmount(double experAmount) {
		this.experAmount = experAmount;
	}
	public String getExperAmountDesc() {
		return experAmountDesc;
	}
	public void setExperAmountDesc(String experAmountDesc) {
		this.experAmountDesc = experAmountDesc;
	}
	public int getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}
	public int getRemainAmount() {
		return remainAmount;
	}
	public void setRemainAmount(int remainAmount) {
		this.remainAmount = remainAmount;
	}
	public float getProgress() {
		return progress;
	}
	public void setProgress(float progress) {
		this.progress = progress;
	}

    public int getLimitTime() {
        return limitTime;
    }
    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }
    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public double getExpectEarnings() {
        return expectEarnings;
    }
    public void setExpectEarnings(double expectEarnings) {
        this.expectEarnings = expectEarnings;
    }
}
