/*
 * Adds one string, bizNo, to what BaseRsp holds; it stays null until assigned.
 */
package com.alteren.app.logic.network.http.model.response;

public class VerifyFaceMegliveDataRsp extends BaseRsp
{
    public String bizNo = null;

    public String getBizNo()
    {
        return bizNo;
    }

    public void setBizNo(String bizNo)
    {
        this.bizNo = bizNo;
    }
}
