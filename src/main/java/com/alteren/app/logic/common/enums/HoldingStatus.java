/*
 * Holding states coded 0 to 4, with a reverse lookup from int.
 */
package com.alteren.app.logic.common.enums;

public enum HoldingStatus {
	holding(0),
	tradeSuc(1),
	cancel(2),
	invalid(3),
	waitLiquidation(4);
      
    private int value = 0 ;  
          
    private HoldingStatus(int value) {
        this.value = value ;  
    }  
          
    public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Codes 0 to 4 map to the constants in declaration order; any other code, for example 5,
	 * returns null, so callers must guard the result.
	 */
	public static HoldingStatus valueOf(int value) {  
        switch (value) {  
            case 0:  
                return holding;  
            case 1:  
                return tradeSuc ;  
            case 2:  
                return cancel;
            case 3:  
                return invalid;
            case 4:  
                return waitLiquidation;
        } 
        return null;  
    }  
}
