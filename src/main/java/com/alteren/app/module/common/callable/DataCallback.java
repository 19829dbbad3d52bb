package com.alteren.app.module.common.callable;

import com.alteren.app.module.common.model.LocationInfo;

/**
 * 定位结果回调
 */
public interface DataCallback {

	void onLocation(LocationInfo locationInfo);
}
