/*
 * Describes one term option for a credit product: its length, unit, id and name, a daily rate and
 * a repayment type. Numeric fields start at 0 and strings start null.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * @describe 信贷信用额度-期限信息列表
 */
public class CreditInfoTermsItem implements Serializable{
    
    private int prdTerm = 0;/*期限天数 int */
    private double dayRate = 0; /*期限利率 */
    private String prdTermUnit = null; /*期限单位 String */
    private String termId = null; /*期限Id String */
    private String termName = null; /*期限名称 String */
    private int repaymentType = 0; /*还款类型(1:等额本息；2:先息后本)*/
    
    public int getPrdTerm() {
        return prdTerm;
    }

    public void setPrdTerm(int prdTerm) {
        this.prdTerm = prdTerm;
    }

    public double getDayRate() {
        return dayRate;
    }

    public void setDayRate(double dayRate) {
        this.dayRate = dayRate;
    }

    public String getPrdTermUnit() {
        return prdTermUnit;
    }

    public void setPrdTermUnit(String prdTermUnit) {
        this.prdTermUnit = prdTermUnit;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    /**
     * Returns the raw code. The values 1 and 2 are the ones named at the field, and the default 0
     * matches neither of them until the setter runs.
     */
    public int getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(int repaymentType) {
        this.repaymentType = repaymentType;
    }


    
}
