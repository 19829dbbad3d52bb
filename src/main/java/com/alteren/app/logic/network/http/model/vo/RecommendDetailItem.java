/*
 * Carries one record of plain String fields through paired getters and setters; nothing is parsed,
 * converted or checked, so every value, including times and numbers, stays as whatever text was
 * set.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 推荐用户
 */
public class RecommendDetailItem implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable while the field
     * layout stays compatible; changing it makes old streams fail to deserialize.
     */
    private static final long serialVersionUID = -4263111945200434437L;
    /**
     * tradeNum and bonus are text, so any arithmetic on them needs parsing by the caller first.
     */
    private String tradeNum = null;
    private String bonus = null;
    private String realname = null;
    private String lastedLoginTime = null;
    private String registerTime = null;
    /**
     * boundCard is a String, not a boolean, so callers compare its text; a value that was never
     * set is null.
     */
    private String boundCard = null;        // 是否绑卡
    private String username = null;
    private String userId = null;


    public String getTradeNum() {
        return tradeNum;
    }
    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }
    public String getBonus() {
        return bonus;
    }
    public void setBonus(String bonus) {
        this.bonus = bonus;
    }
    public String getRealname() {
        return realname;
    }
    public void setRealname(String realname) {
        this.realname = realname;
    }
    public String getLastedLoginTime() {
        return lastedLoginTime;
    }
    public void setLastedLoginTime(String lastedLoginTime) {
        this.lastedLoginTime = lastedLoginTime;
    }
    public String getRegisterTime() {
        return registerTime;
    }
    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }
    public String getBoundCard() {
        return boundCard;
    }
    public void setBoundCard(String boundCard) {
        this.boundCard = boundCard;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
