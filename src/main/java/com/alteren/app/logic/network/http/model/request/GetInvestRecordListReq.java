package com.alteren.app.logic.network.http.model.request;

/**
 * getMyFundProductListUrl 的请求参数
 */
public class GetInvestRecordListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int pageSize;
    private int pageNumber;
    private int type;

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

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
