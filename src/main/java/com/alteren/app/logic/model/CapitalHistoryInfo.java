package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.CapitalHistoryItem;
import java.io.Serializable;
import java.util.List;

public class CapitalHistoryInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CapitalHistoryItem> list = null;
    private int pageNum;
    private int total;
    private int pageSize;

    public List<CapitalHistoryItem> getList() {
        return list;
    }

    public void setList(List<CapitalHistoryItem> list) {
        this.list = list;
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
