/*
 * Fund categories with int codes from -1 to 9, convertible from an int and mapped to an Android
 * string resource for display. getTypeByValue scans all constants, and getStringResID switches on
 * the code to pick a label.
 */
package com.alteren.app.logic.common.enums;

import com.alteren.app.R;

public enum FundCategory {
	recommend(-1),
	other(0),
	stock(1),
	bond(2),
	mix(3),
	money(4),
	guaranteed(5),
	index(6),
	qdii(7),
	good(8),
	shortTerm(9);

	private int value = 0;

	private FundCategory(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Scans values() in declaration order; an unknown code such as 42 returns other, never null.
	 */
	public static FundCategory getTypeByValue(int value) {
		FundCategory[] tempArray = FundCategory.values();
		for (FundCategory type : tempArray) {
			if (type.getValue() == value)
				return type;
		}
		return FundCategory.other;
	}

	public int getStringResID() {
		// Default label used when no case matches; other (code 0) has no case of its own and so
		// lands here.
		int resID = R.string.fund_product_other_type;
		switch (getValue()) {
		case 8:
			resID = R.string.fund_product_good_type;
			break;
		case 4:
			resID = R.string.fund_product_money_type;
			break;
		case 5:
			resID = R.string.fund_product_guaranteed_type;
			break;
		case 3:
			resID = R.string.fund_product_mixed_type;
			break;
		case 1:
			resID = R.string.fund_product_stock_type;
			break;
		case 2:
			resID = R.string.fund_product_bond_type;
			break;
		case 6:
			resID = R.string.fund_product_index_type;
			break;
		case 7:
			resID = R.string.fund_product_qdii_type;
			break;
		case 9:
			resID = R.string.fund_product_short_type;
			break;
		case -1:
			resID = R.string.fund_product_recommend_type;
			break;
		}

		return resID;
	}
}
