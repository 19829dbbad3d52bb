package com.alteren.app.logic.network.http.model.request;

/**
 * getLoanProductDetailUrl 的请求参数
 */
public class LoanRepaymentDetailReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String loanCode = null;
    private int pageNum;
    private int pageSize;

    public String getLoanCode() {
        return loanCode;
    }

    public void setLoanCode(String loanCode) {
        this.loanCode = loanCode;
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
