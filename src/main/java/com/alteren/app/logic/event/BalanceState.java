/*
 * Plain holder of an on/off switch, off by default, and a balance amount starting at 0; it neither
 * notifies nor validates.
 */
package com.alteren.app.logic.event;

public class BalanceState {
	private boolean            enabled             = false;  // 默认不打开
	/** 余额 */
	private double             amount              = 0;
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
