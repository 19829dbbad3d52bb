package com.alteren.app.logic.network.http.model.request;

/**
 * getDueProductUrl, getDueProductDetailUrl, getCashedProductDetailUrl 的请求参数
 */
public class GetMyInvestListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String pageNumber = null;
    private String productCode = null;
    private String serialNum = null;
    private String pageSize = null;
    private String investState = null;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getInvestState() {
        return investState;
    }

    public void setInvestState(String investState) {
        this.investState = investState;
    }
}
