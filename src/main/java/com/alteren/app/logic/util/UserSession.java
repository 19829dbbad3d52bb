package com.alteren.app.logic.util;

import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.module.common.util.LogManager;

/**
 * 用户会话状态管理。
 */
public class UserSession {
    /** 登陆状态标记及用户对象 */
    private static boolean loggedIn;
    /**
     * Loaded lazily by getUser; the other getters read this field directly, so they return null
     * until getUser or setUser has run.
     */
    private static UserInfo2 user = null;
    
    public static boolean enabled = false;
    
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
		if (user == null) {
			user = AccountManager.getInstance().getUser();
		}
		// Every read also refreshes LogManager.logAppVersion with the user id, or null when no
		// user is found.
		LogManager.logAppVersion = user == null ? null:user.getUserId();
		return user;
	}

	/**
	 * 设置用户信息以及存储用户信息到本地缓存
	 * @param user 传入的当前用户
	 */
	public static void setUser(UserInfo2 user) {
		UserSession.user = user;
		// Passed on even when null, so clearing the session goes through the same call.
		AccountManager.getInstance().saveUser(user);
		LogManager.logAppVersion = UserSession.user == null ? null:UserSession.user.getUserId();
	}
	
	public static String getUserName() {
		return user == null ? null : user.getUserName();
	}
	
	public static String getSid() {
		return user == null ? null : user.getSid();
	}
	
	public static void setSid(String sid) {
		if (user != null) {
			// Only the in-memory user changes here; saveUser is not called.
			user.setSid(sid);
		}
	}
	
	public static String getRdKey() {
		return user == null ? null : user.getRdKey();
	}
	
	public static String getToken() {
		return user == null ? null : user.getToken();
	}
}
