package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.CapitalHistoryItem;
import java.util.List;

/**
 * getLoanCapitalRecordUrl 的返回数据
 */
public class P2pCapitalHsitoryRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int total;
    private int pageNum;
    private int pageSize;
    private List<CapitalHistoryItem> list = null;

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

    public List<CapitalHistoryItem> getList() {
        return list;
    }

    public void setList(List<CapitalHistoryItem> list) {
        this.list = list;
    }
}
