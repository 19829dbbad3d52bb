package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.AgentMonthRecomListItem;
import java.util.List;

/**
 * getAgentMonthRecomListUrl 的返回数据
 */
public class AgentMonthRecomListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int total;
    private int totalPage;
    private int pageNum;
    private int pageSize;
    private List<AgentMonthRecomListItem> list = null;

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

    public List<AgentMonthRecomListItem> getList() {
        return list;
    }

    public void setList(List<AgentMonthRecomListItem> list) {
        this.list = list;
    }
}
