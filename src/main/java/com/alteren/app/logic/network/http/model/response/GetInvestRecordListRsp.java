package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.InvestRecordProductItem;
import java.util.List;

/**
 * getPtpTradeRecordUrl 的返回数据
 */
public class GetInvestRecordListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<InvestRecordProductItem> list = null;
    private int total;

    public List<InvestRecordProductItem> getList() {
        return list;
    }

    public void setList(List<InvestRecordProductItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
