/*
 * Holds one GjfToGjq entry: a ticket type id, face value, point count, an expiry string, and a
 * minimum term and amount. Each value passes through its getter and setter unchanged.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change can no longer
 * be read.
 */
public class GjfToGjqItem implements Serializable{

	private String ticketTypeId;
	private int faceValue;
	private int pointNum;
	private String expire;
	private int minTerm;
	private double minAmount;
	
	public GjfToGjqItem(){
		ticketTypeId = null;
		faceValue = 0;
		pointNum = 0;
		expire = null;
		minAmount = 0d;
		minTerm = 0;
	}

	/** ticketTypeId **/
	public String getTicketTypeId() {
		return ticketTypeId;
	}
	public void setTicketTypeId(String ticketTypeId) {
		this.ticketTypeId = ticketTypeId;
	}

	/** faceValue **/
	public int getFaceValue() {
		return faceValue;
	}
	public void setFaceValue(int faceValue) {
		this.faceValue = faceValue;
	}

	/** pointNum **/
	public int getPointNum() {
		return pointNum;
	}
	public void setPointNum(int pointNum) {
		this.pointNum = pointNum;
	}

	/** expire **/
	public String getExpire() {
		return expire;
	}
	public void setExpire(String expire) {
		this.expire = expire;
	}
	
	/** minTerm **/
	public int getMinTerm() {
		return minTerm;
	}
	
	public void setMinTerm(int minTerm) {
		this.minTerm = minTerm;
	}
	
	/** minAmount **/
	public double getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

}
