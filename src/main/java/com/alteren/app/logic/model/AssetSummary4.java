/*
 * Serializable snapshot of a user's asset position: scalar totals for capital, assets, bonus, coin
 * amount, award and recommend counts and earnings, plus five nested AssetSummary objects named
 * fix, current, fund, insurance and p2p. Numeric fields start at 0 and the nested summaries start
 * null, so a reader must check each nested summary before use. The getters and setters store and
 * return values as given, and no total is derived from the other fields here.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class AssetSummary4 implements Serializable {

	/**
	 * A fixed serial version keeps earlier serialized forms readable after compatible field
	 * changes, such as adding a field.
	 */
	private static final long serialVersionUID = -3263918541961684526L;

	/**
	 * Scalar amounts default to 0, so an unset figure reads as zero rather than causing an error.
	 */
	private double	p2pCanUseAsset	= 0;
	private double	totalValue		= 0;
	private double	availableCapital	= 0;
	private double	desirableCapital	= 0;		
	private double	freezeCapital	= 0;
	private double	totalAssets		= 0;
	private double	bonusAmount		= 0;
	private double	alterenCoinAmount		= 0;
	private int		unOpenAwardCount		= 0;
	private int		recommendCount		= 0;
	private double	investEarnings	= 0;
	/**
	 * These five nested summaries stay null until their setters run, and the getters return the
	 * stored reference itself, so changes made through it are seen by every holder of that
	 * reference.
	 */
	private AssetSummary fix = null;
	private AssetSummary current = null;
	private AssetSummary fund = null;
	private AssetSummary insurance = null;
	private AssetSummary p2p = null;
	
	/**
	 * Stored separately: nothing here sums it from investEarnings or from the nested summaries.
	 */
	private double totalEarnings = 0;
	
	public double getP2pCanUseAsset() {
		return p2pCanUseAsset;
	}
	public void setP2pCanUseAsset(double p2pCanUseAsset) {
		this.p2pCanUseAsset = p2pCanUseAsset;
	}
	public double getTotalValue() {
		return totalValue;
	}
	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}
	public double getAvailableCapital() {
		return availableCapital;
	}
	public void setAvailableCapital(double availableCapital) {
		this.availableCapital = availableCapital;
	}
	public double getDesirableCapital() {
		return desirableCapital;
	}
	public void setDesirableCapital(double desirableCapital) {
		this.desirableCapital = desirableCapital;
	}
	public double getFreezeCapital() {
		return freezeCapital;
	}
	public void setFreezeCapital(double freezeCapital) {
		this.freezeCapital = freezeCapital;
	}
	public double getTotalAssets() {
		return totalAssets;
	}
	public void setTotalAssets(double totalAssets) {
		this.totalAssets = totalAssets;
	}
	public double getBonusAmount() {
		return bonusAmount;
	}
	public void setBonusAmount(double bonusAmount) {
		this.bonusAmount = bonusAmount;
	}
	public double getAlterenCoinAmount() {
		return alterenCoinAmount;
	}
	public void setAlterenCoinAmount(double alterenCoinAmount) {
		this.alterenCoinAmount = alterenCoinAmount;
	}
	public int getRecommendCount() {
		return recommendCount;
	}
	public void setRecommendCount(int recommendCount) {
		this.recommendCount = recommendCount;
	}
	public int getUnOpenAwardCount() {
		return unOpenAwardCount;
	}
	public void setUnOpenAwardCount(int unOpenAwardCount) {
		this.unOpenAwardCount = unOpenAwardCount;
	}
	public double getInvestEarnings() {
		return investEarnings;
	}
	public void setInvestEarnings(double investEarnings) {
		this.investEarnings = investEarnings;
	}
	public AssetSummary getFix() {
		return fix;
	}
	public void setFix(AssetSummary fix) {
		this.fix = fix;
	}
	public AssetSummary getCurrent() {
		return current;
	}
	public void setCurrent(AssetSummary current) {
		this.current = current;
	}
	public AssetSummary getFund() {
		return fund;
	}
	public void setFund(AssetSummary fund) {
		this.fund = fund;
	}
	public AssetSummary getInsurance() {
		return insurance;
	}
	public void setInsurance(AssetSummary insurance) {
		this.insurance = insurance;
	}	
	public double getTotalEarnings() {
		return totalEarnings;
	}
	public void setTotalEarnings(double totalEarnings) {
		this.totalEarnings = totalEarnings;
	}
	public AssetSummary getP2p() {
		return p2p;
	}
	public void setP2p(AssetSummary p2p) {
		this.p2p = p2p;
	}	
	
}
