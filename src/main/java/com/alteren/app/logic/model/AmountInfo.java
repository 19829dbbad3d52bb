/*
 * Serializable holder for four money figures: total amount, earnings received, capital received
 * and earnings still awaited, each a double defaulting to 0.0.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape and any field
 * change alters it.
 */
public class AmountInfo implements Serializable {
	private double totalAmount = 0.0;
	private double receivedEarnings = 0.0;
	private double receivedCapital = 0.0;
	private double waitEarnings = 0.0;

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public double getReceivedEarnings() {
		return receivedEarnings;
	}

	public void setReceivedEarnings(double receivedEarnings) {
		this.receivedEarnings = receivedEarnings;
	}

	public double getReceivedCapital() {
		return receivedCapital;
	}

	public void setReceivedCapital(double receivedCapital) {
		this.receivedCapital = receivedCapital;
	}

	public double getWaitEarnings() {
		return waitEarnings;
	}

	public void setWaitEarnings(double waitEarnings) {
		this.waitEarnings = waitEarnings;
	}

}
