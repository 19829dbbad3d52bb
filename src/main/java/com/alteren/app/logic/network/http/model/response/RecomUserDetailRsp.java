package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.model.RecomUserDetailItem;
import java.util.List;

/**
 * getRecomUserDetailUrl 的返回数据
 */
public class RecomUserDetailRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int total;
    private int totalPage;
    private int pageNum;
    private int pageSize;
    private List<RecomUserDetailItem> list = null;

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

    public List<RecomUserDetailItem> getList() {
        return list;
    }

    public void setList(List<RecomUserDetailItem> list) {
        this.list = list;
    }
}
