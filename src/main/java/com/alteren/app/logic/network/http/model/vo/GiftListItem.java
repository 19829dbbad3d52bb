/*
 * Holds one gift entry as four strings: type name, type number, cash value and needed count.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class GiftListItem implements Serializable
{
    /**
     * All four fields start as empty strings rather than null, so a fresh item reads back "";
     * cashValue and needNum stay text and need parsing before any arithmetic.
     */
    public String typeName  = "";
    public String cashValue = "";
    public String needNum   = "";
    public String typeNo    = "";

    public String getCashValue()
    {
        return cashValue;
    }

    public String getNeedNum()
    {
        return needNum;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public String getTypeNo()
    {
        return typeNo;
    }

    public void setCashValue(String cashValue)
    {
        this.cashValue = cashValue;
    }

    public void setNeedNum(String needNum)
    {
        this.needNum = needNum;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public void setTypeNo(String typeNo)
    {
        this.typeNo = typeNo;
    }
}
