package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.PredictingPaymentListRepayListItem;
import java.io.Serializable;
import java.util.List;

public class PlanDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PredictingPaymentListRepayListItem> repayList = null;
    private int totalPage;
    private int pageNum;
    private int total;
    private int pageSize;

    public List<PredictingPaymentListRepayListItem> getRepayList() {
        return repayList;
    }

    public void setRepayList(List<PredictingPaymentListRepayListItem> repayList) {
        this.repayList = repayList;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
