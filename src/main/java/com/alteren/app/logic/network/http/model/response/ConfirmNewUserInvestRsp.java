/*
 * Response model with seven String fields: an id, stock code, product name, expiry time text,
 * experience amount, expected profit and principal. All start null and are stored as text, so
 * values such as experienceAmount or principal are not parsed here. A caller doing arithmetic must
 * convert them and handle null.
 */
package com.alteren.app.logic.network.http.model.response;

public class ConfirmNewUserInvestRsp extends BaseRsp {

    private static final long serialVersionUID = 2835886063054273855L;

    private String id = null;
    
    private String stockCode = null;
    
    private String productName = null;
    
    /**
     * Stored as a String, so this class carries no date object or time zone.
     */
    private String expireTimeStr = null;
    
    private String experienceAmount = null;
    
    private String expectProfit = null;
    
    private String principal = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExpireTimeStr() {
        return expireTimeStr;
    }

    public void setExpireTimeStr(String expireTimeStr) {
        this.expireTimeStr = expireTimeStr;
    }

    public String getExperienceAmount() {
        return experienceAmount;
    }

    public void setExperienceAmount(String experienceAmount) {
        this.experienceAmount = experienceAmount;
    }

    public String getExpectProfit() {
        return expectProfit;
    }

    public void setExpectProfit(String expectProfit) {
        this.expectProfit = expectProfit;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

}
