/*
 * Three activation states, each carrying a fixed int code from 0 to 2 that getValue reads back.
 */
package com.alteren.app.logic.common.enums;

public enum ActivateStatus {
	notNeedActivate(0),
	unActivate(1),
	activated(2);
      
    private int mValue = -1 ;  
          
    private ActivateStatus(int value) {
        mValue = value ;  
    }  
          
    public int getValue() {
		return mValue;
	}

	public void setmValue(int mValue) {
		this.mValue = mValue;
	}
}
