package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.WdjjItem;
import java.io.Serializable;
import java.util.List;

public class FundListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<WdjjItem> list = null;
    private int total;
    private double totalAmount;
    private double totalEarnings;
    private double yesterdayEarnings;

    public List<WdjjItem> getList() {
        return list;
    }

    public void setList(List<WdjjItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public double getYesterdayEarnings() {
        return yesterdayEarnings;
    }

    public void setYesterdayEarnings(double yesterdayEarnings) {
        this.yesterdayEarnings = yesterdayEarnings;
    }
}
