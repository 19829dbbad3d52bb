/*
 * Bonus modification states coded 0 to 2, convertible back from an int.
 */
package com.alteren.app.logic.common.enums;

public enum BonusModifyState {

	available(0),

	forbidden(1),

	modifying(2);

	private int value = 0;

	private BonusModifyState(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * An unknown code such as 3 or -1 falls back to available, so this lookup never returns null.
	 */
	public static BonusModifyState valueOf(int value) {
		switch (value) {
		case 0:
			return BonusModifyState.available;
		case 1:
			return BonusModifyState.forbidden;
		case 2:
			return BonusModifyState.modifying;
		}
		return BonusModifyState.available;
	}
}
