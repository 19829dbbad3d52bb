package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;
import java.util.List;

public class ProvinceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String provinceName = null;
    private String provinceId = null;
    private List<CityItem> cityList = null;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<CityItem> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityItem> cityList) {
        this.cityList = cityList;
    }
}
