package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.CreditInfoLoanProductListItem;
import java.io.Serializable;
import java.util.List;

public class CreditInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private List<CreditInfoLoanProductListItem> loanProductList = null;
    private String loanRemind = null;
    private int overdue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CreditInfoLoanProductListItem> getLoanProductList() {
        return loanProductList;
    }

    public void setLoanProductList(List<CreditInfoLoanProductListItem> loanProductList) {
        this.loanProductList = loanProductList;
    }

    public String getLoanRemind() {
        return loanRemind;
    }

    public void setLoanRemind(String loanRemind) {
        this.loanRemind = loanRemind;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }
}
