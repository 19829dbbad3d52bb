package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.HistoryGetNewItem;
import java.util.List;

/**
 * getMyHistoryFixedProductListUrl 的返回数据
 */
public class HistoryGetNewRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<HistoryGetNewItem> list = null;
    private int total;

    public List<HistoryGetNewItem> getList() {
        return list;
    }

    public void setList(List<HistoryGetNewItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
