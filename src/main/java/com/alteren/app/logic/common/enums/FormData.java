/*
 * Maps two form kinds to codes 0 and 1 and back.
 */
package com.alteren.app.logic.common.enums;

/**
 * 表单区分
 */
public enum FormData {

	getui(0),			//个推
	xiaomi(1);			//小米

	private int value = 0;

	private FormData(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public static FormData valueOf(int value) {

		// Any code other than 0 or 1 yields null rather than a default.
		for(FormData item : FormData.values()){
			if(item.getValue() == value) return item;
		}
		return null;
	}
}
