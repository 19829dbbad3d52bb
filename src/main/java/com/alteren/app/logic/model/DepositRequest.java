/*
 * Holds what is needed to send one deposit request: the target URL, the request parameters as a
 * single string, and the request number.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 充值请求信息
 *
 */
public class DepositRequest implements Serializable {
    private String depositUrl;

    /**
     * 充值接口的请求参数
     */
    private String reqData;

    //充值请求号
    private String requestNo=null;

    public String getDepositUrl() {
        return depositUrl;
    }

    public void setDepositUrl(String depositUrl) {
        this.depositUrl = depositUrl;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }


    /**
     * Returns the stored parameter string unchanged; this class neither builds nor parses it.
     */
    public String getReqData() {
        return reqData;
    }

    public void setReqData(String reqData) {
        this.reqData = reqData;
    }
}
