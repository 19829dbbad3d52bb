/*
 * Describes one fund position: names, a numeric fund type, total amount, yesterday's and total
 * earnings, held quantity, a list of FundProductInfo entries, two flags, two bonus enums and a
 * sync time text. Every member is a plain field behind a getter and setter, with no derived value
 * or check between them, so totals and the list are only as consistent as the code that fills
 * them.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.BonusModifyState;
import com.alteren.app.logic.common.enums.BonusType;
import java.io.Serializable;
import java.util.List;

/**
 * 基金code持有总资产
 *
 *
 */
public class FundHolding implements Serializable {
    private static final long serialVersionUID = 7737622709349224050L;
    private String productName = null;
    private String shortName = null;
    private int fundType = 0;
    private double totalAmount = 0;
    private double yesterdayEarnings = 0;
    private double totalEarnings = 0;
    private double holdNum = 0;
    /**
     * Null until set; the setter stores the caller's list reference rather than a copy, so later
     * changes to that list show through this object.
     */
    private List<FundProductInfo> dayGainsList = null;


    /**
     * These boolean getters use the is prefix, so bean-style tools see redemptionValid and
     * purchaseValid as properties.
     */
    public boolean isRedemptionValid() {
        return redemptionValid;
    }

    public void setRedemptionValid(boolean redemptionValid) {
        this.redemptionValid = redemptionValid;
    }

    public boolean isPurchaseValid() {
        return purchaseValid;
    }

    public void setPurchaseValid(boolean purchaseValid) {
        this.purchaseValid = purchaseValid;
    }

    /**
     * Both flags default to false and stay so until a setter is called; declaring them after their
     * accessors has no effect on behavior.
     */
    private boolean redemptionValid = false;
    private boolean purchaseValid = false;
    /**
     * The bonus enums start null, so callers must handle an unset value before switching on it,
     * since a switch on a null enum throws.
     */
    private BonusModifyState bonusModifyState = null;
    private BonusType bonusType = null;
    private String syncTimeDesc = null;


    public String getSyncTimeDesc() {
        return syncTimeDesc;
    }

    public void setSyncTimeDesc(String syncTimeDesc) {
        this.syncTimeDesc = syncTimeDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getFundType() {
        return fundType;
    }

    public void setFundType(int fundType) {
        this.fundType = fundType;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getYesterdayEarnings() {
        return yesterdayEarnings;
    }

    public void setYesterdayEarnings(double yesterdayEarnings) {
        this.yesterdayEarnings = yesterdayEarnings;
    }

    public double getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public double getHoldNum() {
        return holdNum;
    }

    public void setHoldNum(double holdNum) {
        this.holdNum = holdNum;
    }

    public List<FundProductInfo> getDayGainsList() {
        return dayGainsList;
    }

    public void setDayGainsList(List<FundProductInfo> dayGainsList) {
        this.dayGainsList = dayGainsList;
    }


    public BonusType getBonusType() {
        return bonusType;
    }

    public void setBonusType(BonusType bonusType) {
        this.bonusType = bonusType;
    }

    public BonusModifyState getBonusModifyState() {
        return bonusModifyState;
    }

    public void setBonusModifyState(BonusModifyState bonusModifyState) {
        this.bonusModifyState = bonusModifyState;
    }


}
