package com.alteren.app.logic.network.http.model.response;

/**
 * getBannerAfterInvestSucUrl 的返回数据
 */
public class GetBannerRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String imageUrl = null;
    private String redirectUrl = null;
    private String title = null;
    private String content = null;
    private String logopath = null;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogopath() {
        return logopath;
    }

    public void setLogopath(String logopath) {
        this.logopath = logopath;
    }
}
