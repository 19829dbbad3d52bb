package com.alteren.app.logic.model;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityId = null;
    private String cityName = null;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
