/*
 * Carries the strings of a transfer confirmation, among them the trade password, the verification
 * code and the transfer amount. Each field starts null and passes through plain accessors with no
 * checks. The amount and the validity time are kept as text, so nothing here parses or formats
 * them.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetTransConfirmReq extends BaseReq {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** 产品代码 必填 */
    private String gqdm = null;
    /** 用户手机号码 必填 */
    private String mobile = null;
    /** 交易密码 必填 */
    private String dealPwd = null;
    /** 用户转让金额 必填 */
    private String tranferPrice = null;
    /** 有效时间 必填 */
    private String invalidateTime = null;
    /** 验证码 必填 */
    private String validCode = null;
    /** 途径 必填 */
    private String approach = null;

    public String getGqdm() {
        return gqdm;
    }

    public void setGqdm(String gqdm) {
        this.gqdm = gqdm;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDealPwd() {
        return dealPwd;
    }

    /**
     * The password is stored as given in a plain field and returned as is by getDealPwd.
     */
    public void setDealPwd(String dealPwd) {
        this.dealPwd = dealPwd;
    }

    public String getTranferPrice() {
        return tranferPrice;
    }

    /**
     * Takes the amount as text, and nothing here parses it or rejects an empty or non-numeric
     * value.
     */
    public void setTranferPrice(String tranferPrice) {
        this.tranferPrice = tranferPrice;
    }

    public String getInvalidateTime() {
        return invalidateTime;
    }

    /**
     * The validity time is also text, and no format is imposed here.
     */
    public void setInvalidateTime(String invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getApproach() {
        return approach;
    }

    public void setApproach(String approach) {
        this.approach = approach;
    }

}
