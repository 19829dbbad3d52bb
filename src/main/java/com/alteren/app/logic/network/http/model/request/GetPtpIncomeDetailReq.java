/*
 * Holds three string identifiers and a rate for an income-detail query. The fields are public and
 * mirrored by plain getters and setters, and nothing checks what is stored.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * comment：点点赚查询收益详情
 */
public class GetPtpIncomeDetailReq extends BaseReq {

    public static final long serialVersionUID = 3817805474272339109L;
    
    public String  productId           = null; // 产品ID
    public String  sellerId            = null; // 授权链ID
    public String  transferId          = null; // 供应链ID
    /**
     * A float keeps only about seven significant digits, so a rate like 4.1 is held as the nearest
     * float, not exactly. Zero is the unset value.
     */
    public float  interestRate         = 0; // 授权链收益率

    public float getInterestRate() {
        return interestRate;
    }

    public String getProductId() {
        return productId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

}
