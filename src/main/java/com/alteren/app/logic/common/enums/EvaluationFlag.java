/*
 * Evaluation flags coded 0 to 4; this enum offers neither a setter nor a lookup from int.
 */
package com.alteren.app.logic.common.enums;

public enum EvaluationFlag {
	normal(0),
	overdue(1),
	imOverdue(2),
	unEvalUser(3),
	remindUser(4) ;
	
	int type = 0 ;
	
	EvaluationFlag(int value) {
        type = value ;
    }  
          
    public int getValue() {
        return type;
    }  
}
