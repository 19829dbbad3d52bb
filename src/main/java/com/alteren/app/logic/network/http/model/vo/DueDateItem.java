package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class DueDateItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content = null;
    private String title = null;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
