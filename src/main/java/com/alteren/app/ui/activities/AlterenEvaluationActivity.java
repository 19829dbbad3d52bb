/*
 * Shows the user's risk-tolerance assessment result and offers a button to take or retake the
 * assessment. Each onResume reads the current user from UserSession and passes it to refreshData.
 * refreshData switches the screen between a prompt-to-test layout (never assessed, or expired) and
 * a result layout with the level, its description and the expiry date. The button opens the
 * assessment web page and closes this screen, so a fresh result is read the next time the screen
 * is opened. The lifecycle overrides wrap the base calls with trace-engine hooks.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.EvaluationFlag;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * Description：风险承受能力评估
 */
@NBSInstrumented
public class AlterenEvaluationActivity extends BaseActivity implements TraceFieldInterface
{

	/**
	 * Views bound in initView; refreshData rewrites their text and visibility on every resume.
	 */
	protected ImageView ivInvestResult;
	protected TextView tvOverdueTip;
	protected TextView tvLevelDesc;
	protected TextView tvOverdue;
	protected TextView tvDesc;
	protected LinearLayout llTypeDesc;
	protected ModeAlterenButton btnReEvaluation;


	/**
	 * Opens the assessment page (redirect URL plus pageId=17) and then finishes, so this screen is
	 * not left behind the web page showing an old result.
	 */
	private OnClickAvoidForceListener clickAvoidForceListener = new OnClickAvoidForceListener()
	{
		@Override
		public void onClickAvoidForce(View v)
		{
			Navigator.openWebPage(AlterenEvaluationActivity.this,
					getString(R.string.f_fund_test),
					UrlBuilder.buildUrl(AlterenEvaluationActivity.this,
							ApiUrls.redirectPageUrl) + "?pageId=17");// 去测评
			finish();
		}

	};

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_alteren_evaluation;
	}

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		ivInvestResult = (ImageView) findViewById(R.id.iv_invest_result);
		tvOverdueTip = (TextView) findViewById(R.id.tv_overdue_tip);
		tvLevelDesc = (TextView) findViewById(R.id.tv_level_desc);
		tvOverdue = (TextView) findViewById(R.id.tv_overdue);
		tvDesc = (TextView) findViewById(R.id.tv_desc);
		llTypeDesc = (LinearLayout) findViewById(R.id.ll_type_desc);
		btnReEvaluation = (ModeAlterenButton) findViewById(R.id.btn_re_evaluation);
	}

	@Override
	protected void initListener(Bundle savedInstanceState)
	{
		btnReEvaluation.setOnClickListener(clickAvoidForceListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		initTitleBar();

		setTitleText(getString(R.string.title_risk_endure_ability));

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reading the session on every resume, not once in initData, picks up a result changed
		// elsewhere; with no logged-in user there is nothing to show, so the screen closes.
		UserInfo2 userInfo = UserSession.getUserInfo();
		if (userInfo != null)
		{
			refreshData(userInfo);
		}else
		{
			this.finish();
		}
	}

	@Override
	protected void refreshData(Object... datas)
	{
		// Expects a UserInfo2 as the first argument, as onResume passes; an empty array or another
		// type would throw here.
		UserInfo2 user = (UserInfo2) datas[0];
		// Both "never assessed" and "expired" use the same prompt layout and differ only in the
		// tip text set below.
		if (user.getAlterenEvaluFlag() == EvaluationFlag.overdue.getValue()
				|| user.getAlterenEvaluFlag() == EvaluationFlag.unEvalUser
						.getValue())
		{
			ivInvestResult.setVisibility(View.GONE);
			if (user.getAlterenEvaluFlag() == EvaluationFlag.unEvalUser
					.getValue())
			{
				tvOverdueTip.setText(R.string.notice_uneval_need_to_test);
			}else
			{
				tvOverdueTip.setText(R.string.desc_over_a_year_not_test);
			}
			tvOverdueTip.setVisibility(View.VISIBLE);
			llTypeDesc.setVisibility(View.GONE);

			btnReEvaluation.setText(R.string.notice_test_immediate);

		}else // 已测评且未过期
		{

			// The state string is shown as-is and also matched against three localized type names;
			// a state matching none leaves tvDesc with whatever text it already had.
			tvLevelDesc.setText(user.getAlterenEvaluState());

			if (getString(R.string.invest_type_conservative).equals(
					user.getAlterenEvaluState()))// 保守型
			{
				tvDesc.setText(R.string.notice_conservative_user);
			}else if (getString(R.string.invest_type_moderate).equals(
					user.getAlterenEvaluState()))// 稳健型
			{
				tvDesc.setText(R.string.notice_moderate_user);
			}else if (getString(R.string.invest_type_positive).equals(
					user.getAlterenEvaluState()))// 激进型
			{
				tvDesc.setText(R.string.notice_vigorous_user);
			}
			// A missing expiry date shows "--" inside the formatted sentence instead of the word
			// null.
			tvOverdue.setText(getString(R.string.desc_wll_overdue,
					(user.getAlterenEvaluExpireDate() != null ? user
							.getAlterenEvaluExpireDate() : "--")));

			btnReEvaluation.setText(R.string.notice_re_test);

			ivInvestResult.setVisibility(View.VISIBLE);
			tvOverdueTip.setVisibility(View.GONE);
			llTypeDesc.setVisibility(View.VISIBLE);
		}
		super.refreshData(datas);
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId())
		{
		// The title-bar back arrow closes the screen; any other click is only traced.
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This and the following overrides report each lifecycle event to the trace engine by
		// class name around the base call.
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume()
	{
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart()
	{
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop()
	{
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
