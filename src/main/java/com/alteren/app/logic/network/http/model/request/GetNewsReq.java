package com.alteren.app.logic.network.http.model.request;

/**
 * getSysMessageListUrl 的请求参数
 */
public class GetNewsReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String type = null;
    private int pageNum;
    private int pageSize;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
