package com.alteren.app.module.common.util;

/**
 * 按IP查询所在城市。这里没有IP定位服务（外部服务的替身），城市总是未知，返回空字符串
 */
public class LocationHelper {

	public static String getCityByIp() {
		return "";
	}
}
