package com.alteren.app.logic.network.http.model.request;

/**
 * underwritingUrl 的请求参数
 */
public class GetInsuranceUnderWritingReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String productId = null;
    private float amount;
    private float originFee;
    private String userName = null;
    private String IDNumber = null;
    private String phoneNumber = null;
    private String email = null;
    private String provinceId = null;
    private String cityId = null;
    private String address = null;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getOriginFee() {
        return originFee;
    }

    public void setOriginFee(float originFee) {
        this.originFee = originFee;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
