package com.alteren.app.logic.model;

import java.io.Serializable;

public class CarItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
