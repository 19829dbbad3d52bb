package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * One entry of a points history. All fields, including amount, are Strings defaulting to null. No
 * serialVersionUID is declared, so any member change alters the derived one.
 */
public class PointHistoryItem implements Serializable {

    /**
     * 摘要
     */
    private String summary = null;

    /**
     * 金额
     */
    private String amount = null;

    /**
     * 操作时间
     */
    private String optTimeStr = null;

    /**
     * 有效时间
     */
    private String validTimeStr = null;

    /**
     * 操作类型
     */
    private String optType = null;

    private String id = null;

    /**
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @param summary the summary to set
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        // A String; parse it before summing entries.
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @return the optTimeStr
     */
    public String getOptTimeStr() {
        return optTimeStr;
    }

    /**
     * @param optTimeStr the optTimeStr to set
     */
    public void setOptTimeStr(String optTimeStr) {
        this.optTimeStr = optTimeStr;
    }

    /**
     * @return the validTimeStr
     */
    public String getValidTimeStr() {
        // validTimeStr and optTimeStr are stored as text. Neither is parsed or ordered here.
        return validTimeStr;
    }

    /**
     * @param validTimeStr the validTimeStr to set
     */
    public void setValidTimeStr(String validTimeStr) {
        this.validTimeStr = validTimeStr;
    }

    /**
     * @return the optType
     */
    public String getOptType() {
        return optType;
    }

    /**
     * @param optType the optType to set
     */
    public void setOptType(String optType) {
        this.optType = optType;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
}
