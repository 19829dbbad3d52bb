/*
 * Serializable bean for one product term: a numeric length, its unit and description as strings, a
 * double incomeRate beside a percentRate string, and a transaction date string.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 *
 * 产品档期信息
 */
public class ProductTerm implements Serializable{

    private static final long serialVersionUID = -1807931222152678288L;

    private int prdTerm = 0;

    /**
     * The unit is free text, not an enum, so any string, or null, is accepted.
     */
    private String prdTermUnit = null;

    private String prdTermDesc = null;

    /**
     * Nothing keeps incomeRate and percentRate in agreement; updating one leaves the other as it
     * was.
     */
    private double incomeRate = 0;

    private String percentRate = null;

    private String transDate = null;

    public int getPrdTerm() {
        return prdTerm;
    }

    public void setPrdTerm(int prdTerm) {
        this.prdTerm = prdTerm;
    }

    public String getPrdTermUnit() {
        return prdTermUnit;
    }

    public void setPrdTermUnit(String prdTermUnit) {
        this.prdTermUnit = prdTermUnit;
    }

    public String getPrdTermDesc() {
        return prdTermDesc;
    }

    public void setPrdTermDesc(String prdTermDesc) {
        this.prdTermDesc = prdTermDesc;
    }

    public double getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(double incomeRate) {
        this.incomeRate = incomeRate;
    }

	public String getPercentRate() {
		return percentRate;
	}

	public void setPercentRate(String percentRate) {
		this.percentRate = percentRate;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

    
}
