/*
 * Serializable description of one bank as a payment option. It holds the bank's codes and names,
 * display text for online payment and limits, and recharge and withdraw limits as nested
 * TransactionLimit2 objects. It also keeps its own flat copy of consumption limit amounts and
 * units, gated by payLimit, and a selection flag. Every field starts as null, false or zero. Only
 * plain getters and setters change the fields, so nothing enforces that the limit amounts are set
 * only when payLimit is true.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * @ClassName: BankInfo2
 * @Description: 快捷支持银行卡信息
 */
public class BankInfo2 implements Serializable {

    /**
     * Fixed stream id. Changing it makes BankInfo2 objects serialized under the current value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1807931289152678288L;

    private String bankId = null; // 银行代码
    private String bankName = null; // 银行名字
    private String shortName = null; // 银行名字英文简称
    private String epayCode = null; // 银行代码英文简称
    private String onlinePayDesc = null;//(示例：需要开通快捷)
    /**
     * Nested limit object instead of flat fields; it stays null until setRechargeLimit runs, so
     * callers must check it before reading its amounts, and the same holds for withdrawLimit.
     */
    private TransactionLimit2 rechargeLimit = null;//{单笔限额}
    private TransactionLimit2 withdrawLimit = null;//{单笔限额}
    private String  limitDesc = null;//限额描述
    /**
     * Gate for the consumption limit fields below: with the default false, their 0.0f amounts and
     * null units are defaults rather than real caps.
     */
    private boolean payLimit =false;//是否需要设置消费限额 true 设置  false 不设置
    /**
     * Kept as float, which carries about seven significant digits: 123456.78 is stored as
     * 123456.78125, the nearest value a float can hold, since its step at that size is 1/128.
     */
    private float onceLimitAmount = 0.0f;//消费单笔限额(最大可选)（只有需要设置消费限额 才有此值）
    private String onceLimitUnit = null;//消费单笔限额(最大可选)(元)
    private float dailyLimitAmount = 0.0f;//消费每日上限限额（最大可选）（只有需要设置消费限额才有此值）
    private String dailyLimitUnit = null;//消费每日上限限额（最大可选）(元)
    /**
     * Plain per-instance flag; no code here clears it on other BankInfo2 objects, so keeping a
     * single selected bank in a list is left to the caller.
     */
    private boolean isSelected = false; //是否为当前选择的银行

    /**
     * 获取银行代码
     *
     * @return
     */
    public String getBankId() {
        return bankId;
    }

    /**
     * 设置银行代码
     *
     * @param bankId
     */
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    /**
     * 获取银行名称
     *
     * @return
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * 设置银行名称
     *
     * @param bankName
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }


    /**
     * 银行名字英文简称
     *
     * @return
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 银行名字英文简称
     *
     * @param shortName
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * 银行代码英文简称
     *
     * @return
     */
    public String getEpayCode() {
        return epayCode;
    }

    /**
     * 设置银行代码英文简称
     *
     * @param epayCode
     */
    public void setEpayCode(String epayCode) {
        this.epayCode = epayCode;
    }

    /**
     * 是否为当前用户绑定银行卡
     * true:当前
     * false:其他
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 设置为当前用户绑定银行卡
     * true:当前
     * false:其他
     *
     * @param isSelected
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getOnlinePayDesc() {
        return onlinePayDesc;
    }

    public void setOnlinePayDesc(String onlinePayDesc) {
        this.onlinePayDesc = onlinePayDesc;
    }

    public TransactionLimit2 getRechargeLimit() {
        return rechargeLimit;
    }

    public void setRechargeLimit(TransactionLimit2 rechargeLimit) {
        this.rechargeLimit = rechargeLimit;
    }

    public TransactionLimit2 getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(TransactionLimit2 withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public boolean isPaylimit() {
        return payLimit;
    }

    public void setPayLimit(boolean payLimit) {
        this.payLimit = payLimit;
    }

    public float getOnceLimitAmount() {
        return onceLimitAmount;
    }

    public void setOnceLimitAmount(float onceLimitAmount) {
        this.onceLimitAmount = onceLimitAmount;
    }

    public String getOnceLimitUnit() {
        return onceLimitUnit;
    }

    public void setOnceLimitUnit(String onceLimitUnit) {
        this.onceLimitUnit = onceLimitUnit;
    }

    public float getDailyLimitAmount() {
        return dailyLimitAmount;
    }

    public void setDailyLimitAmount(float dailyLimitAmount) {
        this.dailyLimitAmount = dailyLimitAmount;
    }

    public String getDailyLimitUnit() {
        return dailyLimitUnit;
    }

    public void setDailyLimitUnit(String dailyLimitUnit) {
        this.dailyLimitUnit = dailyLimitUnit;
    }
}
