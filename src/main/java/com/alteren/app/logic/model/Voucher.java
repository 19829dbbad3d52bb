/*
 * Serializable record of one voucher: batch name, id, product name, four date strings, face,
 * available and cash values as doubles, and an int status. All accessors are plain, so no relation
 * between the values is enforced; for instance availableValue may exceed faceValue, and the dates
 * are never parsed or ordered.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 *
 * <p>优惠券</p> 
 *
 */
public class Voucher implements Serializable{
	/**
	 * Serialization id; keep it fixed so that stored vouchers still deserialize.
	 */
	private static final long serialVersionUID = -6880276335444917203L;
	
	private String batchName = null;//优惠券批次名称
	private String endDateStr = null;//优惠券结束时间
	/**
	 * Money amounts are double, so decimal sums can drift: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double faceValue = 0.0d;//优惠券面值
	private String alterenCoinId = null;//优惠券ID
	private String presentDateStr = null;//赠送时间
	private String startDateStr = null;//优惠券起始时间
	private double availableValue = 0.0d;//可用价值			
	private String usedDateStr = null;//使用时间
	private double cashValue = 0.0d;//兑换价值，即可以立即兑换的金额。
	private String productName = null;//投资产品
	/**
	 * Plain int defaulting to 0; this class defines no named values for it and accepts any number.
	 */
	private int status = 0;
	
	public String getBatchName() {
		return batchName;
	}
	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}
	public String getEndDateStr() {
		return endDateStr;
	}
	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}
	public double getFaceValue() {
		return faceValue;
	}
	public void setFaceValue(double faceValue) {
		this.faceValue = faceValue;
	}
	public String getAlterenCoinId() {
		return alterenCoinId;
	}
	public void setAlterenCoinId(String alterenCoinId) {
		this.alterenCoinId = alterenCoinId;
	}
	public String getPresentDateStr() {
		return presentDateStr;
	}
	public void setPresentDateStr(String presentDateStr) {
		this.presentDateStr = presentDateStr;
	}
	public String getStartDateStr() {
		return startDateStr;
	}
	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}
	public double getAvailableValue() {
		return availableValue;
	}
	public void setAvailableValue(double availableValue) {
		this.availableValue = availableValue;
	}
	public String getUsedDateStr() {
		return usedDateStr;
	}
	public void setUsedDateStr(String usedDateStr) {
		this.usedDateStr = usedDateStr;
	}
	public double getCashValue() {
		return cashValue;
	}
	public void setCashValue(double cashValue) {
		this.cashValue = cashValue;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	
	
}
