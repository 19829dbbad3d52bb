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
	public void requestActivityCenterPage(Context context, int curPage, int pageSize, final CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestActivityCenterPage(context, curPage, pageSize, new CarCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				if (callback != null) 
					callback.onFailure(error);
			}
			
			@Override
			public void onActivityItemsLoaded(int currentPage, boolean hasNext, String lastPublishDate, List<ActivityItem> list) {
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
					callback.onActivityItemsLoaded(currentPage, hasNext, lastPublishDate, list);
			}
		});
	}

	@Override
	public void requestNewsPage(Context context, int curPage, int pageSize, final CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestNewsPage(context, curPage, pageSize, new CarCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				if (callback != null) 
					callback.onFailure(error);
			}
			
			@Override
			public void onActivityItemsLoaded(int currentPage, boolean hasNext, String lastPublishDate, List<ActivityItem> list) {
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
					callback.onActivityItemsLoaded(currentPage, hasNext, lastPublishDate, list);
			}
		});
	}

	@Override
	public void requestMessageCenterPage(Context context, int curPage, int pageSize, final CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).requestMessageCenterPage(context, curPage, pageSize, new CarCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				if (callback != null) 
					callback.onFailure(error);
			}
			
			@Override
			public void onActivityItemsLoaded(int currentPage, boolean hasNext, String lastPublishDate, List<ActivityItem> list) {
				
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
					callback.onActivityItemsLoaded(currentPage, hasNext, lastPublishDate, list);
			}
		});
	}

	@Override
	public void getShareInfo(Context context, String shareNote, CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).getShareInfo(context, shareNote, callback);;
	}

	@Override
	public void checkUnreadMsg(Context context, int[] types, final CarCallback callback) {
		SingletonFactory.getInstance(MessageApiImpl.class).checkUnreadMsg(context, types, new CarCallback() {
			
			@Override
			public void onFailure(ErrorInfo error) {
				
			}
			
			@Override
			public void onUnreadMsg(RecordListHolder carStatusHolder) {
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
					callback.onUnreadMsg(carStatusHolder);
			}
		});
	}

	@Override
	public void markMsgState(Context context, int type, int state) {
		SingletonFactory.getInstance(MessageApiImpl.class).markMsgState(context, type, state);
	}
}
