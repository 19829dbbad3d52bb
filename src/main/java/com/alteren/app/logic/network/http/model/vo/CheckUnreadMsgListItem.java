package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class CheckUnreadMsgListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int state;
    private int type;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
