/*
 * Carries the product ID and order number for cancelling a transfer; each field is public and can
 * also be read or written through its getter and setter.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * comment：点点赚取消转让
 */

public class CancelTransferReq extends BaseReq {
    public String  productId                   = null;    //产品ID
    public String  entrustNo                   = null;    //订单号

    public String getEntrustNo() {
        return entrustNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
