/*
 * Serializable asset overview for one user that groups holdings by kind. Fixed-term, P2P and
 * transfer holdings are lists of ProductSummary; current holdings are ProductInfo3, funds are
 * FundProductInfo, and there are insurance products and business-zone ZoneInfo entries. Beside
 * each list sits its own int count, plus a fund summary string and flags for fund recommendation
 * and P2P show-more. Lists and counts are set independently, and nothing here makes a count equal
 * its list's size. Every list is null until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 资产总览数据模型
 * 
 * 
 */
public class PortfolioOverview implements Serializable {
    /**
     * Explicit serialization id; changing it makes previously written overviews unreadable.
     */
    private static final long serialVersionUID = -4116582422061974471L;

    // 定期宝 持有列表数据
    private List<ProductSummary> termList = null;

    // P2P计划 持有数据
    private List<ProductSummary> p2pList = null;

    // 活期 持有数据
    private List<ProductInfo3> currentList = null;

    // 基金 持有数据
    private List<FundProductInfo> fundList = null;

    // 保险产品 持有数据
    private List<InsuranceProduct> insuranceList = null;

    // 债券转让

    private List<ProductSummary> transferList = null;

    // 商圈信息
    private List<ZoneInfo> businessList = null;

    // 定期宝 持有笔数
    private int fixedTotalNum = 0;

    // P2P计划 持有笔数
    private int p2pTotalNum = 0;

    // 活期 持有笔数
    private int currentTotalNum = 0;

    // 基金更多情况如 （持有3份基金...）
    private String fundNumMore = null;

    // 基金 持有笔数
    private int fundTotalNum = 0;

    // 保险产品 持有份数
    private int insuranceTotalNum = 0;

    // 债券转让 持有份数
    private int transferTotalNum = 0;

    // 商圈 持有笔数
    private int businessTotalNum = 0;

    // 基金 持有产品推荐信息
    private boolean fundRecommend = false;

    // whether P2P show more
    private boolean isP2pShowMore = false;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this
     * overview.
     */
    public List<ProductSummary> getTermList() {
        return termList;
    }

    /**
     * Keeps the caller's list reference; a null argument leaves the fixed-term group null, and
     * readers must check for it.
     */
    public void setTermList(List<ProductSummary> termList) {
        this.termList = termList;
    }

    public List<ProductSummary> getP2pList() {
        return p2pList;
    }

    public void setP2pList(List<ProductSummary> p2pList) {
        this.p2pList = p2pList;
    }

    public List<ProductInfo3> getCurrentList() {
        return currentList;
    }

    public void setCurrentList(List<ProductInfo3> currentList) {
        this.currentList = currentList;
    }

    public List<FundProductInfo> getFundList() {
        return fundList;
    }

    public void setFundList(List<FundProductInfo> fundList) {
        this.fundList = fundList;
    }

    public List<InsuranceProduct> getInsuranceList() {
        return insuranceList;
    }

    public void setInsuranceList(List<InsuranceProduct> insuranceList) {
        this.insuranceList = insuranceList;
    }

    public List<ProductSummary> getTransferList() {
        return transferList;
    }

    public void setTransferList(List<ProductSummary> transferList) {
        this.transferList = transferList;
    }

    public List<ZoneInfo> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<ZoneInfo> businessList) {
        this.businessList = businessList;
    }

    /**
     * This fixed-term count is a separate int, not derived from termList.size(), so update both
     * when holdings change.
     */
    public int getFixedTotalNum() {
        return fixedTotalNum;
    }

    public void setFixedTotalNum(int fixedTotalNum) {
        this.fixedTotalNum = fixedTotalNum;
    }

    public int getP2pTotalNum() {
        return p2pTotalNum;
    }

    public void setP2pTotalNum(int p2pTotalNum) {
        this.p2pTotalNum = p2pTotalNum;
    }

    public int getCurrentTotalNum() {
        return currentTotalNum;
    }

    public void setCurrentTotalNum(int currentTotalNum) {
        this.currentTotalNum = currentTotalNum;
    }

    public int getFundTotalNum() {
        return fundTotalNum;
    }

    public void setFundTotalNum(int fundTotalNum) {
        this.fundTotalNum = fundTotalNum;
    }

    /**
     * Summary text for funds, set separately from fundTotalNum, so the two can disagree if only
     * one is updated.
     */
    public String getFundNumMore() {
        return fundNumMore;
    }

    public void setFundNumMore(String fundNumMore) {
        this.fundNumMore = fundNumMore;
    }

    public int getInsuranceTotalNum() {
        return insuranceTotalNum;
    }

    public void setInsuranceTotalNum(int insuranceTotalNum) {
        this.insuranceTotalNum = insuranceTotalNum;
    }

    public int getTransferTotalNum() {
        return transferTotalNum;
    }

    public void setTransferTotalNum(int transferTotalNum) {
        this.transferTotalNum = transferTotalNum;
    }

    public int getBusinessTotalNum() {
        return businessTotalNum;
    }

    public void setBusinessTotalNum(int businessTotalNum) {
        this.businessTotalNum = businessTotalNum;
    }

    /**
     * The recommendation flag starts false, and nothing here derives it from fundList.
     */
    public boolean isFundRecommend() {
        return fundRecommend;
    }

    public void setFundRecommend(boolean fundRecommend) {
        this.fundRecommend = fundRecommend;
    }

    /**
     * Field isP2pShowMore uses the accessors isP2pShowMore and setP2pShowMore, so JavaBeans-based
     * serializers expose it as p2pShowMore.
     */
    public boolean isP2pShowMore() {
        return isP2pShowMore;
    }

    public void setP2pShowMore(boolean isP2pShowMore) {
        this.isP2pShowMore = isP2pShowMore;
    }

}
