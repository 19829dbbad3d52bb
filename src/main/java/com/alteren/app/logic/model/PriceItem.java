package com.alteren.app.logic.model;

import java.io.Serializable;

public class PriceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private double bonus;
    private boolean boundCard;
    private String lastedLoginTime = null;
    private String realName = null;
    private String registerTime = null;
    private int tradeNum;
    private String userId = null;
    private String username = null;

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public boolean isBoundCard() {
        return boundCard;
    }

    public void setBoundCard(boolean boundCard) {
        this.boundCard = boundCard;
    }

    public String getLastedLoginTime() {
        return lastedLoginTime;
    }

    public void setLastedLoginTime(String lastedLoginTime) {
        this.lastedLoginTime = lastedLoginTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
