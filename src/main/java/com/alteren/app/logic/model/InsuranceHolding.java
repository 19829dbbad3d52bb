/*
 * Describes one insurance holding: a list type and insurance type, product and order identifiers,
 * names, and float amounts for premium, earnings, fee, expected payout and cover. The two enum
 * fields start with non-null defaults, InsuranceListType.Insuring and InsuranceType.universal, so
 * a fresh object reports those values until set. Strings start null and amounts start at 0.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.common.enums.InsuranceType;

import java.io.Serializable;

public class InsuranceHolding implements Serializable {
	/**
	 * Shares its value with InvestHolding; no clash arises because serialization matches the class
	 * name as well as this number.
	 */
	private static final long serialVersionUID = -988810037537480415L;

	/**
	 * Defaults to Insuring rather than null, so a new holding is listed as Insuring until changed.
	 */
	private InsuranceListType listType = InsuranceListType.Insuring;

	private String productId = null; // 产品编号

	private String orderNo = null; // 订单编号

	private String productName = null; // 产品名称

	/**
	 * Defaults to universal, so code reading this never sees null unless setInsuranceType(null) is
	 * called.
	 */
	private InsuranceType insuranceType = InsuranceType.universal; // 保险类型

	private float policyPrice = 0.0f; // 保费

	private float yesterdayEarnings = 0.0f; // 昨日收益

	/**
	 * Stored, not accumulated: setting it replaces the value rather than adding yesterdayEarnings
	 * to it.
	 */
	private float totalEarnings = 0.0f; // 累计收益

	private float procedureFee = 0.0f; // 手续费

	/**
	 * Independent of policyPrice and procedureFee; nothing here derives it from them.
	 */
	private float expectedAmount = 0.0f; // 预估回款金额

	private float amount = 0.0f; // 保额

	private String shortName = null; // 账户名称

	public InsuranceListType getListType() {
		return listType;
	}

	/**
	 * Accepts null, which replaces the Insuring default with null.
	 */
	public void setListType(InsuranceListType listType) {
		this.listType = listType;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public InsuranceType getInsuranceType() {
		return insuranceType;
	}

	public void setInsuranceType(InsuranceType insuranceType) {
		this.insuranceType = insuranceType;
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

	public float getProcedureFee() {
		return procedureFee;
	}

	public void setProcedureFee(float procedureFee) {
		this.procedureFee = procedureFee;
	}

	public float getExpectedAmount() {
		return expectedAmount;
	}

	public void setExpectedAmount(float expectedAmount) {
		this.expectedAmount = expectedAmount;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

}
