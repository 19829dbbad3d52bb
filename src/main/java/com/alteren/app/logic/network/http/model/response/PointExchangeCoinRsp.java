/*
 * Holds two values, surplus as text and coin_available as a double starting at 0.0, with direct
 * getters and setters.
 */
package com.alteren.app.logic.network.http.model.response;

public class PointExchangeCoinRsp extends BaseRsp {

	private String surplus = null;
	private double coin_available = 0.00;
	
	
	public String getSurplus() {
		return surplus;
	}
	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}
	public double getCoin_available() {
		return coin_available;
	}
	public void setCoin_available(double coin_available) {
		this.coin_available = coin_available;
	}

}
