package com.alteren.app.logic.network.http.model.response;

public class CheckTransferInMobileRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String username = null;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
