/*
 * Records one bonus payout: its record ID, amount, bonus type from the BonusType enum and pay
 * date, kept as plain fields with getters and setters.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.BonusType;

import java.io.Serializable;

/**
 * 
 * 类描述：奖金领取记录
 *
 */
public class BonusRecord implements Serializable {
	private static final long serialVersionUID = -1807931289152678288L;
	
	private String recordId = null;//记录的ID
	/**
	 * Defaults to 0 and the type to null, so an unfilled record reads as a zero amount of no type.
	 */
	private double amount = 0;//奖金金额
	private BonusType bonusType = null;//奖金类型
	private String payDate = null;//打款时间
	
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public BonusType getBonusType() {
		return bonusType;
	}
	public void setBonusType(BonusType bonusType) {
		this.bonusType = bonusType;
	}
	public String getPayDate() {
		return payDate;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
}
