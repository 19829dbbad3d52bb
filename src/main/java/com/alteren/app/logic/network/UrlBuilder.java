package com.alteren.app.logic.network;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.util.ServerConfig;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拼接请求地址：服务器地址 + AlterenCore给出的接口路径
 */
public class UrlBuilder {

	/** HttpDns预解析的域名 */
	public static final ArrayList<String> PRE_RESOLVE_HOSTS = new ArrayList<String>(Arrays.asList("app.lender.example"));

	/** 接口地址，服务器地址未配置时为空 */
	public static String buildUrl(Context context, ApiUrls apiUrls) {
		return join(ServerConfig.getServerUrl(context), apiUrls);
	}

	/** H5页面地址，H5服务器地址未配置时为空 */
	public static String getUrl(Context context, ApiUrls apiUrls) {
		return join(ServerConfig.getHtmlServer(context), apiUrls);
	}

	private static String join(String server, ApiUrls apiUrls) {
		if (TextUtils.isEmpty(server)) {
			return "";
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + AlterenCore.getRestApi(apiUrls.getValue());
	}
}
