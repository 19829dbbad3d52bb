package com.alteren.app.logic.model;

import java.io.Serializable;

public class UploadFileItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url = null;
    private String name = null;
    private String fileId = null;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
