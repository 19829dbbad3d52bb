package com.alteren.app.logic.car.api;

import android.content.Context;

import com.alteren.app.logic.car.impl.CarCallback;

/**
 * 汽车相关方法接口
 */
public interface CarApi {
	
	void loadCarList(Context context, int category, int pageSize, CarCallback callback);
	
	void loadCarHistory(Context context, int category, int pageSize, CarCallback callback);
	
	void loadCarDetail(Context context, int id, int action, CarCallback callback);
	
	void loadCarByCode(Context context, String carKey, CarCallback callback);
	
	void loadCarStatusBatch(Context context, int[] carCode, CarCallback callback);
	
	void loadCarSummary(Context context, int msgId, int goto_type);
}
