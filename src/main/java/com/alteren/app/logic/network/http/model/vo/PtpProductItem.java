/*
 * Holds one PTP holding: product and transfer ids, full and short names, interest rate and type, a
 * time limit, minimum and remaining amounts, and whether it can be transferred. Every accessor
 * reads or writes one public field directly, so writing the field and calling the setter have the
 * same effect.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * PTP持有项
 */
public class PtpProductItem implements Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized copies loadable after compatible field changes;
     * changing the number makes old copies fail with InvalidClassException.
     */
    public static final long serialVersionUID = 3825214387667261761L;

    public String  productId = null;
    public String  transferId = null;
    public String  productName = null;
    public String  shortName = null;
    /**
     * A float holds about seven significant digits, fewer than the double amounts beside it.
     */
    public float   interestRate = 0.00f;
    public int     interestType = 0;
    /**
     * Stored apart from interestType; nothing keeps the text in step with the code.
     */
    public String  interestTypeDesc = null;
    public int     limitTime = 0;
    public double  minAmount = 0.00d;
    public double  remainAmount = 0.00d;
    /**
     * With a boolean field, the is-prefixed getter isCanTrasfer follows the JavaBean pattern, so
     * bean tools see a property named canTrasfer.
     */
    public boolean canTrasfer = false;

    public float getInterestRate()
    {
        return interestRate;
    }

    public int getInterestType()
    {
        return interestType;
    }

    public String getInterestTypeDesc()
    {
        return interestTypeDesc;
    }

    public int getLimitTime()
    {
        return limitTime;
    }

    public double getMinAmount()
    {
        return minAmount;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public double getRemainAmount()
    {
        return remainAmount;
    }

    public String getShortName()
    {
        return shortName;
    }

    public String getTransferId()
    {
        return transferId;
    }

    public boolean isCanTrasfer()
    {
        return canTrasfer;
    }

    public void setCanTrasfer(boolean canTrasfer)
    {
        this.canTrasfer = canTrasfer;
    }

    public void setInterestRate(float interestRate)
    {
        this.interestRate = interestRate;
    }

    public void setInterestType(int interestType)
    {
        this.interestType = interestType;
    }

    public void setInterestTypeDesc(String interestTypeDesc)
    {
        this.interestTypeDesc = interestTypeDesc;
    }

    public void setLimitTime(int limitTime)
    {
        this.limitTime = limitTime;
    }

    public void setMinAmount(double minAmount)
    {
        this.minAmount = minAmount;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setRemainAmount(double remainAmount)
    {
        this.remainAmount = remainAmount;
    }

    public void setShortName(String shortName)
    {
        this.shortName = shortName;
    }

    public void setTransferId(String transferId)
    {
        this.transferId = transferId;
    }
}
