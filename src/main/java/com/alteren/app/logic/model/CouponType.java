/*
 * Serializable value holder for a rate-boost coupon type: an id, an integer face value and point
 * count, an expiry kept as raw text, and minimum term and amount thresholds, all with plain
 * unchecked accessors.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 *
 * <p>加息券类型</p> 
 *
 */
public class CouponType implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
	 * adding or removing a field changes it.
	 */
	private String ticketTypeId = null;
	private int faceValue = 0;
	private int pointNum = 0;
	private String expire = null;
	private int minTerm = 0;
	private double minAmount = 0.0;
	public String getTicketTypeId() {
		return ticketTypeId;
	}
	public void setTicketTypeId(String ticketTypeId) {
		this.ticketTypeId = ticketTypeId;
	}
	public int getFaceValue() {
		return faceValue;
	}
	public void setFaceValue(int faceValue) {
		this.faceValue = faceValue;
	}
	public int getPointNum() {
		return pointNum;
	}
	public void setPointNum(int pointNum) {
		this.pointNum = pointNum;
	}
	public String getExpire() {
		return expire;
	}
	public void setExpire(String expire) {
		this.expire = expire;
	}
	public int getMinTerm() {
		return minTerm;
	}
	public void setMinTerm(int minTerm) {
		this.minTerm = minTerm;
	}
	public double getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}
}
