package com.alteren.app.logic.network.http.model.response;

/**
 * getShareInfoUrl 的返回数据
 */
public class QueryWXShareInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 1L;

    private String shareTitle = null;
    private String shareContent = null;
    private String shareUrl = null;
    private String logoPath = null;
    private String recommendTitle = null;
    private String recommendContent = null;
    private String recommendActUrl = null;
    private int showFlag;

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

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public String getRecommendActUrl() {
        return recommendActUrl;
    }

    public void setRecommendActUrl(String recommendActUrl) {
        this.recommendActUrl = recommendActUrl;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }
}
