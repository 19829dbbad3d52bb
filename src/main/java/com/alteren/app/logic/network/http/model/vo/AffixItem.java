/*
 * Wraps a single attachment URL string, which is null until set, behind one getter and setter.
 */
package com.alteren.app.logic.network.http.model.vo;

/**
 * @Description:附属
 */

public class AffixItem {
    private String affixUrl = null;

    public String getAffixUrl() {
        return affixUrl;
    }

    public void setAffixUrl(String affixUrl) {
        this.affixUrl = affixUrl;
    }

}
