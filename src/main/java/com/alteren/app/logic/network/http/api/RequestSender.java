/*
 * Signs and sends every API POST for the service classes, and measures each call for analytics and
 * error reporting. sendRequest resolves the endpoint URL, stamps the Request with an API version
 * and a fresh request id, signs it, and posts it with sign and uuid headers. A RequestCallback
 * wraps the caller's ResponseCallable, forwards each lifecycle event to it, and on the first
 * raw-body success or failure reports timing, size and error details to the MAN analytics tracker
 * and NetworkErrorReporter. sendRequest is synchronized on the sender instance, so two calls on
 * one service never build their requests at the same time, though the HTTP exchange itself runs
 * asynchronously.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.man.network.MANNetworkErrorCodeBuilder;
import com.alibaba.sdk.android.man.network.MANNetworkErrorInfo;
import com.alibaba.sdk.android.man.network.MANNetworkPerformanceHitBuilder;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.ResponseErrorInterceptor;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.util.AppVersionUtil;
import com.alteren.app.logic.util.HostResolver;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.NetworkErrorReporter;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.utils.DateUtil;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.MD5;
import com.nortazo.app.utils.PackageUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RequestSender {

	protected synchronized <M, T extends BaseRsp> void sendRequest(final Context context, final ApiUrls apiUrls, final Request request, final ResponseCallable<M, T> delegate) {
		String url = UrlBuilder.buildUrl(context, apiUrls);
		
		String uuid = PackageUtil.getDeviceId(context);
		// apiVersion and reqId are set before sign() is called, so a signature computed over the
		// request parameters includes them.
		request.setApiVersion(AppVersionUtil.getVersionTag(apiUrls));
		// Characters 8 to 23 of the MD5 over the endpoint's REST path, today's yyyy-MM-dd date and
		// the device id, followed by characters 8 to 23 of a random UUID with dashes removed; with
		// a 32-character hex digest that gives a 32-character id whose first half repeats for the
		// same endpoint, device and day while the second half changes on every call.
		String tempReqId = MD5.hexdigest(AlterenCore.getRestApi(apiUrls.getValue())+DateUtil.getThisDateToString("yyyy-MM-dd")+uuid).substring(8,24)+UUID.randomUUID().toString().replace("-", "").substring(8,24);
		String reqId = tempReqId.toUpperCase();
		request.setReqId(reqId);
		String sign = request.sign(); // 对完整的请求参数进行签名
		
		// The empty-URL check runs after signing; on that path nothing is posted and
		// delegate.onFailed is called directly, so no RequestCallback is created and nothing is
		// reported to analytics.
		if (TextUtils.isEmpty(url)) {
			LogUtil.e(">>>>", ">>>url为空啦！！！！");
			delegate.onFailed(ErrorCode.unknown.getErrorCode(), "程序遇到问题！");
		} else {
			// Callbacks are requested on the main thread, the body is parsed as Response, and the
			// wrapper below receives every event before the caller's delegate.
			AsyncHttpUtil.post().mainThread(true).url(url).addHeaderParam("sign", sign).
								addHeaderParam("uuid", uuid).body(request.getRequestBody(apiUrls)).
								responseInterceptor(new ResponseErrorInterceptor(context, url)).responseClazz(Response.class).build().
								request(new RequestCallback(context, request, url, uuid, reqId, delegate));
		}
	}
	
	/**
	 * Wraps the caller's ResponseCallable: every callback is forwarded unchanged, while
	 * onSuccess(byte[]) and onFailed also feed reportResult.
	 */
	private class RequestCallback extends ResponseCallable {
		
		private MANService analytics = MANServiceProvider.getService();
		private MANNetworkPerformanceHitBuilder perfBuilder = null;
		private ResponseCallable delegate = null;
		private Request request = null;
		private Context context = null;
		private String reqId = null;
		private String uuid = null;
		private String url = null;
		private Date startTime = new Date();
		/**
		 * Makes reportResult run at most once per request, even if both a byte-array success and a
		 * failure arrive.
		 */
		private boolean reported = false;
		
		public RequestCallback(Context context, Request request, String url, String uuid, String reqId, ResponseCallable delegate) {
			this.context = context;
			this.request = request;
			this.reqId = reqId;
			this.uuid = uuid;
			this.url = url;
			// Host name used for the performance hit when the URL cannot be parsed; the parse
			// exception is only printed.
			String hostName = "app.lender.example";
			try {
				hostName = (new URL(url)).getHost();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			this.perfBuilder = new MANNetworkPerformanceHitBuilder(hostName, "POST");
			this.perfBuilder.withExtraInfo("uuid", uuid);
			this.perfBuilder.withExtraInfo("reqId", reqId);
			this.delegate = delegate;
		}
		
		@Override
		public void onStart() {
			this.perfBuilder.hitRequestStart();
			// Resetting the start time here measures duration from when the request starts rather
			// than from when this wrapper was built; if onStart never fires, construction time is
			// used.
			this.startTime = new Date();
			if (delegate != null) {
				delegate.onStart();
			}
		}

		@Override
		public void onSuccess(Object obj) {
			if (delegate != null) {
				delegate.onSuccess(obj);
			}
		}

		@Override
		public void onParsedResponse(RetInfo retInfo, BaseRsp object) {
			if (delegate != null) {
				delegate.onParsedResponse(retInfo, object);
			}
		}

		@Override
		public void onSuccess(byte[] responseBody) {
			// Reports with errorCode 0 before forwarding; reportResult may still turn this into a
			// failure when a short body carries a non-success retInfo.
			reportResult(responseBody, 0, null);
			if (delegate != null) {
				delegate.onSuccess(responseBody);
			}
		}

		@Override
		public void onSuccess(Map<String, List<String>> responseHeaders) {
			if (delegate != null) {
				delegate.onSuccess(responseHeaders);
			}
		}

		@Override
		public void onSuccess(String content) {
			if (delegate != null) {
				delegate.onSuccess(content);
			}
		}

		@Override
		public void onCancel() {
			if (delegate != null) {
				delegate.onCancel();
			}
		}

		@Override
		public void onFinish() {
			if (delegate != null) {
				delegate.onFinish();
			}
		}

		@Override
		public void onFailed(int errorCode, String errorMsg) {
			reportResult(null, errorCode, errorMsg);
			if (delegate != null) {
				delegate.onFailed(errorCode, errorMsg);
			}
		}

		private void reportResult(byte[] responseBody, int errorCode, String errorMsg) {
			if (!reported) {
				reported = true;
				// Only bodies under 300 bytes are inspected; longer bodies are reported with the
				// error code and message passed in.
				if (responseBody != null && responseBody.length < 300) {
					try {
						JSONObject retInfo = JSON.parseObject(new String(responseBody)).getJSONObject("retInfo");
						String errorCodeStr = retInfo.getString("errorCode");
						String statusStr = retInfo.getString("status");
						String noteStr = retInfo.getString("note");
						// For example, a body whose retInfo has status "fail", an empty errorCode
						// and note "x" is reported as errorCode 999999 with message "x"; a status
						// of "success" in any letter case leaves the passed values untouched.
						if (!"success".equalsIgnoreCase(statusStr)) {
							if (TextUtils.isEmpty(errorCodeStr)) {
								errorCode = 999999;
								errorMsg = noteStr;
							} else {
								errorMsg = noteStr;
								errorCode = Integer.parseInt(errorCodeStr);
							}
						}
					} catch (Exception ex) {
						// 解析失败时沿用原有的错误信息
					}
				}
				// The user is the logged-in user's id or, for a call to the login URL while no one
				// is logged in, the userName from the decrypted request parameters; otherwise it
				// stays null.
				String user = null;
				if (null == UserSession.getCurrentUser()) {
					if (url.equalsIgnoreCase(UrlBuilder.buildUrl(context, ApiUrls.loginUrl))) {
						user = JSON.parseObject(AlterenCore.decryptNetwork(request.getParam())).getString("userName");
					}
				} else {
					user = UserSession.getCurrentUser().getUserId();
				}
				int compressedSize = responseBody == null ? 0 : responseBody.length;
				long deltaTime = new Date().getTime() - startTime.getTime();
				// errorCode 0 is the only success path: for example, a 6200 ms success ends the
				// performance hit with the body length and also posts a slow-request report,
				// because it exceeds 5000 ms.
				if(errorCode==0){
					perfBuilder.hitRequestEndWithLoadBytes(compressedSize);
					if (deltaTime > 5000) {
						NetworkErrorReporter.postSlowRequest(context, url, uuid, user, reqId, deltaTime, errorCode, errorMsg);
					}
					LogManager.logRequest(url, reqId,uuid, startTime,new Date());
				}else{
					// Failures are recorded under custom code 1001, with the real errorCode and
					// message attached as extra info.
					MANNetworkErrorInfo errorInfo = MANNetworkErrorCodeBuilder.buildCustomErrorCode(1001).
							withExtraInfo("errorCode", String.valueOf(errorCode)).withExtraInfo("msg", errorMsg);
					perfBuilder.hitRequestEndWithError(errorInfo);
					if (url.equalsIgnoreCase(UrlBuilder.buildUrl(context, ApiUrls.loginUrl))) {
						// 登录接口请求失败时，同时上报域名解析得到的IP
						String testIp = null;
						// The resolver is only consulted when that host name appears after the
						// start of the URL; an empty result is replaced by the fixed address, and
						// for other hosts testIp stays null.
						if (url.indexOf("app.lender.example")>0) {
							testIp = HostResolver.getInstance().getIpByHostAsync("app.lender.example");
							LogUtil.e(">>>>>>",">>>>>>>"+testIp);
							if (TextUtils.isEmpty(testIp)) {
								testIp = "203.0.113.10";
							}
						}
						
						NetworkErrorReporter.reportRequestWithProbes(context, url, testIp, uuid, user, reqId, deltaTime, errorCode, errorMsg);
					}else{
						NetworkErrorReporter.reportRequestFailure(context, url,uuid,user, reqId, deltaTime, errorCode, errorMsg);
					}
				}
				// The performance hit is sent on both paths, and because of the reported flag this
				// happens at most once per request.
				analytics.getMANAnalytics().getDefaultTracker().send(perfBuilder.build());
			}
		}

	}
		
}
