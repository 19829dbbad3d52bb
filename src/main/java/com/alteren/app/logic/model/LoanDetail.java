package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.AlterenTicketItem;
import java.io.Serializable;
import java.util.List;

public class LoanDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AlterenTicketItem> list = null;
    private int totalPage;
    private int pageNum;
    private int total;
    private int pageSize;

    public List<AlterenTicketItem> getList() {
        return list;
    }

    public void setList(List<AlterenTicketItem> list) {
        this.list = list;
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
