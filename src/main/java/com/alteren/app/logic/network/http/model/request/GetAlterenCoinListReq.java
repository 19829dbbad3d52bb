package com.alteren.app.logic.network.http.model.request;

/**
 * getAlterenCoinUrl 的请求参数
 */
public class GetAlterenCoinListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String userName = null;
    private String pageNum = null;
    private String pageSize = null;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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
