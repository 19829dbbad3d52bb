/*
 * Shows a summary of the user's rewards as six item rows, each opening its own screen, plus a
 * title-bar action that opens RewardHistoryActivity. loadData asks the coupon service for the
 * award summary and posts either the summary or the error as a UI message. handleUiMessage
 * forwards that message to updateUi, which fills each row's description with a count or a
 * formatted amount and a unit. Between initData and onDestroy the page is registered with EventBus
 * and a badge is bound to unknowRewardItem. In that span, award-update events reload the summary
 * without the loading state, and a successful login result reloads it with the loading state.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.AwardSummary;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

/**
 * 我的奖品页面
 */
@NBSInstrumented
public class RewardsActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * Instance fields, yet constant variables because they are final with constant initializers,
	 * so they are still valid as case labels in handleUiMessage.
	 */
	private final int MSG_DATA = 0;
	private final int MSG_ERROR = 1;

	private RippleCommonItemView unknowRewardItem = null;
	private RippleCommonItemView myTicketItem = null;
	private RippleCommonItemView myPointItem = null;
	private RippleCommonItemView redPackedItem = null;
	private RippleCommonItemView myPropItem = null;
	private RippleCommonItemView entityRewardItem = null;
	private LoadingView loadingView = null;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_2:
			this.finish();
			break;
		case R.id.btn_title_right_2:
			startActivity(new Intent(RewardsActivity.this,RewardHistoryActivity.class));
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Each case id is one of the rows found in initViews and opens that row's activity;
	 * initListeners attaches this same listener to all six rows.
	 */
	private OnClickAvoidForceListener itemClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.v_unknow_reward:
				Intent intent1=new Intent();
				intent1.setClass(RewardsActivity.this, UnknowRewardActivity.class);
				startActivity(intent1);
				break;
			case R.id.v_my_ticket:
				startActivity(new Intent(RewardsActivity.this,MyAlterenTicketActivity.class));
				break;
			case R.id.v_my_point:
				Intent intent2=new Intent();
				intent2.setClass(RewardsActivity.this, MyPointActivity.class);
				startActivity(intent2);
				break;
			case R.id.v_red_packed:
				Intent intent3=new Intent();
				intent3.setClass(RewardsActivity.this, RedPackedActivity.class);
				startActivity(intent3);
				break;
			case R.id.v_my_prop:
				Intent intent4=new Intent();
				intent4.setClass(RewardsActivity.this, MyPropActivity.class);
				startActivity(intent4);
				break;
			case R.id.v_entity_reward:
				Intent intent5=new Intent();
				intent5.setClass(RewardsActivity.this, EntityRewardActivity.class);
				startActivity(intent5);
				break;
			}
		}
	};

	private LoadingViewListener reloadListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadData(true);
		}
	};

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_DATA:
		case MSG_ERROR:
			updateUi(msg.what, msg.obj);
			break;
		}
	}

	@Override
	protected void updateUi(Object... params) {
		// params[1] carries the AwardSummary that onAwardSummary passed to obtainUiMessage.
		if (params != null && params.length > 1 && (Integer) params[0] == MSG_DATA) {
			AwardSummary status = (AwardSummary) params[1];
			unknowRewardItem.setDesc(status.getUnknowAwardSum()+"个");//未开奖
			// The red-envelope amount goes through Double.valueOf and NumberUtils.valueOrDefault
			// with 0.0, then MoneyFormatter, before the unit is appended.
			redPackedItem.setDesc(MoneyFormatter.format(NumberUtils.valueOrDefault(Double.valueOf(status.getRedEnvelopAmount()),0.0))+"元");//红包金额
			myPropItem.setDesc(status.getPropertySum()+"个");//道具
			myPointItem.setDesc(status.getAlterenPointSum()+"分");//积分
			entityRewardItem.setDesc(status.getRealAwardSum()+"个");//实物礼品
			myTicketItem.setDesc(status.getAlterenTicketSum()+"张");//券
			loadingView.hideDelayed();
		} else if (params != null && params.length > 1 && (Integer) params[0] == MSG_ERROR) {
			loadingView.showRequestError((ErrorInfo) params[1]);
		}
		super.updateUi(params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_rewards;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		unknowRewardItem = (RippleCommonItemView)findViewById(R.id.v_unknow_reward);
		myTicketItem = (RippleCommonItemView)findViewById(R.id.v_my_ticket);
		myPointItem = (RippleCommonItemView)findViewById(R.id.v_my_point);
		redPackedItem = (RippleCommonItemView)findViewById(R.id.v_red_packed);
		myPropItem = (RippleCommonItemView)findViewById(R.id.v_my_prop);
		entityRewardItem = (RippleCommonItemView)findViewById(R.id.v_entity_reward);
		loadingView = (LoadingView)findViewById(R.id.lv_loading);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(reloadListener);
		unknowRewardItem.setOnClickListener(itemClickListener);
		myTicketItem.setOnClickListener(itemClickListener);
		myPointItem.setOnClickListener(itemClickListener);
		redPackedItem.setOnClickListener(itemClickListener);
		myPropItem.setOnClickListener(itemClickListener);
		entityRewardItem.setOnClickListener(itemClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The right title text is the history entry that onClick handles as btn_title_right_2.
		setTitleRightText(getString(R.string.reward_history_title));
		setTitleText(getString(R.string.reward_title));
		// Registration must stay paired with unregister in onDestroy. Events arrive in
		// onEventMainThread, which the greenrobot EventBus delivers on the main thread.
		EventBus.getDefault().register(this);
		// The key 4 must match unbindBadgeView and hideWithChildren elsewhere in this class, or
		// the badge stays bound or never hides.
		BadgeManager.bindBadgeView(4,unknowRewardItem.getBadgeView());
		loadData(true);
	}

	@Override
	protected void resumeData() {
		
	}

	@Override
	protected void releaseData() {
		
	}
	/**
	 * The badge and the event subscription are released before super.onDestroy, undoing the two
	 * bindings made in initData.
	 */
	@Override
	public void onDestroy() {
		BadgeManager.unbindBadgeView(4);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Only a login request returning result code 1 reloads the summary; any other request or
	 * result code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 1:
				loadData(true);
				break;
			}
			break;
		}
	}

	/**
	 * There is no in-flight guard, so each call sends its own request. Passing false keeps the
	 * current values visible while they refresh.
	 */
	private void loadData(boolean showLoadingView) {
		if (showLoadingView) {
			loadingView.showState(0, null);
		}
		CouponServiceLocator.getService().getMyAwardSituation(this, new CouponCallback() {
			@Override
			public void onError(ErrorInfo error) {
				sendUiMessage(obtainUiMessage(MSG_ERROR, error));
			}
			@Override
			public void onAwardSummary(AwardSummary status) {
				sendUiMessage(obtainUiMessage(MSG_DATA, status));
			}
		});
	}

	/**
	 * Any posted object reaches this method; objects other than EventType are ignored.
	 * UPDATE_UNKNOWN_AWARD reloads after a 1000 ms delay on the UI handler, and UPDATE_MY_AWARD
	 * reloads at once. Any EventType, including others, hides badge 4 and its children.
	 */
	public void onEventMainThread(Object event){
		if (event instanceof EventType) {
			final EventType eventType = (EventType) event;
			if (eventType == EventType.UPDATE_UNKNOWN_AWARD){
				getUiHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadData(false);
					}
				},1000L);
			}else if (eventType == EventType.UPDATE_MY_AWARD){
				loadData(false);
			}
			BadgeManager.hideWithChildren(4);
		}
	}
	/**
	 * Tracing hooks wrap each lifecycle callback around the super call, in the same order as the
	 * history page.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}
	@Override
	public void onPostCreate(Bundle savedInstanceState){
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onPostResume(){
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}
	@Override
	public void onStart(){
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
