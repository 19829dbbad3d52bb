package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.FundTradeItem;
import java.util.List;

/**
 * getFundTradeRecordUrl 的返回数据
 */
public class FundTradeRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<FundTradeItem> rows = null;

    public List<FundTradeItem> getRows() {
        return rows;
    }

    public void setRows(List<FundTradeItem> rows) {
        this.rows = rows;
    }
}
