package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class FundAnnounceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String noticeId = null;
    private String noticeTitle = null;
    private String publishDate = null;
    private String noticeUrl = null;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
}
