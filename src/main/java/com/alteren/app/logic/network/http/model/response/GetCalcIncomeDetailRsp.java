package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.GetCalcIncomeDetailListItem;
import java.util.List;

/**
 * calcIncomeDetailUrl 的返回数据
 */
public class GetCalcIncomeDetailRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private float interestRate;
    private double amount;
    private int periods;
    private double totalAmount;
    private double totalInterest;
    private double totalPrincipal;
    private List<GetCalcIncomeDetailListItem> list = null;

    public float getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(float interestRate) {
        this.interestRate = interestRate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public double getTotalPrincipal() {
        return totalPrincipal;
    }

    public void setTotalPrincipal(double totalPrincipal) {
        this.totalPrincipal = totalPrincipal;
    }

    public List<GetCalcIncomeDetailListItem> getList() {
        return list;
    }

    public void setList(List<GetCalcIncomeDetailListItem> list) {
        this.list = list;
    }
}
