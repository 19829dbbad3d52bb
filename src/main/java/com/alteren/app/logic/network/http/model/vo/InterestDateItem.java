package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class InterestDateItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title = null;
    private String content = null;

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
}
