/*
 * Holds one loan product inside a credit-line response. It carries a product code and description,
 * available and total credit, minimum, maximum and step amounts, a rate, a repayment-method
 * description, and a list of CreditInfoTermsItem term options. The amounts are primitive doubles
 * starting at 0 and the term list starts null, so a caller iterating getTerms must handle null.
 * The fields Rate and Terms are capitalized, and their setters assign them without this.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 信贷信用额度-贷款产品列表
 */
public class CreditInfoLoanProductListItem implements Serializable{
    
    private String productCode = null; // 产品码
    private String loansAmountDesc = null; // 产品名称
    private double availableAmount = 0; // 可用额度
    private double totalAmount = 0; // 总额度
    private double minAmount = 0; // 最低额度
    private double maxAmount = 0; // 最高额度
    private double increaseAmount = 0; // 递增额度
    private float Rate = 0; // 利率
    private String paymentTypeDesc = null; // 还款方式描述
    private List<CreditInfoTermsItem> Terms = null; // 信贷期限

    public String getProductCode() {
        return productCode;
    }
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    public String getLoansAmountDesc() {
        return loansAmountDesc;
    }
    public void setLoansAmountDesc(String loansAmountDesc) {
        this.loansAmountDesc = loansAmountDesc;
    }
    /**
     * Autoboxes the primitive field into a Double, so the result is never null; getTotalAmount
     * works the same way.
     */
    public Double getAvailableAmount() {
        return availableAmount;
    }
    /**
     * Unboxes the Double argument into the primitive field, so passing null throws
     * NullPointerException; setTotalAmount behaves the same.
     */
    public void setAvailableAmount(Double availableAmount) {
        this.availableAmount = availableAmount;
    }
    public Double getTotalAmount() {
        return totalAmount;
    }
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }
    public double getMinAmount() {
        return minAmount;
    }
    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }
    public double getMaxAmount() {
        return maxAmount;
    }
    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }
    public double getIncreaseAmount() {
        return increaseAmount;
    }
    public void setIncreaseAmount(double increaseAmount) {
        this.increaseAmount = increaseAmount;
    }
    public float getRate() {
        return Rate;
    }
    public void setRate(float rate) {
        Rate = rate;
    }
    public String getPaymentTypeDesc() {
        return paymentTypeDesc;
    }
    public void setPaymentTypeDesc(String paymentTypeDesc) {
        this.paymentTypeDesc = paymentTypeDesc;
    }
    public List<CreditInfoTermsItem> getTerms() {
        return Terms;
    }
    public void setTerms(List<CreditInfoTermsItem> terms) {
        Terms = terms;
    }
    
    
}
