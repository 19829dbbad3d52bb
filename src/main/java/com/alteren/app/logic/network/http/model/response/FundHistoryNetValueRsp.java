package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.HistoryNetValue;
import java.util.List;

public class FundHistoryNetValueRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<HistoryNetValue> list = null;
    private int totalPage;
    private int pageNum;
    private int pageSize;

    public List<HistoryNetValue> getList() {
        return list;
    }

    public void setList(List<HistoryNetValue> list) {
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
