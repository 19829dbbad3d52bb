/*
 * Pairs a next-income date with an income text, and makes the date alone the object's identity for
 * equals and hashCode.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 下一个收益时间
 * 
 *
 */
public class NextIncomeInfo implements Serializable{
	private static final long serialVersionUID = -3449837930003223995L;
	
	private String nextIncomeDate = null;//下一个生息日期
	private String nextIncome = null;//收益信息
	
	public NextIncomeInfo() {
	}
	
	public String getNextIncomeDate() {
		return nextIncomeDate;
	}

	public void setNextIncomeDate(String nextIncomeDate) {
		this.nextIncomeDate = nextIncomeDate;
	}

	public String getNextIncome() {
		return nextIncome;
	}

	public void setNextIncome(String nextIncome) {
		this.nextIncome = nextIncome;
	}

	@Override
	public boolean equals(Object o) {
		// Only the date is compared, so two objects with the same date but different income text
		// are equal; for null or another type the Object fallback returns false.
		boolean re = false;
		if(o instanceof NextIncomeInfo){
			NextIncomeInfo n = (NextIncomeInfo)o;
			re = this.nextIncomeDate == null ? n.nextIncomeDate == null : this.nextIncomeDate.equals(n.nextIncomeDate);
		}else{
			re = super.equals(o);
		}
		return re;
	}

	@Override
	public int hashCode() {
		return nextIncomeDate == null ? 0 : nextIncomeDate.hashCode();
	}

	/**
	 * Overwrites both fields from n; a null argument throws NullPointerException.
	 */
	public void copy(NextIncomeInfo n) {
		this.setNextIncomeDate(n.getNextIncomeDate());
		this.setNextIncome(n.getNextIncome());
	}
}
