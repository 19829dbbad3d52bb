/*
 * Shows the user's points summary and a day-by-day schedule of points to be earned, with links to
 * a detail list, a rules web page and an exchange screen. Loading is a chain of two service calls:
 * the quota request stores its result in pointBase, then the sign request supplies a PointsInfo.
 * Each callback posts a message tagged TYPE_DATA or TYPE_ERROR, which dispatchMessage hands to
 * updateView to fill the text views or show the error state. The page reloads on retry, on an
 * UPDATE_MY_AWARD event from EventBus, and when the exchange screen returns result code 1.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.PointsInfo;
import com.alteren.app.logic.model.VoucherQuota;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.AccountGuard;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

/**
 * 我的广积分页面
 *  
 */
@NBSInstrumented
public class MyPointActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {
	private final int defaultPage = 1;

	/**
	 * Message codes for the two outcomes of a load; the same value arrives in updateView as
	 * params[0], with the payload in params[1].
	 */
	private static final int TYPE_DATA = 0;
	private static final int TYPE_ERROR = 1;

	/**
	 * Set by the first load step and read by updateView, the details click and the exchange click;
	 * it stays null until that step succeeds.
	 */
	private VoucherQuota pointBase = null; //广积分数据包装类

	private LoadingView loadingView = null;
	private Button exchangeButton = null; //兑换按钮
	private TextView detailsText = null; //明细
	private TextView usablePointText = null; //可用广积分
	private TextView todayPointText = null; //当天可获取广积分
	private TextView tomorrowPointText = null; //次日可获取广积分
	private TextView acquiredPointText = null; //已获取广积分
	private TextView fourDayPointText = null; //第四天可获取的广积分
	private TextView fiveDayPointText = null; //第五天可获取的广积分
	private TextView sixDayPointText = null; //第六天可获取的广积分
	private TextView fourDayTitleText = null; //第四天
	private TextView fiveDayTitleText = null; //第五天
	private TextView sixDayTitleText = null; //第六天
	private TextView gotPointCountText = null; //当前获取广积分次数
	private TextView signInDayCountText = null; //签到天数
	private TextView gotPointTotalText = null; //累计获取广积分
	private TextView ruleText = null; //广积分规则

	@Override
	protected void dispatchMessage(Message msg) {
		// Only the two load outcomes are handled; any other message code is ignored here.
		switch (msg.what) {
		case TYPE_DATA:
		case TYPE_ERROR:
			updateView(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void updateView(Object... params) {
		// The length check guards the read of params[1]; for example a TYPE_DATA message arrives
		// as (0, pointsInfo), so params[0] is the boxed 0 and params[1] the PointsInfo.
		if ((params != null) && (params.length > 1) && (Integer) params[0] == TYPE_DATA) {
			PointsInfo pointsInfo = (PointsInfo) params[1];

			// The usable amount comes from pointBase, not from pointsInfo, so this branch depends
			// on the quota step having run first in loadData; it is formatted with zero as the
			// second argument.
			usablePointText.setText(MoneyFormatter.formatAmount(pointBase.getSurplus(), 0));
			// Each scheduled amount is shown with a leading plus sign, so a value of 5 appears as
			// "+5".
			todayPointText.setText("+" + pointsInfo.getPrizesCount());
			tomorrowPointText.setText("+" + pointsInfo.getGjscoreVal1());
			acquiredPointText.setText("+" + pointsInfo.getGjscoreVal2());
			fourDayPointText.setText("+" + pointsInfo.getGjscoreVal3());
			fiveDayPointText.setText("+" + pointsInfo.getGjscoreVal4());
			sixDayPointText.setText("+" + pointsInfo.getGjscoreVal5());
			// The fourth- to sixth-day titles come from the server rather than from fixed strings.
			fourDayTitleText.setText(pointsInfo.getGjpointsDate3());
			fiveDayTitleText.setText(pointsInfo.getGjpointsDate4());
			sixDayTitleText.setText(pointsInfo.getGjpointsDate5());
			gotPointCountText.setText(pointsInfo.getPrizesCount());
			signInDayCountText.setText(pointsInfo.getContinuityDay());
			gotPointTotalText.setText(pointsInfo.getContinuityCount());

			loadingView.hideDelayed();
		} else if ((params != null) && (params.length > 1) && (Integer) params[0] == TYPE_ERROR) {
			// The error view offers retry, which goes through loadingListener back to
			// loadData(true).
			loadingView.showRequestError((ErrorInfo) params[1]);
		}
		// Base handling runs for both outcomes, after this page's own updates.
		super.updateView(params);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_point_details:{
			//明细
			Intent intent = new Intent();
			// Amounts are sent as strings under the keys "Amount", "UsedAmount" and
			// "InvalidAmount"; the details screen must read them with those keys.
			intent.putExtra("Amount", String.valueOf(pointBase.getAmount()));
			intent.putExtra("UsedAmount", String.valueOf(pointBase.getUsedAmount()));
			intent.putExtra("InvalidAmount", String.valueOf(pointBase.getInvalidAmount()));
			intent.setClass(MyPointActivity.this, AlterenPointDetailsActivity.class);
			startActivity(intent);

			break;
		}
		case R.id.tv_point_rule: {
			//规则
			String titleStr = "广积分规则";
			// The rules page address is built from a fixed API entry and opened in a plain web
			// page titled with the rules string above.
			String url = UrlBuilder.buildUrl(MyPointActivity.this, ApiUrls.alterenPointRulersUrl);
			Navigator.openPlainWebPage(this, titleStr, url);

			break;
		}
		case R.id.ibtn_title_back_1:
			finish();
			break;
		case R.id.btn_point_exchange:{
			//兑换
			if (AccountGuard.requireLogin(MyPointActivity.this, 889)) {
				if (AccountGuard.ensureAccountReady(this, 3)) {
					Intent intent = new Intent();
					intent.setClass(MyPointActivity.this, PointConversionOptionsActivity.class);
					intent.putExtra("pointBaseBO", pointBase);
					// Request code 1 is matched in onActivityResult, where result code 1 triggers
					// a reload of the points.
					startActivityForResult(intent, 1);
				}
			}

			break;
		}
		default:
			break;
		}
		// The exit call must pair with the enter call at the top, so every case breaks rather than
		// returns.
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_point;
	}


	@Override
	protected void initViews(Bundle savedInstanceState) {
		loadingView = (LoadingView)findViewById(R.id.lv_loading);
		exchangeButton = (Button)findViewById(R.id.btn_point_exchange);
		detailsText = (TextView)findViewById(R.id.tv_point_details);
		usablePointText = (TextView)findViewById(R.id.tv_my_alteren_point_usable);
		todayPointText = (TextView)findViewById(R.id.tv_today_point_count);
		tomorrowPointText = (TextView)findViewById(R.id.tv_point_tomorrow_count);
		acquiredPointText = (TextView)findViewById(R.id.tv_point_acquired_count);
		fourDayPointText = (TextView)findViewById(R.id.tv_point_four_day_count);
		fiveDayPointText = (TextView)findViewById(R.id.tv_point_five_day_count);
		sixDayPointText = (TextView)findViewById(R.id.tv_point_six_day_count);
		fourDayTitleText = (TextView)findViewById(R.id.tv_point_four_day_title);
		fiveDayTitleText = (TextView)findViewById(R.id.tv_point_five_day_title);
		sixDayTitleText = (TextView)findViewById(R.id.tv_point_six_day_title);
		gotPointCountText = (TextView)findViewById(R.id.tv_get_gfax_point_count);
		signInDayCountText = (TextView)findViewById(R.id.tv_singn_in_day_count);
		gotPointTotalText = (TextView)findViewById(R.id.tv_get_alteren_point_total);
		ruleText = (TextView)findViewById(R.id.tv_point_rule);

	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingListener);
		detailsText.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.my_point));

		// Registration enables onEventMainThread; it is undone in onDestroy so the bus no longer
		// holds this activity.
		EventBus.getDefault().register(this);

		// Passing true shows the loading state before the first request.
		loadData(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onBeforeInit() {}

	@Override
	protected void onAfterInit() {}

	/**
	 * Retry from the loading view repeats the full two-step load with the loading state shown.
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadData(true);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			// Only the exchange screen's request code is handled, and only its result code 1
			// reloads; other results leave the page as it is.
			case 1:
				switch(resultCode) {
					case 1:
						loadData(true);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	private void loadData(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}

		// The sign request starts only after the quota request succeeds, so pointBase is set
		// before any TYPE_DATA message is posted; a failure in either step posts TYPE_ERROR with
		// that step's ErrorInfo, and a failed quota request never starts the sign request.
		LoanServiceFactory.getService().requestPointBaseInfo(this, new DataListener() {
			@Override
			public void onError(ErrorInfo errorInfo) {
				sendMessage(createMessage(TYPE_ERROR, errorInfo));

			}

			@Override
			public void onPointInfoLoaded(VoucherQuota voucherQuota) {
				// Stored before the nested request so updateView can read it when the sign result
				// arrives.
				pointBase = voucherQuota;
				//广积分请求
				LoanServiceFactory.getService().doSign(MyPointActivity.this, new DataListener() {
					@Override
					public void onError(ErrorInfo errorInfo) {
						sendMessage(createMessage(TYPE_ERROR, errorInfo));
					}

					@Override
					public void onSignResultLoaded(PointsInfo pointsInfo) {
						sendMessage(createMessage(TYPE_DATA, pointsInfo));
					}
				});
			}
		});
	}

	/**
	 * EventBus delivers posted events to this method on the main thread; with an Object parameter
	 * it receives every event type, so the instanceof check filters for EventType.
	 */
	public void onEventMainThread(Object obj) {
		if(obj instanceof EventType){
			EventType eventType = (EventType)obj;
			switch(eventType) {
				case UPDATE_MY_AWARD:
					// Reloads without the loading state, so the current values stay visible while
					// the refresh runs.
					loadData(false);
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each lifecycle override below reports this activity's class name to the tracing agent
		// alongside the superclass call.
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
