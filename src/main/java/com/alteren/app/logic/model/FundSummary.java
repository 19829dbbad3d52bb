package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.HqlcItem;
import java.io.Serializable;
import java.util.List;

public class FundSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private double totalIncome;
    private double amount;
    private double yesterdayIncome;
    private List<HqlcItem> list = null;

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public List<HqlcItem> getList() {
        return list;
    }

    public void setList(List<HqlcItem> list) {
        this.list = list;
    }
}
