package com.alteren.app.logic.network.http.model.request;

/**
 * getFundHistoryNetValueListUrl 的请求参数
 */
public class FundHistoryNetValueReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productId = null;
    private int pageNum;
    private int pageSize;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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
