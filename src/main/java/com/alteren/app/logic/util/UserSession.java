/*
 * Keeps the session in static fields shared by the whole process: a login flag, the current user
 * cached from AccountManager, and small dialog and redirect flags. getUser loads the user lazily
 * and setUser writes it through to AccountManager; both copy the user id, or null, into
 * LogManager.logAppVersion. The field getters such as getSid and getToken read the cached field
 * directly, so they return null until getUser or setUser has filled it.
 */
package com.alteren.app.logic.util;

import android.text.TextUtils;

import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.module.common.util.LogManager;

/**
 * 用户会话状态管理。
 */
public class UserSession {
    /** 登陆状态标记及用户对象 */
    private static boolean loggedIn;
    private static UserInfo2 user = null;
    
    /** 经注册后直接登录，此时不再提示创建手势密码 */
    public static boolean redirectedLogin = false;

    /** 被异地登录时弹出的提示框是否在显示 */
    private static boolean dialogShowing = false;

    private static String password = null;
    
    /**
     * Only the login flag is guarded by the class lock; the user and the other fields are not.
     */
    public static synchronized boolean isLoggedIn() {
        return loggedIn;
    }
    
    public static synchronized void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }
    
	/**
	 * 获取当前登陆用户信息，没有就去缓存中取
	 */
	public static UserInfo2 getUser() {
		// A null from AccountManager leaves the field null, so the next call asks AccountManager
		// again.
		if (user == null) {
			user = AccountManager.getInstance().getUser();
		}
		LogManager.logAppVersion = user == null ? null:user.getUserId();
		return user;
	}

	public static UserInfo2 getUserInfo() { return getUser(); }

	public static UserInfo2 getCurrentUser() { return getUser(); }

	public static UserInfo2 getCurrent() { return getUser(); }

	public static UserInfo2 getInstance() { return getUser(); }

	/**
	 * 设置用户信息以及存储用户信息到本地缓存
	 * @param user 传入的当前用户
	 */
	public static void setUser(UserInfo2 user) {
		// Passing null clears the cached user and hands null on to AccountManager.saveUser.
		UserSession.user = user;
		AccountManager.getInstance().saveUser(user);
		LogManager.logAppVersion = UserSession.user == null ? null:UserSession.user.getUserId();
	}
	
	public static void setUserInfo(UserInfo2 user) { setUser(user); }

	public static void saveUser(UserInfo2 user) { setUser(user); }

	public static String getUserName() {
		return user == null ? null : user.getUserName();
	}
	
	public static String getSid() {
		return user == null ? null : user.getSid();
	}
	
	public static void setSid(String sid) {
		if (user != null) {
			// Only the in-memory user changes; it is not saved to AccountManager here, and nothing
			// happens when no user is cached.
			user.setSid(sid);
		}
	}
	
	public static String getSessionId() { return getSid(); }

	public static String getSessionInfo() { return getSid(); }

	public static String needTraceHistory() { return getSid(); }

	public static void setSessionToken(String sid) { setSid(sid); }

	/** 会话标识存在即视为有效，会话过期时被清空 */
	public static boolean isSessionValid() {
		// getSid does not load lazily, so this stays false until the user has been loaded or set.
		return !TextUtils.isEmpty(getSid());
	}

	public static void setLoggedOutElsewhere(boolean showing) {
		// This and setDialogShowing write the same flag.
		dialogShowing = showing;
	}

	public static void setDialogShowing(boolean showing) {
		dialogShowing = showing;
	}

	/** 登录密码，登录页打开时清除 */
	public static void setPassword(String password) {
		UserSession.password = password;
	}

	public static String getRdKey() {
		return user == null ? null : user.getRdKey();
	}
	
	public static String getToken() {
		return user == null ? null : user.getToken();
	}
}
