/*
 * Filters for sale records coded -1 to 2, with all as the fallback.
 */
package com.alteren.app.logic.common.enums;

public enum SaleRecordFilter {

	other(-1),

	all(0),

	subscribe(1),

	redeem(2);

	private int value = 0;

	private SaleRecordFilter(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Every declared code maps to its constant, including -1 for other; an unknown code, say 7,
	 * yields all instead of null.
	 */
	public static SaleRecordFilter valueOf(int value) {
		switch (value) {
		case 0:
			return SaleRecordFilter.all;
		case 1:
			return SaleRecordFilter.subscribe;
		case 2:
			return SaleRecordFilter.redeem;
		case -1:
			return SaleRecordFilter.other;	
		}
		return SaleRecordFilter.all;
	}
}
