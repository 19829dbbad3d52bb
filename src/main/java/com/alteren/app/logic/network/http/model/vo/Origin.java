package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 请求报文的通道信息：接口、app、设备和位置信息
 */
public class Origin implements Serializable {

	private static final long serialVersionUID = 4417350873419938624L;

	private String apiVersion = null;// 接口版本号
	private String reqId = null;// 请求ID
	private String appVersion = null;// app版本
	private String channel = null;// 渠道
	private int platform = 0;// 平台，安卓为4
	private String timestamp = null;// 请求时间(毫秒)
	private String uuid = null;// 设备号
	private String phoneType = null;// 手机型号
	private String sysVersion = null;// 系统版本
	private String imei = null;
	private String lon = null;// 经度
	private String lat = null;// 纬度
	private String city = null;// 城市

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getSysVersion() {
		return sysVersion;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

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
