package com.alteren.app.logic.network.http.model.request;

/**
 * queryHBDRateInfoUrl 的请求参数
 */
public class FundRateReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int pageSize;
    private int type;
    private String fundCode = null;
    private String comCode = null;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }
}
