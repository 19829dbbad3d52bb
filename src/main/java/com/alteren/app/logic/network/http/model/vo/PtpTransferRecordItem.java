/*
 * Holds one PTP transfer record: record and product ids, full and short product names, an amount,
 * a state description and a trade time; accessors read and write the public fields directly.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * PTP-转让记录
 */
public class PtpTransferRecordItem implements Serializable
{
    /**
     * A fixed serialVersionUID of 1 lets old serialized copies load after compatible field
     * changes; altering it makes them fail with InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    public String recordId = null;
    public String productId = null;
    public String productName = null;
    public String shortName = null;
    /**
     * Starts at 0.0 until set, so an unset amount reads as zero.
     */
    public double amount = 0.00d;
    /**
     * State is held as display text, not a code, and tradeTime below as an unparsed string.
     */
    public String stateDesc = null;
    public String tradeTime = null;

    public double getAmount()
    {
        return amount;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public String getRecordId()
    {
        return recordId;
    }

    public String getShortName()
    {
        return shortName;
    }

    public String getStateDesc()
    {
        return stateDesc;
    }

    public String getTradeTime()
    {
        return tradeTime;
    }

    public void setAmount(double amount)
    {
        this.amount = amount;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setRecordId(String recordId)
    {
        this.recordId = recordId;
    }

    public void setShortName(String shortName)
    {
        this.shortName = shortName;
    }

    public void setStateDesc(String stateDesc)
    {
        this.stateDesc = stateDesc;
    }

    public void setTradeTime(String tradeTime)
    {
        this.tradeTime = tradeTime;
    }
}
