package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class SplashInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imgUrl = null;
    private String redirectUrl = null;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

}
