/*
 * Wraps a BridgeWebView, inflated from a layout, inside a LinearLayout. The view is set up once
 * during construction: cookies are cleared, JavaScript and DOM storage are turned on, and some
 * named JavaScript interfaces are removed. Loading, back navigation and JS bridge calls are
 * forwarded to it. Page events from the BridgeWebView callback and the WebChromeClient are passed
 * on to an optional WebViewCallback, and events that arrive while none is set are dropped. Below
 * API 23, each page title is scanned for status codes, and the resulting loadState and errorCode
 * decide whether onPageFinished reports onReceivedError or onLoadFinish.
 */
package com.alteren.app.module.webbrowser.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alteren.app.module.webbrowser.R;
import com.alteren.app.module.webbrowser.WebViewCallback;
import com.alteren.app.module.webbrowser.WebViewUrlHandler;
import com.alteren.app.module.webbrowser.jsbridge.BridgeHandler;
import com.alteren.app.module.webbrowser.jsbridge.BridgeWebView;
import com.alteren.app.module.webbrowser.jsbridge.CallBackFunction;
import com.alteren.app.module.webbrowser.jsbridge.WebViewHeaderParamMap;
import com.nortazo.app.utils.LogUtil;

/**
 * 默认的浏览器内核
 */
public class WebBrowserView extends LinearLayout {

	private final String tag = WebBrowserView.class.getSimpleName();
	private BridgeWebView webView = null;
	private WebViewCallback webViewCallable = null;
	private static final int STATE_NORMAL = 0;// 正常
	private static final int STATE_LOADING = 1;// 非加载完成状态
	private static final int STATE_ERROR = 2;// 加载错误
	/**
	 * loadUrl and postUrl reset this to STATE_NORMAL, and below API 23 onReceivedTitle sets it
	 * from each title.
	 */
	private int loadState = STATE_NORMAL;
	/**
	 * Starts at 200; below API 23 onReceivedTitle resets it to 200 and sets it from each title.
	 */
	private int errorCode = 200;// 错误码

	public WebBrowserView(Context context) {
		super(context);
		initView(context,null);
	}

	public WebBrowserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context,attrs);
	}

	public WebBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context,attrs);
	}

	/**
	 * 请求header参数
	 */
	public void setHeaderParamMap(WebViewHeaderParamMap webViewHeaderParamMap) {
		webView.setHeaderParamMap(webViewHeaderParamMap);
	}

	/**
	 * 拦截网页地址
	 */
	public void setUrlHandler(WebViewUrlHandler webViewUrlHandler) {
		webView.setWebViewIntercept(webViewUrlHandler);
	}

	public void setOnScrollLister(BridgeWebView.ScrollInterface onScrollListener){
		webView.setmScrollInterface(onScrollListener);
	}

	/**
	 * 加载url回调
	 */
	public void setWebViewCallback(WebViewCallback callback) {
		webViewCallable = callback;
		webView.setWebViewCallable(callback);
	}

	/**
	 * 加入网页
	 *
	 * @param url 网页地址
	 */
	public void loadUrl(String url) {
		LogUtil.i(tag, "加载网页地址:" + url);
		// Clears any error left by the previous page, so the next onPageFinished does not report
		// it again.
		loadState = STATE_NORMAL;
		// Custom headers are sent only when both the map and its params are non-null; otherwise
		// the URL loads with no extra headers.
		if (webView.getHeaderParamMap() == null || webView.getHeaderParamMap().getHeaderParams() == null) {
			webView.loadUrl(url);
		} else {
			webView.loadUrl(url, webView.getHeaderParamMap().getHeaderParams());
		}
	}

	public void loadHtml(String html){
		// Unlike loadUrl and postUrl, this leaves loadState unchanged.
		webView.loadData(html, "text/html", "utf-8");
	}

	/**
	 * post 加载网页数据
	 */
	public void postUrl(String url, byte[] postData) {
		LogUtil.i(tag, "加载网页地址:" + url);
		loadState = STATE_NORMAL;
		webView.postUrl(url, postData);
	}

	/**
	 * 获取当前显示网页地址
	 */
	public String getUrl() {
		return webView.getUrl();
	}

	/**
	 * 刷新当前网页
	 */
	public void reload() {
		webView.reload();
	}

	/**
	 * 返回上一页
	 */
	public void goBack() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		}
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root means the layout root's own layout params are not applied;
		// addView gives it this LinearLayout's default params.
		View v = inflater.inflate(R.layout.view_webbrowser, null);
		addView(v);
		// The cast requires the view with id wv_webView in this layout to be a BridgeWebView.
		webView = (BridgeWebView) v.findViewById(R.id.wv_webView);
		setupWebView();
	}

	private void setupWebView() {
		// All cookies are removed each time a view is built, so cookie sessions do not carry over
		// between instances.
		CookieSyncManager.createInstance(getContext());
		CookieManager.getInstance().removeAllCookie();
		webView.getSettings().setJavaScriptEnabled(true);

		// 开启DOM存储
		webView.getSettings().setDomStorageEnabled(true);
		// 移除js后门
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.requestFocusFromTouch();

		WebSettings webSetting = webView.getSettings();
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setDomStorageEnabled(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		// setSavePassword is called only on API 18 and below.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			webView.getSettings().setSavePassword(false);
		}
		// Field initializers run before the constructor body, so webViewCallback and chromeClient
		// are already non-null when initView reaches this point.
		webView.initCallback(webViewCallback);
		// JavaScript "gotoNative" calls go to handleJsCall. With no WebViewCallback set, the call
		// is only logged and its CallBackFunction is never invoked.
		webView.registerHandler("gotoNative", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				LogUtil.i(tag, "gotoNative：" + data);
				if (webViewCallable != null) {
					webViewCallable.handleJsCall(data, function);
				}
			}
		});

		// JavaScript "callNative" calls go to sendJsMessage, with the same drop behaviour as
		// "gotoNative" when no callback is set.
		webView.registerHandler("callNative", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				LogUtil.i(tag, "callNative：" + data);
				if (webViewCallable != null) {
					webViewCallable.sendJsMessage(data, function);
				}
			}
		});

		/**
		 * 监听物理返回键，是否优先WebView回退
		 */
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN of back is handled, and only when there is history. The
				// WebViewCallback decides whether the key is consumed. Without one, the view steps
				// back and consumes it. In every other case false lets the host handle the key.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
						if(webViewCallable!=null){
							return webViewCallable.goBackIfPossible(webView);
						}else{
							goBack();
							return true;
						}
					}
				}
				return false;
			}
		});
		webView.setWebChromeClient(chromeClient);
	}

	/**
	 * URL的回调
	 */
	private BridgeWebView.BridgeWebViewCallback webViewCallback = new BridgeWebView.BridgeWebViewCallback() {

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (webViewCallable != null) {
				// Errors reported by the BridgeWebView are passed on directly, separately from the
				// title-based check in onPageFinished.
				webViewCallable.onReceivedError(view, errorCode, description, failingUrl);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtil.d(">>>>", ">>>>开始加载！>>>" + url);
			if (webViewCallable != null) {
				webViewCallable.onLoadStart();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			LogUtil.d(">>>>", ">>>>加载完成！>>>" + url);
			if (webViewCallable == null) {
				return;
			}
			// For example, below API 23 a title "404 Not Found" sets errorCode 404 and
			// STATE_ERROR. Finishing then reports onReceivedError(404, "url exception", current
			// URL) instead of onLoadFinish.
			if (loadState == STATE_ERROR) {
				webViewCallable.onReceivedError(view, errorCode, "url exception", view.getUrl());
			} else {
				webViewCallable.onLoadFinish();
			}
		}
	};

	/**
	 * 加载进度与标题回调
	 */

	private WebChromeClient chromeClient = new WebChromeClient() {

		public void onProgressChanged(WebView view, int progress) {
			if (webViewCallable != null) {
				webViewCallable.onProgress(view, progress);
			}
		}

		public boolean onConsoleMessage(ConsoleMessage cmsg) {
			// Returning false leaves console messages to the WebView's default handling.
			return false;
		}

		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				// Status codes are checked in order and the first match wins. "Error 404" gives
				// 404, not 500. A title such as "Server Error" with no listed code falls through
				// to the case-insensitive "error" check and gives 500. Any other title keeps 200
				// and STATE_NORMAL.
				errorCode = 200;
				if (title.contains("403")) {
					errorCode = 403;
				} else if (title.contains("404")) {
					errorCode = 404;
				} else if (title.contains("405")) {
					errorCode = 405;
				} else if (title.contains("500")) {
					errorCode = 500;
				} else if (title.contains("502")) {
					errorCode = 502;
				} else if (title.toLowerCase().contains("error")) {
					errorCode = 500;
				}
				if (errorCode != 200) {
					loadState = STATE_ERROR;
				} else {
					loadState = STATE_NORMAL;
				}
			}
		}
	};

	/**
	 * 调用js
	 *
	 * @param param    请求参数
	 * @param callback 回调函数
	 */
	public void callWebHandler(String param, final CallBackFunction callback) {
		// Calls the page's "callWeb" handler. Its reply is passed to callback only when callback
		// is non-null.
		webView.callHandler("callWeb", param, new CallBackFunction() {

			@Override
			public void onCallBack(String data) {
				if (callback != null) {
					callback.onCallBack(data);
				}
			}
		});
	}


}
