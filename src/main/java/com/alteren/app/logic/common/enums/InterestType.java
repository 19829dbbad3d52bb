/*
 * Interest repayment schemes coded 1 to 5; valueOf(int) turns a code back into its scheme.
 */
package com.alteren.app.logic.common.enums;

public enum InterestType {
	oneTimePayment(1),
	monthlyPayment(2),
	monthlyPaymentInterest(3),
	quarterlyPayment(4),
	averageCapitalPlus(5);
      
    /**
     * Starts at 0, a code no constant keeps, because every constructor call overwrites it.
     */
    private int value = 0 ;  
          
    private InterestType(int value) {
        this.value = value ;  
    }  
          
    public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Code 0 is not a valid input here: 0 and anything above 5 fall through the switch and return
	 * null.
	 */
	public static InterestType valueOf(int value) {  
        switch (value) {  
            case 1:  
                return InterestType.oneTimePayment;  
            case 2:  
            	return InterestType.monthlyPayment ;  
            case 3:  
            	return InterestType.monthlyPaymentInterest;
            case 4:  
            	return InterestType.quarterlyPayment;
            case 5:  
            	return InterestType.averageCapitalPlus;
        } 
        return null;  
    }  
}
