package com.alteren.app.logic.model;

import java.io.Serializable;

public class ExperienceMoneyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String action = null;
    private boolean display;
    private String btnName = null;
    private String desc = null;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
