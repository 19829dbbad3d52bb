/*
 * Serializable bean holding the full detail of one investment product: rates, amounts, dates,
 * progress, flags, two nested lists, and a separate group of transfer fields. It has no behaviour
 * beyond getters and setters; every value arrives through a setter and is zero, false or null
 * until then. Two setters, setUserCoin and setIsUserCoin, write the same flag, and canTrasfer is
 * declared near the end of the class although its accessors come earlier, which Java allows
 * because fields are visible throughout the class.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.network.http.model.vo.ProductDetailProjectInfoItem;
import com.alteren.app.logic.network.http.model.vo.RiskTipBookItem;

import java.io.Serializable;
import java.util.List;

/**
 * 产品详细信息
 */
public class ProductDetail implements Serializable {

    /**
     * Explicit so instances serialized before a compatible change still deserialize; a computed id
     * would change with almost any edit to the member list.
     */
    private static final long serialVersionUID = 6551668062900322992L;

    private String productId = null;

    private String productName = null;

    /**
     * Rates are float, so 8.8f widens to the double 8.800000190734863; format to the wanted number
     * of decimals before showing or comparing.
     */
    private float interestRate = 0.00F;

    private float tenThousIncome = 0.00F;

    /**
     * Money amounts use double while rates and progress use float; mixed arithmetic is done in
     * double but starts from the float's already rounded value.
     */
    private double minInvestAmount = 0;

    private double increaseAmount = 0;

    /**
     * Dates, and serverTime below, are plain strings; this class neither parses them nor checks
     * their format.
     */
    private String publishDate = null;

    private String startDate = null;

    private String endDate = null;

    private String cashDate = null;

    private String tradeDeadlineDesc = null;

    private String trasferDesc = null;

    /**
     * Counts and limits are ints defaulting to 0, so a product never given these values looks the
     * same as one whose value really is zero.
     */
    private int remainPlaces = 0;

    private String serverTime = null;

    /**
     * Enum fields start null, unlike the numeric ones, so a switch on getInterestType or
     * getInvestType throws NullPointerException when the value was never set.
     */
    private InterestType interestType = null;

    private String interestTypeDesc = null;

    /**
     * Progress range is not checked; any float, including a negative value or NaN, is stored as
     * given.
     */
    private float investProgress = 0f;

    private String productGrade = null;

    private int investTimeLimit = 0;

    private double remainAmount = 0;

    /**
     * Stays 0 when no pre-sale time is set; this class fixes no unit for it.
     */
    private long preSaleTime = 0;

    /**
     * Written by both setUserCoin and setIsUserCoin and read by isUserCoin; a change to how this
     * flag is stored must keep both setters in step.
     */
    private boolean isUserCoin = false;

    /**
     * Read by isUseTicket and written by setUseTicket, despite the field's own is prefix.
     */
    private boolean isUseTicket = false;

    private InvestType2 investType = null;

    private String prdType;

    private String raiseDate;

    private int raiseTerm;

    private int periods;

    private String remainDesc;

    /**
     * Lists start null rather than empty; the setters keep the caller's list and the getters
     * return that same object, so edits through either side show in both.
     */
    private List<ProductDetailProjectInfoItem> projectSumm;

    private String tradeIntroSumm;

    /**
     * Held as a bare int; this class defines no constants for its values.
     */
    private int productLifeCycle;

    private double expectEarnings;

    private List<RiskTipBookItem> relatedDesc;
    public List<RiskTipBookItem> getRelatedDesc() {
        return relatedDesc;
    }

    public void setRelatedDesc(List<RiskTipBookItem> relatedDesc) {
        this.relatedDesc = relatedDesc;
    }
    public String getPrdType() {
        return prdType;
    }

    public void setPrdType(String prdType) {
        this.prdType = prdType;
    }

    public String getRaiseDate() {
        return raiseDate;
    }

    public void setRaiseDate(String raiseDate) {
        this.raiseDate = raiseDate;
    }

    public int getRaiseTerm() {
        return raiseTerm;
    }

    public void setRaiseTerm(int raiseTerm) {
        this.raiseTerm = raiseTerm;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public String getRemainDesc() {
        return remainDesc;
    }

    public void setRemainDesc(String remainDesc) {
        this.remainDesc = remainDesc;
    }

    public List<ProductDetailProjectInfoItem> getProjectSumm() {
        return projectSumm;
    }

    public void setProjectSumm(List<ProductDetailProjectInfoItem> projectSumm) {
        this.projectSumm = projectSumm;
    }

    public String getTradeIntroSumm() {
        return tradeIntroSumm;
    }

    public void setTradeIntroSumm(String tradeIntroSumm) {
        this.tradeIntroSumm = tradeIntroSumm;
    }

    public String getCashDate() {
        return cashDate;
    }

    public void setCashDate(String cashDate) {
        this.cashDate = cashDate;
    }

    public String getTradeDeadlineDesc() {
        return tradeDeadlineDesc;
    }

    public void setTradeDeadlineDesc(String tradeDeadlineDesc) {
        this.tradeDeadlineDesc = tradeDeadlineDesc;
    }

    public String getTrasferDesc() {
        return trasferDesc;
    }

    public void setTrasferDesc(String trasferDesc) {
        this.trasferDesc = trasferDesc;
    }

    public int getRemainPlaces() {
        return remainPlaces;
    }

    public void setRemainPlaces(int remainPlaces) {
        this.remainPlaces = remainPlaces;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Writes the same field as setIsUserCoin; the two are interchangeable.
     */
    public void setUserCoin(boolean userCoin) {
        isUserCoin = userCoin;
    }

    /**
     * Reads canTrasfer, declared with the transfer fields further down; it is false until set.
     */
    public boolean isCanTrasfer() {
		return canTrasfer;
	}

	public void setCanTrasfer(boolean canTrasfer) {
		this.canTrasfer = canTrasfer;
	}

	public int getProductLifeCycle() {
        return productLifeCycle;
    }

    public void setProductLifeCycle(int productLifeCycle) {
        this.productLifeCycle = productLifeCycle;
    }

    public double getExpectEarnings() {
        return expectEarnings;
    }

    public void setExpectEarnings(double expectEarnings) {
        this.expectEarnings = expectEarnings;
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

    public float getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public double getMinInvestAmount() {
        return minInvestAmount;
    }

    public void setMinInvestAmount(double minInvestAmount) {
        this.minInvestAmount = minInvestAmount;
    }

    public double getIncreaseAmount() {
        return increaseAmount;
    }

    public void setIncreaseAmount(double increaseAmount) {
        this.increaseAmount = increaseAmount;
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

    public InterestType getInterestType() {
        return interestType;
    }

    public void setInterestType(InterestType interestType) {
        this.interestType = interestType;
    }

    public float getInvestProgress() {
        return investProgress;
    }

    public void setInvestProgress(float investProgress) {
        this.investProgress = investProgress;
    }

    public String getProductGrade() {
        return productGrade;
    }

    public void setProductGrade(String productGrade) {
        this.productGrade = productGrade;
    }

    public int getInvestTimeLimit() {
        return investTimeLimit;
    }

    public void setInvestTimeLimit(int investTimeLimit) {
        this.investTimeLimit = investTimeLimit;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getInterestTypeDesc() {
        return interestTypeDesc;
    }

    public void setInterestTypeDesc(String interestTypeDesc) {
        this.interestTypeDesc = interestTypeDesc;
    }

    public long getPreSaleTime() {
        return preSaleTime;
    }

    public void setPreSaleTime(long preSaleTime) {
        this.preSaleTime = preSaleTime;
    }

    public boolean isUserCoin() {
        return isUserCoin;
    }

    public void setIsUserCoin(boolean isUserCoin) {
        this.isUserCoin = isUserCoin;
    }

    public boolean isUseTicket() {
        return isUseTicket;
    }

    public void setUseTicket(boolean isUseTicket) {
        this.isUseTicket = isUseTicket;
    }

    public InvestType2 getInvestType() {
        return investType;
    }

    public void setInvestType(InvestType2 investType) {
        this.investType = investType;
    }


    //转让相关字段

    private int applyStatus=0;

    /**
     * Transfer fields default to 0.0 or null, so a product with no transfer data reads as a zero
     * price rather than as absent.
     */
    private double transferPrice=0.0; //转让产品转让价格

    private double transferOriginalPrice=0.0;//转让产品原始价格

    /**
     * Stored as given; nothing here computes it from transferPrice and transferOriginalPrice, so
     * the three can disagree.
     */
    private double transferPriceDiff=0.0;//转让产品溢缴费

    private String transferId=null;   //转让产品转让id

    private String sellerId=null;  //转让产品卖家userId

	/**
	 * No initializer, so it is false until setCanTrasfer is called.
	 */
	private boolean canTrasfer ;

	private String  disclaimer=null;//溢缴说明


    /**
     * applyStatus is a bare int starting at 0; no meaning for its values is defined in this class.
     */
    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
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

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public float getTenThousIncome() {
        return tenThousIncome;
    }

    public void setTenThousIncome(float tenThousIncome) {
        this.tenThousIncome = tenThousIncome;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }
}
