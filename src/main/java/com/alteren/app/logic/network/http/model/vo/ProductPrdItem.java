/*
 * Serializable holder for a product's rate interval array and a hot flag, set and read through
 * plain getters and setters that check nothing.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class ProductPrdItem implements Serializable {

	private static final long serialVersionUID = 3825214387667261761L;

	private float[] rateInterval;

	private boolean hot;

	/**
	 * getRateInterval
	 * @return
	 */
	public float[] getRateInterval() {
		return rateInterval;
	}

	/**
	 * setRateInterval
	 * @param rateInterval
	 */
	public void setRateInterval(float[] rateInterval) {
		// Keeps the caller's array reference, so later edits to that array show through this item.
		this.rateInterval = rateInterval;
	}

	/**
	 * isHot
	 * @return
	 */
	public boolean isHot() {
		return hot;
	}

	/**
	 * setHot
	 * @param hot
	 */
	public void setHot(boolean hot) {
		this.hot = hot;
	}

}
