/*
 * Pairs a product ID with the principal to transfer. Both are public fields and are also reachable
 * through getters and setters.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * comment：点点赚详情转让预受理
 */
public class InvestTransferPreReq extends BaseReq {
    public String  productId           = null;         // 产品ID
    /**
     * Defaults to 0, so a request sent without calling the setter carries zero principal.
     */
    public double      transferCapital     = 0;            // 转让本金

    public String getProductId() {
        return productId;
    }

    public double getTransferCapital() {
        return transferCapital;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTransferCapital(double transferCapital) {
        this.transferCapital = transferCapital;
    }

}
