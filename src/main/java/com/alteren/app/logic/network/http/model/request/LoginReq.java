package com.alteren.app.logic.network.http.model.request;

public class LoginReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private String userName = null;
    private String password = null;
    private String type = null;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
