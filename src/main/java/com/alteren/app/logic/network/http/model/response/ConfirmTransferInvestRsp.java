package com.alteren.app.logic.network.http.model.response;

/**
 * confirmInvestTransferProdcutUrl 的返回数据
 */
public class ConfirmTransferInvestRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String investTime = null;

    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }
}
