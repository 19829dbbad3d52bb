/*
 * Holds a history bill summary: registration facts, first investment, this year's totals, the peak
 * year and day, and all-time counts and sums. Every value, numeric or not, is a String that
 * defaults to null, so callers parse what they need and must allow for null. The getters and
 * setters only read or store the matching field.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 *获取历史账单 
 */
public class HistoryBillRsp extends BaseRsp {

    /**
     * registerDay and registerCount are separate strings; nothing here computes the day count from
     * the date.
     */
    public String registerDay = null; //注册时间 
    public String registerCount = null; // 注册天数
    /**
     * Parse only after a null check: Double.parseDouble(null) throws NullPointerException and
     * Integer.parseInt(null) throws NumberFormatException.
     */
    public String firstInvestDay = null; //首次投资时间  可以为空，未投资过
    public String firstInvestAmount = null; //首次投资金额，可以为空 
    /**
     * Amounts arrive as text, so a value like "1000.50" can go into a BigDecimal for exact decimal
     * sums, where a double would drift.
     */
    public String thisYearInvestAmount = null; //当年投资总额 
    public String thisYearInvestEarnings = null; //当年投资收益 
    public String registerRank = null; //注册排名 
    /**
     * maxYear pairs with maxYearInvestAmount, and maxDay pairs with maxDayInvestAmount. Each field
     * is set separately, so one can be present while its partner is null.
     */
    public String maxYearInvestAmount  = null; //投资额最大的年的投资金额
    public String maxYear = null; //投资额最大的年 
    public String maxDay = null; //投资额最大的日 
    public String maxDayInvestAmount  = null; //投资额最大的日的投资金额
    /**
     * A count held as text: Integer.parseInt("12") gives 12, while a value with a decimal point
     * such as "12.0" throws NumberFormatException.
     */
    public String allInvestCount  = null; //总计投资次数 
    public String allInvestAmount  = null; //总投资金额 
    public String allEarnings  = null; //总计收益 
    /**
     * The cut-off is a string with no enforced date format.
     */
    public String cutOffDate  = null; //截至时间 
    /**
     * maxCountInvestYear names the year and maxInvestCount gives the count in that year. Like the
     * other pairs, the two are filled independently.
     */
    public String maxCountInvestYear  = null; //投资次数最多的年
    public String maxInvestCount  = null; //最多投资次数

    public String getAllEarnings() {
        return allEarnings;
    }

    public String getAllInvestAmount() {
        return allInvestAmount;
    }

    public String getAllInvestCount() {
        return allInvestCount;
    }

    public String getCutOffDate() {
        return cutOffDate;
    }

    public String getFirstInvestAmount() {
        return firstInvestAmount;
    }

    public String getFirstInvestDay() {
        return firstInvestDay;
    }

    public String getMaxCountInvestYear() {
        return maxCountInvestYear;
    }

    public String getMaxDay() {
        return maxDay;
    }

    public String getMaxDayInvestAmount() {
        return maxDayInvestAmount;
    }

    public String getMaxInvestCount() {
        return maxInvestCount;
    }

    public String getMaxYear() {
        return maxYear;
    }

    public String getMaxYearInvestAmount() {
        return maxYearInvestAmount;
    }

    public String getRegisterCount() {
        return registerCount;
    }

    public String getRegisterDay() {
        return registerDay;
    }

    public String getRegisterRank() {
        return registerRank;
    }

    public String getThisYearInvestAmount() {
        return thisYearInvestAmount;
    }

    public String getThisYearInvestEarnings() {
        return thisYearInvestEarnings;
    }

    public void setAllEarnings(String allEarnings) {
        this.allEarnings = allEarnings;
    }

    public void setAllInvestAmount(String allInvestAmount) {
        this.allInvestAmount = allInvestAmount;
    }

    public void setAllInvestCount(String allInvestCount) {
        this.allInvestCount = allInvestCount;
    }

    public void setCutOffDate(String cutOffDate) {
        this.cutOffDate = cutOffDate;
    }

    public void setFirstInvestAmount(String firstInvestAmount) {
        this.firstInvestAmount = firstInvestAmount;
    }

    public void setFirstInvestDay(String firstInvestDay) {
        this.firstInvestDay = firstInvestDay;
    }

    public void setMaxCountInvestYear(String maxCountInvestYear) {
        this.maxCountInvestYear = maxCountInvestYear;
    }

    public void setMaxDay(String maxDay) {
        this.maxDay = maxDay;
    }

    public void setMaxDayInvestAmount(String maxDayInvestAmount) {
        this.maxDayInvestAmount = maxDayInvestAmount;
    }

    public void setMaxInvestCount(String maxInvestCount) {
        this.maxInvestCount = maxInvestCount;
    }

    public void setMaxYear(String maxYear) {
        this.maxYear = maxYear;
    }

    public void setMaxYearInvestAmount(String maxYearInvestAmount) {
        this.maxYearInvestAmount = maxYearInvestAmount;
    }

    public void setRegisterCount(String registerCount) {
        this.registerCount = registerCount;
    }

    public void setRegisterDay(String registerDay) {
        this.registerDay = registerDay;
    }

    public void setRegisterRank(String registerRank) {
        this.registerRank = registerRank;
    }

    public void setThisYearInvestAmount(String thisYearInvestAmount) {
        this.thisYearInvestAmount = thisYearInvestAmount;
    }

    public void setThisYearInvestEarnings(String thisYearInvestEarnings) {
        this.thisYearInvestEarnings = thisYearInvestEarnings;
    }
    
    
}
