package com.alteren.app.logic.network.http.model.request;

/**
 * getPointExchangeTicketListUrl, getBonusRecordUrl, getFundNoticeListUrl 的请求参数
 */
public class FundPageBaseReq extends FundBaseReq {

    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int pageSize;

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
