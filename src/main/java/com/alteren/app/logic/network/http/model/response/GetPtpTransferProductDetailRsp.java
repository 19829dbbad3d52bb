/*
 * Describes one transfer product: its identity and names, rate and interest type, transfer terms,
 * amounts, date strings, risk and disclaimer texts, and a list of related files. All fields are
 * public and are mirrored by getter and setter pairs that only read or store the field. Dates are
 * kept as strings, so no parsing or time-zone handling happens here. Amounts are doubles and the
 * rate is a float.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.FileRelatedItem;

import java.util.List;

public class GetPtpTransferProductDetailRsp extends BaseRsp {

	public static final long serialVersionUID = 5488637004389425110L;

	public String productId = null; // 产品id
	public String productName = null; // 产品名称
	public String shortName = null; // 简称
	/**
	 * The float default of 0 can't be told apart from a real zero rate.
	 */
	public float interestRate = 0; // 利率
	/**
	 * interestType is a raw int code and interestTypeDesc is its text; nothing here keeps the two
	 * in step.
	 */
	public int interestType = 0; // 利息类型
	public String interestTypeDesc = null; // 利息类型描述
	/**
	 * limitTime and periods both default to 0 when the response doesn't supply them.
	 */
	public int limitTime = 0; // 转让取现期限
	public int periods = 0; // 投资期数
	public String sellerId = null; // 转让人id
	/**
	 * Doubles can't hold most decimal cents exactly: 0.1 + 0.2 gives 0.30000000000000004. Sums of
	 * transAmount, letProfit or remainAmount therefore need rounding before display.
	 */
	public double transAmount = 0.00d; // 转让金额（购买价）
	public double letProfit = 0; // 让利
	public String letProfitDesc = null; // 让利利率描述
	public double remainAmount = 0; // 剩余金额
	/**
	 * The three dates are plain strings with no enforced format. Compare them only after parsing,
	 * since string order matches date order only for fixed-width formats such as yyyy-MM-dd.
	 */
	public String startDate = null; // 申请开放日
	public String endDate = null; // 申请结束日
	public String cashDate = null; // 预计到账时间
	public String riskRating = null; // 风险等级
	public String disclaimer = null; // 免责信息
	public String investorRequire = null; // 投资者要求
	/**
	 * Holds the received list itself and is null when the list is absent, so iterate only after a
	 * null check.
	 */
	public List<FileRelatedItem> relatedDesc = null; // 相关文件

	public String getCashDate() {
		return cashDate;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public String getEndDate() {
		return endDate;
	}

	public float getInterestRate() {
		return interestRate;
	}

	public int getInterestType() {
		return interestType;
	}

	public String getInterestTypeDesc() {
		return interestTypeDesc;
	}

	public String getInvestorRequire() {
		return investorRequire;
	}

	public double getLetProfit() {
		return letProfit;
	}

	public String getLetProfitDesc() {
		return letProfitDesc;
	}

	public int getLimitTime() {
		return limitTime;
	}

	public int getPeriods() {
		return periods;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public List<FileRelatedItem> getRelatedDesc() {
		return relatedDesc;
	}

	public double getRemainAmount() {
		return remainAmount;
	}

	public String getRiskRating() {
		return riskRating;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getShortName() {
		return shortName;
	}

	public String getStartDate() {
		return startDate;
	}

	public double getTransAmount() {
		return transAmount;
	}

	public void setCashDate(String cashDate) {
		this.cashDate = cashDate;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}

	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}

	public void setInterestTypeDesc(String interestTypeDesc) {
		this.interestTypeDesc = interestTypeDesc;
	}

	public void setInvestorRequire(String investorRequire) {
		this.investorRequire = investorRequire;
	}

	public void setLetProfit(double letProfit) {
		this.letProfit = letProfit;
	}

	public void setLetProfitDesc(String letProfitDesc) {
		this.letProfitDesc = letProfitDesc;
	}

	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}

	public void setPeriods(int periods) {
		this.periods = periods;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Stores the given list reference without copying it.
	 */
	public void setRelatedDesc(List<FileRelatedItem> relatedDesc) {
		this.relatedDesc = relatedDesc;
	}

	public void setRemainAmount(double remainAmount) {
		this.remainAmount = remainAmount;
	}

	public void setRiskRating(String riskRating) {
		this.riskRating = riskRating;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setTransAmount(double transAmount) {
		this.transAmount = transAmount;
	}
}
