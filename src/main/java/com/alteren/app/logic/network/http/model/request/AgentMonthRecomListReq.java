package com.alteren.app.logic.network.http.model.request;

/**
 * getAgentMonthRecomListUrl 的请求参数
 */
public class AgentMonthRecomListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int pageSize;
    private int pageNum;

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
