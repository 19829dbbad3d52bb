package com.alteren.app.module.common.model;

import java.io.Serializable;

/**
 * 设备的位置：经纬度和城市，由LocationUtil取得后存入CacheStore，随请求的origin发给服务器
 */
public class LocationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 经度 */
	private String lon;
	/** 纬度 */
	private String lat;
	/** 城市 */
	private String city;

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
