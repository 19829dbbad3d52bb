package com.alteren.app.logic.model;

import java.io.Serializable;

public class SplashBO implements Serializable {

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
