package com.alteren.app.logic.network.http.model.response;

/**
 * getInvestRedwrapInfoUrl 的返回数据
 */
public class GiveFisRedwrapRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String shareTitle = null;
    private String shareContent = null;
    private String shareUrl = null;
    private boolean hasFis;
    private String shareLogoUrl = null;
    private String logopath = null;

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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isHasFis() {
        return hasFis;
    }

    public void setHasFis(boolean hasFis) {
        this.hasFis = hasFis;
    }

    public String getShareLogoUrl() {
        return shareLogoUrl;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    public String getLogopath() {
        return logopath;
    }

    public void setLogopath(String logopath) {
        this.logopath = logopath;
    }
}
