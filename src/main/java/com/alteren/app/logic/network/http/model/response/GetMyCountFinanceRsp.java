/*
 * Holds investment statistics as eight amounts, each kept as a String and returned exactly as
 * stored. No value is parsed, so callers must convert to a number before any arithmetic. They must
 * also handle null, which every field holds until its setter runs.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 用于存放统计投资记录返回的所有字段
 * <p/>
 * 运行此接口前，需要【设备标识】和【token】
 *
 */
public class GetMyCountFinanceRsp extends BaseRsp {

    /**
     * Used only by Java serialization, if the type is serializable. Changing it stops instances
     * written with the old value from being read back.
     */
    private static final long serialVersionUID = 9216404061739153942L;

    /** 投资总金额 */
    private String investCapitalNum = null;

    /** 持有金额 */
    private String holdCapitalNum = null;

    /** 申请金额 */
    private String applyCapitalNum = null;

    /** 	回款金额（待收本息）*/
    private String dueAmountNum = null;

    /** 回款金额（待收本金）*/
    private String dueCapitalNum = null;

    /** 预期收益回款 */
    private String dueEarningsNum = null;

    /** 已收收益 */
    private String harvestEarningsNum = null;

    /** 累计金额 */
    private String totalAmountNum = null;


    public String getInvestCapitalNum() {
        return investCapitalNum;
    }

    public void setInvestCapitalNum(String investCapitalNum) {
        this.investCapitalNum = investCapitalNum;
    }

    public String getHoldCapitalNum() {
        return holdCapitalNum;
    }

    public void setHoldCapitalNum(String holdCapitalNum) {
        this.holdCapitalNum = holdCapitalNum;
    }

    public String getApplyCapitalNum() {
        return applyCapitalNum;
    }

    public void setApplyCapitalNum(String applyCapitalNum) {
        this.applyCapitalNum = applyCapitalNum;
    }

    /**
     * dueAmountNum and dueCapitalNum are separate strings, and nothing here relates one to the
     * other.
     */
    public String getDueAmountNum() {
        return dueAmountNum;
    }

    public void setDueAmountNum(String dueAmountNum) {
        this.dueAmountNum = dueAmountNum;
    }

    public String getDueCapitalNum() {
        return dueCapitalNum;
    }

    public void setDueCapitalNum(String dueCapitalNum) {
        this.dueCapitalNum = dueCapitalNum;
    }

    public String getDueEarningsNum() {
        return dueEarningsNum;
    }

    public void setDueEarningsNum(String dueEarningsNum) {
        this.dueEarningsNum = dueEarningsNum;
    }

    public String getHarvestEarningsNum() {
        return harvestEarningsNum;
    }

    public void setHarvestEarningsNum(String harvestEarningsNum) {
        this.harvestEarningsNum = harvestEarningsNum;
    }

    /**
     * Returned as stored; an empty or non-numeric string is not rejected here.
     */
    public String getTotalAmountNum() {
        return totalAmountNum;
    }

    public void setTotalAmountNum(String totalAmountNum) {
        this.totalAmountNum = totalAmountNum;
    }
}
