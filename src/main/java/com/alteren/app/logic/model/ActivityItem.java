package com.alteren.app.logic.model;

import com.alteren.app.logic.common.enums.MessageType;
import java.io.Serializable;

public class ActivityItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private MessageType messageType = null;
    private String url = null;
    private String id = null;
    private boolean hasReaded;
    private String title = null;
    private String createDate = null;
    private String imgUrl = null;
    private String content = null;
    private String desc = null;
    private boolean loginFirst;
    private String shareImgUrl = null;

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isHasReaded() {
        return hasReaded;
    }

    public void setHasReaded(boolean hasReaded) {
        this.hasReaded = hasReaded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isLoginFirst() {
        return loginFirst;
    }

    public void setLoginFirst(boolean loginFirst) {
        this.loginFirst = loginFirst;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }
}
