package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class RiskTipBookItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title = null;
    private int fileType;
    private String fileUrl = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
