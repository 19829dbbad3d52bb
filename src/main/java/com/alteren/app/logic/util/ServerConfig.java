/*
 * Reads build configuration flags and strings through PackageUtil by fixed key names. For the API
 * and H5 server addresses, a non-empty value stored through AppPrefs takes precedence over the
 * configured one. No method keeps state, so each call looks its key up again, and several methods
 * are plain aliases.
 */
package com.alteren.app.logic.util;

import android.content.Context;
import android.text.TextUtils;

import com.nortazo.app.utils.PackageUtil;

/**
 * 客户端请求服务器的配置信息
 * 
 */
public class ServerConfig {
	/** 获取是否开启打印日志 */
	public static boolean isLogEnabled(Context ctx) {
		return PackageUtil.getConfigBoolean(ctx, "LogEnable");
	}
	
	/** 获取是否开启打印crash日志 */
	public static boolean isDebugMode(Context ctx) {
		return PackageUtil.getConfigBoolean(ctx, "ShowUncaughtexception");
	}

	/** 是否禁用代理 */
	public static boolean isProxyForbidden(Context ctx) {
		return PackageUtil.getConfigBoolean(ctx, "ForbidProxy");
	}

	/** 获取HttpDns开发者Key */
	public static String getHttpDnsAccountId(Context ctx) {
		return PackageUtil.getConfigString(ctx, "HttpDnsKey");
	}

	/** 获取是否通过IP访问 */
	public static boolean isIpAccessEnabled(Context ctx) {
		return PackageUtil.getConfigBoolean(ctx, "IPAccess");
	}

    /** 获取UMENG渠道信息 */
    public static String getUmengChannel(Context ctx) {
        return PackageUtil.getConfigString(ctx, "UMENG_CHANNEL");
    }

    /** 获取CHANNEL渠道信息 */
    public static String getChannelCode(Context ctx) {
    	// The code stays "0" when no UMENG channel is configured.
    	String code = "0";
        String umengChannel = getUmengChannel(ctx);
        try{
        	if (!TextUtils.isEmpty(umengChannel)) {
            	String[] arr = umengChannel.split("_");
            	if(arr != null && arr.length >= 1){
            		// The code is the text before the first underscore: "abc_store" gives "abc",
            		// and a channel with no underscore is returned whole. A channel starting with
            		// "_" gives an empty code.
            		code = arr[0] ;
            	}
            }
        }catch(Exception e){
        	
        }
        
        return code;
    }
	
	/** 获取腾云appKey */
	public static String getTyAppKey(Context ctx) {
		return PackageUtil.getConfigString(ctx, "TYAppKey");
	}

	/** 获取服务器地址，优先使用本地保存的地址 */
	public static String getServerUrl(Context ctx) {
		// AppPrefs is read again for the return value. When the stored value is empty, the
		// configured "ServerUrl" is used.
		if(!TextUtils.isEmpty(AppPrefs.getAppServer(ctx))){
			return AppPrefs.getAppServer(ctx);
		}else{
			return PackageUtil.getConfigString(ctx, "ServerUrl");
		}
		
	}
	
	/** 服务器切换框中显示的主地址 */
	public static String getMainAddress(Context ctx) { return getServerUrl(ctx); }

	/** 获取H5地址 */
	public static String getHtmlServer(Context ctx) {
		// The same precedence as getServerUrl: a stored H5 address comes before the configured
		// "HtmlServer".
		if(!TextUtils.isEmpty(AppPrefs.getHtmlServer(ctx))){
			return AppPrefs.getHtmlServer(ctx);
		}else{
			return PackageUtil.getConfigString(ctx, "HtmlServer");
		}		
	}

	/** 服务器切换框中显示的副地址 */
	public static String getBackupAddress(Context ctx) { return getHtmlServer(ctx); }

	/** 获取SHBD服务 */
	public static String getShbdServer(Context ctx) {
		return PackageUtil.getConfigString(ctx, "SHBDServer");
	}
	
	/** 用于区别是否为发布版本  */
	public static boolean isReleaseBuild(Context ctx) {
		return PackageUtil.getConfigBoolean(ctx, "IsRelease");
	}
	
	/**
	 * An alias of isReleaseBuild, read from the same "IsRelease" flag.
	 */
	public static boolean isProductionEnv(Context ctx) { return isReleaseBuild(ctx); }

	public static boolean isHotfixEnabled(Context ctx){
		return PackageUtil.getConfigBoolean(ctx, "HotFixEnable");
	}
	
	public static boolean isHotfixDebug(Context ctx) {
		return PackageUtil.getConfigBoolean(ctx, "HotFixDebug");
	}
	
	/** 数字格式化标识 */
	public static boolean isNumFormat(Context ctx) {
		return PackageUtil.getConfigBoolean(ctx, "NumFormat");
	}
	
	/** bugly appId */
	public static String getBuglyAppId(Context ctx) {
		return PackageUtil.getConfigString(ctx, "BuglyAppId");
	}
	public static boolean isFaceDetection(Context ctx) {
		return PackageUtil.getConfigBoolean(ctx, "FaceDetection");
	}
}
