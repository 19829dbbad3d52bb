package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.InsuranceIncomeItem;
import java.util.List;

/**
 * getIncomeRecordListUrl 的返回数据
 */
public class GetInsuranceIncomeRecordListRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<InsuranceIncomeItem> incomeRecordList = null;
    private double total;
    private double totalAmount;

    public List<InsuranceIncomeItem> getIncomeRecordList() {
        return incomeRecordList;
    }

    public void setIncomeRecordList(List<InsuranceIncomeItem> incomeRecordList) {
        this.incomeRecordList = incomeRecordList;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
