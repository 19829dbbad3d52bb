package com.alteren.app.logic.network.http.model.request;

/**
 * getLoanRecordsUrl 的请求参数
 */
public class ApplyingLoanRecordReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productCode = null;
    private int pageNum;
    private int pageSize;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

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
}
