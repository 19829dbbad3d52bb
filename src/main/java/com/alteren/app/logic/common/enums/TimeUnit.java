package com.alteren.app.logic.common.enums;

/**
 * The int codes 0 to 2 are fixed per constant, and valueOf(int) below maps them back.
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
            case 0:  
                return TimeUnit.day;  
            case 1:  
                return TimeUnit.month ;  
            case 2:  
                return TimeUnit.year ;
        } 
        // Returns null for any int without a case.
        return null;  
    }  
}
