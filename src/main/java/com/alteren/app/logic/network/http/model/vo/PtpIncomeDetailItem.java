/*
 * Holds one row of holding income detail: a date plus receivable amount, principal, interest and
 * remaining principal as doubles.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 持有-收益明细
 */
public class PtpIncomeDetailItem implements Serializable
{
    /**
     * Kept as a string; no date format is parsed or checked here.
     */
    public String date             = null;
    /**
     * Each amount starts at 0.0; nothing here keeps receivableAmount equal to principal plus
     * interest or links remainPrincipal between rows.
     */
    public double receivableAmount = 0.00d;
    public double principal        = 0.00d;
    public double interest         = 0.00d;
    public double remainPrincipal  = 0.00d;

    public String getDate()
    {
        return date;
    }

    public double getInterest()
    {
        return interest;
    }

    public double getPrincipal()
    {
        return principal;
    }

    public double getReceivableAmount()
    {
        return receivableAmount;
    }

    public double getRemainPrincipal()
    {
        return remainPrincipal;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setInterest(double interest)
    {
        this.interest = interest;
    }

    public void setPrincipal(double principal)
    {
        this.principal = principal;
    }

    public void setReceivableAmount(double receivableAmount)
    {
        this.receivableAmount = receivableAmount;
    }

    public void setRemainPrincipal(double remainPrincipal)
    {
        this.remainPrincipal = remainPrincipal;
    }
}
