package com.alteren.app.logic.network.http.model.request;

/**
 * getAgentMonthRecomDetailUrl 的请求参数
 */
public class GetRecommendMonthDetailReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String month = null;
    private int pageNum;
    private int pageSize;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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
