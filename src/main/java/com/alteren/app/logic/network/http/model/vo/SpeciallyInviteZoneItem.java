package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class SpeciallyInviteZoneItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String enterpriseId = null;
    private int sequence;
    private String desc = null;
    private String bannerArea = null;
    private String name = null;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBannerArea() {
        return bannerArea;
    }

    public void setBannerArea(String bannerArea) {
        this.bannerArea = bannerArea;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
