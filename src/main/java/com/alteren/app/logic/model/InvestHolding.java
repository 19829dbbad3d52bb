/*
 * Describes one investment holding: InvestType, ProductType and InterestType classifications,
 * product identifiers, a rate, several quantity fields ending in Num, money amounts, payment and
 * withdraw methods, a state string and dates kept as strings. The class only stores and returns
 * values. Nothing links fields to each other: harvestAmountNum is not computed from
 * harvestCapitalNum and harvestEarningsNum, and the dates are not parsed or ordered. Only
 * interestType has a non-null default, oneTimePayment; the other enums and strings start null and
 * numbers start at 0.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.InvestType;
import com.alteren.app.logic.common.enums.ProductType;

import java.io.Serializable;

/**
 * 投资持有
 */
public class InvestHolding implements Serializable {
	/**
	 * Same value as InsuranceHolding's; serialization also matches the class name, so the two
	 * never collide.
	 */
	private static final long serialVersionUID = -988810037537480415L;

	/**
	 * Starts null, like productType; switching on either before it is set throws
	 * NullPointerException.
	 */
	private InvestType myInvestType = null; // 投资类别

	private String productName = null; // 产品名称

	private String productCode = null; // 产品编号

	private ProductType productType = null; // 产品类型

	private float rate = 0f; // 预期年化率

	/**
	 * Kept separately from investCapital; nothing here converts between the quantity and the money
	 * amount.
	 */
	private double investCapitalNum = 0; // 投资总份数

	private double investCapital = 0; // 投资资金（汇入资金）

	private double harvestCapitalNum = 0; // 收回本金总份数

	private double harvestEarningsNum = 0; // 全部收回收益份数
	
	/**
	 * Set independently of harvestEarningsNum; updating one leaves the other stale.
	 */
	private double harvestEarnings = 0;

	private String payType = null; // 支付方式

	private String withdrawPayType = null; // 提现方式

	/**
	 * A free String, not an enum, so any text is accepted and callers compare it themselves.
	 */
	private String investState = null; // 投资状态

	/**
	 * Both dates are unparsed strings; nothing checks that inceptDate falls before expireDate.
	 */
	private String inceptDate = null; // 起始起息日期

	private String expireDate = null; // 结束起息日期
	
	private double expectEarningsNum = 0; // 预计收益总份数

	private double harvestAmountNum = 0; // 收回总份数

	/**
	 * Set separately from nextIncomeDate, so a caller updating one must update the other.
	 */
	private double nextIncome = 0; // 下期收益份数

	private String nextIncomeDate = null; // 下期收益日期

	/**
	 * Kept as a String, so it cannot be used as a count without parsing.
	 */
	private String periods = null; // 期数

	private String collectDate = null;  // 持有结束日期

	private String serialNum = null; // 投资流水

	private double dueCapitalNum = 0; // 待收本金 份数
	
	/**
	 * Defaults to oneTimePayment, so a holding whose interest type is never set reports that value
	 * rather than null.
	 */
	private InterestType interestType = InterestType.oneTimePayment; // 付息方式

	public InvestType getMyInvestType() {
		return myInvestType;
	}

	public void setMyInvestType(InvestType myInvestType) {
		this.myInvestType = myInvestType;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public double getInvestCapitalNum() {
		return investCapitalNum;
	}

	public void setInvestCapitalNum(double investCapitalNum) {
		this.investCapitalNum = investCapitalNum;
	}

	public double getInvestCapital() {
		return investCapital;
	}

	/**
	 * Overwrites the amount only; investCapitalNum and the other quantities are left as they were.
	 */
	public void setInvestCapital(double investCapital) {
		this.investCapital = investCapital;
	}

	public double getHarvestCapitalNum() {
		return harvestCapitalNum;
	}

	public void setHarvestCapitalNum(double harvestCapitalNum) {
		this.harvestCapitalNum = harvestCapitalNum;
	}

	public double getHarvestEarningsNum() {
		return harvestEarningsNum;
	}

	public void setHarvestEarningsNum(double harvestEarningsNum) {
		this.harvestEarningsNum = harvestEarningsNum;
	}
	
	public double getHarvestEarnings() {
		return harvestEarnings;
	}

	public void setHarvestEarnings(double harvestEarnings) {
		this.harvestEarnings = harvestEarnings;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getWithdrawPayType() {
		return withdrawPayType;
	}

	public void setWithdrawPayType(String withdrawPayType) {
		this.withdrawPayType = withdrawPayType;
	}

	public String getInvestState() {
		return investState;
	}

	public void setInvestState(String investState) {
		this.investState = investState;
	}

	
	public String getInceptDate() {
		return inceptDate;
	}

	public void setInceptDate(String inceptDate) {
		this.inceptDate = inceptDate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public double getExpectEarningsNum() {
		return expectEarningsNum;
	}

	public void setExpectEarningsNum(double expectEarningsNum) {
		this.expectEarningsNum = expectEarningsNum;
	}

	public double getHarvestAmountNum() {
		return harvestAmountNum;
	}

	/**
	 * Replaces the stored total; it is not recomputed from the capital and earnings quantities.
	 */
	public void setHarvestAmountNum(double harvestAmountNum) {
		this.harvestAmountNum = harvestAmountNum;
	}

	public double getNextIncome() {
		return nextIncome;
	}

	public void setNextIncome(double nextIncome) {
		this.nextIncome = nextIncome;
	}

	public String getNextIncomeDate() {
		return nextIncomeDate;
	}

	public void setNextIncomeDate(String nextIncomeDate) {
		this.nextIncomeDate = nextIncomeDate;
	}

	public String getPeriods() {
		return periods;
	}

	public void setPeriods(String periods) {
		this.periods = periods;
	}

	public String getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public double getDueCapitalNum() {
		return dueCapitalNum;
	}

	/**
	 * Independent of investCapitalNum and harvestCapitalNum; nothing keeps it equal to their
	 * difference.
	 */
	public void setDueCapitalNum(double dueCapitalNum) {
		this.dueCapitalNum = dueCapitalNum;
	}

	public InterestType getInterestType() {
		return interestType;
	}

	/**
	 * Accepts null, which replaces the oneTimePayment default.
	 */
	public void setInterestType(InterestType interestType) {
		this.interestType = interestType;
	}

	
}
