package com.alteren.app.logic.car.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.car.api.CarApi;
import com.alteren.app.logic.model.ActivityItem;
import com.alteren.app.logic.model.CarItem;
import com.alteren.app.logic.model.RecordListHolder;
import com.alteren.app.logic.network.http.api.MessageApiImpl;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 活动相关方法
 */
public class CarApiImpl implements CarApi {

	@Override
	public void loadCarList(Context context, int category, int pageSize, final CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestPage(context, category, pageSize, new CarCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				if (callback != null) 
					callback.onFailure(error);
			}
			
			@Override
			public void onCarListLoaded(int currentPage, boolean hasNext, String lastPublishDate, List<ActivityItem> list) {
				if (list != null && list.size() > 0) {
					String tmpLastPublishDate = AppPrefs.getLatestActivitiesTime();
					Date lastReadDate = null;
					
					if (!TextUtils.isEmpty(tmpLastPublishDate)) {
						lastReadDate = DateUtil.getDefaultDateByParse(tmpLastPublishDate);
					}
					
					// 最新发布时间与本地记录不一致时更新角标并保存
					if (!TextUtils.isEmpty(lastPublishDate)) {
						Date publishDate = DateUtil.getDefaultDateByParse(lastPublishDate);
						if (hasNext) {
							if (lastReadDate == null 
									|| (publishDate != null && lastReadDate.getTime() != publishDate.getTime())) {
								BadgeManager.hideBadge(5);
								AppPrefs.setLatestActivitiesTime(lastPublishDate);
							}
						}
					}
				}
				if (callback != null) 
					callback.onCarListLoaded(currentPage, hasNext, lastPublishDate, list);
			}
		});
	}

	@Override
	public void loadCarHistory(Context context, int category, int pageSize, final CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestNewsPage(context, category, pageSize, new CarCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				if (callback != null) 
					callback.onFailure(error);
			}
			
			@Override
			public void onCarListLoaded(int currentPage, boolean hasNext, String lastPublishDate, List<ActivityItem> list) {
				if (list != null && list.size() > 0) {
					String tmpLastPublishDate = AppPrefs.getLatestCompanyNewsTime();
					Date lastReadDate = null;
					
					if (!TextUtils.isEmpty(tmpLastPublishDate)) {
						lastReadDate = DateUtil.getDefaultDateByParse(tmpLastPublishDate);
					}
					
					// 最新发布时间与本地记录不一致时更新角标并保存
					if (!TextUtils.isEmpty(lastPublishDate)) {
						Date publishDate = DateUtil.getDefaultDateByParse(lastPublishDate);
						if (hasNext) {
							if (lastReadDate == null 
									|| (publishDate != null && lastReadDate.getTime() != publishDate.getTime())) {
								BadgeManager.hideBadge(6);
								AppPrefs.setLatestCompanyNewsTime(lastPublishDate);
							}
						}
					}
				}
				if (callback != null) 
					callback.onCarListLoaded(currentPage, hasNext, lastPublishDate, list);
			}
		});
	}

	@Override
	public void loadCarDetail(Context context, int category, int pageSize, final CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestMessageCenterPage(context, category, pageSize, new CarCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				if (callback != null) 
					callback.onFailure(error);
			}
			
			@Override
			public void onCarListLoaded(int currentPage, boolean hasNext, String lastPublishDate, List<ActivityItem> list) {
				
				if (list != null && list.size() > 0) {
					String tmpLastPublishDate = AppPrefs.getLatestMessageTime();
					Date lastReadDate = null;
					
					if (!TextUtils.isEmpty(tmpLastPublishDate)) {
						lastReadDate = DateUtil.getDefaultDateByParse(tmpLastPublishDate);
					}
					
					// 最新发布时间与本地记录不一致时更新角标并保存
					if (!TextUtils.isEmpty(lastPublishDate)) {
						Date publishDate = DateUtil.getDefaultDateByParse(lastPublishDate);
						if (hasNext) {
							if (lastReadDate == null 
									|| (publishDate != null && lastReadDate.getTime() != publishDate.getTime())) {
								BadgeManager.hideBadge(7);
								AppPrefs.setLatestMessageTime(lastPublishDate);
							}
						}
					}
				}
				if (callback != null) 
					callback.onCarListLoaded(currentPage, hasNext, lastPublishDate, list);
			}
		});
	}

	@Override
	public void loadCarByCode(Context context, String detailKey, CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestByKey(context, detailKey, callback);;
	}

	@Override
	public void loadCarStatusBatch(Context context, int[] count, final CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestByIds(context, count, new CarCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				
			}
			
			@Override
			public void onCarStatusList(RecordListHolder carStatusHolder) {
				List<CarItem> list = carStatusHolder.getList();
				for (int i = 0; i < list.size(); i++) {
					CarItem carStatus = list.get(i);
					switch (carStatus.getType()) {
					case 1:
						// 类型为1且状态为0时更新对应角标
						if (carStatus.getState() == 0) {
							BadgeManager.hideBadge(9);
							BadgeManager.hideBadge(10);
						}
						break;
					}
				}
				if (callback != null) 
					callback.onCarStatusList(carStatusHolder);
			}
		});
	}

	@Override
	public void loadCarSummary(Context context, int id, int status) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestSync(context, id, status);
	}
}
