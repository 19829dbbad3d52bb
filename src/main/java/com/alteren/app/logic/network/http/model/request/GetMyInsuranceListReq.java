package com.alteren.app.logic.network.http.model.request;

/**
 * getIncomeRecordListUrl 的请求参数
 */
public class GetMyInsuranceListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int pageSize;
    private String orderNo = null;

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
