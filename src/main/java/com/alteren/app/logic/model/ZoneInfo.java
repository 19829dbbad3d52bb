/*
 * Serializable bean for a zone: logo, name, enterprise id and description strings plus an int
 * order, each only stored and returned.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 专区bean
 *
 */
public class ZoneInfo implements Serializable {

    private static final long serialVersionUID = 6327412409337070751L;

    /**
     * All four strings start null; the setters store any value, including empty strings.
     */
    private String zoneLogo = null;

    private String zoneName = null;

    private String enterpriseId = null;

    private String zoneDesc = null;

    /**
     * Defaults to 0; nothing in this class sorts or compares by it.
     */
    private int order = 0;


    public String getZoneLogo() {
        return zoneLogo;
    }

    public void setZoneLogo(String zoneLogo) {
        this.zoneLogo = zoneLogo;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }



}
