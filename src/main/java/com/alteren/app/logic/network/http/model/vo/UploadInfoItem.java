package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class UploadInfoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name = null;
    private String url = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
