package com.alteren.app.module.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的Context和当前存活的Activity。BaseApplication设置应用，并在Activity创建和销毁时压入和移除
 */
public class ActivityStack {

	private static Application application = null;
	/** 按创建顺序排列，最后一个在最上面 */
	private static final List<Activity> activities = new ArrayList<Activity>();
	/** 已启动（可见）的Activity数，BaseApplication在onActivityStarted/Stopped中增减 */
	public static int activityCount = 0;

	public static void setApplication(Application app) {
		application = app;
	}

	public static Context getAppContext() {
		return application;
	}

	/** 最上面的Activity，没有时为应用的Context */
	public static synchronized Context getCurrentContext() {
		return activities.isEmpty() ? application : activities.get(activities.size() - 1);
	}

	public static synchronized void pushActivity(Activity activity) {
		activities.add(activity);
	}

	public static synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 已启动的Activity数，大于0表示应用在前台 */
	public static int getActivityCount() {
		return activityCount;
	}

	/** 栈中是否已有另一个同类的Activity */
	public static synchronized boolean hasDuplicateActivity(Activity activity) {
		for (Activity act : activities) {
			if (act != activity && act.getClass() == activity.getClass()) {
				return true;
			}
		}
		return false;
	}

	public static void finishAll() {
		finishAllExcept(null);
	}

	/** 关闭除指定Activity外的所有Activity */
	public static synchronized void finishAllExcept(Activity keep) {
		for (Activity act : new ArrayList<Activity>(activities)) {
			if (act != keep) {
				act.finish();
				activities.remove(act);
			}
		}
	}
}
