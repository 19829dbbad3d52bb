/*
 * Builds the outer JSON body of an HTTP call. The constructor turns a BaseReq into JSON and
 * encrypts it through AlterenCore into param, while origin (device, app and location data) and
 * security are serialized on first use and cached. getRequestBody joins the three strings, and
 * sign passes the same cached strings to AlterenCore.getRequestSign. Because origin is cached,
 * setApiVersion and setReqId take effect only if called before the first getOrigin, sign,
 * getRequestBody or toString.
 */
package com.alteren.app.logic.network.http.model.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.model.vo.Origin;
import com.alteren.app.logic.network.http.model.vo.Security;
import com.alteren.app.logic.util.AppVersionUtil;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.module.common.model.LocationInfo;
import com.alteren.app.module.common.util.LocationHelper;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.PackageUtil;

import java.io.Serializable;

/**
 * 封装每个请求包最外层的body内容,将请求对象加密后拼成JSON格式的请求报文
 */
 public class Request<T extends BaseReq> implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 567117013370111815L;
	
	private final String TAG = Request.class.getSimpleName();
	
	/** 安卓Context对象,用于获取设备,app信息 */
	private Context mContext = null;

	/** 通道信息 **/
	private String origin = null;
	/** 加密后的用户操作信息 **/
	private String param = null;
	/** 安全认证信息 **/
	private String security = null;
	/** 接口版本号，默认是1.3 **/
	private String mApiVersion = "1.3";
	/** 请求ID **/
	private String mReqId = null;

	/** 1.初始化Request对象 */
	public Request(Context context, T req) {
		this.mContext = context;
		// 从GjfaxCore.encryptNetwork(..）得到的加密参数，如果请求参数为空,则设置加密参数的默认值为“”
		String paramEncode = "";
		// A null request skips serialization, and empty JSON skips encryption; in both cases param
		// ends up as the empty string rather than null.
		if (req != null) {
			// 2.将请求对象转化为JSON格式字符串
			String paramJson = JSON.toJSONString(req);
			if (!TextUtils.isEmpty(paramJson)) {
				// 3.对请求体进行加密
				paramEncode = AlterenCore.encryptNetwork(paramJson);
			}
		}
		// 4.设置加密的请求参数
		this.setParam(paramEncode);
	}

	/** 5.获得通道信息,包含手机、用户信息 */
	public String getOrigin() {
		// The timestamp is taken at the first call, and every later call reuses it.
		if (origin == null) {
			String version = AppVersionUtil.getVersionNameWithBuild(mContext);
			Origin origin = new Origin();
			origin.setApiVersion(mApiVersion);
			origin.setReqId(mReqId);
			origin.setAppVersion(version);
			origin.setChannel(ServerConfig.getUmengChannel(mContext));
			origin.setPlatform(4);
			origin.setTimestamp(System.currentTimeMillis() + "");
			origin.setUuid(PackageUtil.getDeviceId(mContext));
			origin.setPhoneType(Build.MODEL);
			origin.setSysVersion(Build.VERSION.RELEASE);
			origin.setImei(PackageUtil.getImei(mContext));
			LocationInfo locationInfo = CacheStore.getLocation();
			// With a cached location, longitude, latitude and city come from it. Without one, only
			// city is filled, from LocationHelper.getCityByIp, and lon and lat are left unset.
			if (locationInfo != null) {
				origin.setLon(locationInfo.getLon());
				origin.setLat(locationInfo.getLat());
				origin.setCity(locationInfo.getCity());
			} else {
				origin.setCity(LocationHelper.getCityByIp());
			}
			// The local Origin variable shadows the field, so this.origin is needed to store the
			// cached string.
			this.origin = JSON.toJSONString(origin);
		}
		return origin;
	}

	/** 6.获取加密的请求参数 */
	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	/** 7.密钥信息 */
	public String getSecurity() {
		// Serializes a freshly built Security, with no fields set in this code, only once, and
		// reuses that string afterward.
		if (security == null) {
			Security security = new Security();
			this.security = JSON.toJSONString(security);
		}
		return security;
	}

	public void setApiVersion(String apiVersion) {
		this.mApiVersion = apiVersion;
	}

	public void setReqId(String reqId) {
		this.mReqId = reqId;
	}

	/** 获取请求报文 */
	@Override
	public String toString() {
		// Passing null means no URL is looked up and the log line shows an empty URL; each call to
		// toString also writes a log entry.
		return getRequestBody(null);
	}

	/**
	 * 8.计算数字签名
	 * 
	 * @return String
	 */
	public String sign() {
		// 1.JNI签名
		return AlterenCore.getRequestSign(getOrigin(), getParam(), getSecurity());
	}
	

	/** 9.获得请求报文 */
	public String getRequestBody(ApiUrls apiResource) {
		String urlMsg = apiResource != null ? UrlBuilder.getUrl(mContext, apiResource) : "";
		// origin and security are inserted as raw JSON objects, while param is placed between
		// quotes with no escaping, so the encrypted text becomes a JSON string value as it stands.
		String requestBody = "{\"origin\":" + getOrigin() + ",\"param\":\"" + getParam() + "\",\"security\":" + getSecurity() + "}";
		// 解密后的参数可能含有密码，不写入日志
		String clearRequestBody = "{\"origin\":" + getOrigin() + ",\"security\":" + getSecurity() + "}";
		LogUtil.i(TAG, "请求参数明文【" + urlMsg + "】：" + clearRequestBody);
		return requestBody;
	}

	public Context getContext() {
		return mContext;
	}

}
