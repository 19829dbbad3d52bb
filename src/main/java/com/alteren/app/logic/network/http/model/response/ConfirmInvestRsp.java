/*
 * Response model with four String fields, jyje, gzll, gqmc and orderNo, each null until set. Every
 * value is kept as text, so no numeric parsing or formatting happens in this class.
 */
package com.alteren.app.logic.network.http.model.response;

public class ConfirmInvestRsp extends BaseRsp {

    private static final long serialVersionUID = -8217771831299750439L;

    private String jyje = null;

    private String gzll = null;

    private String gqmc = null;

    private String orderNo = null;

    public String getJyje() {
        return jyje;
    }

    public void setJyje(String jyje) {
        this.jyje = jyje;
    }

    public String getGzll() {
        return gzll;
    }

    public void setGzll(String gzll) {
        this.gzll = gzll;
    }

    public String getGqmc() {
        return gqmc;
    }

    public void setGqmc(String gqmc) {
        this.gqmc = gqmc;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
