/*
 * Holds a fund's detail view: its names and type, amount and earnings, shares held, a history
 * list, purchase and redemption permissions, the dividend method with its modifiability code, and
 * a sync time description. Every field has a zero, false or null default, and the setters store
 * values without checks.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.HistoryNetValue;

import java.util.List;

public class JjxqRsp extends BaseRsp {

	private static final long serialVersionUID = 7737622709349224050L;
	
	private String productName = null;// 产品名称
	private String shortName = null;// 简称
	private int fundType = 0;// 基金类型
	private double totalAmount = 0.0;// 累计总额
	private double yesterdayEarnings = 0.0;// 昨日收益
	private double totalEarnings = 0.0;// 累计收益
	private double holdNum = 0.0;// 持有份额
	/**
	 * Stays null until set. Code reading the history must handle null as well as an empty list.
	 */
	private List<HistoryNetValue> dayGainsList = null;// 历史净值列表
	/**
	 * Both permission flags default to false, so an unset instance allows neither redemption nor
	 * purchase.
	 */
	private boolean redemptionValid = false;// 是否可以赎回
	private boolean purchaseValid = false;// 是否可以申购
	private int bonusType = 0;// 分红方式代码
	/**
	 * Is an int code, not a boolean. It is stored exactly as given, and no value range is checked.
	 */
	private int bonusModify = 0;// 分红方式是否可修改
	/**
	 * Is display text, not a parsed time.
	 */
	private String syncTimeDesc = null;// 收益统计时间
	
	public boolean isRedemptionValid() {
		return redemptionValid;
	}
	public void setRedemptionValid(boolean redemptionValid) {
		this.redemptionValid = redemptionValid;
	}
	public boolean isPurchaseValid() {
		return purchaseValid;
	}
	public void setPurchaseValid(boolean purchaseValid) {
		this.purchaseValid = purchaseValid;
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
	public int getFundType() {
		return fundType;
	}
	public void setFundType(int fundType) {
		this.fundType = fundType;
	}
	public double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public double getYesterdayEarnings() {
		return yesterdayEarnings;
	}
	public void setYesterdayEarnings(double yesterdayEarnings) {
		this.yesterdayEarnings = yesterdayEarnings;
	}
	public double getTotalEarnings() {
		return totalEarnings;
	}
	public void setTotalEarnings(double totalEarnings) {
		this.totalEarnings = totalEarnings;
	}
	public double getHoldNum() {
		return holdNum;
	}
	public void setHoldNum(double holdNum) {
		this.holdNum = holdNum;
	}
	public List<HistoryNetValue> getDayGainsList() {
		return dayGainsList;
	}
	public void setDayGainsList(List<HistoryNetValue> dayGainsList) {
		this.dayGainsList = dayGainsList;
	}
	public int getBonusType() {
		return bonusType;
	}
	public void setBonusType(int bonusType) {
		this.bonusType = bonusType;
	}
	public int getBonusModify() {
		return bonusModify;
	}
	public void setBonusModify(int bonusModify) {
		this.bonusModify = bonusModify;
	}
	public String getSyncTimeDesc() {
		return syncTimeDesc;
	}
	public void setSyncTimeDesc(String syncTimeDesc) {
		this.syncTimeDesc = syncTimeDesc;
	}
	
}
