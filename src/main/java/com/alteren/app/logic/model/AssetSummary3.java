/*
 * Mutable holder for a user's asset and earnings figures as doubles, filled through its setters
 * and read through its getters with no logic between them. Every field starts at zero, the last
 * one through Java's default for double rather than an explicit initializer.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * No setter checks sign or range, and nothing keeps the figures consistent with one another, so a
 * total lower than its usable part is stored as given.
 */
public class AssetSummary3 implements Serializable {
    /**
     * 总资产
     */
    private double totalAsset = 0;

    /**
     * 可用资产
     */
    private double canUseAsset = 0;

    /**
     * 可提现资产
     */
    private double canWithdrawAsset = 0;
    /**
     * 待收收益
     */
    private double waitEarnings = 0;
    /**
     * 已赚收益
     */
    private double receivedEarnings = 0;
    /**
     * 已经收到回款
     */
    private double receivedCapital = 0;

    /**
     * P2p可用
     */
    private double p2pCanUseAsset;

    public double getTotalAsset() {
        return totalAsset;
    }

    /**
     * Amounts are binary doubles, so a decimal such as 0.1 is held only approximately; round
     * before showing or comparing sums.
     */
    public void setTotalAsset(double totalAsset) {
        this.totalAsset = totalAsset;
    }

    public double getCanUseAsset() {
        return canUseAsset;
    }

    public void setCanUseAsset(double canUseAsset) {
        this.canUseAsset = canUseAsset;
    }

    public double getCanWithdrawAsset() {
        return canWithdrawAsset;
    }

    public void setCanWithdrawAsset(double canWithdrawAsset) {
        this.canWithdrawAsset = canWithdrawAsset;
    }

    public double getWaitEarnings() {
        return waitEarnings;
    }

    public void setWaitEarnings(double waitEarnings) {
        this.waitEarnings = waitEarnings;
    }

    public double getReceivedEarnings() {
        return receivedEarnings;
    }

    public void setReceivedEarnings(double receivedEarnings) {
        this.receivedEarnings = receivedEarnings;
    }

    public double getReceivedCapital() {
        return receivedCapital;
    }

    public void setReceivedCapital(double receivedCapital) {
        this.receivedCapital = receivedCapital;
    }

    public double getP2pCanUseAsset() {
        return p2pCanUseAsset;
    }

    public void setP2pCanUseAsset(double p2pCanUseAsset) {
        this.p2pCanUseAsset = p2pCanUseAsset;
    }
}
