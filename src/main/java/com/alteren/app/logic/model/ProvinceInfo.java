package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class ProvinceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CityInfo> cityList = null;
    private String provinceId = null;
    private String provinceName = null;

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
