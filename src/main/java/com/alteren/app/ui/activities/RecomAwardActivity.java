/*
 * Shows the referral reward page: after a login check it fetches share info for the user's
 * promotion type, adds the user's recommend code to the share link, and shows either an activity
 * panel or a no-activity panel. Network replies are posted as messages, and handleMessage passes
 * them to handleData, which updates the views. awardInfo is set only when a reply arrives, and
 * onClick reads it for the detail link and the share buttons. A retry from the loading view
 * reloads with the waiting overlay, and a share attempt without share data reloads without it.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.car.CarApiProvider;
import com.alteren.app.logic.car.impl.CarCallback;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.model.CarData;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ShareHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.TextFormatUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
public class RecomAwardActivity extends BaseActivity implements TraceFieldInterface {
	/**
	 * Message codes; handleData reads them back from datas[0] to tell a data reply from an error
	 * reply.
	 */
	private final static int MSG_DATA = 0;
	private final static int MSG_ERROR = 1;

	private LoadingView loadingView = null;

	private TextView recommendTitleView = null;
	private TextView activityDetailView = null;
	private TextView recommendContentView = null;
	private TextView recommCodeView = null;
	private ImageView envelopeImage = null;

	private RelativeLayout noActivityLayout = null;
	private LinearLayout activityContentLayout = null;
	private TextView noActivityCodeView = null;

	/**
	 * Latest share info from the server, replaced on each successful reply; handleData rewrites
	 * its share URL before any share button reads it.
	 */
	private CarData awardInfo = null;
	/**
	 * Promotion type sent with the share-info request; requestAward sets it only when a session
	 * user exists, so it stays null until then.
	 */
	private String agentType = null;

	/**
	 * Retry from the error state reloads with the waiting overlay shown.
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			requestAward(true);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recom_award;
	}

	@Override
	protected void onPreInit() {

	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);

		noActivityLayout = (RelativeLayout) findViewById(R.id.rl_no_activity_content);
		activityContentLayout = (LinearLayout) findViewById(R.id.ll_activity_content);
		noActivityCodeView = (TextView) findViewById(R.id.tv_my_recomm_code_no_activity);

		recommendTitleView = (TextView) findViewById(R.id.tv_recommend_title);
		activityDetailView = (TextView) findViewById(R.id.tv_activity_detail);
		recommendContentView = (TextView) findViewById(R.id.tv_recommend_content);
		recommCodeView = (TextView) findViewById(R.id.tv_my_recomm_code);
		envelopeImage = (ImageView) findViewById(R.id.iv_envelope_img);
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.recommend_award_title));

		// When requireLogin returns false, no request is made here; the result comes back through
		// onActivityResult under request code 889, which then loads or closes the page.
		if (AccountGuard.requireLogin(this, 889)) {
			requestAward(true);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DATA:
		case MSG_ERROR:
			handleData(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleData(Object... datas) {
		// handleMessage passes datas as (what, obj), and the Integer cast of datas[0] depends on
		// that order.
		if (datas != null && datas.length > 1 && (Integer) datas[0] == MSG_DATA) {
			awardInfo = (CarData) datas[1];

			String shareUrl = awardInfo.getShareUrl();
			if (UserSession.getUser() != null) {
				if (shareUrl != null && shareUrl.indexOf("?") > 0) {
					shareUrl += "&recommendNo=" + UserSession.getUser().getRecommendCode();
				} else {
					shareUrl += "?recommendNo=" + UserSession.getUser().getRecommendCode();
				}
			}
			awardInfo.setShareUrl(shareUrl);

			// A zero flag or an empty title leads to the no-activity panel; only flag 1 with a
			// title shows the activity panel, and any other flag value leaves both panels as they
			// were.
			if (awardInfo.getShowFlag() == 0 || TextFormatUtils.isEmpty(awardInfo.getRecommendTitle())) {
				showNoActivityContent();
			} else if (awardInfo.getShowFlag() == 1) {
				showActivityContent();
			}

			// Hidden in the success path only; on error the loading view stays up with the error
			// and its retry.
			loadingView.hideDelayed();
		} else if (datas != null && datas.length > 1 && (Integer) datas[0] == MSG_ERROR) {
			loadingView.showRequestError((ErrorInfo) datas[1]);
		}
		super.handleData(datas);
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		case R.id.tv_activity_detail:
			Navigator.openPlainWebPage(this, getString(R.string.recommend_award_label_detail_link),
					awardInfo.getRecommendActUrl());
			break;
		case R.id.tv_share_more:// 更多分享方式
			MobclickAgent.onEvent(this, "CLICK_SHARE_MORE");
			// A missing share title means the share data is not usable yet: the user gets a toast,
			// a reload starts without the overlay, and the method returns early, so the exit trace
			// call must be made here as well.
			if (TextUtils.isEmpty(awardInfo.getShareTitle())) {
				ToastUtil.showToast(R.string.recommend_award_request_share_info);
				requestAward(false);
				NBSEventTraceEngine.onClickEventExit();
				return;
			} else {
				// The numeric argument selects the share target inside ShareHelper; the three
				// share cases differ only in this value (58, 1, 2) and in whether an analytics
				// event is logged first.
				ShareHelper.shareImage(this, 58, awardInfo.getShareTitle(), awardInfo
						.getShareContent(), awardInfo.getImageUrl(), awardInfo.getShareUrl());
			}
			break;
		case R.id.ll_wechat:// 微信分享给好友
			MobclickAgent.onEvent(this, "CLICK_SHARE_WEIXIN");
			if (TextUtils.isEmpty(awardInfo.getShareTitle())) {
				ToastUtil.showToast(R.string.recommend_award_request_share_info);
				requestAward(false);
				NBSEventTraceEngine.onClickEventExit();
				return;
			} else {
				ShareHelper.shareImage(this, 1, awardInfo.getShareTitle(), awardInfo
						.getShareContent(), awardInfo.getImageUrl(), awardInfo.getShareUrl());
			}
			break;
		case R.id.ll_wechat_moment:// 微信分享到朋友圈
			// Unlike the two cases above, this case logs no analytics event before sharing.
			if (TextUtils.isEmpty(awardInfo.getShareTitle())) {
				ToastUtil.showToast(R.string.recommend_award_request_share_info);
				requestAward(false);
				NBSEventTraceEngine.onClickEventExit();
				return;
			} else {
				ShareHelper.shareImage(this, 2, awardInfo.getShareTitle(), awardInfo
						.getShareContent(), awardInfo.getImageUrl(), awardInfo.getShareUrl());
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 登录校验返回：成功则重新加载，否则关闭页面
		switch (requestCode) {
		// The shared login request code and the 889 used in initData are handled alike: result
		// code 1 reloads with the overlay, and any other result closes the page.
		case AppConstants.LOGIN_REQUEST_CODE:
		case 889:
			switch (resultCode) {
			case 1:
				requestAward(true);
				break;
			default:
				finish();
				break;
			}
			break;
		// A result for any other request code also closes the page.
		default:
			finish();
			break;
		}
	}

	/**
	 * 加载推荐奖励信息
	 */
	private void requestAward(boolean showWaiting) {
		// showWaiting is false for the reload started by a share button, so the current content
		// stays on screen while it runs.
		if (showWaiting) {
			loadingView.showState(0, null);
		}

		// With no session user, agentType keeps its previous value, which is null on the first
		// load.
		if (UserSession.getUser() != null) {
			if (UserSession.getUser().isAgent()) {
				agentType = "02";// 理财师推广
			} else {
				agentType = "01";// 用户推广
			}
		}

		// Both callbacks only post a message, so all view changes go through handleMessage and
		// handleData.
		CarApiProvider.getCarApi().getShareInfo(this, agentType, new CarCallback() {
			@Override
			public void onError(ErrorInfo errorInfo) {
				sendMessage(createMessage(MSG_ERROR, errorInfo));
			}

			@Override
			public void onShareInfo(CarData carData) {
				sendMessage(createMessage(MSG_DATA, carData));
			}
		});
	}

	/**
	 * 显示有活动信息
	 */
	private void showActivityContent() {
		noActivityLayout.setVisibility(View.GONE);
		activityContentLayout.setVisibility(View.VISIBLE);

		// Each optional field hides its view when empty, so no blank row is left in the panel.
		if (TextFormatUtils.isEmpty(awardInfo.getRecommendActUrl())) {
			activityDetailView.setVisibility(View.GONE);
		} else {
			activityDetailView.setVisibility(View.VISIBLE);
		}

		if (TextFormatUtils.isEmpty(awardInfo.getRecommendTitle())) {
			recommendTitleView.setVisibility(View.GONE);
		} else {
			recommendTitleView.setVisibility(View.VISIBLE);
			recommendTitleView.setText(awardInfo.getRecommendTitle());
		}

		if (TextFormatUtils.isEmpty(awardInfo.getRecommendContent())) {
			recommendContentView.setVisibility(View.GONE);
		} else {
			recommendContentView.setVisibility(View.VISIBLE);
			recommendContentView.setText(awardInfo.getRecommendContent());
		}

		if (UserSession.getUser() != null) {
			recommCodeView.setText(UserSession.getUser().getRecommendCode());
		}
		// The envelope icon follows agent status, the same test requestAward uses to pick
		// agentType.
		if (UserSession.getUser() != null && UserSession.getUser().isAgent()) {
			envelopeImage.setImageResource(R.drawable.ic_red_envelope);// 理财师显示红包
		} else {
			envelopeImage.setImageResource(R.drawable.ic_envelope);// 用户显示信封
		}
	}

	/**
	 * 显示无活动信息
	 */
	private void showNoActivityContent() {
		noActivityLayout.setVisibility(View.VISIBLE);
		activityContentLayout.setVisibility(View.GONE);

		// Without a session user, the code view keeps whatever text it already had.
		if (UserSession.getUser() != null) {
			noActivityCodeView.setText(UserSession.getUser().getRecommendCode());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after super.onCreate; the lifecycle overrides below report each step to
		// the same monitoring agent, keyed by class name.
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
