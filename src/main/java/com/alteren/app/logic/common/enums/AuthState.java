/*
 * Authentication and setup states whose int codes are not contiguous: 1 to 5, then 10, then 20 to
 * 22. valueOf(int) maps a code back to its constant.
 */
package com.alteren.app.logic.common.enums;

public enum AuthState {
	unRealName(1),
	unBindCard(2),
	invested(3),
	joined(4),	
	valid(5),	
	unSetPayPwd(10),
	notExist(20),
	unStartUp(21),
	end(22);
      
    private int mValue = -1 ;  
          
    private AuthState(int value) {
        mValue = value ;  
    }  
          
    public int getValue() {
		return mValue;
	}

	public void setmValue(int mValue) {
		this.mValue = mValue;
	}

	/**
	 * Overloads the built-in valueOf(String); any code outside the nine listed, such as 0, 6 or
	 * 11, falls through the switch and yields null, so callers must check the result before use.
	 */
	public static AuthState valueOf(int value) {  
        switch (value) {  
            case 1:  
                return AuthState.unRealName;  
            case 2:  
                return AuthState.unBindCard ;  
            case 3:  
                return AuthState.invested;
            case 4:  
                return AuthState.joined;
            case 5:  
                return AuthState.valid;
            case 10:  
                return AuthState.unSetPayPwd;
            case 20:  
                return AuthState.notExist;
            case 21:  
                return AuthState.unStartUp;
            case 22:  
                return AuthState.end;
        } 
        return null;  
    }  
}
