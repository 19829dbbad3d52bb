package com.alteren.app.logic.network.http.model.request;

/**
 * getMyFinanceDetailUrl 的请求参数
 */
public class GetFinanceListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String userName = null;
    private String pageNo = null;
    private String pageSize = null;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
