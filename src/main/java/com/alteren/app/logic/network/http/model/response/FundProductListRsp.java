package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.FundProductItem;
import java.util.List;

public class FundProductListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<FundProductItem> list = null;
    private int total;
    private int totalPage;
    private int pageNum;
    private int pageSize;

    public List<FundProductItem> getList() {
        return list;
    }

    public void setList(List<FundProductItem> list) {
        this.list = list;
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
