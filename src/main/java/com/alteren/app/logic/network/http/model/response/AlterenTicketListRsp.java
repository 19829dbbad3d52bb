package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.AlterenTicketItem;
import java.util.List;

/**
 * getAlterenTicketListUrl 的返回数据
 */
public class AlterenTicketListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int pageSize;
    private int pageNum;
    private int total;
    private int totalPage;
    private List<AlterenTicketItem> list = null;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<AlterenTicketItem> getList() {
        return list;
    }

    public void setList(List<AlterenTicketItem> list) {
        this.list = list;
    }
}
