package com.alteren.app.logic.network.http.model.request;

/**
 * modifyNickNameUrl, checkUserUrl 的请求参数
 */
public class UpdateNickNameReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String userName = null;
    private String nickName = null;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
