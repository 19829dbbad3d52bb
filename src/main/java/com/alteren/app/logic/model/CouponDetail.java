package com.alteren.app.logic.model;

import java.io.Serializable;

public class CouponDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean hasFis;
    private String shareUrl = null;
    private String shareTitle = null;
    private String shareContent = null;
    private String imgUrl = null;

    public boolean isHasFis() {
        return hasFis;
    }

    public void setHasFis(boolean hasFis) {
        this.hasFis = hasFis;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
