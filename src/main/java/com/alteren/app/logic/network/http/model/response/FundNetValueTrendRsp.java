package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.NetValueTrendList;
import java.util.List;

public class FundNetValueTrendRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int total;
    private String updateTime = null;
    private List<NetValueTrendList> netValuesList = null;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<NetValueTrendList> getNetValuesList() {
        return netValuesList;
    }

    public void setNetValuesList(List<NetValueTrendList> netValuesList) {
        this.netValuesList = netValuesList;
    }
}
