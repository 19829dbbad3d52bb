/*
 * Carries the same eight summary entries as AssetSummary2, under the same names, but as
 * ready-to-show strings. Every accessor stores or returns the value unchanged, with no formatting
 * or parsing here. Each field starts null, so a caller that skips a setter gets null back rather
 * than an empty or zero text, and display code must handle that.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 资产汇总文本,直接展示用
 *
 *
 */
public class AssetSummaryText implements Serializable {
    /**
     * A value of 1 is still a fixed identity: serialized objects stay readable for as long as it
     * is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Whatever text is set is returned as is, so any number formatting must happen before the
     * setter is called.
     */
    private String investCapital = null;//累计投资
    private String holdCapital = null;//持有资产
    private String applyCapital = null;//以申请资产
    private String dueAmount = null;//待到账资金
    private String dueCapital = null;//投资本金(待实际到账金额)
    private String totalAmount = null;// 累计申购
    private String dueEarnings = null;//待收益
    private String harvestEarnings = null;//已获收益

    public AssetSummaryText() {
    }

    public String getInvestCapital() {
        return investCapital;
    }

    public void setInvestCapital(String investCapital) {
        this.investCapital = investCapital;
    }

    public String getHoldCapital() {
        return holdCapital;
    }

    public void setHoldCapital(String holdCapital) {
        this.holdCapital = holdCapital;
    }

    public String getApplyCapital() {
        return applyCapital;
    }

    public void setApplyCapital(String applyCapital) {
        this.applyCapital = applyCapital;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getDueCapital() {
        return dueCapital;
    }

    public void setDueCapital(String dueCapital) {
        this.dueCapital = dueCapital;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDueEarnings() {
        return dueEarnings;
    }

    public void setDueEarnings(String dueEarnings) {
        this.dueEarnings = dueEarnings;
    }

    public String getHarvestEarnings() {
        return harvestEarnings;
    }

    public void setHarvestEarnings(String harvestEarnings) {
        this.harvestEarnings = harvestEarnings;
    }
}
