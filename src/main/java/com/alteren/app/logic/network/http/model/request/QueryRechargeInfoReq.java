package com.alteren.app.logic.network.http.model.request;

/**
 * getRechargeInfoUrl 的请求参数
 */
public class QueryRechargeInfoReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String pageNum = null;
    private String pageSize = null;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
