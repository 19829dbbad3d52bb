/*
 * Holds one transfer listing as a mutable value object whose accessors only read or write their
 * own private field. Money fields use double while the rate is a float, and nothing here derives
 * one field from another, so every value, including the price difference, is whatever the caller
 * last set. Unset fields stay null, 0 or false.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class TransferProductItem implements Serializable {

	/**
	 * Java compares this fixed value when reading a serialized instance; changing it makes
	 * previously written streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7697825267097568030L;
	/**项目ID**/
	private String productId             = null;
	/**转让ID**/
	private String transferId            = null;
	/**转让项目名称**/
	private String productName           = null;
	/**转让项目简称**/
	private String shortName             = null;
	/**转让收益率**/
	private float interestRate           = 0F;
	/**转让收益类型**/
	private int interestType             = 0;
	/**转让收益描述**/
	private String interestTypeDesc      = null;
	/**转让限制天数**/
	private int limitTime                = 0;
	/**转让起投金额**/
	private double minAmount             = 0D;
	/**转让剩余金额**/
	private double remainAmount          = 0D;
	/**是否可用红包**/
	private boolean userCoin             = false;
	/**转让开始时间**/
	private String startDate             = null;
	/**转让结束时间**/
	private String endDate               = null;
	/**转让投资时间**/
	private String investDate            = null;
	/**转让风险等级**/
	private String riskRating            = null;
	/**转让价格**/
	private double transferPrice         = 0D;
	/**转让原价**/
	private double originalPrice         = 0D;
	/**转让差价**/
	private double diffPrice             = 0D;
	/**转让状态**/
	private int applyStatus              = 0;
	/**转让卖家ID**/
	private String sellerId              = null;
	/**是否使用红包**/
	private boolean useTicket            = false;
	
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getTransferId() {
		return transferId;
	}
	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public float getInterestRate() {
		// The rate is a float, unlike the double money fields, so arithmetic mixing them widens
		// the rate to double with its float rounding: 0.1f becomes 0.10000000149011612.
		return interestRate;
	}
	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}
	public int getInterestType() {
		return interestType;
	}
	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}
	public String getInterestTypeDesc() {
		return interestTypeDesc;
	}
	public void setInterestTypeDesc(String interestTypeDesc) {
		this.interestTypeDesc = interestTypeDesc;
	}
	public int getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}
	public double getMinAmount() {
		// Money values are binary doubles, where 0.1 + 0.2 evaluates to 0.30000000000000004, so
		// round or use BigDecimal before comparing amounts such as minAmount against remainAmount
		// or showing them.
		return minAmount;
	}
	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}
	public double getRemainAmount() {
		return remainAmount;
	}
	public void setRemainAmount(double remainAmount) {
		this.remainAmount = remainAmount;
	}
	public boolean isUserCoin() {
		return userCoin;
	}
	public void setUserCoin(boolean userCoin) {
		this.userCoin = userCoin;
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
	public String getInvestDate() {
		return investDate;
	}
	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}
	public String getRiskRating() {
		return riskRating;
	}
	public void setRiskRating(String riskRating) {
		this.riskRating = riskRating;
	}
	public double getTransferPrice() {
		return transferPrice;
	}
	public void setTransferPrice(double transferPrice) {
		this.transferPrice = transferPrice;
	}
	public double getOriginalPrice() {
        return originalPrice;
    }
    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }
    public double getDiffPrice() {
		// diffPrice is stored, not computed: setting transferPrice or originalPrice leaves it
		// unchanged, so it equals their difference only if the caller keeps it so.
		return diffPrice;
	}
	public void setDiffPrice(double diffPrice) {
		this.diffPrice = diffPrice;
	}
	public int getApplyStatus() {
		// Returns the raw status code; 0 is both the default and possibly a real status, so an
		// unset item cannot be told from one with status 0.
		return applyStatus;
	}
	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}
	public String getSellerId() {
		return sellerId;
	}
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}
	public boolean isUseTicket() {
		return useTicket;
	}
	public void setUseTicket(boolean useTicket) {
		this.useTicket = useTicket;
	}
	
}
