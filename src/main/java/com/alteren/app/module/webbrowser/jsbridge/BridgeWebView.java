package com.alteren.app.module.webbrowser.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alteren.app.module.webbrowser.WebViewCallback;
import com.alteren.app.module.webbrowser.WebViewUrlHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带JS桥的WebView: 网页通过 WebViewJavascriptBridge.callHandler(name, data, callback) 调用按名称注册的
 * 原生处理器, 处理器的结果回传给网页的callback; 原生通过 callHandler 调用网页注册的处理器.
 */
public class BridgeWebView extends WebView {

	/** 注入网页的接口对象名 */
	public static final String JS_INTERFACE_NAME = "AlterenBridge";

	/** 页面加载完成后注入的桥脚本, 网页通过 window.WebViewJavascriptBridge 使用 */
	private static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
			+ "var cbs={},hs={},n=0;function s(d){return typeof d=='string'?d:JSON.stringify(d);}"
			+ "window.WebViewJavascriptBridge={"
			+ "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
			+ JS_INTERFACE_NAME + ".callNative(name,s(data),id);},"
			+ "registerHandler:function(name,h){hs[name]=h;},"
			+ "_handleResponse:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}},"
			+ "_handleMessageFromNative:function(name,data,id){var h=hs[name];if(h){h(data,function(r){"
			+ "if(id)" + JS_INTERFACE_NAME + ".response(id,s(r));});}}};"
			+ "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

	private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
	private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
	/** 网页调用在JavaBridge线程到达, 转到主线程处理 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private long callbackSeq = 0;

	private WebViewHeaderParamMap headerParamMap = null;
	private WebViewUrlHandler urlHandler = null;
	private WebViewCallback webViewCallable = null;
	private BridgeWebViewCallback bridgeCallback = null;
	private ScrollInterface mScrollInterface = null;

	public BridgeWebView(Context context) {
		super(context);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setWebViewClient(new BridgeWebViewClient());
		addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
	}

	/**
	 * 页面事件回调 (开始, 完成, 出错).
	 */
	public interface BridgeWebViewCallback {
		void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

		void onPageStarted(WebView view, String url, Bitmap favicon);

		void onPageFinished(WebView view, String url);
	}

	/**
	 * 滚动到页面底部的监听.
	 */
	public interface ScrollInterface {
		void onScrollToBottom();
	}

	public void initCallback(BridgeWebViewCallback callback) {
		this.bridgeCallback = callback;
	}

	public void setWebViewCallable(WebViewCallback callback) {
		this.webViewCallable = callback;
	}

	public void setWebViewIntercept(WebViewUrlHandler handler) {
		this.urlHandler = handler;
	}

	public void setHeaderParamMap(WebViewHeaderParamMap map) {
		this.headerParamMap = map;
	}

	public WebViewHeaderParamMap getHeaderParamMap() {
		return headerParamMap;
	}

	public void setmScrollInterface(ScrollInterface scrollInterface) {
		this.mScrollInterface = scrollInterface;
	}

	/**
	 * 注册网页可按名称调用的处理器, 同名时替换.
	 */
	public void registerHandler(String handlerName, BridgeHandler handler) {
		if (handler != null) {
			handlers.put(handlerName, handler);
		}
	}

	/**
	 * 调用网页注册的处理器, 网页的应答交给 callback.
	 */
	public void callHandler(String handlerName, String data, CallBackFunction callback) {
		String callbackId = "";
		if (callback != null) {
			callbackId = "native_cb_" + (++callbackSeq);
			responseCallbacks.put(callbackId, callback);
		}
		loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(handlerName)
				+ "," + JSONObject.quote(data) + "," + JSONObject.quote(callbackId) + ")");
	}

	/** 网页调用原生处理器 (主线程) */
	void dispatchCall(String handlerName, String data, final String callbackId) {
		BridgeHandler handler = handlers.get(handlerName);
		if (handler == null) {
			return;
		}
		handler.handler(data, new CallBackFunction() {
			@Override
			public void onCallBack(String response) {
				if (!TextUtils.isEmpty(callbackId)) {
					loadUrl("javascript:WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId)
							+ "," + JSONObject.quote(response) + ")");
				}
			}
		});
	}

	/** 网页对原生调用的应答 (主线程) */
	void dispatchResponse(String callbackId, String data) {
		CallBackFunction callback = responseCallbacks.remove(callbackId);
		if (callback != null) {
			callback.onCallBack(data);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
		if (mScrollInterface != null && contentHeight - (getHeight() + t) <= 1) {
			mScrollInterface.onScrollToBottom();
		}
	}

	/**
	 * 网页可调用的接口, 方法在JavaBridge线程执行.
	 */
	public class JsInterface {
		@JavascriptInterface
		public void callNative(final String handlerName, final String data, final String callbackId) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					dispatchCall(handlerName, data, callbackId);
				}
			});
		}

		@JavascriptInterface
		public void response(final String callbackId, final String data) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					dispatchResponse(callbackId, data);
				}
			});
		}
	}

	private class BridgeWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return urlHandler != null && urlHandler.handleSpecialUrl(view, url);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return urlHandler != null ? urlHandler.interceptUrl(view, url) : null;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			WebResourceResponse response = urlHandler != null ? urlHandler.interceptRequest(view, request) : null;
			return response != null ? response : super.shouldInterceptRequest(view, request);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (bridgeCallback != null) {
				bridgeCallback.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			view.loadUrl(BRIDGE_JS);
			if (webViewCallable != null && !TextUtils.isEmpty(view.getTitle())) {
				webViewCallable.onReceivedTitle(view.getTitle());
			}
			if (bridgeCallback != null) {
				bridgeCallback.onPageFinished(view, url);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (bridgeCallback != null) {
				bridgeCallback.onReceivedError(view, errorCode, description, failingUrl);
			}
		}
	}
}
