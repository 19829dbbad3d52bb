/*
 * Holds one recharge record: total, failed and successful amounts, bank number, status, summary
 * and time, all as strings that start null. No parsing happens here, so callers convert amounts
 * and times themselves.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 可通知成功充值详情记录
 */
public class ChargeCashNotiyHistoryItem implements Serializable
{
    /**
     * The class is Serializable without a declared serialVersionUID, so Java derives one from the
     * class shape, and changing the fields can stop old serialized copies from loading.
     */
    public String amount        = null;
    public String bankNo        = null;
    /**
     * failAmount and successAmount are stored apart from amount; nothing here checks that they add
     * up to it.
     */
    public String failAmount    = null;
    public String status        = null;
    public String successAmount = null;
    public String summary       = null;
    public String time          = null;

    public String getAmount()
    {
        return amount;
    }

    public String getBankNo()
    {
        return bankNo;
    }

    public String getFailAmount()
    {
        return failAmount;
    }

    public String getStatus()
    {
        return status;
    }

    public String getSuccessAmount()
    {
        return successAmount;
    }

    public String getSummary()
    {
        return summary;
    }

    public String getTime()
    {
        return time;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setBankNo(String bankNo)
    {
        this.bankNo = bankNo;
    }

    public void setFailAmount(String failAmount)
    {
        this.failAmount = failAmount;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setSuccessAmount(String successAmount)
    {
        this.successAmount = successAmount;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void setTime(String time)
    {
        this.time = time;
    }
}
