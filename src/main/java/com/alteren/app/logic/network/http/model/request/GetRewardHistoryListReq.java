package com.alteren.app.logic.network.http.model.request;

/**
 * getRewardRecord 的请求参数
 */
public class GetRewardHistoryListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String pageNumber = null;
    private String pageSize = null;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
