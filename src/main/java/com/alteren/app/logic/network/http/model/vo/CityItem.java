package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class CityItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityName = null;
    private String cityId = null;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
