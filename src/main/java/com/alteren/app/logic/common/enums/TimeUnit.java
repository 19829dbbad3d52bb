package com.alteren.app.logic.common.enums;

/**
 * The int codes 0 to 2 are fixed per constant, but valueOf(int) below uses its own literal cases.
 */
public enum TimeUnit { 
	day(0),
	month(1),
	year(2);
      
    private int value = 0 ;  
          
    private TimeUnit(int value) {
        this.value = value ;  
    }  
          
    public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public static TimeUnit valueOf(int value) {  
        switch (value) {  
            case 1:  
                return TimeUnit.day;  
            case 2:  
                return TimeUnit.month ;  
            case 3:  
                return TimeUnit.year ;
        } 
        // Returns null for any int without a case.
        return null;  
    }  
}
