package com.alteren.app.module.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.alteren.app.module.common.callable.DataCallback;
import com.alteren.app.module.common.model.LocationInfo;

/**
 * 定位：取系统最近一次的网络或GPS位置交给回调；没有定位权限或没有位置时不回调
 */
public class LocationUtil {

	public static void start(Context context, DataCallback callback) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return;
		}
		Location location = null;
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				if (location == null) {
					location = manager.getLastKnownLocation(provider);
				}
			} catch (Exception e) {
				// 没有该定位方式
			}
		}
		if (location != null && callback != null) {
			LocationInfo info = new LocationInfo();
			info.setLon(String.valueOf(location.getLongitude()));
			info.setLat(String.valueOf(location.getLatitude()));
			callback.onLocation(info);
		}
	}
}
