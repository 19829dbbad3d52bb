package com.alteren.app.logic.model;

import java.io.Serializable;

public class ExperienceProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private double experienceAmount;
    private float interestRate;
    private String productId = null;
    private double prospectiveEarn;
    private int investTimeLimit;
    private String startDate = null;
    private String endDate = null;
    private float investProgress;
    private float principal;
    private String productName = null;
    private int totalCount;
    private int validCount;
    private String rateDesc = null;
    private String proFeature = null;
    private String experAmountDesc = null;

    public double getExperienceAmount() {
        return experienceAmount;
    }

    public void setExperienceAmount(double experienceAmount) {
        this.experienceAmount = experienceAmount;
    }

    public float getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getProspectiveEarn() {
        return prospectiveEarn;
    }

    public void setProspectiveEarn(double prospectiveEarn) {
        this.prospectiveEarn = prospectiveEarn;
    }

    public int getInvestTimeLimit() {
        return investTimeLimit;
    }

    public void setInvestTimeLimit(int investTimeLimit) {
        this.investTimeLimit = investTimeLimit;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public float getInvestProgress() {
        return investProgress;
    }

    public void setInvestProgress(float investProgress) {
        this.investProgress = investProgress;
    }

    public float getPrincipal() {
        return principal;
    }

    public void setPrincipal(float principal) {
        this.principal = principal;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public String getProFeature() {
        return proFeature;
    }

    public void setProFeature(String proFeature) {
        this.proFeature = proFeature;
    }

    public String getExperAmountDesc() {
        return experAmountDesc;
    }

    public void setExperAmountDesc(String experAmountDesc) {
        this.experAmountDesc = experAmountDesc;
    }
}
