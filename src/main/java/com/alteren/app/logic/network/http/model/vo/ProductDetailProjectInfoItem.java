package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class ProductDetailProjectInfoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title = null;
    private String desc = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
