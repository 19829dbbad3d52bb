package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * One row of an investment record. Setters store values exactly as given, with no validation, so
 * any field stays null or 0 until it is set.
 */
public class InvestRecordProductItem implements Serializable {

	/**
	 * Fixed at 1L. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String applicationId = null;

	/** 交易时间 */
	private String tradingTime = null;

	/** 理财产品名称 */
	private String productName = null;

	/** 股权代码 */
	private String gqdm = null;

	/** 交易金额 */
	private double amount = 0;

	/** 交易类型 */
	private int type = 0;

	/** 转让状态 */
	private String status = null;

	private String WTH = null;

	/** 产品类型 */
	private String prdType = null;

	/**产品ID*/
	private String productId = null;

	/**状态描述*/
	private String stateDesc = null;

	/**交易时间*/
	private String tradeTime = null;

	/**
	 * @name 获取转让状态
	 * @return String
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * @name 设置转让状态
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @name 获取申请编号
	 * @return String
	 */
	public String getApplicationId() {
		return this.applicationId;
	}

	/**
	 * @name 设置申请编号
	 * @param applicationId
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * @name 获取交易时间
	 * @return String
	 */
	public String getTradingTime() {
		return this.tradingTime;
	}

	/**
	 * @name 设置交易时间
	 * @param tradingTime
	 */
	public void setTradingTime(String tradingTime) {
		this.tradingTime = tradingTime;
	}

	/**
	 * @name 获取理财产品名称
	 * @return String
	 */
	public String getProductName() {
		return this.productName;
	}

	/**
	 * @name 设置理财产品名称
	 * @param productName
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * @name 获取股权代码
	 * @return String
	 */
	public String getGqdm() {
		return this.gqdm;
	}

	/**
	 * @name 设置股权代码
	 * @param gqdm
	 */
	public void setGqdm(String gqdm) {
		this.gqdm = gqdm;
	}

	/**
	 * @name 获取交易金额
	 * @return double
	 */
	public double getAmount() {
		// Held as a double, so decimal amounts such as 0.1 are not stored exactly. Round before
		// display or equality checks.
		return this.amount;
	}

	/**
	 * @name 设置交易金额
	 * @param amount
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * @name 获取交易类型
	 * @return int
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * @name 设置交易类型
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @name 获取委托号
	 * @return String
	 */
	public String getWTH() {
		return this.WTH;
	}

	/**
	 * @name 设置委托号
	 * @param WTH
	 */
	public void setWTH(String WTH) {
		this.WTH = WTH;
	}

	/**
	 * @name 获取产品类型
	 * @return String
	 */
	public String getPrdType() {
		return this.prdType;
	}

	/**
	 * @name 设置产品类型
	 * @param prdType
	 */
	public void setPrdType(String prdType) {
		this.prdType = prdType;
	}

	/**
	 * @name 获取产品ID
	 * @return String
	 */
	public String getProductId() {
		return this.productId;
	}

	/**
	 * @name 设置产品ID
	 * @param productId
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * @name 获取状态描述
	 * @return String
	 */
	public String getStateDesc() {
		return this.stateDesc;
	}

	/**
	 * @name 设置状态描述
	 * @param stateDesc
	 */
	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}

	/**
	 * @name 获取交易时间
	 * @return String
	 */
	public String getTradeTime() {
		// tradeTime is a separate field from tradingTime. Setting one never updates the other.
		return this.tradeTime;
	}

	/**
	 * @name 设置交易时间
	 * @param tradeTime
	 */
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

}
