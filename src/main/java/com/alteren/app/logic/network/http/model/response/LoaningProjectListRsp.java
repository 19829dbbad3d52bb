package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.LoaningProjectListLoanListItem;
import java.util.List;

/**
 * getLoanProductsUrl 的返回数据
 */
public class LoaningProjectListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<LoaningProjectListLoanListItem> loanList = null;
    private int totalPage;
    private int pageNum;

    public List<LoaningProjectListLoanListItem> getLoanList() {
        return loanList;
    }

    public void setLoanList(List<LoaningProjectListLoanListItem> loanList) {
        this.loanList = loanList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
