/*
 * Holds one account summary: six double amounts and five AccountItem sub-accounts. Each setter
 * stores its argument and each getter returns it unchanged. Nothing is computed or checked here,
 * so totalAsset is not derived from the other amounts and may disagree with them. The AccountItem
 * references stay null until their setters run, and callers must test them before use.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.AccountItem;

public class GetMyAccountInfoRsp extends BaseRsp {

    private static final long serialVersionUID = -7505675769059936747L;

    /**
     * Has no initializer, but as a double field it still starts at 0.0, the same as the explicitly
     * zeroed amounts below.
     */
    private double p2pCanUseAsset;
    /**
     * 总资产
     */
    private double totalAsset = 0;

    /**
     * 可用资产
     */
    private double canUseAsset = 0;

    /**
     * 可提现
     */
    private double canWithdrawAsset = 0;

    /**
     * 累计收益
     */
    private double totalEarnings = 0;

    /**
     * 投资收益
     */
    private double investEarnings = 0;

    /**
     * 固收宝
     */
    private AccountItem fixed = null;

    /**
     * 稳赚宝
     */
    private AccountItem current = null;

    /**
     * 基金保
     */
    private AccountItem fund = null;

    /**
     * 保险宝
     */
    private AccountItem insurance = null;

    /**
     * P2P
     */
    private AccountItem p2p = null;

    /**
     * Returns the stored value as is. Doubles are binary floating point, so an amount such as 0.1
     * is not held exactly and should be rounded for display.
     */
    public double getP2pCanUseAsset() {
        return p2pCanUseAsset;
    }

    public void setP2pCanUseAsset(double p2pCanUseAsset) {
        this.p2pCanUseAsset = p2pCanUseAsset;
    }

    public double getTotalAsset() {
        return totalAsset;
    }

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

    public double getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public double getInvestEarnings() {
        return investEarnings;
    }

    public void setInvestEarnings(double investEarnings) {
        this.investEarnings = investEarnings;
    }

    /**
     * May return null when no fixed sub-account was set.
     */
    public AccountItem getFixed() {
        return fixed;
    }

    public void setFixed(AccountItem fixed) {
        this.fixed = fixed;
    }

    public AccountItem getCurrent() {
        return current;
    }

    public void setCurrent(AccountItem current) {
        this.current = current;
    }

    public AccountItem getFund() {
        return fund;
    }

    public void setFund(AccountItem fund) {
        this.fund = fund;
    }

    public AccountItem getInsurance() {
        return insurance;
    }

    public void setInsurance(AccountItem insurance) {
        this.insurance = insurance;
    }

    /**
     * Returns null until setP2p runs. It is independent of p2pCanUseAsset, which is a separate
     * plain number.
     */
    public AccountItem getP2p() {
        return p2p;
    }

    public void setP2p(AccountItem p2p) {
        this.p2p = p2p;
    }
}
