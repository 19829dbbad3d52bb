package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;
import java.util.List;

public class NetValueTrendList implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private List<NetValueTrend> list = null;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NetValueTrend> getList() {
        return list;
    }

    public void setList(List<NetValueTrend> list) {
        this.list = list;
    }
}
