package com.alteren.app.logic.network.http.model.request;

/**
 * getLoanProductsUrl 的请求参数
 */
public class LoaningProjectListReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int loanType;
    private int pageNum;
    private int pageSize;

    public int getLoanType() {
        return loanType;
    }

    public void setLoanType(int loanType) {
        this.loanType = loanType;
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
