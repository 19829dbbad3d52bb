/*
 * Holds one insurance policy holding: product identity, policy amounts and earnings, policy number
 * and investment date, a surrender flag with its message, and a list of income records. No field
 * has an initializer, so each one starts at 0.0f, false or null. The getters return the stored
 * values unchanged.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.InsuranceIncomeItem;

import java.util.List;

public class HoldingInsuranceRsp extends BaseRsp {

	/**
	 * Keeps the serialized form compatible across field changes under Java serialization.
	 */
	private static final long serialVersionUID = -207295014641285459L;
	private String productId;// 产品编号
	private String productName;// 产品名称
	/**
	 * The amounts, earnings and rate in this class are floats, with about seven significant
	 * digits. Large or finely divided values round when stored.
	 */
	private float policyPrice;// 保单金额
	private float yesterdayEarnings;// 昨日收益
	private float totalEarnings;// 累计收益
	private float insuredAmount;// 保险金额
	private float originFee;// 费用原值
	/**
	 * Is stored as given. Whether it is a fraction or a percentage is not decided here.
	 */
	private float lastMonthRate;// 当月投资收益率
	private String policyNo;// 保单号
	/**
	 * Is kept as text and is not parsed in this class.
	 */
	private String investDate;// 投资日期
	private String notes;// 备注
	/**
	 * Defaults to false, so a policy whose flag is never set reads as not surrenderable.
	 */
	private boolean surrenderState;// 是否可退保：true：可退保、否则：不可
	/**
	 * Accompanies surrenderState. Nothing here requires this text to be present when
	 * surrenderState is false.
	 */
	private String surrenderStateDesc;// 不可退保的提示语
	/**
	 * Stays null until set. It is a separate list, and nothing here derives totalEarnings from it.
	 */
	private List<InsuranceIncomeItem> incomeRecordList;// 收益记录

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

	public float getPolicyPrice() {
		return policyPrice;
	}

	public void setPolicyPrice(float policyPrice) {
		this.policyPrice = policyPrice;
	}

	public float getYesterdayEarnings() {
		return yesterdayEarnings;
	}

	public void setYesterdayEarnings(float yesterdayEarnings) {
		this.yesterdayEarnings = yesterdayEarnings;
	}

	public float getTotalEarnings() {
		return totalEarnings;
	}

	public void setTotalEarnings(float totalEarnings) {
		this.totalEarnings = totalEarnings;
	}

	public float getInsuredAmount() {
		return insuredAmount;
	}

	public void setInsuredAmount(float insuredAmount) {
		this.insuredAmount = insuredAmount;
	}

	public float getOriginFee() {
		return originFee;
	}

	public void setOriginFee(float originFee) {
		this.originFee = originFee;
	}

	public float getLastMonthRate() {
		return lastMonthRate;
	}

	public void setLastMonthRate(float lastMonthRate) {
		this.lastMonthRate = lastMonthRate;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getInvestDate() {
		return investDate;
	}

	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public boolean isSurrenderState() {
		return surrenderState;
	}

	public void setSurrenderState(boolean surrenderState) {
		this.surrenderState = surrenderState;
	}

	public String getSurrenderStateDesc() {
		return surrenderStateDesc;
	}

	public void setSurrenderStateDesc(String surrenderStateDesc) {
		this.surrenderStateDesc = surrenderStateDesc;
	}

	public List<InsuranceIncomeItem> getIncomeRecordList() {
		return incomeRecordList;
	}

	public void setIncomeRecordList(List<InsuranceIncomeItem> incomeRecordList) {
		this.incomeRecordList = incomeRecordList;
	}

}
