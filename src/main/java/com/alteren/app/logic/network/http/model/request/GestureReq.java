package com.alteren.app.logic.network.http.model.request;

/**
 * setGesturePwdUrl, resetGesturePwdUrl 的请求参数
 */
public class GestureReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String gesturePwd = null;
    private String type = null;
    private String oldPwd = null;
    private String newgesturePwd = null;

    public String getGesturePwd() {
        return gesturePwd;
    }

    public void setGesturePwd(String gesturePwd) {
        this.gesturePwd = gesturePwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewgesturePwd() {
        return newgesturePwd;
    }

    public void setNewgesturePwd(String newgesturePwd) {
        this.newgesturePwd = newgesturePwd;
    }
}
