package com.alteren.app.logic.network.http.model.request;

/**
 * getLoanCapitalRecordUrl 的请求参数
 */
public class P2pCapitalHistoryReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int type;
    private int pageSize;
    private int pageNum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
