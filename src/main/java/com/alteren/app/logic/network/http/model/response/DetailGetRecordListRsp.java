package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.DetailGetRecordItem;
import java.util.List;

/**
 * getMyFundEarningsRecordsByIdUrl 的返回数据
 */
public class DetailGetRecordListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<DetailGetRecordItem> list = null;
    private int total;
    private double totalEarnings;

    public List<DetailGetRecordItem> getList() {
        return list;
    }

    public void setList(List<DetailGetRecordItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }
}
