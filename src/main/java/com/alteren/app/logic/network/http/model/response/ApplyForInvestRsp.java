package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.ApplyForInvestDetailItem;
import java.util.List;

/**
 * getMyApplyProductDetailUrl 的返回数据
 */
public class ApplyForInvestRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private List<ApplyForInvestDetailItem> investDetailList = null;
    private double amount;
    private String productName = null;
    private int productType;

    public List<ApplyForInvestDetailItem> getInvestDetailList() {
        return investDetailList;
    }

    public void setInvestDetailList(List<ApplyForInvestDetailItem> investDetailList) {
        this.investDetailList = investDetailList;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
