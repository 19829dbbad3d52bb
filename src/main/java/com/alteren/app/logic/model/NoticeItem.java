package com.alteren.app.logic.model;

import java.io.Serializable;

public class NoticeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int amount;
    private String id = null;
    private String optTimeStr = null;
    private String summary = null;
    private String validTimeStr = null;
    private int optType;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOptTimeStr() {
        return optTimeStr;
    }

    public void setOptTimeStr(String optTimeStr) {
        this.optTimeStr = optTimeStr;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getValidTimeStr() {
        return validTimeStr;
    }

    public void setValidTimeStr(String validTimeStr) {
        this.validTimeStr = validTimeStr;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }
}
