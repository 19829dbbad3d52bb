/*
 * Shows the outcome of an investment. On entry it shows a loading screen, starts a countdown at 30
 * with rotating tips, asks the server for a result banner, and then waits for a
 * ViewStateObservable notification. For state 1 it either loads an H5 result page in the embedded
 * web view (flag FLAG_SHOW_WEB) or queries reward info natively (flag 0), while states 2 and 3
 * switch straight to the failure or processing screens. Each screen change goes through
 * handleStateChange, which records the current state so that later clicks and a late-arriving
 * banner can act on it. If nothing stops the countdown first, its end forces the processing
 * screen.
 */
package com.alteren.app.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.BindCardType;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.event.ViewStateObservable;
import com.alteren.app.logic.model.ExperienceMoneyInfo;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.webbrowser.WebViewCallback;
import com.alteren.app.module.webbrowser.jsbridge.WebViewHeaderParamMap;
import com.alteren.app.module.webbrowser.widgets.WebBrowserView;
import com.alteren.app.module.webbrowser.widgets.WebProgressBar;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.ClicknableSpanTextView;
import com.alteren.app.ui.widgets.CountView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 投资处理页面
 */
@NBSInstrumented
public class InvestProcessingActivity extends BaseActivity implements
		Observer, TraceFieldInterface {

	/**
	 * Values for the FLAG_KEY extra that choose the result view; initData falls back to
	 * FLAG_SHOW_WEB when the extra is absent.
	 */
	public static final int FLAG_SHOW_WEB = 1;
	public static final int FLAG_SHOW_NATIVE = 2;
	/**
	 * Intent extra keys read in initData; the product itself arrives under the literal key
	 * "productDetail".
	 */
	public static final String INVEST_AMOUNT_KEY = "investAmount";
	public static final String INVEST_TIME_KEY = "investTime";
	public static final String FLAG_KEY = "flag";

	/** 处理成功 */
	private static final int STATE_SUCCESS = 3;
	/**
	 * Set after showFailure; onClick offers re-invest only in this state.
	 */
	private static final int STATE_FAIL = 4;
	/** 处理中 */
	private static final int STATE_PROCESSING = 5;
	/** 处理成功，带文案提示跳转 */
	private static final int STATE_SUCCESS_WITH_ACTION = 6;

	/**
	 * Wraps the page progress bar, which InvestWebClient.onProgress drives while the H5 result
	 * loads.
	 */
	private WebProgressBar progressController;
	protected ImageView resultIcon = null;
	protected TextView resultText = null;
	protected RelativeLayout successLayout = null;
	protected RelativeLayout processingLayout = null;
	private CountView countView = null;
	protected ClicknableSpanTextView failTextView = null;

	/** 产品名称 */
	private TextView productNameView = null;
	/** 投资金额 */
	private TextView valueView = null;
	/** 购买日期 */
	private TextView buyDateView = null;
	/** 起息日 */
	private TextView startDateView = null;
	/** 到期日期 */
	private TextView endDateView = null;
	/** 处理中的提示文案 */
	private TextView processingTipView = null;

	/**
	 * Banner area revealed only on success screens; the image comes from loadBanner and the close
	 * icon hides it.
	 */
	private RelativeLayout resultBannerLayout = null;
	private ImageView resultBannerImage = null;
	private ImageView resultCloseImage = null;

	/**
	 * A single button whose meaning depends on state: main screen for STATE_SUCCESS, re-invest for
	 * an ordinary failure, and the reward action for STATE_SUCCESS_WITH_ACTION (see onClick).
	 */
	protected Button actionButton = null;

	/**
	 * showWebResult swaps these two, so the native views stay in place until the web page finishes
	 * loading.
	 */
	private LinearLayout nativeLayout = null;
	private LinearLayout webLayout = null;
	private WebBrowserView webView = null;

	/** 项目的投资金额 */
	private double investAmount = 0;
	/** 项目信息 */
	private ProductDetail productDetail = null;
	/** 投资时间 */
	private String investTime = null;
	/** 显示类型：webView/原生 */
	private int flag = 0;

	/**
	 * Last result screen shown through handleStateChange, 0 until a result arrives; read by the
	 * banner branch and by onClick.
	 */
	private int state = 0;
	/**
	 * Reward info from queryInvestState, kept so onClick can follow its action.
	 */
	private ExperienceMoneyInfo banner;

	/** 展示投资结果Banner链接 */
	private String bannerUrl = null;
	/**
	 * Extra values from the banner API, passed on unchanged to Navigator.openWebPage when the
	 * banner is tapped.
	 */
	private String bannerParam1 = null;
	private String bannerParam2 = null;
	private String bannerParam3 = null;

	private final int defaultStateOne = 1;
	private final int defaultStateTwo = 2;

	/**
	 * Opens the dialer with the customer-service number from the string resource and logs a click
	 * event.
	 */
	private OnClickAvoidForceListener phoneClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			MobclickAgent.onEvent(InvestProcessingActivity.this, "CLICK_FEEDBACK_SERVICE_PHONE");
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.common_customer_service_phone)));
			startActivity(i);
		}
	};

	private OnClickAvoidForceListener bannerClickListener = new OnClickAvoidForceListener(){
		@Override
		public void onClickAvoidForce(View view) {
			// Shared by the banner image and its close icon; the view id picks the action.
			switch (view.getId()){
			case R.id.iv_invest_result_banner:
				// Taps do nothing until loadBanner's callback has stored a link.
				if(!TextUtils.isEmpty(bannerUrl)){
					MobclickAgent.onEvent(InvestProcessingActivity.this,"CLICK_INVEST_RESULT_BANNER");
					Navigator.openWebPage(
							InvestProcessingActivity.this,
							getString(R.string.title_detail), bannerUrl,
							bannerParam1, bannerParam2, bannerParam3,true,true);
				}
				break;

			case R.id.iv_invest_result_close:
				// Hides the banner only for now; a later showSuccess makes the layout visible
				// again.
				resultBannerLayout.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invest_processing;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		resultIcon = (ImageView) findViewById(R.id.iv_invest_result);
		resultText = (TextView) findViewById(R.id.tv_invest_result);
		successLayout = (RelativeLayout) findViewById(R.id.rl_invest_suc);
		processingLayout = (RelativeLayout) findViewById(R.id.rl_invest_processing);
		actionButton = (Button) findViewById(R.id.btn_invest_processing);

		countView = (CountView) findViewById(R.id.view_count);
		processingTipView = (TextView) findViewById(R.id.tv_processing_tip);
		failTextView = (ClicknableSpanTextView) findViewById(R.id.tv_invest_fail_unknown);

		productNameView = (TextView) findViewById(R.id.tv_invest_processing_product_name);
		buyDateView = (TextView) findViewById(R.id.tv_buy_date);
		valueView = (TextView) findViewById(R.id.tv_value);
		startDateView = (TextView) findViewById(R.id.tv_start_date);
		endDateView = (TextView) findViewById(R.id.tv_end_date);

		resultBannerLayout = (RelativeLayout)findViewById(R.id.rl_invest_result_banner);
		resultBannerImage = (ImageView) findViewById(R.id.iv_invest_result_banner);
		resultCloseImage = (ImageView) findViewById(R.id.iv_invest_result_close);

		nativeLayout = (LinearLayout) findViewById(R.id.ll_native);
		webLayout = (LinearLayout) findViewById(R.id.ll_web);
		webView = (WebBrowserView) findViewById(R.id.view_wbv);
		progressController = new WebProgressBar((ProgressBar)findViewById(R.id.progressbar));
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		resultBannerImage.setOnClickListener(bannerClickListener);
		resultCloseImage.setOnClickListener(bannerClickListener);
		// 倒计时数完
		countView.setmCountFinishListener(new CountView.CountFinishListener() {
					// Runs when the countdown ends without showSuccess, showFailure or
					// showWebResult having stopped it, so the page falls back to the processing
					// screen.
					@Override
					public void onCountFinish() {
						// 投资状态未查询到的状态
						handleStateChange(new Object[] { STATE_PROCESSING });
					}
				});
		// The same dial action serves the clickable span in both the network-failure text and the
		// processing text.
		failTextView.setSpanClickListener(phoneClickListener);
		countView.setOnTickListener(new CountView.CountTickListener() {
			@Override
			public void onTick(int second) {
				// The tip changes only at ticks 3 and 6, each change running the animation in
				// showTip.
				if (second == 3) {
					// 显示第二句提示文案
					showTip(getString(R.string.processing_tip_two));
				} else if (second == 6) {
					// 显示第四句提示文案
					showTip(getString(R.string.processing_tip_four));
				}
			}
		});
		// Web page events decide between showing the H5 result and falling back to the native
		// query.
		webView.setWebViewCallback(new InvestWebClient());
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.invest_result_label_close));
		setTitleText(getString(R.string.title_invest_result));

		// productDetail must be present, because showSuccess, loadWebPage and re-invest all
		// dereference it; investTime may be null and is then shown or sent as is.
		productDetail = (ProductDetail) getIntent().getSerializableExtra("productDetail");
		investAmount = getIntent().getDoubleExtra(INVEST_AMOUNT_KEY, 0);
		flag = getIntent().getIntExtra(FLAG_KEY, FLAG_SHOW_WEB);
		investTime = getIntent().getStringExtra(INVEST_TIME_KEY);

		// Registered before any result can arrive and removed in onDestroy, so the shared
		// observable stops holding and notifying this activity once it is destroyed.
		SingletonFactory.getInstance(ViewStateObservable.class).addObserver(this);

		showLoading();

		// Asynchronous; its callback posts message 1, which reaches handleStateChange through
		// onHandleMessage.
		loadBanner();
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void onRelease() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SingletonFactory.getInstance(ViewStateObservable.class).deleteObserver(this);
	}

	@Override
	protected void handleStateChange(Object... states) {
		// Dispatches on states[0]. The value 1 carries the banner image URL from loadBanner; the
		// other values are STATE_ constants, with an ErrorInfo as the second element for
		// STATE_FAIL and an ExperienceMoneyInfo for STATE_SUCCESS_WITH_ACTION.
		super.handleStateChange(states);
		if (states.length > 1 && (Integer) states[0] == 1) {
			String imgUrl = (String) states[1];
			if (!TextUtils.isEmpty(imgUrl)) {
				// The banner may load before or after the result. A non-empty image URL is always
				// loaded into the view, but the layout is revealed here only if a success screen
				// is already showing; otherwise showSuccess reveals it later.
				if (state == STATE_SUCCESS || state == STATE_SUCCESS_WITH_ACTION) {
					resultBannerLayout.setVisibility(View.VISIBLE);
				}
				Glide.with(InvestProcessingActivity.this).load(imgUrl)
						.placeholder(R.drawable.ic_default_banner).dontAnimate()
						.error(R.drawable.ic_default_banner)
						.into(resultBannerImage);
			}
		} else if (states.length > 1 && (Integer) states[0] == STATE_FAIL) {
			showFailure((ErrorInfo) states[1]);
			state = STATE_FAIL;
		} else if (states.length > 0 && (Integer) states[0] == STATE_SUCCESS) {
			showSuccess();
			state = STATE_SUCCESS;
		} else if (states.length > 0 && (Integer) states[0] == STATE_PROCESSING) {
			showProcessing();
			state = STATE_PROCESSING;
		} else if (states.length > 0
				&& (Integer) states[0] == STATE_SUCCESS_WITH_ACTION) {
			// showSuccess leaves actionButton alone, so the lines below alone decide its
			// visibility and label for this state.
			state = STATE_SUCCESS_WITH_ACTION;
			showSuccess();
			banner = (ExperienceMoneyInfo) states[1];
			if (banner.isDisplay() == true) {
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(banner.getBtnName());
			} else {
				actionButton.setVisibility(View.GONE);
			}
			refreshLayout();
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Message 1 carries the banner image URL. Message 2 carries the next tip text, posted 400
		// ms into showTip's fade-out so the text changes while it is nearly invisible.
		switch (msg.what) {
		case 1:
			handleStateChange(new Object[]{msg.what, msg.obj});
			break;
		case 2:
			processingTipView.setText((String) msg.obj);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.btn_invest_processing:
			// The action depends on the recorded state, so the same button means different things
			// on each screen.
			if (state == STATE_SUCCESS) {
				Navigator.startMainActivity(this,3);
			} else if (state == STATE_FAIL && actionButton.getText().equals(getString(R.string.invest_re_invest))) {
				// Reopens the purchase page for the same product with a ProductSummary built from
				// its ids, and finishes so this result page does not stay on the back stack.
				Intent intent = new Intent(this, InvestActivity.class);
				intent.putExtra("productDetail", productDetail);
				ProductSummary product = new ProductSummary();
				product.setTransferId(productDetail.getTransferId());
				product.setProductId(productDetail.getProductId());
				product.setInvestType(productDetail.getInvestType());
				intent.putExtra("product", product);
				startActivity(intent);
				finish();
			} else if (state == STATE_SUCCESS_WITH_ACTION
					&& banner != null && banner.isDisplay() == true) {
				// An action starting with "http" opens as a plain web page; anything else,
				// including null, goes to the main screen.
				if (banner.getAction() != null && banner.getAction().startsWith("http")) {
					Navigator.openPlainWebPage(this, null, banner.getAction());
				} else {
					Navigator.startMainActivity(this,3);
				}
			}
			break;

		case R.id.btn_title_right_5:
			// Stops the countdown before finishing so its end no longer triggers the processing
			// screen.
			Navigator.startMainActivity(this,3);
			countView.stop();
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void update(Observable o, Object arg) {
		// Each notification first posts UPDATE_TERM_PRO_LIST and refreshes the asset controller,
		// whatever the state, so product lists and assets reload after any outcome.
		if (o instanceof ViewStateObservable) {
			ViewStateObservable observable = (ViewStateObservable) o;
			EventBus.getDefault().post(EventType.UPDATE_TERM_PRO_LIST);

			SingletonFactory.getInstance(AssetController.class).refresh(this);

			switch (observable.getState()) {
			// Result available: FLAG_SHOW_WEB loads the H5 page and 0 queries reward info
			// natively; any other flag leaves the loading screen and countdown running.
			case 1:
				if (flag == FLAG_SHOW_WEB) {
					loadWebPage();
				} else if (flag == 0) {
					queryInvestState();
				}
				break;

			case 2:
				// getResult must be an ErrorInfo, because showFailure casts it and reads its code.
				handleStateChange(new Object[] { STATE_FAIL,
						observable.getResult() });
				break;

			case 3:
				handleStateChange(new Object[] { STATE_PROCESSING });
				break;
			}
		}
	}

	/**
	 * 请求投资结果
	 */
	private void queryInvestState() {
		// Both outcomes lead to a success screen: an error shows the plain one, while reward info
		// adds its optional action button.
		ApiFactory.getApi().getRewardInfo(this,
				BindCardType.invest.getValue(),
				new ProductListener() {
			@Override
			public void onError(ErrorInfo error) {
				// 投资状态未查询到的状态
				handleStateChange(new Object[] { STATE_SUCCESS });
			}

			@Override
			public void onRewardInfo(ExperienceMoneyInfo info) {
				handleStateChange(new Object[] { STATE_SUCCESS_WITH_ACTION, info});
			}

		});
	}

	/**
	 * 投资失败
	 */
	private void showFailure(ErrorInfo error) {
		setTitleRightText(getString(R.string.invest_result_label_finish));
		setTitleText(getString(R.string.title_invest_result));
		countView.stop();
		failTextView.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
		resultIcon.setImageResource(R.drawable.ic_fail);
		processingLayout.setVisibility(View.GONE);
		webLayout.setVisibility(View.GONE);
		resultBannerLayout.setVisibility(View.GONE);

		// A network error leaves the outcome unknown, so the text points to purchase records and
		// customer service and no retry is offered; any other error shows the server message with
		// a re-invest button.
		if (error.getErrorCode() == ErrorCode.networkError.getErrorCode()) {
			resultText.setText(getString(R.string.invest_fail_network));
			failTextView.setSpanText(
					"因为网络原因暂时无法获得投资结果，稍候可以核对购买记录，如有疑问，请联系客服400-000-0000",
					38, 50);
			actionButton.setVisibility(View.GONE);
		} else {
			failTextView.setText(error.getErrorMsg());
			resultText.setText(getString(R.string.invest_fail));
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(getString(R.string.invest_re_invest));
		}
	}

	/**
	 * 投资成功
	 */
	private void showSuccess() {
		setTitleRightText(getString(R.string.invest_result_label_finish));
		setTitleText(getString(R.string.title_invest_result));
		// Stops the countdown started by showLoading; otherwise its finish listener would still
		// switch to the processing screen.
		countView.stop();
		failTextView.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
		processingLayout.setVisibility(View.GONE);
		webLayout.setVisibility(View.GONE);

		resultIcon.setImageResource(R.drawable.ic_wait);
		resultText.setText(getString(R.string.invest_suc));
		// Reads productDetail from the intent; investTime may be null if the extra was absent.
		productNameView.setText(productDetail.getProductName());
		valueView.setText(MoneyFormatter.format(investAmount));
		startDateView.setText(productDetail.getStartDate());
		endDateView.setText(productDetail.getEndDate());
		buyDateView.setText(investTime);

		resultBannerLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 投资处理中
	 */
	private void showProcessing() {
		setTitleRightText(getString(R.string.invest_result_label_finish));
		setTitleText(getString(R.string.title_invest_result));
		// Reuses failTextView for the processing notice and hides every result layout, so only the
		// icon, heading and notice remain.
		failTextView.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
		processingLayout.setVisibility(View.GONE);
		webLayout.setVisibility(View.GONE);
		actionButton.setVisibility(View.GONE);

		resultIcon.setImageResource(R.drawable.ic_wait);
		resultText.setText(getString(R.string.invest_processing));
		resultBannerLayout.setVisibility(View.GONE);

		failTextView
				.setSpanText("您的投资申请正在处理中，稍候可以核对购买记录，如有疑问，请联系客服400-000-0000",
						33, 45);
	}

	/**
	 * 投资查询结果页面初始化，开始倒计时
	 */
	protected void showLoading() {
		failTextView.setVisibility(View.GONE);
		successLayout.setVisibility(View.GONE);
		processingLayout.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);

		resultText.setText(getString(R.string.invest_processing));
		resultIcon.setImageResource(R.drawable.ic_wait);
		resultBannerLayout.setVisibility(View.GONE);
		// Ticks 3 and 6 change the tip, and the end of the countdown shows the processing screen.
		countView.start(30);
	}

	/**
	 * 显示H5投资结果页
	 */
	private void showWebResult() {
		// Runs once the H5 page has loaded; it hides the whole native area and stops the countdown
		// so that its end cannot override the web result.
		setTitleRightText(getString(R.string.invest_result_label_finish));
		setTitleText(getString(R.string.title_invest_result));
		webLayout.setVisibility(View.VISIBLE);
		nativeLayout.setVisibility(View.GONE);
		countView.stop(); // 倒计时结束
	}

	/**
	 * 加载投资结果Banner广告
	 */
	private void loadBanner() {
		// Failures are ignored and bannerUrl stays null, so taps on the banner do nothing.
		ApiFactory.getApi().getBannerAfterInvestSuc(this, new ProductListener() {

			@Override
			public void onError(ErrorInfo error) {

			}
			@Override
			public void onBannerLoaded(String imageUrl, String url,
									  String param1, String param2, String param3) {
				bannerUrl = url;
				bannerParam1 = param1;
				bannerParam2 = param2;
				bannerParam3 = param3;

				// Routed through the message handler, which passes the URL to handleStateChange as
				// state 1.
				sendMessage(obtainMessage(1, imageUrl));
			}

		});
	}

	/**
	 * 切换提示文案的动画
	 */
	private void showTip(String tip) {
		// Uses the laid-out height and top, so with a height of 0 both phases become a fade only.
		// For example, with top 100 and height 40 the text moves from Y 100 to 60 while fading out
		// over 500 ms, changes at 400 ms, and from 500 ms moves from 120 back to 100 while fading
		// in over 800 ms. For odd heights the half-step truncates, so 41 gives 20.
		int viewHeight = processingTipView.getMeasuredHeight();
		int viewTop = processingTipView.getTop();
		LogUtil.d("TipView", "viewTop " + viewTop + " viewHeight " + viewHeight);
		ObjectAnimator upMoveAnim = ObjectAnimator.ofFloat(processingTipView,
				"Y", new float[] { viewTop, viewTop - viewHeight });
		upMoveAnim.setDuration(500);

		ObjectAnimator upAlphaAnim = ObjectAnimator.ofFloat(processingTipView,
				"alpha", new float[] { 1.0f, 0.0f });
		upAlphaAnim.setDuration(500);

		AnimatorSet upAnimatorSet = new AnimatorSet();
		upAnimatorSet.playTogether(upMoveAnim, upAlphaAnim);
		upAnimatorSet.start(); // 动画文字淡出

		// 更换文字
		sendMessageDelayed(obtainMessage(2, tip), 400);

		ObjectAnimator moveBackAnim = ObjectAnimator.ofFloat(processingTipView,
				"Y", new float[] { viewTop + viewHeight / 2, viewTop });
		moveBackAnim.setDuration(500);

		ObjectAnimator alphaBackAnim = ObjectAnimator.ofFloat(processingTipView,
				"alpha", new float[] { 0.0f, 1.0f });
		alphaBackAnim.setDuration(800);

		AnimatorSet backAnimatorSet = new AnimatorSet();
		backAnimatorSet.playTogether(moveBackAnim, alphaBackAnim);
		backAnimatorSet.setStartDelay(500);
		backAnimatorSet.start(); // 动画文字淡入
	}

	/**
	 * 加载FIS产品投资h5结果页
	 */
	private void loadWebPage() {
		// If encoding fails, productName stays null and the query carries the text "null".
		String productName = null;
		try {
			productName = URLEncoder.encode(productDetail.getProductName(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Only the product name is URL-encoded; the id, amount, dates, investTime and userId are
		// appended as they are.
		String params = "?productId=" + productDetail.getProductId()
				+ "&productName=" + productName + "&amount=" + investAmount
				+ "&startDate=" + productDetail.getStartDate() + "&endDate="
				+ productDetail.getEndDate() + "&investDate=" + investTime
				+ "&userId=" + UserSession.getUser().getUserId();
		String url = UrlBuilder.getUrl(this, ApiUrls.toFisRedwrapViewAppUrl)
				+ params;
		// Wraps the product page URL in the redirect page URL as its path parameter.
		url = UrlBuilder.getUrl(this, ApiUrls.redirectHtmlPageUrl) + "?path="
				+ url;

		WebViewHeaderParamMap headerParamMap = new WebViewHeaderParamMap();
		Map<String, String> headerParams = new HashMap<String, String>();
		// A non-empty token selects the logged-in headers; otherwise only logout=1 is set. The
		// from and version headers are sent in both cases.
		if (!TextUtils.isEmpty(UserSession.getToken())) {
			headerParams.put("token", UserSession.getToken());
			headerParams.put("sessionId", UserSession.getSessionId());
			headerParams.put("rdkey", UserSession.getRdKey());
			headerParams.put("uuid", PackageUtil.getDeviceId(this));
		} else {
			headerParams.put("logout", "1");
		}

		headerParams.put("from", "app");
		headerParams.put("version", "bridge");
		headerParamMap.setHeaderParams(headerParams);

		webView.setHeaderParamMap(headerParamMap);
		webView.loadUrl(url);
	}

	/**
	 * Links web view events to this activity: progress feeds the bar, a load error falls back to
	 * queryInvestState, and a finished load shows the web result.
	 */
	public class InvestWebClient extends WebViewCallback {
		@Override
		public void onProgress(WebView view, int progress) {
			progressController.setProgress(progress);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			queryInvestState();
		}

		@Override
		public void onLoadFinish() {
			// Skips the view changes when the activity is already closing, for example after the
			// close button.
			if (!isFinishing()) {
				showWebResult();
			}
		}
	}

	/**
	 * The lifecycle overrides below only add performance-tracing hooks around the inherited calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
