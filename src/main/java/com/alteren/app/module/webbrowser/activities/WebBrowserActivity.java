package com.alteren.app.module.webbrowser.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.webbrowser.R;
import com.alteren.app.module.webbrowser.WebViewCallback;
import com.alteren.app.module.webbrowser.WebViewUrlHandler;
import com.alteren.app.module.webbrowser.jsbridge.CallBackFunction;
import com.alteren.app.module.webbrowser.jsbridge.WebViewHeaderParamMap;
import com.alteren.app.module.webbrowser.widgets.WebBrowserView;
import com.alteren.app.module.webbrowser.widgets.WebProgressBar;
import com.nortazo.app.utils.NetworkUtil;

/**
 * 浏览器页面: 标题栏, 加载进度, 网页和加载/出错提示. Intent参数: title, url, headerParams, 以及POST方式的
 * postData 和 postRedirectUrl (网页跳转到该地址时关闭页面并返回RESULT_OK).
 * 子类通过 createBridgeHandler / createJsHandler 处理网页的JS调用, 通过 createWebViewClient 拦截网页地址.
 */
public class WebBrowserActivity extends BaseActivity implements View.OnClickListener {

	public static final String TITLE_EXTRA = "title";
	public static final String URL_EXTRA = "url";
	public static final String HEADER_PARAMS_EXTRA = "headerParams";
	public static final String POST_DATA_EXTRA = "postData";
	public static final String POST_REDIRECT_URL_EXTRA = "postRedirectUrl";

	/** 网页内容未就绪, 显示加载中 */
	public static final int STATE_IDLE = 0;
	/** 网页内容已就绪 */
	public static final int STATE_DONE = 1;

	protected TextView titleView = null;
	protected LoadingView errorView = null;
	protected final StateView stateView = new StateView();
	protected final SessionManager sessionManager = new SessionManager();
	/** 加载网页时附带的header参数 */
	protected WebViewHeaderParamMap requestConfig = null;
	/** 默认分享地址, 即打开的网页地址 */
	protected String defaultShareUrl = null;
	/** 当前显示的网页地址, 网页的JS调用按此补全跳转地址 */
	protected String bridgeContext = null;

	private WebBrowserView browserView = null;
	private WebProgressBar progressBar = null;
	private WebBrowserCallback bridgeHandler = null;
	private String title = null;
	private String pageUrl = null;
	private String postData = null;
	private String postRedirectUrl = null;
	private boolean loadFailed = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webbrowser;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		readIntentExtras();
	}

	/** BaseActivity.onCreate calls this right after initViews(Bundle), which has read the extras. */
	protected void initViews() {
		initTitleView();
		browserView = (WebBrowserView) findViewById(R.id.webView);
		progressBar = new WebProgressBar((ProgressBar) findViewById(R.id.progressbar));
		errorView = (LoadingView) findViewById(R.id.lv_loading);
		bridgeHandler = createBridgeHandler();
		browserView.setHeaderParamMap(requestConfig);
		browserView.setUrlHandler(createWebViewClient());
		browserView.setWebViewCallback(bridgeHandler);
		updateShareButton();
	}

	protected void initTitleView() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		findViewById(R.id.ibtn_back).setOnClickListener(this);
		errorView.setOnLoadingViewListener(new LoadingViewListener() {
			@Override
			public void onRetry() {
				loadContent();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		onWebViewReady(browserView, getPageUrl());
	}

	protected void readIntentExtras() {
		title = getIntent().getStringExtra(TITLE_EXTRA);
		pageUrl = getIntent().getStringExtra(URL_EXTRA);
		defaultShareUrl = pageUrl;
		requestConfig = (WebViewHeaderParamMap) getIntent().getSerializableExtra(HEADER_PARAMS_EXTRA);
		postData = getIntent().getStringExtra(POST_DATA_EXTRA);
		postRedirectUrl = getIntent().getStringExtra(POST_REDIRECT_URL_EXTRA);
	}

	protected String getPageUrl() {
		return pageUrl;
	}

	/**
	 * 网页控件就绪后加载网页, 有postData时以POST方式提交.
	 */
	protected void onWebViewReady(WebBrowserView webView, String url) {
		stateView.setState(STATE_IDLE);
		if (postData != null) {
			webView.postUrl(url, postData.getBytes());
		} else {
			webView.loadUrl(url);
		}
	}

	/**
	 * 重新加载 (出错后点击重试).
	 */
	protected void loadContent() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			errorView.showRequestError(new ErrorInfo(ErrorCode.networkError.getErrorCode(),
					getString(R.string.common_network_error_page)));
		} else {
			onWebViewReady(browserView, getPageUrl());
		}
	}

	protected void showError(ErrorInfo error) {
		errorView.showRequestError(error);
	}

	protected void showLoadFailed() {
		errorView.showState(LoadingView.TYPE_ERROR, getString(R.string.common_loading_error));
	}

	/**
	 * 根据Intent参数更新分享按钮, 由有分享按钮的子类实现.
	 */
	protected void updateShareButton() {
	}

	protected BaseJsHandler createJsHandler() {
		return new BaseJsHandler();
	}

	protected WebBrowserCallback createBridgeHandler() {
		return createJsHandler();
	}

	protected WebViewUrlHandler createWebViewClient() {
		return new WebViewUrlHandler();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_back) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		if (!bridgeHandler.onBackKey((WebView) findViewById(R.id.wv_webView))) {
			super.onBackPressed();
		}
	}

	private void onPageLoaded() {
		bridgeContext = browserView.getUrl();
		if (!loadFailed) {
			stateView.setState(STATE_DONE);
		}
		if (!TextUtils.isEmpty(postRedirectUrl) && bridgeContext != null && bridgeContext.startsWith(postRedirectUrl)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 网页内容状态: 未就绪时显示加载中, 就绪后隐藏提示.
	 */
	public class StateView {
		public void setState(int state) {
			if (state == STATE_IDLE) {
				errorView.showState(LoadingView.TYPE_LOADING, null);
			} else {
				errorView.hideAfter(0);
			}
		}
	}

	/**
	 * 网页会话: 回到页面时刷新网页, 让网页取得最新的登录与账户状态.
	 */
	public class SessionManager {
		public void refresh() {
			browserView.reload();
		}
	}

	/**
	 * 网页事件回调: 标题, 进度, 加载结果, 返回键和网页的JS调用 (gotoNative 到 handleJsCall, callNative 到
	 * handleJsRegister).
	 */
	public class WebBrowserCallback extends WebViewCallback {

		public void onTitleReceived(String title) {
		}

		/**
		 * 返回键: 默认网页可后退时后退, 返回true表示已处理.
		 */
		public boolean onBackKey(WebView webView) {
			return super.goBackIfPossible(webView);
		}

		public void handleJsRegister(String data, CallBackFunction function) {
		}

		@Override
		public boolean goBackIfPossible(WebView view) {
			return onBackKey(view);
		}

		@Override
		public void sendJsMessage(String data, CallBackFunction function) {
			handleJsRegister(data, function);
		}

		@Override
		public void onReceivedTitle(String pageTitle) {
			if (TextUtils.isEmpty(title)) {
				titleView.setText(pageTitle);
			}
			onTitleReceived(pageTitle);
		}

		@Override
		public void onProgress(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onLoadStart() {
			loadFailed = false;
		}

		@Override
		public void onLoadFinish() {
			onPageLoaded();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			loadFailed = true;
			showLoadFailed();
		}
	}

	/**
	 * 网页分享等JS调用的处理器: gotoNative 到 onShareCall, callNative 到 onShareCallBackup.
	 */
	public class BaseJsHandler extends WebBrowserCallback {

		public void onShareCall(String data, CallBackFunction function) {
		}

		public void onShareCallBackup(String data, CallBackFunction function) {
		}

		@Override
		public void handleJsCall(String data, CallBackFunction function) {
			onShareCall(data, function);
		}

		@Override
		public void handleJsRegister(String data, CallBackFunction function) {
			onShareCallBackup(data, function);
		}
	}
}
