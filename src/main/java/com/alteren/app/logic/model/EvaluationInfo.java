package com.alteren.app.logic.model;

import java.io.Serializable;

public class EvaluationInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String level = null;
    private String desc = null;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
