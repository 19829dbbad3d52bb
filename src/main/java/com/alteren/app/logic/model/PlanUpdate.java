package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class PlanUpdate implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<RepaymentItem> repayList = null;
    private String serverDate = null;
    private int pageNum;
    private int pageSize;
    private int total;
    private int totalPage;
    private int type;

    public List<RepaymentItem> getRepayList() {
        return repayList;
    }

    public void setRepayList(List<RepaymentItem> repayList) {
        this.repayList = repayList;
    }

    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
