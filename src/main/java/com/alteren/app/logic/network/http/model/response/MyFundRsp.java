package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.MyFundItem;
import java.util.List;

/**
 * getMyFundTradeRecordsByIdUrl, getMyFundTradeRecordsUrl 的返回数据
 */
public class MyFundRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<MyFundItem> list = null;
    private int total;

    public List<MyFundItem> getList() {
        return list;
    }

    public void setList(List<MyFundItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
