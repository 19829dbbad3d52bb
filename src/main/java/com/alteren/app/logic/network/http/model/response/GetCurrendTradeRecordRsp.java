package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.CurrentTradItem;
import java.util.List;

/**
 * getMyCurrentTradeRecordUrl 的返回数据
 */
public class GetCurrendTradeRecordRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int total;
    private int pageNum;
    private int pageSize;
    private int totalPage;
    private List<CurrentTradItem> list = null;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CurrentTradItem> getList() {
        return list;
    }

    public void setList(List<CurrentTradItem> list) {
        this.list = list;
    }
}
