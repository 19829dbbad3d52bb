/*
 * Serializable bean with a shorter set of product data: identity, type, rate and time limit with
 * optional interval arrays, amounts, progress, flags, and a group of transfer fields. It only
 * stores and returns values through accessors. Unlike most reference fields, productType and
 * timeLimitUnit start at enum constants, normal and day, rather than null.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.common.enums.TimeUnit;

import java.io.Serializable;

/**
 * 产品概要信息（列表页用）
 */
public class ProductSummary implements Serializable {

    /**
     * Fixed so serialized instances survive compatible class edits.
     */
    private static final long serialVersionUID = -8307057377471041508L;

    private String productId = null;

    private String productName = null;

    private String shortName = null;

    /**
     * Defaults to ProductType.normal, so getProductType is non-null unless setProductType(null) is
     * called.
     */
    private ProductType productType = ProductType.normal;

    private float interestRate = 0.00F;

    /**
     * Arrays start null, and the getters return the stored array itself, so writing into a
     * returned array changes this object; copy it before editing. No length is enforced.
     */
    private float[] interestRateInterval = null;

    /**
     * Starts null; switching on it without a null check throws NullPointerException.
     */
    private InterestType interestType = null;

    private int investTimeLimit = 0;// 封闭期

    private int[] investTimeLimitInterval = null;

    /**
     * Amounts are doubles and rates floats; for example 8.8f reads back as 8.800000190734863 once
     * widened, so round before display.
     */
    private double minInvestAmount = 0;

    private double remainAmount = 0;

    private float investProgress = 0f;

    /**
     * Only setIsUserCoin writes this flag here, while ProductDetail also has setUserCoin; code
     * copying between the two classes must use the setter name this class has.
     */
    private boolean isUserCoin = false;

    /**
     * 0 when unset; the class gives no unit.
     */
    private long preSaleTime = 0;

    private InvestType2 investType = null;

    /**
     * TimeUnit is the project's enum from common.enums, not java.util.concurrent.TimeUnit, and
     * this field starts at its day constant.
     */
    private TimeUnit timeLimitUnit = TimeUnit.day;

    /**
     * Accessed as isUseTicket and setUseTicket, the same names ProductDetail uses for its
     * isUseTicket field.
     */
    private boolean useTicket = false;

    /**
     * No initializer, so false until setCanTrasfer is called.
     */
    private boolean canTrasfer ;


    public boolean isCanTrasfer() {
        return canTrasfer;
    }

    public void setCanTrasfer(boolean canTrasfer) {
        this.canTrasfer = canTrasfer;
    }






	//转让产品相关
	private String transferId=null;  //转让产品转让id
	/**
	 * Transfer fields default to 0.0, 0 or null, so a summary with no transfer data reads as a
	 * zero price rather than as missing data.
	 */
	private double transferPrice=0.0; //转让产品转让价格
	private double transferOriginalPrice=0.0; //转让产品原始价格
	/**
	 * Stored as given; not derived from the two prices above.
	 */
	private double transferPriceDiff=0.0; //转让产品转让溢缴费
	/**
	 * A bare int with 0 as its default; no values are defined here.
	 */
	private int applyStatus=0; //转让产品购买申请状态
	private String sellerId=null; //转让产品卖家userId


    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public float getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public float[] getInterestRateInterval() {
        return interestRateInterval;
    }

    public void setInterestRateInterval(float[] interestRateInterval) {
        this.interestRateInterval = interestRateInterval;
    }

    public InterestType getInterestType() {
        return interestType;
    }

    public void setInterestType(InterestType interestType) {
        this.interestType = interestType;
    }

    public int getInvestTimeLimit() {
        return investTimeLimit;
    }

    public void setInvestTimeLimit(int investTimeLimit) {
        this.investTimeLimit = investTimeLimit;
    }

    public int[] getInvestTimeLimitInterval() {
        return investTimeLimitInterval;
    }

    public void setInvestTimeLimitInterval(int[] investTimeLimitInterval) {
        this.investTimeLimitInterval = investTimeLimitInterval;
    }

    public double getMinInvestAmount() {
        return minInvestAmount;
    }

    public void setMinInvestAmount(double minInvestAmount) {
        this.minInvestAmount = minInvestAmount;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public float getInvestProgress() {
        return investProgress;
    }

    public void setInvestProgress(float investProgress) {
        this.investProgress = investProgress;
    }

    public boolean isUserCoin() {
        return isUserCoin;
    }

    public void setIsUserCoin(boolean isUserCoin) {
        this.isUserCoin = isUserCoin;
    }

    public long getPreSaleTime() {
        return preSaleTime;
    }

    public void setPreSaleTime(long preSaleTime) {
        this.preSaleTime = preSaleTime;
    }

    public InvestType2 getInvestType() {
        return investType;
    }

    public void setInvestType(InvestType2 investType) {
        this.investType = investType;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public double getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(double transferPrice) {
        this.transferPrice = transferPrice;
    }

    public double getTransferOriginalPrice() {
        return transferOriginalPrice;
    }

    public void setTransferOriginalPrice(double transferOriginalPrice) {
        this.transferOriginalPrice = transferOriginalPrice;
    }

    public double getTransferPriceDiff() {
        return transferPriceDiff;
    }

    public void setTransferPriceDiff(double transferPriceDiff) {
        this.transferPriceDiff = transferPriceDiff;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

	public TimeUnit getTimeLimitUnit() {
		return timeLimitUnit;
	}

	public void setTimeLimitUnit(TimeUnit timeLimitUnit) {
		this.timeLimitUnit = timeLimitUnit;
	}

	public boolean isUseTicket() {
		return useTicket;
	}

	public void setUseTicket(boolean useTicket) {
		this.useTicket = useTicket;
	}
    
}
