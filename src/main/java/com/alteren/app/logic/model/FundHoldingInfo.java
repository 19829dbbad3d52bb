/*
 * Serializable record of one fund holding as shown to a user: names and codes, yesterday's income
 * figures, amounts, a refresh date, two lists of FundItem rows and a detail URL. Unlike the other
 * beans it defines value equality: equals compares every field, including both lists, while
 * hashCode mixes all fields except the lists and uses hashDouble so that doubles hash the way
 * Double.compare sees them. Because every field is mutable and takes part in equality, an instance
 * changed after being put in a HashSet or used as a HashMap key can no longer be found there.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.FundItem;

import java.io.Serializable;
import java.util.List;

//定义一个显示基金信息的类
public class FundHoldingInfo implements Serializable {
	/**
	 * Serialization id; an existing serialized form reads back only into a class with this same
	 * value.
	 */
	private static final long serialVersionUID = 4084931155940114631L;
	private String aliasName = null;
	private String innerCode = null;
	private String fundName = null; // 基金名称
	private String fundCode = null; // 基金代码
	private double yesterdayRate = 0;
	private double yesterdayIncome = 0; // 昨日收益
	private double yesterdayIncUnit = 0; // 昨日收益(率)
	private double fundIncomeMonth = 0; // 基金收益趋势
	private double amount = 0; // 资产总额
	private double startInvestAmount = 0; // 起投金额
	private double totalIncome = 0; // 累计盈亏(支出)
	private String flushDate = null; // 刷新日期
	/**
	 * datas and rows are both List<FundItem>; the getters and setters hand out and keep the
	 * caller's list reference itself, so changes made through either side are seen by both.
	 */
	private List<FundItem> datas = null;// 基金历史走势
	private String url = null;// 基金详情URL
	private boolean fundHintFlag = false;// "基金微超市"是否提示更新
	private List<FundItem> rows = null;
	private String comCode = null;//基金组合 产品编码
	private double redeemableAmount = 0.0d;//可赎金额
	public List<FundItem> getRows() {
		return rows;
	}
	public void setRows(List<FundItem> rows) {
		this.rows = rows;
	}
	public String getAliasName() {
		return aliasName;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	public String getInnerCode() {
		return innerCode;
	}
	public void setInnerCode(String innerCode) {
		this.innerCode = innerCode;
	}
	public double getYesterdayRate() {
		return yesterdayRate;
	}
	public void setYesterdayRate(double yesterdayRate) {
		this.yesterdayRate = yesterdayRate;
	}
	public double getYesterdayIncome() {
		return yesterdayIncome;
	}
	public void setYesterdayIncome(double yesterdayIncome) {
		this.yesterdayIncome = yesterdayIncome;
	}
	public double getYesterdayIncUnit() {
		return yesterdayIncUnit;
	}
	public void setYesterdayIncUnit(double yesterdayIncUnit) {
		this.yesterdayIncUnit = yesterdayIncUnit;
	}
	public double getFundIncomeMonth() {
		return fundIncomeMonth;
	}
	public void setFundIncomeMonth(double fundIncomeMonth) {
		this.fundIncomeMonth = fundIncomeMonth;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(double totalIncome) {
		this.totalIncome = totalIncome;
	}
	public List<FundItem> getDatas() {
		return datas;
	}
	public void setDatas(List<FundItem> datas) {
		this.datas = datas;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getFundCode() {
		return fundCode;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public boolean isFundHintFlag() {
		return fundHintFlag;
	}
	public void setFundHintFlag(boolean fundHintFlag) {
		this.fundHintFlag = fundHintFlag;
	}

	public double getStartInvestAmount() {
		return startInvestAmount;
	}

	public void setStartInvestAmount(double startInvestAmount) {
		this.startInvestAmount = startInvestAmount;
	}

	public String getFlushDate() {
		return flushDate;
	}

	public void setFlushDate(String flushDate) {
		this.flushDate = flushDate;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public double getRedeemableAmount() {
		return redeemableAmount;
	}

	public void setRedeemableAmount(double redeemableAmount) {
		this.redeemableAmount = redeemableAmount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass check, rather than instanceof, means a subclass instance is never equal to
		// a FundHoldingInfo, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) return false;

		FundHoldingInfo that = (FundHoldingInfo) o;

		// Double.compare rather than ==: Double.compare(0.0, -0.0) returns 1, so two holdings that
		// differ only in that sign are unequal even though 0.0 == -0.0 is true.
		if (Double.compare(that.yesterdayRate, yesterdayRate) != 0) return false;
		if (Double.compare(that.yesterdayIncome, yesterdayIncome) != 0) return false;
		if (Double.compare(that.yesterdayIncUnit, yesterdayIncUnit) != 0) return false;
		if (Double.compare(that.fundIncomeMonth, fundIncomeMonth) != 0) return false;
		if (Double.compare(that.amount, amount) != 0) return false;
		if (Double.compare(that.startInvestAmount, startInvestAmount) != 0) return false;
		if (Double.compare(that.totalIncome, totalIncome) != 0) return false;
		if (fundHintFlag != that.fundHintFlag) return false;
		if (Double.compare(that.redeemableAmount, redeemableAmount) != 0) return false;
		if (aliasName != null ? !aliasName.equals(that.aliasName) : that.aliasName != null) return false;
		if (innerCode != null ? !innerCode.equals(that.innerCode) : that.innerCode != null) return false;
		if (fundName != null ? !fundName.equals(that.fundName) : that.fundName != null) return false;
		if (fundCode != null ? !fundCode.equals(that.fundCode) : that.fundCode != null) return false;
		if (flushDate != null ? !flushDate.equals(that.flushDate) : that.flushDate != null) return false;
		// List.equals requires the same size and pairwise equal FundItem elements in the same
		// order, so equality here also depends on FundItem.equals.
		if (datas != null ? !datas.equals(that.datas) : that.datas != null) return false;
		if (url != null ? !url.equals(that.url) : that.url != null) return false;
		if (rows != null ? !rows.equals(that.rows) : that.rows != null) return false;
		// The same null-safe test as the lines above, written as a negated condition so that its
		// result is returned directly.
		return !(comCode != null ? !comCode.equals(that.comCode) : that.comCode != null);

	}

	/**
	 * Uses the same fields as equals(), except the two lists, so that the hash does not depend on
	 * FundItem.hashCode. Equal holdings therefore always hash alike.
	 */
	@Override
	public int hashCode() {
		// Starts from the first field's hash and folds in each further one as 31 * result +
		// fieldHash, with int overflow wrapping silently; reordering these lines changes every
		// hash value but not the agreement with equals.
		int result = hashDouble(yesterdayRate);
		result = 31 * result + hashDouble(yesterdayIncome);
		result = 31 * result + hashDouble(yesterdayIncUnit);
		result = 31 * result + hashDouble(fundIncomeMonth);
		result = 31 * result + hashDouble(amount);
		result = 31 * result + hashDouble(startInvestAmount);
		result = 31 * result + hashDouble(totalIncome);
		result = 31 * result + (fundHintFlag ? 1 : 0);
		result = 31 * result + hashDouble(redeemableAmount);
		// A null String contributes 0; a non-null one uses String.hashCode, which depends only on
		// the characters, in line with the String.equals used in equals.
		result = 31 * result + (aliasName != null ? aliasName.hashCode() : 0);
		result = 31 * result + (innerCode != null ? innerCode.hashCode() : 0);
		result = 31 * result + (fundName != null ? fundName.hashCode() : 0);
		result = 31 * result + (fundCode != null ? fundCode.hashCode() : 0);
		result = 31 * result + (flushDate != null ? flushDate.hashCode() : 0);
		result = 31 * result + (url != null ? url.hashCode() : 0);
		result = 31 * result + (comCode != null ? comCode.hashCode() : 0);
		return result;
	}

	// doubleToLongBits agrees with Double.compare: NaN matches NaN, 0.0 and -0.0 differ.
	private static int hashDouble(double value) {
		// doubleToLongBits maps every NaN bit pattern to one canonical value, so all NaNs produce
		// the same hash.
		long bits = Double.doubleToLongBits(value);
		// Example: for 1.0 the bits are 0x3FF0000000000000; bits >>> 32 is 0x3FF00000, XOR with
		// the low half (0) gives 0x3FF00000, which the int cast keeps as 1072693248. For 0.0 every
		// bit is 0, so the result is 0.
		return (int) (bits ^ (bits >>> 32));
	}
}
