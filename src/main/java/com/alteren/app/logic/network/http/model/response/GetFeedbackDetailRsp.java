package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.GetFeedbackDetailListItem;
import java.util.List;

/**
 * getFeedbackDetailUrl 的返回数据
 */
public class GetFeedbackDetailRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int total;
    private int pageSize;
    private int pageNum;
    private List<GetFeedbackDetailListItem> list = null;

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

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<GetFeedbackDetailListItem> getList() {
        return list;
    }

    public void setList(List<GetFeedbackDetailListItem> list) {
        this.list = list;
    }
}
