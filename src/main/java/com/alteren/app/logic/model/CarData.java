package com.alteren.app.logic.model;

import java.io.Serializable;

public class CarData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shareUrl = null;
    private int showFlag;
    private String recommendTitle = null;
    private String recommendActUrl = null;
    private String shareTitle = null;
    private String shareContent = null;
    private String imageUrl = null;
    private String recommendContent = null;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getRecommendActUrl() {
        return recommendActUrl;
    }

    public void setRecommendActUrl(String recommendActUrl) {
        this.recommendActUrl = recommendActUrl;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }
}
