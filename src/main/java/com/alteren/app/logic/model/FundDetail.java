/*
 * Carries the detail of one fund as serializable fields: names and codes, rate and income figures,
 * holdings, three lists of FundItem series, two lists of DescriptionItem texts, several document
 * URLs and a SubscribeState value. Getters and setters pass values straight through, with no
 * validation, parsing or derived results. Numeric fields start at 0 and reference fields at null.
 * The exception is the SubscribeState field, which starts as subscribeUnable so it holds a value
 * even if its setter never runs.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.SubscribeState;
import com.alteren.app.logic.network.http.model.vo.DescriptionItem;
import com.alteren.app.logic.network.http.model.vo.FundItem;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：活期基金详情
 */
public class FundDetail implements Serializable {

    /**
     * Serialization version marker; data written under a different value fails to deserialize with
     * InvalidClassException, so old serialized instances stop loading if it changes.
     */
    private static final long serialVersionUID = -9166815657236511606L;

    /**
     * 基金别名
     */
    private String aliasName = null;

    /**
     * 基金内部代码
     */
    private String innerCode = null;

    /**
     * 基金全称
     */
    private String fundName = null;

    /**
     * 基金代码
     */
    private String fundCode = null;

    /**
     * 风险等级
     */
    private String riskLevel = null;

    /**
     * 近七日年化收益率
     */
    private double yearRate = 0;

    /**
     * 万份收益
     */
    private double tenThouIncome = 0;

    /**
     * 起息金额
     */
    private double startMoney = 0;

    /**
     * 增加金额
     */
    private double increasingAmount = 0;

    /**
     * 昨日收益
     */
    private double yesterdayIncome = 0;

    /**
     * 持有资产
     */
    private double holdingAssets = 0;

    /**
     * 累计收益
     */
    private double totalIncome = 0;

    /**
     * 基金公司对应的图片
     */
    private String url = null;
    /**
     * 七日年化收益
     */
    private List<FundItem> yearRateItems = null;
    /**
     * 每万份收益
     */
    private List<FundItem> tenThouItems = null;
    /**
     * 累计收益
     */
    private List<FundItem> totalIncomeItems = null;
    /**
     * 产品更多跳转H5标识 1：表示产品更多可投;2 :表示产品更多不可投
     */
    private SubscribeState hbFundState = SubscribeState.subscribeUnable;

    /**
     * 授权投资管理协议
     */
    private String authInvestManageUrl = null;

    /**
     * 授权投资确认书
     */
    private String authInvestDescriptUrl = null;

    /**
     * 风险披露书
     */
    private String riskRevealUrl = null;

    /**
     * 交易规则
     */
    private List<DescriptionItem> tradeRuleList = null;

    /**
     * 项目简介
     */
    private List<DescriptionItem> projectDetailList = null;
    /**
     * 基金免责风险提示
     */
    private String disclaimerUrl = null;

    /**
     * 构造器
     */
    public FundDetail() {
    }

    /**
     * 获取基金别名
     *
     * @return 基金别名
     */
    public String getAliasName() {
        // Returns null until setAliasName has been called, as every String getter in this class
        // does for its own field.
        return aliasName;
    }

    /**
     * 设置基金别名
     *
     * @param aliasName
     *            基金别名
     */
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    /**
     * 获取基金内部代码
     *
     * @return 基金内部代码
     */
    public String getInnerCode() {
        return innerCode;
    }

    /**
     * 设置基金内部代码
     *
     * @param innerCode
     *            基金内部代码
     */
    public void setInnerCode(String innerCode) {
        // Stores the value as given; nothing here compares it with fundCode or checks that it is
        // non-empty.
        this.innerCode = innerCode;
    }

    /**
     * 获取基金全称
     *
     * @return 基金全称
     */
    public String getFundName() {
        return fundName;
    }

    /**
     * 设置基金全称
     *
     * @param fundName
     *            基金全称
     */
    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    /**
     * 获取基金代码
     *
     * @return 基金代码
     */
    public String getFundCode() {
        return fundCode;
    }

    /**
     * 设置基金代码
     *
     * @param fundCode
     *            基金代码
     */
    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    /**
     * 获取近七日年化收益率
     *
     * @return 近七日年化收益率
     */
    public double getYearRate() {
        // Kept as a raw double with no scaling or rounding, so a reader gets exactly the value
        // that was set.
        return yearRate;
    }

    /**
     * 设置近七日年化收益率
     *
     * @param yearRate
     *            近七日年化收益率
     */
    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }

    /**
     * 获取风险等级
     *
     * @return 风险
     */
    public String getRiskLevel() {
        return riskLevel;
    }

    /**
     * 风险等级
     *
     * @param riskLevel
     *            风险等级
     */
    public void setRiskLevel(String riskLevel) {
        // Risk level is free text rather than a fixed set of values, so any string, including
        // null, is accepted.
        this.riskLevel = riskLevel;
    }

    /**
     * 获取（万份）收益
     *
     * @return （万份）收益
     */
    public double getTenThouIncome() {
        return tenThouIncome;
    }

    /**
     * 设置（万份）收益
     *
     * @param tenThouIncome
     *            （万份）收益
     */
    public void setTenThouIncome(double tenThouIncome) {
        this.tenThouIncome = tenThouIncome;
    }

    /**
     * 获取起息金额
     *
     * @return 起息金额
     */
    public double getStartMoney() {
        return startMoney;
    }

    /**
     * 设置起息金额
     *
     * @param startMoney
     *            起息金额
     */
    public void setStartMoney(double startMoney) {
        // Accepts any double, including zero or a negative value; no minimum is enforced here.
        this.startMoney = startMoney;
    }

    /**
     * 获取昨日收益
     *
     * @return 昨日收益
     */
    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    /**
     * 设置昨日收益
     *
     * @param yesterdayIncome
     *            昨日收益
     */
    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    /**
     * 获取持有资产
     *
     * @return 持有资产
     */
    public double getHoldingAssets() {
        return holdingAssets;
    }

    /**
     * 设置持有资产
     *
     * @param holdingAssets
     *            持有资产
     */
    public void setHoldingAssets(double holdingAssets) {
        this.holdingAssets = holdingAssets;
    }

    /**
     * 获取累计收益
     *
     * @return 累计收益
     */
    public double getTotalIncome() {
        return totalIncome;
    }

    /**
     * 设置累计收益
     *
     * @param totalIncome
     *            累计收益
     */
    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * 获取基金公司对应的图片
     *
     * @return 基金公司对应的图片
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置基金公司对应的图片
     *
     * @param url
     *            基金公司对应的图片
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取七日年化收益
     *
     * @return 七日年化收益
     */
    public List<FundItem> getYearRateItems() {
        // Returns the same list object that was stored, not a copy, so a caller's changes to it
        // show up in this instance; returns null if none was set.
        return yearRateItems;
    }

    /**
     * 设置七日年化收益
     *
     * @param yearRateItems
     *            七日年化收益
     */
    public void setYearRateItems(List<FundItem> yearRateItems) {
        // Keeps the caller's list reference itself, so later edits to that list change what
        // getYearRateItems returns.
        this.yearRateItems = yearRateItems;
    }

    /**
     * 获取每万份收益
     *
     * @return 每万份收益
     */
    public List<FundItem> getTenThouItems() {
        return tenThouItems;
    }

    /**
     * 设置每万份收益
     *
     * @param tenThouItems
     *            每万份收益
     */
    public void setTenThouItems(List<FundItem> tenThouItems) {
        // The list passed in is stored directly, with the same sharing as the year-rate list.
        this.tenThouItems = tenThouItems;
    }

    /**
     * 获取累计收益
     *
     * @return 累计收益
     */
    public List<FundItem> getTotalIncomeItems() {
        return totalIncomeItems;
    }

    /**
     * 设置累计收益
     *
     * @param totalIncomeItems
     *            累计收益
     */
    public void setTotalIncomeItems(List<FundItem> totalIncomeItems) {
        // Stored by reference like the other FundItem lists; passing null clears it.
        this.totalIncomeItems = totalIncomeItems;
    }

    public SubscribeState getHbFundState() {
        // Returns subscribeUnable unless a setter has replaced it, because the field is
        // initialised to that value rather than null.
        return hbFundState;
    }

    public void setHbFundState(SubscribeState hbFundState) {
        // Accepts null, which replaces the subscribeUnable default, so a reader may then get null.
        this.hbFundState = hbFundState;
    }

    public String getAuthInvestManageUrl() {
        return authInvestManageUrl;
    }

    public void setAuthInvestManageUrl(String authInvestManageUrl) {
        // The URL strings in this class are stored verbatim; nothing checks their format.
        this.authInvestManageUrl = authInvestManageUrl;
    }

    public String getAuthInvestDescriptUrl() {
        return authInvestDescriptUrl;
    }

    public void setAuthInvestDescriptUrl(String authInvestDescriptUrl) {
        this.authInvestDescriptUrl = authInvestDescriptUrl;
    }

    public String getRiskRevealUrl() {
        return riskRevealUrl;
    }

    public void setRiskRevealUrl(String riskRevealUrl) {
        this.riskRevealUrl = riskRevealUrl;
    }

    public List<DescriptionItem> getTradeRuleList() {
        // The DescriptionItem lists are shared by reference in the same way as the FundItem lists
        // and default to null, not to an empty list.
        return tradeRuleList;
    }

    public void setTradeRuleList(List<DescriptionItem> tradeRuleList) {
        this.tradeRuleList = tradeRuleList;
    }

    public List<DescriptionItem> getProjectDetailList() {
        return projectDetailList;
    }

    public void setProjectDetailList(List<DescriptionItem> projectDetailList) {
        this.projectDetailList = projectDetailList;
    }

    public double getIncreasingAmount() {
        // Independent of startMoney; neither amount is computed from the other.
        return increasingAmount;
    }

    public void setIncreasingAmount(double increasingAmount) {
        this.increasingAmount = increasingAmount;
    }

    /**
     * 获取基金免责风险提示
     * @return
     */
    public String getDisclaimerUrl() {
        return disclaimerUrl;
    }

    /**
     * 设置基金免责风险提示
     * @param disclaimerUrl
     */
    public void setDisclaimerUrl(String disclaimerUrl) {
        // Stored as given; like the other URL fields it stays null if never set.
        this.disclaimerUrl = disclaimerUrl;
    }
}
