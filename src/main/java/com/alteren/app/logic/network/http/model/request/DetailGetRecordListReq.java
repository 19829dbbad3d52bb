package com.alteren.app.logic.network.http.model.request;

/**
 * getMyFundEarningsRecordsByIdUrl 的请求参数
 */
public class DetailGetRecordListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int pageSize;
    private String productId = null;
    private String serialId = null;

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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }
}
