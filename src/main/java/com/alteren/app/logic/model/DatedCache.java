package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class DatedCache implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NetValueList> list = null;
    private String updateTime = null;
    private int total;

    public List<NetValueList> getList() {
        return list;
    }

    public void setList(List<NetValueList> list) {
        this.list = list;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
