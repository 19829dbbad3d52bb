/*
 * Serializable pair of description strings for one surrender rate row.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class SurrenderRate implements Serializable {

	private static final long serialVersionUID = -1807931222151111288L;
	
	/**
	 * Package-private, so classes in this package can read or write the fields directly, past the
	 * accessors.
	 */
	String timeDesc = null;
	String rateDesc = null;
	public String getTimeDesc() {
		return timeDesc;
	}
	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}
	public String getRateDesc() {
		return rateDesc;
	}
	public void setRateDesc(String rateDesc) {
		this.rateDesc = rateDesc;
	}
	

}
