package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * One holding in the user's investment list. Amounts, rate and dates are Strings stored unparsed;
 * only productType is numeric.
 */
public class MyInvestProduct implements Serializable {
	/**
	 * Fixed at 1L. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**产品名称*/
	private String productName = null;

	/**产品代码*/
	private String productCode = null;

	/**产品类型*/
	private int productType = 0;

	private String rate = null;

	/**投资金额*/
	private String investCapitalNum = null;

	/**本金*/
	private String harvestCapital = null;

	/**收益*/
	private String harvestEarningsNum = null;

	private String payType = null;

	/**提现支付方式*/
	private String WithdrawPayType = null;

	private String stateStr = null;

	/**开始日期*/
	private String inceptDate = null;

	/**截至日期*/
	private String expireDate = null;

	/**获取派息日期*/
	private String collectDate = null;

	private String expectEarningsNum = null;

	/**回款金额*/
	private String harvestAmountNum = null;

	/**编号*/
	private String serialNum = null;

	/**本金*/
	private String expectCapital = null;

	/**派息方式*/
	private String JXFS = "1";

	/**
	 * @name getCollectDate
	 * @return collectDate
	 */
	public String getCollectDate() {
		return collectDate;
	}
	/**
	 * @name collectDate
	 * @param collectDate
	 */
	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}
	/**
	 * @name getWithdrawPayType
	 * @return WithdrawPayType
	 */
	public String getWithdrawPayType() {
		return WithdrawPayType;
	}
	/**
	 * @name WithdrawPayType
	 * @param withdrawPayType
	 */
	public void setWithdrawPayType(String withdrawPayType) {
		// Writes the capitalized field WithdrawPayType. It is separate from payType, and setting
		// one leaves the other unchanged.
		WithdrawPayType = withdrawPayType;
	}
	/**
	 * @name 获取序列化版号
	 * @return long
	 */
	public static long getSerialVersionUID() {
		// Static. It returns the fixed serialization constant, not a per-instance value.
		return serialVersionUID;
	}
	/**
	 * @name 获取产品名称
	 * @return String 返回产品名称
	 */
	public String getProductName() {
		return productName;
	}
	/**
	 * @name 设置产品名称
	 * @param productName 产品名字
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * @name 获取产品代码
	 * @return String 返回产品代码
	 */
	public String getProductCode() {
		return productCode;
	}
	/**
	 * @name 设置产品代码
	 * @param productCode 设置产品号码
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	/**
	 * @name 获取产品类型
	 * @return int
	 */
	public int getProductType() {
		return productType;
	}
	/**
	 * @name 设置产品类型
	 * @param productType
	 */
	public void setProductType(int productType) {
		this.productType = productType;
	}
	/**
	 * Stored as the String given. It is not parsed or range-checked.
	 */
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	/**
	 * @name 获取投资金额
	 * @return String
	 */
	public String getInvestCapitalNum() {
		return investCapitalNum;
	}
	/**
	 * @name 设置投资金额
	 * @param investCapitalNum
	 */
	public void setInvestCapitalNum(String investCapitalNum) {
		this.investCapitalNum = investCapitalNum;
	}
	/**
	 * @name 获取持仓本金
	 * @return String
	 */
	public String getHarvestCapital() {
		return harvestCapital;
	}
	/**
	 * @name 设置持仓本金
	 * @param harvestCapital
	 */
	public void setHarvestCapital(String harvestCapital) {
		this.harvestCapital = harvestCapital;
	}
	/**
	 * @name 获取收益
	 * @return String
	 */
	public String getHarvestEarningsNum() {
		return harvestEarningsNum;
	}
	/**
	 * @name 设置收益
	 * @param harvestEarningsNum
	 */
	public void setHarvestEarningsNum(String harvestEarningsNum) {
		this.harvestEarningsNum = harvestEarningsNum;
	}
	/**
	 * @name 获取payType
	 * @return String
	 */
	public String getPayType() {
		return payType;
	}
	/**
	 * @name 设置payType
	 * @param payType
	 */
	public void setPayType(String payType) {
		this.payType = payType;
	}
	/**
	 * @name 获取状态
	 * @return String
	 */
	public String getStateStr() {
		return stateStr;
	}
	/**
	 * @name 设置状态
	 * @param stateStr
	 */
	public void setStateStr(String stateStr) {
		this.stateStr = stateStr;
	}
	/**
	 * @name 获取投资开始日期
	 * @return String
	 */
	public String getInceptDate() {
		return inceptDate;
	}
	/**
	 * @name 设置投资开始日期
	 * @param inceptDate
	 */
	public void setInceptDate(String inceptDate) {
		this.inceptDate = inceptDate;
	}
	/**
	 * @name 获取预计结束时间
	 * @return String
	 */
	public String getExpireDate() {
		return expireDate;
	}
	/**
	 * @name 设置预计结束时间
	 * @param expireDate
	 */
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	/**
	 * @name 获取预计收益
	 * @return String
	 */
	public String getExpectEarningsNum() {
		return expectEarningsNum;
	}
	/**
	 * @name 设置预计收益
	 * @param expectEarningsNum
	 */
	public void setExpectEarningsNum(String expectEarningsNum) {
		this.expectEarningsNum = expectEarningsNum;
	}
	/**
	 * @name 获取回款金额
	 * @return String
	 */
	public String getHarvestAmountNum() {
		// Stored independently. It is not computed from harvestCapital plus harvestEarningsNum
		// here.
		return harvestAmountNum;
	}
	/**
	 * @name 设置回款金额
	 * @param harvestAmountNum
	 */
	public void setHarvestAmountNum(String harvestAmountNum) {
		this.harvestAmountNum = harvestAmountNum;
	}
	/**
	 * @name 获取编号
	 * @return String
	 */
	public String getSerialNum() {
		return serialNum;
	}
	/**
	 * @name 设置编号
	 * @param serialNum
	 */
	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}
	/**
	 * @name 获取本金
	 * @return String
	 */
	public String getExpectCapital() {
		// expectCapital and harvestCapital are both described as principal, but they are distinct
		// fields with no link enforced.
		return expectCapital;
	}
	/**
	 * @name 设置本金
	 * @param expectCapital
	 */
	public void setExpectCapital(String expectCapital) {
		this.expectCapital = expectCapital;
	}
	/**
	 * @name 获取派息方式
	 * @return String
	 */
	public String getJXFS() {
		// Starts as "1" rather than null, so an instance whose value was never set still reports
		// "1".
		return JXFS;
	}
	/**
	 * @name 设置派息方式
	 * @param jXFS
	 */
	public void setJXFS(String jXFS) {
		JXFS = jXFS;
	}
}
