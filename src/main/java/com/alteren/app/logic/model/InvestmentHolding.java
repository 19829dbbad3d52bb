package com.alteren.app.logic.model;

import java.io.Serializable;

public class InvestmentHolding implements Serializable{
	/**
	 * Fixed at 1; it only has to stay the same for this class while its fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 产品名称
	 */
    private String productName = null;
	/**
	 * 投资利率
	 */
    private float rate = 0;
	/**
	 * 投资本金
	 */
    private double investCapital = 0;
	/**
	 * 预期收益
	 */
    private double expectEarnings = 0;
	/**
	 * 开始时间
	 */
    private String inceptDate = null;
	/**
	 * 到期时间
	 */
    private String expireDate = null;
	/**
	 * 结息类型
	 */
    private String payType = null;
	/**
	 * 下次结息
	 */
    private double nextIncome = 0;
	/**
	 * 下次结息期数
	 */
    private int periods = 0;
	/**
	 * 下次结息金额
	 */
    private double expectAmount = 0;

    /**
     * 下次结息日期
     */
    private String nextIncomeDate = null;

	/**
	 * 获得产品名称
	 * @return 产品名称
	 */
	public String getProductName() {
		return productName;
	}
	/**
	 * 设置产品名称
	 * @param productName 产品名称
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * 获得投资利率
	 * @return 投资利率
	 */
	public float getRate() {
		// rate is a float while the amounts are doubles. Widening it can show extra digits, e.g.
		// 0.1f becomes 0.10000000149011612.
		return rate;
	}
	/**
	 * 设置投资利率
	 * @param rate 投资利率
	 */
	public void setRate(float rate) {
		this.rate = rate;
	}
	/**
	 * 获得投资本金
	 * @return 投资本金
	 */
	public double getInvestCapital() {
		return investCapital;
	}
	/**
	 * 设置投资本金
	 * @param investCapital 投资本金
	 */
	public void setInvestCapital(double investCapital) {
		this.investCapital = investCapital;
	}
	/**
	 * 获得预期收益
	 * @return 预期收益
	 */
	public double getExpectEarnings() {
		return expectEarnings;
	}
	/**
	 * 设置预期收益
	 * @param expectEarnings 预期收益
	 */
	public void setExpectEarnings(double expectEarnings) {
		this.expectEarnings = expectEarnings;
	}
	/**
	 * 获得开始时间
	 * @return 开始时间
	 */
	public String getInceptDate() {
		return inceptDate;
	}
	/**
	 * 设置开始时间
	 * @param inceptDate 开始时间
	 */
	public void setInceptDate(String inceptDate) {
		this.inceptDate = inceptDate;
	}
	/**
	 * 获得到期时间
	 * @return 到期时间
	 */
	public String getExpireDate() {
		return expireDate;
	}
	/**
	 * 设置到期时间
	 * @param expireDate 到期时间
	 */
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	/**
	 * 获得结息类型
	 * @return 结息类型
	 */
	public String getPayType() {
		return payType;
	}
	/**
	 * 设置结息类型
	 * @param payType 结息类型
	 */
	public void setPayType(String payType) {
		this.payType = payType;
	}
	/**
	 * 获得下次结息
	 * @return 下次结息
	 */
	public double getNextIncome() {
		// nextIncome and expectAmount are separate fields, both described as next settlement, and
		// nothing here keeps them equal.
		return nextIncome;
	}
	/**
	 * 设置下次结息
	 * @param nextIncome 下次结息
	 */
	public void setNextIncome(double nextIncome) {
		this.nextIncome = nextIncome;
	}
	/**
	 * 获得下次结息期数
	 * @return 下次结息期数
	 */
	public int getPeriods() {
		// Defaults to 0 until set.
		return periods;
	}
	/**
	 * 设置下次结息期数
	 * @param periods 下次结息期数
	 */
	public void setPeriods(int periods) {
		this.periods = periods;
	}
	/**
	 * 获得下次结息金额
	 * @return 下次结息金额
	 */
	public double getExpectAmount() {
		return expectAmount;
	}
	/**
	 * 设置下次结息金额
	 * @param expectAmount 下次结息金额
	 */
	public void setExpectAmount(double expectAmount) {
		this.expectAmount = expectAmount;
	}
    /**
     * 获得下次结息日
     * @return 下次结息日
     */
    public String getNextIncomeDate() {
        // Dates stay as received text and nothing parses them; null means never set.
        return nextIncomeDate;
    }
    /**
     * 设置下次结息日
     * @param nextIncomeDate 下次结息日
     */
    public void setNextIncomeDate(String nextIncomeDate) {
        this.nextIncomeDate = nextIncomeDate;
    }
}
