package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.InsuranceIncomeItem;
import java.io.Serializable;
import java.util.List;

public class DetailSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private double total;
    private List<InsuranceIncomeItem> incomeRecordList = null;
    private double totalAmount;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<InsuranceIncomeItem> getIncomeRecordList() {
        return incomeRecordList;
    }

    public void setIncomeRecordList(List<InsuranceIncomeItem> incomeRecordList) {
        this.incomeRecordList = incomeRecordList;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
