package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class NetValueTrend implements Serializable {

	private static final long serialVersionUID = -5475255975714722151L;

	/**日期*/
	private String date = null;

	/**净值*/
	private float[] netValues = null;

	/**
	 * @name 日期
	 * @return
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @name 日期
	 * @param date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @name 净值
	 * @return
	 */
	public float[] getNetValues() {
		// Returns the stored array itself, so changes made by the caller alter this object's data.
		return netValues;
	}

	/**
	 * @name 净值
	 * @param netValues
	 */
	public void setNetValues(float[] netValues) {
		// Keeps a reference to the caller's array rather than a copy. Null is accepted.
		this.netValues = netValues;
	}

}
