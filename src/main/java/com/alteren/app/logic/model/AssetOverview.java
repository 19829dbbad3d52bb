/*
 * Holds one account's asset and earnings snapshot as plain mutable fields, plus three nested
 * objects of types AssetTotals, AmountInfo and AssetSummary3 that callers attach through setters.
 * Nothing here is computed: the total earnings value is not summed from the fixed, p2p and
 * insurance earnings fields, so whoever fills the object must keep them consistent. Being
 * Serializable, the whole object graph is written out together, so any non-null nested object must
 * itself be serializable or writing fails with NotSerializableException.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 总资产概览数据类
 */
public class AssetOverview implements Serializable {
    /**
     * Fixed stream version; changing it makes previously serialized instances fail to read back
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -3263918541961684526L;

    /**
     * 总资产
     */
    private double totalAssets = -1;
    /**
     * 可用理财资金
     */
    private double availableCapital = 0;
    /**
     * 提现资金
     */
    private double alterenWithdrawAsset = 0;
    /**
     * 点单专区可用资产
     */
    private double p2pCanUseAsset;
    /**
     * 总收益
     */
    private double totalEarnings = 0;
    /**
     * 定投专区总收益
     */
    private double fixEarnings = 0;
    /**
     * 点单专区总收益
     */
    private double p2pEarnings = 0;
    /**
     * 保险总收益
     */
    private double insuranceEarnings = 0;

    /**
     * 总资产实体类
     */
    private AssetTotals totalAssetsSumBO = null;
    /**
     * 定投专区实体类
     */
    private AmountInfo fixAccountBO = null;
    /**
     * 点单专区实体类
     */
    private AssetSummary3 p2pAccountBO = null;

    /**
     * Returns -1 until setTotalAssets is called, unlike the other amounts, which start at 0, so a
     * reader can tell an unset total from a real zero total.
     */
    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public double getAvailableCapital() {
        return availableCapital;
    }

    public void setAvailableCapital(double availableCapital) {
        this.availableCapital = availableCapital;
    }

    public double getAlterenWithdrawAsset() {
        return alterenWithdrawAsset;
    }

    public void setAlterenWithdrawAsset(double alterenWithdrawAsset) {
        this.alterenWithdrawAsset = alterenWithdrawAsset;
    }

    /**
     * The backing field has no initializer, so Java's default of 0.0 applies, matching the
     * explicit zeros on its neighbours.
     */
    public double getP2pCanUseAsset() {
        return p2pCanUseAsset;
    }

    public void setP2pCanUseAsset(double p2pCanUseAsset) {
        this.p2pCanUseAsset = p2pCanUseAsset;
    }

    /**
     * Returned exactly as stored; it is never recomputed from getFixEarnings, getP2pEarnings or
     * getInsuranceEarnings.
     */
    public double getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public double getFixEarnings() {
        return fixEarnings;
    }

    public void setFixEarnings(double fixEarnings) {
        this.fixEarnings = fixEarnings;
    }

    public double getP2pEarnings() {
        return p2pEarnings;
    }

    public void setP2pEarnings(double p2pEarnings) {
        this.p2pEarnings = p2pEarnings;
    }

    public double getInsuranceEarnings() {
        return insuranceEarnings;
    }

    public void setInsuranceEarnings(double insuranceEarnings) {
        this.insuranceEarnings = insuranceEarnings;
    }

    /**
     * The three nested objects start null and stay null until their setters run, so callers must
     * null-check before reading through them.
     */
    public AssetTotals getTotalAssetsSumBO() {
        return totalAssetsSumBO;
    }

    public void setTotalAssetsSumBO(AssetTotals totalAssetsSumBO) {
        this.totalAssetsSumBO = totalAssetsSumBO;
    }

    public AmountInfo getFixAccountBO() {
        return fixAccountBO;
    }

    public void setFixAccountBO(AmountInfo fixAccountBO) {
        this.fixAccountBO = fixAccountBO;
    }

    public AssetSummary3 getP2pAccountBO() {
        return p2pAccountBO;
    }

    /**
     * Stores the reference as given, so later changes to the passed object are visible through
     * getP2pAccountBO.
     */
    public void setP2pAccountBO(AssetSummary3 p2pAccountBO) {
        this.p2pAccountBO = p2pAccountBO;
    }

}
