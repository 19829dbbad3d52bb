/*
 * Mutable bundle of six independent text slots named by ordinal position, each null until set; it
 * does no formatting, joining or validation and does not implement Serializable.
 */
package com.alteren.app.logic.model;

/**
 * <p/>
 * 文本包
 */
public class TextBundle {
    /**
     * Each slot is independent and may stay null, so readers must null-check every slot they use.
     */
    private String primary = null;
    private String secondary = null;
    private String tertiary = null;
    private String quaternary = null;
    private String quinary = null;
    private String senary = null;

    public String getPrimary() {
        return primary;
    }

    /**
     * Accepts null or any string; setting one slot never clears or shifts the others.
     */
    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getTertiary() {
        return tertiary;
    }

    public void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }

    public String getQuaternary() {
        return quaternary;
    }

    public void setQuaternary(String quaternary) {
        this.quaternary = quaternary;
    }

    public String getQuinary() {
        return quinary;
    }

    public void setQuinary(String quinary) {
        this.quinary = quinary;
    }

    public String getSenary() {
        return senary;
    }

    public void setSenary(String senary) {
        this.senary = senary;
    }
}
