package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * One transfer entrust record. Every value, including amounts and rates, is a String stored as
 * given. Parse before arithmetic or comparison.
 */
public class MyTransProductItem implements Serializable {

	/**
	 * Fixed at 1L. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**价差*/
	private String priceDiff = null;

	private String dueEarnings = null;

	/**产品代码*/
	private String productCode = null;

	/**申请日期*/
	private String applyTime = null;

	/**上架日期*/
	private String listingDate = null;

	/**委托金额*/
	private String entrustAmount = null;

	/**股份代码*/
	private String stockNo = null;

	/**委托类型 */
	private String entrustType = null;

	/**委托号*/
	private String entrustNo = null;

	/**产品名称*/
	private String productName = null;

	/**理论年化收益率*/
	private String rate = null;

	/**转让日期*/
	private String transferDate = null;

	/**投资金额*/
	private String investCapital = null;

	/**成交金额*/
	private String turnoverAmount = null;

	/**持仓收益率*/
	private String afterRate = null;

	/**交易日期*/
	private String inceptDate = null;

	/**预计到期日*/
	private String expireDate = null;

	/**
	 * @name 获取价差
	 * @return String
	 */
	public String getPriceDiff() {
		return priceDiff;
	}

	/**
	 * @name 设置价差
	 * @param priceDiff
	 */
	public void setPriceDiff(String priceDiff) {
		this.priceDiff = priceDiff;
	}
	/**
	 * dueEarnings is independent of priceDiff. Neither is derived from the other here.
	 */
	public String getDueEarnings() {
		return dueEarnings;
	}
	public void setDueEarnings(String dueEarnings) {
		this.dueEarnings = dueEarnings;
	}
	/**
	 * @name 获取产品代码
	 * @return String
	 */
	public String getProductCode() {
		return productCode;
	}
	/**
	 * @name 设置产品代码
	 * @param productCode
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	/**
	 * @name 获取申请时间
	 * @return String
	 */
	public String getApplyTime() {
		return applyTime;
	}
	/**
	 * @name 设置申请时间
	 * @param applyTime
	 */
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	/**
	 * @name 获取上架时间
	 * @return String
	 */
	public String getListingDate() {
		return listingDate;
	}
	/**
	 * @name 设置上架时间
	 * @param listingDate
	 */
	public void setListingDate(String listingDate) {
		this.listingDate = listingDate;
	}
	/**
	 * @name 获取委托金额
	 * @return String
	 */
	public String getEntrustAmount() {
		return entrustAmount;
	}
	/**
	 * @name 设置委托金额
	 * @param entrustAmount
	 */
	public void setEntrustAmount(String entrustAmount) {
		this.entrustAmount = entrustAmount;
	}
	/**
	 * @name 获取股份代码
	 * @return String
	 */
	public String getStockNo() {
		return stockNo;
	}
	/**
	 * @name 设置股份代码
	 * @param stockNo
	 */
	public void setStockNo(String stockNo) {
		this.stockNo = stockNo;
	}
	/**
	 * @name 获取委托类型
	 * @return String
	 */
	public String getEntrustType() {
		return entrustType;
	}
	/**
	 * @name 设置委托类型
	 * @param entrustType
	 */
	public void setEntrustType(String entrustType) {
		this.entrustType = entrustType;
	}
	/**
	 * @name 获取委托号
	 * @return String
	 */
	public String getEntrustNo() {
		return entrustNo;
	}
	/**
	 * @name 设置委托号
	 * @param entrustNo
	 */
	public void setEntrustNo(String entrustNo) {
		this.entrustNo = entrustNo;
	}
	/**
	 * @name 获取产品名称
	 * @return String
	 */
	public String getProductName() {
		return productName;
	}
	/**
	 * @name 设置产品名称
	 * @param productName
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * @name 获取理论年化收益率
	 * @return String
	 */
	public String getRate() {
		// rate and afterRate are separate Strings. afterRate is not computed from rate or
		// priceDiff here.
		return rate;
	}
	/**
	 * @name 设置理论年化收益率
	 * @param rate
	 */
	public void setRate(String rate) {
		this.rate = rate;
	}
	/**
	 * @name 获取转让日期
	 * @return String
	 */
	public String getTransferDate() {
		return transferDate;
	}
	/**
	 * @name 设置转让日期
	 * @param transferDate
	 */
	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}
	/**
	 * @name 获取投资金额
	 * @return String
	 */
	public String getInvestCapital() {
		return investCapital;
	}
	/**
	 * @name 设置投资金额
	 * @param investCapital
	 */
	public void setInvestCapital(String investCapital) {
		this.investCapital = investCapital;
	}
	/**
	 * @name 获取成交金额
	 * @return String
	 */
	public String getTurnoverAmount() {
		// Stored independently of entrustAmount and investCapital. No relation between these
		// amounts is enforced.
		return turnoverAmount;
	}
	/**
	 * @name 设置成交金额
	 * @param turnoverAmount
	 */
	public void setTurnoverAmount(String turnoverAmount) {
		this.turnoverAmount = turnoverAmount;
	}
	/**
	 * @name 获取持仓收益率
	 * @return String
	 */
	public String getAfterRate() {
		return afterRate;
	}
	/**
	 * @name 设置持仓收益率
	 * @param afterRate
	 */
	public void setAfterRate(String afterRate) {
		this.afterRate = afterRate;
	}
	/**
	 * @name 获取交易日期
	 * @return String
	 */
	public String getInceptDate() {
		// Here inceptDate is documented as the trade date, while MyInvestProduct uses the same
		// name for a start date. Check the meaning per class.
		return inceptDate;
	}
	/**
	 * @name 设置交易日期
	 * @param inceptDate
	 */
	public void setInceptDate(String inceptDate) {
		this.inceptDate = inceptDate;
	}
	/**
	 * @name 获取预计到期日
	 * @return String
	 */
	public String getExpireDate() {
		return expireDate;
	}
	/**
	 * @name 设置预计到期日
	 * @param expireDate
	 */
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
}
