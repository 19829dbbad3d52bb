/*
 * Serializable single-flag holder recording whether a purchase has been made; the flag is false
 * until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 *
 * <p>购买状态</p> 
 *
 */
public class PurchaseStatus implements Serializable{
	private static final long serialVersionUID = -7675737271501953687L;
	private boolean havePurchased;

	public boolean isHavePurchased() {
		return havePurchased;
	}

	public void setHavePurchased(boolean havePurchased) {
		this.havePurchased = havePurchased;
	}
}
