/*
 * Holds one holding's detail as strings: product code and name, trade and invest amounts, capital
 * and earnings figures, rate, dates, pay type and due totals. The fields are public and also have
 * getters and setters that read and write them directly, so either path gives the same result. No
 * value is parsed or checked. Numbers arrive as text such as "200000" or "257.53", and a field
 * that was never set reads as null.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class HoldingDetailItem implements Serializable {

	/**
	 * This value is fixed, so instances serialized earlier still load after changes that keep the
	 * fields compatible. Renaming or retyping a public field breaks that.
	 */
	private static final long serialVersionUID = -4578590953893165184L;

	public String  productCode;	//			"A0101011",//查考的产品编码
	public String  tradeAmount;	//			"200000" 交易金额
	public String  harvestEarnings;//			"0" 已收益明细(已返利)
	public String  currentCapital;//			 "199990" 当前未收本金
	public String  expectCapital;	//		 "200000" 预期已收本金
	public String  expectDate;		//	   "2014-08-12" 预期已收本金的日期
	public String  currentEarnings;//			 "257.53" 当前预期收益
	/**
	 * The sample "6.50" is a percentage held as text. Double.parseDouble gives 6.5, not 0.065, so
	 * scale it before using it as a fraction.
	 */
	public String  rate; 			//				"6.50" 年化收益率
	public String  dueCapital; 		//			 "200000" 预期剩余本金,到期可收回总本金
	public String  collectDate; 	//			string #预留字段，暂可不填
	public String  harvestCapital; 	//			string #预留字段，暂可不填
	/**
	 * As the sample shows, this value may hold an amount followed by a bracketed extra part, so it
	 * cannot be passed straight to a number parser.
	 */
	public String  expectIncome; 	//			"257.53（138天）" 预计还款
	public String  payType; 		//			string 起息日，到期日参数描述
	public String  dueAmount;		//〞200257.53〞 到期总金额
	public String  currentAmount;	//		   "200000" 最新余额【当前】
	public String  productName;		//			"365天锁定期理财计划" 产品名称
	public String  dueEarnings;		//			"257.53" 到期获利
	public String  investCapital;	//			 "200000.00" 交易金额
	
	/**
	 * Each accessor below reads or writes the public field of the same name with no conversion, so
	 * setting a field directly and calling its setter are equivalent.
	 */
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getTradeAmount() {
		return tradeAmount;
	}
	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public String getHarvestEarnings() {
		return harvestEarnings;
	}
	public void setHarvestEarnings(String harvestEarnings) {
		this.harvestEarnings = harvestEarnings;
	}
	public String getCurrentCapital() {
		return currentCapital;
	}
	public void setCurrentCapital(String currentCapital) {
		this.currentCapital = currentCapital;
	}
	public String getExpectCapital() {
		return expectCapital;
	}
	public void setExpectCapital(String expectCapital) {
		this.expectCapital = expectCapital;
	}
	public String getExpectDate() {
		return expectDate;
	}
	public void setExpectDate(String expectDate) {
		this.expectDate = expectDate;
	}
	public String getCurrentEarnings() {
		return currentEarnings;
	}
	public void setCurrentEarnings(String currentEarnings) {
		this.currentEarnings = currentEarnings;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getDueCapital() {
		return dueCapital;
	}
	public void setDueCapital(String dueCapital) {
		this.dueCapital = dueCapital;
	}
	public String getCollectDate() {
		return collectDate;
	}
	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}
	public String getHarvestCapital() {
		return harvestCapital;
	}
	public void setHarvestCapital(String harvestCapital) {
		this.harvestCapital = harvestCapital;
	}
	public String getExpectIncome() {
		return expectIncome;
	}
	public void setExpectIncome(String expectIncome) {
		this.expectIncome = expectIncome;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getDueAmount() {
		return dueAmount;
	}
	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}
	public String getCurrentAmount() {
		return currentAmount;
	}
	public void setCurrentAmount(String currentAmount) {
		this.currentAmount = currentAmount;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getDueEarnings() {
		return dueEarnings;
	}
	public void setDueEarnings(String dueEarnings) {
		this.dueEarnings = dueEarnings;
	}
	public String getInvestCapital() {
		return investCapital;
	}
	public void setInvestCapital(String investCapital) {
		this.investCapital = investCapital;
	}
	
	
}
