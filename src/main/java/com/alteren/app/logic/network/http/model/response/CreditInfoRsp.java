package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.CreditInfoLoanProductListItem;
import java.util.List;

/**
 * getLoanProductInfoUrl 的返回数据
 */
public class CreditInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private int type;
    private int overdue;
    private List<CreditInfoLoanProductListItem> loanProductList = null;
    private String loanRemind = null;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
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
}
