/*
 * Serializable pair of strings, a calculation rule and its content, both null until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class CalculationRuleItem implements Serializable {
	
	/**
	 * An explicit serial version keeps serialized copies readable when the class changes
	 * compatibly.
	 */
	private static final long serialVersionUID = -1807931243152678288L;

	private String calculationRules = null ;
	private String content = null ;

	public String getCalculationRules() {
		return calculationRules;
	}
	public void setCalculationRules(String calculationRules) {
		this.calculationRules = calculationRules;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
