/*
 * Shows a confirmation screen after one of six account actions, chosen by the int extra under
 * EXTRA_SUCCESS_TYPE. Most reads fall back to TYPE_SET_PAY_PWD when the extra is absent. initViews
 * binds the views, initListeners attaches one shared click listener, and initData prepares the
 * title bar and calls refreshContent. refreshContent sets the title, the message and which blocks
 * are visible for that type. Taps on the OK button, the recommendation rows or the test link open
 * the next screen and close this one, while the title back button goes through onClick. The
 * lifecycle overrides report each stage to the NetworkBench agent.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.EvaluationFlag;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class SetSuccessActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * Key of the int extra that picks which TYPE_ constant's content is shown; it is read again on
	 * every refresh and click rather than kept in a field.
	 */
	public static final String EXTRA_SUCCESS_TYPE = "extra_success_type";

	public static final String EXTRA_MOBILE = "extra_mobile";

	/**
	 * 设置交易密码
	 */
	public static final int TYPE_SET_PAY_PWD = 1;

	/**
	 * 添加银行卡
	 */
	public static final int TYPE_ADD_BANK_CARD = 2;

	/**
	 * 开户成功
	 */
	public static final int TYPE_OPEN_ACCOUNT = 3;
	
	/**
	 * 预约成功
	 */
	public static final int TYPE_SUBSCRIBE = 4;
	
	/**
	 * 交易密码跟换成功
	 */
	public static final int TYPE_PAY_PWD_CHANGE = 5;

	/**
	 * 修改绑定手机号成功
	 */
	public static final int TYPE_MOBILE_MODIFY = 6;

	/**
	 * Trace unit handed in by the NetworkBench agent through _nbs_setTrace.
	 */
	public NBSTraceUnit _nbs_trace;

	private Button okButton = null;
	private TextView coinTextView = null;
	private TextView successTextView = null;
	private TextView tipTextView = null;
	private LinearLayout recommendLayout = null;
	private LinearLayout newComerInvestLayout = null;
	private LinearLayout hotProductLayout = null;
	private LinearLayout rechargeLayout = null;
	private RelativeLayout fundLayout = null;
	private TextView testTextView = null;
	private TextView riskTextView = null;


	/**
	 * One listener serves the OK button, the three recommendation rows and the test link; each
	 * case opens its target and then finishes this screen so it does not stay behind the new one.
	 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View view) {
			switch (view.getId()) {
			case R.id.btn_ok:
				// Only after a mobile number change are the gesture settings of the current login
				// name reset, the stored login name cleared and login started, so the user must
				// sign in again with the new number. The gesture flags are keyed by
				// getLoginName(), so they must be written before setLoginName(null) clears it.
				if (TYPE_MOBILE_MODIFY == getIntent().getIntExtra(EXTRA_SUCCESS_TYPE, TYPE_SET_PAY_PWD)) {
					AppPrefs.setFirstGesture(AppPrefs.getLoginName(), true);
					AppPrefs.setNeedGesturePwd(AppPrefs.getLoginName(), false);
					AppPrefs.setLoginName(null);
					AccountGuard.startLoginForMain(SetSuccessActivity.this);
				}
				// Runs for every type, including after login has been started above.
				finish();
				break;
			case R.id.ll_new_comer_invest: // 新手体验标
				Navigator.startMainActivity(SetSuccessActivity.this, 7);
				finish();
				break;
			case R.id.ll_hot_product: // 热门推荐 
				Navigator.startMainActivity(SetSuccessActivity.this, 3);
				finish();
				break;
			case R.id.ll_recharge: // 充值
				Navigator.rechargeP2p(SetSuccessActivity.this, 0, 0.0);
				finish();
				break;
			case R.id.tv_test: // 测试
				// Builds the redirect page address and appends pageId=17 as its query; the page
				// title comes from the fund test string.
				String url = UrlBuilder.buildUrl(SetSuccessActivity.this, ApiUrls.redirectPageUrl) + "?pageId=17";
				Navigator.openWebPage(SetSuccessActivity.this, getString(R.string.f_fund_test), url);
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_set_success;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Every view used later is bound here, so initListeners and refreshContent need this to
		// have run first; an id missing from the layout would leave a field null and fail at its
		// first use.
		coinTextView = (TextView) findViewById(R.id.tv_get_coin);
		successTextView = (TextView) findViewById(R.id.tv_success);
		newComerInvestLayout = (LinearLayout) findViewById(R.id.ll_new_comer_invest);
		hotProductLayout = (LinearLayout) findViewById(R.id.ll_hot_product);
		rechargeLayout = (LinearLayout) findViewById(R.id.ll_recharge);
		okButton = (Button) findViewById(R.id.btn_ok);
		tipTextView = (TextView) findViewById(R.id.tv_tip);
		recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
		fundLayout = (RelativeLayout) findViewById(R.id.rl_fund);
		testTextView = (TextView) findViewById(R.id.tv_test);
		riskTextView = (TextView) findViewById(R.id.tv_risk);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		okButton.setOnClickListener(clickListener);
		newComerInvestLayout.setOnClickListener(clickListener);
		hotProductLayout.setOnClickListener(clickListener);
		rechargeLayout.setOnClickListener(clickListener);
		testTextView.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The title bar is prepared before refreshContent, which sets its text.
		initTitleBar();
		refreshContent();
	}

	@Override
	protected void refreshContent(Object... params) {
		super.refreshContent(params);
		// No default branch exists, so a value outside 1..6 leaves the layout as inflated and the
		// title unset.
		switch (getIntent().getIntExtra(EXTRA_SUCCESS_TYPE, TYPE_SET_PAY_PWD)) {
		case TYPE_SET_PAY_PWD: // 设置交易密码
			setTitleText(getString(R.string.set_pay_pwd_success));
			successTextView.setText(getString(R.string.set_pay_pwd_success));
			fundLayout.setVisibility(View.GONE);
			coinTextView.setVisibility(View.GONE);
			break;
		case TYPE_ADD_BANK_CARD: // 添加银行卡
			setTitleText(getString(R.string.add_bank_card_success_title));
			successTextView.setText(getString(R.string.add_bank_card_success));
			coinTextView.setVisibility(View.GONE);
			fundLayout.setVisibility(View.GONE);
			break;
		case TYPE_OPEN_ACCOUNT: // 开户
			setTitleText(getString(R.string.f_add_account_result));
			successTextView.setText(getString(R.string.f_open_account_suc));
			coinTextView.setVisibility(View.GONE);
			tipTextView.setVisibility(View.GONE);
			recommendLayout.setVisibility(View.GONE);
			// Only the account-opening type shows the fund block, which holds the risk evaluation
			// text and the test link.
			fundLayout.setVisibility(View.VISIBLE);

			// With no session user, or a flag matching none of the three checked values, the risk
			// and test texts keep their layout defaults. For example, a user whose flag equals
			// EvaluationFlag.normal gets the endurance text with their evaluation state filled
			// into the format string, and the link reads as a retest.
			if (UserSession.getUserInfo() != null) {
				// 风险测评状态
				UserInfo2 userInfo = UserSession.getUserInfo();
				if (userInfo.getAlterenEvaluFlag() == EvaluationFlag.normal.getValue()) {
					riskTextView.setText(getString(R.string.f_risk_endurance, userInfo.getAlterenEvaluState()));
					testTextView.setText(getString(R.string.f_test_again));
				} else if (userInfo.getAlterenEvaluFlag() == EvaluationFlag.unEvalUser.getValue()) {
					riskTextView.setText(getString(R.string.f_risk_tip_never_test));
					testTextView.setText(getString(R.string.f_test_immediate));
				} else if (userInfo.getAlterenEvaluFlag() == EvaluationFlag.overdue.getValue()) {
					riskTextView.setText(getString(R.string.f_risk_tip_test_overdue));
					testTextView.setText(getString(R.string.f_test_again));
				}
			}			
			break;
		case TYPE_SUBSCRIBE: // 预约
			// Subscribing reuses the pay password success strings and hides every optional block.
			setTitleText(getString(R.string.set_pay_pwd_success));
			successTextView.setText(getString(R.string.set_pay_pwd_success));
			fundLayout.setVisibility(View.GONE);
			coinTextView.setVisibility(View.GONE);
			tipTextView.setVisibility(View.GONE);
			recommendLayout.setVisibility(View.GONE);
			break;
		case TYPE_PAY_PWD_CHANGE: // 交易密码更换
			setTitleText(getString(R.string.set_pay_pwd_success));
			successTextView.setText(getString(R.string.set_pay_pwd_success));
			fundLayout.setVisibility(View.GONE);
			coinTextView.setVisibility(View.GONE);
			tipTextView.setVisibility(View.GONE);
			recommendLayout.setVisibility(View.GONE);
			break;
		case TYPE_MOBILE_MODIFY:
			setTitleText(getString(R.string.modify_result));
			successTextView.setText(getString(R.string.reg_mobile_modified));
			fundLayout.setVisibility(View.GONE);
			coinTextView.setVisibility(View.GONE);
			tipTextView.setVisibility(View.GONE);
			recommendLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onPreLoad() {

	}

	@Override
	protected void onPostLoad() {

	}

	@Override
	public void onClick(View view) {
		// The enter and exit calls bracket the switch so the agent measures the whole click.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.ibtn_title_back_1: // 返回
			// Here a missing extra defaults to 0, which matches no type, so nothing extra opens.
			// Subscribe returns to SubscribeActivity and a mobile change forces a new login before
			// this screen closes.
			if (TYPE_SUBSCRIBE == getIntent().getIntExtra(EXTRA_SUCCESS_TYPE, 0)) {
				startActivity(new Intent(this, SubscribeActivity.class));
			} else if (TYPE_MOBILE_MODIFY == getIntent().getIntExtra(EXTRA_SUCCESS_TYPE, TYPE_SET_PAY_PWD)) {
				AccountGuard.startLoginForMain(this);
			}
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void _nbs_setTrace(NBSTraceUnit nbsTraceUnit) {
		this._nbs_trace = nbsTraceUnit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts only after the base onCreate has run.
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
