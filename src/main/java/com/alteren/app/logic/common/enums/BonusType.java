/*
 * Bonus payout kinds coded 0 to 2.
 */
package com.alteren.app.logic.common.enums;

public enum BonusType {

	none(0),

	cash(1),

	reinvest(2);

	private int value = 0;

	private BonusType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Any code outside 0 to 2 resolves to none, so the result is never null.
	 */
	public static BonusType valueOf(int value) {
		switch (value) {
		case 0:
			return BonusType.none;
		case 1:
			return BonusType.cash;
		case 2:
			return BonusType.reinvest;
		}
		return BonusType.none;
	}
}
