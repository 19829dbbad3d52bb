package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class BusinessZoneItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String enterpriseId = null;
    private String zoneDesc = null;
    private String zoneLogoUrl = null;
    private String zoneName = null;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getZoneDesc() {
        return zoneDesc;
    }

    public void setZoneDesc(String zoneDesc) {
        this.zoneDesc = zoneDesc;
    }

    public String getZoneLogoUrl() {
        return zoneLogoUrl;
    }

    public void setZoneLogoUrl(String zoneLogoUrl) {
        this.zoneLogoUrl = zoneLogoUrl;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
