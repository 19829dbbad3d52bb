package com.alteren.app.logic.network.http.model.response;

public class PageBaseRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int totalPage;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
