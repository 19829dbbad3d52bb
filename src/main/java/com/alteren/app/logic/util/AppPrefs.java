package com.alteren.app.logic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alteren.app.module.common.util.ActivityStack;

/**
 * 本地保存的设置：服务器地址、登录名、手势密码标记、闪屏、启动计数等（SharedPreferences）。
 * 不带Context的方法使用ActivityStack中的应用Context。
 */
public class AppPrefs {
	private static final String PREFS_NAME = "alteren_prefs";

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static SharedPreferences prefs() {
		return prefs(ActivityStack.getAppContext());
	}

	private static String getString(String key) {
		return prefs().getString(key, null);
	}

	private static void putString(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	/** 服务器地址，非空时优先于配置的ServerUrl */
	public static String getAppServer(Context ctx) {
		return prefs(ctx).getString("appServer", null);
	}

	public static void setAppServer(Context ctx, String server) {
		prefs(ctx).edit().putString("appServer", server).apply();
	}

	/** H5地址，非空时优先于配置的HtmlServer */
	public static String getHtmlServer(Context ctx) {
		return prefs(ctx).getString("htmlServer", null);
	}

	public static void setHtmlServer(Context ctx, String server) {
		prefs(ctx).edit().putString("htmlServer", server).apply();
	}

	/** 未正常完成启动的次数 */
	public static int getInitSafeCount(Context ctx) {
		return prefs(ctx).getInt("initSafeCount", 0);
	}

	public static void setInitSafeCount(Context ctx, int count) {
		prefs(ctx).edit().putInt("initSafeCount", count).apply();
	}

	/** 上次运行的版本号 */
	public static int getLvFileNumber(Context ctx) {
		return prefs(ctx).getInt("lvFileNumber", 0);
	}

	public static void saveLvFileNumber(Context ctx, int versionCode) {
		prefs(ctx).edit().putInt("lvFileNumber", versionCode).apply();
	}

	public static boolean getHasBorrowMoneySuc(Context ctx) {
		return prefs(ctx).getBoolean("hasBorrowMoneySuc", false);
	}

	public static void setHasBorrowMoneySuc(Context ctx, boolean value) {
		prefs(ctx).edit().putBoolean("hasBorrowMoneySuc", value).apply();
	}

	public static boolean getHasShowLoanDialog(Context ctx) {
		return prefs(ctx).getBoolean("hasShowLoanDialog", false);
	}

	public static void setHasShowLoanDialog(Context ctx, boolean value) {
		prefs(ctx).edit().putBoolean("hasShowLoanDialog", value).apply();
	}

	/** 本次启动的会话标识，用于日志 */
	public static String getAppSid() {
		return getString("appSid");
	}

	public static void setAppSid(String sid) {
		putString("appSid", sid);
	}

	/** 最后登录的用户名 */
	public static String getLoginName() {
		return getString("loginName");
	}

	public static void setLoginName(String loginName) {
		putString("loginName", loginName);
	}

	public static String getCurrentAccount() {
		return getLoginName();
	}

	public static boolean isUserLoggedIn() {
		return UserSession.getUser() != null;
	}

	/** 该用户是否需要手势密码登录 */
	public static boolean getNeedGesturePwd(String loginName) {
		return prefs().getBoolean("needGesturePwd-" + loginName, false);
	}

	public static void setNeedGesturePwd(String loginName, boolean need) {
		prefs().edit().putBoolean("needGesturePwd-" + loginName, need).apply();
	}

	public static boolean isGestureLockEnabled(String loginName) {
		return getNeedGesturePwd(loginName);
	}

	/** 该用户是否还未提示过创建手势密码 */
	public static boolean getFirstGesture(String loginName) {
		return prefs().getBoolean("firstGesture-" + loginName, true);
	}

	public static void setFirstGesture(String loginName, boolean first) {
		prefs().edit().putBoolean("firstGesture-" + loginName, first).apply();
	}

	public static void setFirstStartUp(boolean first) {
		prefs().edit().putBoolean("firstStartUp", first).apply();
	}

	public static void setWeekDay(boolean weekDay) {
		prefs().edit().putBoolean("weekDay", weekDay).apply();
	}

	public static String getHeadPortraitUrl() {
		return getString("headPortraitUrl");
	}

	public static void setHeadPortraitUrl(String url) {
		putString("headPortraitUrl", url);
	}

	public static String getSplashImgPath() {
		return getString("splashImgPath");
	}

	public static void setSplashImgPath(String path) {
		putString("splashImgPath", path);
	}

	public static String getSplashLinkUrl() {
		return getString("splashLinkUrl");
	}

	public static void setSplashLinkUrl(String url) {
		putString("splashLinkUrl", url);
	}

	/** 缓存的推送消息，格式为"类型|消息" */
	public static String getPushClient() {
		return getString("pushClient");
	}

	public static void setPushClient(String push) {
		putString("pushClient", push);
	}

	/** 服务器上的最新版本号 */
	public static int getServiceVersionNo() {
		return prefs().getInt("serviceVersionNo", 0);
	}

	public static void setServiceVersionNo(int versionNo) {
		prefs().edit().putInt("serviceVersionNo", versionNo).apply();
	}

	/** 各类短信验证码的发送时间，格式为"类型:时间,..." */
	public static String getSmsVerifyCodeSendTime() {
		return getString("smsVerifyCodeSendTime");
	}

	public static void setSmsVerifyCodeSendTime(String timeData) {
		putString("smsVerifyCodeSendTime", timeData);
	}

	/** 已读的最新发布时间，用于角标 */
	public static String getLatestActivitiesTime() {
		return getString("latestActivitiesTime");
	}

	public static void setLatestActivitiesTime(String time) {
		putString("latestActivitiesTime", time);
	}

	public static String getLatestCompanyNewsTime() {
		return getString("latestCompanyNewsTime");
	}

	public static void setLatestCompanyNewsTime(String time) {
		putString("latestCompanyNewsTime", time);
	}

	public static String getLatestMessageTime() {
		return getString("latestMessageTime");
	}

	public static void setLatestMessageTime(String time) {
		putString("latestMessageTime", time);
	}

	public static String getLatestUnknownRewardTime() {
		return getString("latestUnknownRewardTime");
	}

	public static void setLatestUnknownRewardTime(String time) {
		putString("latestUnknownRewardTime", time);
	}
}
