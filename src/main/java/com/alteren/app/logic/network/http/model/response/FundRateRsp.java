package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.FundItem;
import java.util.List;

/**
 * queryHBDRateInfoUrl 的返回数据
 */
public class FundRateRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<FundItem> rows = null;

    public List<FundItem> getRows() {
        return rows;
    }

    public void setRows(List<FundItem> rows) {
        this.rows = rows;
    }
}
