/*
 * Listener for CarApi results. It extends RequestErrorHandler and gives each hook an empty
 * default, so a subclass overrides only what it uses.
 */
package com.alteren.app.logic.car.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.ActivityItem;
import com.alteren.app.logic.model.CarData;
import com.alteren.app.logic.model.RecordListHolder;

import java.util.List;

/**
 * 汽车相关
 */
public abstract class CarCallback extends RequestErrorHandler {
	
	public void onShareInfo(CarData carData) {}
	
	/**
	 * Reports one loaded page together with whether another page follows.
	 */
	public void onActivityItemsLoaded(int currentPage, boolean hasNext, String lastPublishDate, List<ActivityItem> list) {}
	
	public void onUnreadMsg(RecordListHolder unreadHolder) {}
}
