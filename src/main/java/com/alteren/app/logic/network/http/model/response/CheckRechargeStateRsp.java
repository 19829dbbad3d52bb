/*
 * Response model for one hasRecharge value, null until set. It is a String, not an int, so codes
 * such as "0" stay as text.
 */
package com.alteren.app.logic.network.http.model.response;

public class CheckRechargeStateRsp extends BaseRsp {

    private static final long serialVersionUID = -7807647117151477397L;

    //0   15元红包
    //1  确认注册的状态展示界面
    private String hasRecharge = null;

    public String getHasRecharge() {
        return hasRecharge;
    }

    public void setHasRecharge(String hasRecharge) {
        this.hasRecharge = hasRecharge;
    }

}
