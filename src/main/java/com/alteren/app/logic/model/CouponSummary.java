/*
 * Serializable coupon record whose six fields, the prize name, activity name, time received, prize
 * count, validity end time and code, are all strings and null until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class CouponSummary implements Serializable {

	private static final long serialVersionUID = -2466099486261643733L;

	private String prizesName = null;
	private String activityName = null;
	private String getTime = null;
	/**
	 * The count is kept as a string, so callers must parse it before doing arithmetic and must be
	 * ready for null.
	 */
	private String prizesCount = null;
	/**
	 * Stored as given, with no date parsing or format check at this point.
	 */
	private String validEndTime = null;
	private String code = null;

	public String getPrizesName() {
		return prizesName;
	}

	public void setPrizesName(String prizesName) {
		this.prizesName = prizesName;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public String getPrizesCount() {
		return prizesCount;
	}

	public void setPrizesCount(String prizesCount) {
		this.prizesCount = prizesCount;
	}

	public String getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
