/*
 * Shows the screen that ends the new-user experience-funds flow: initData sets both title texts,
 * logs the "VIEW_BEGINNER_EXPER_FINISH" analytics event and then calls refreshData. Clicks are
 * routed in onClick, where each handled button closes the screen, and the main button first opens
 * the main activity.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.Navigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 新手体验金理财完成页面
 */
public class BeginnerExpeFinishActivity extends BaseActivity {

	/**
	 * BeginnerProductDetailActivity puts this key as a boolean true into the extras when it opens
	 * the bank-card screen or the pay-password screen.
	 */
	public static final String INTENT_NEW_COMER_INVEST_KEY = "intent_new_comer_invest";
	public static final String PROSPECTIVE_EARN_KEY = "prospectveEarn";
	public static final String END_DATE_KEY = "endDate";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_beginner_exp_finish;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.title_done));
		setTitleText(getString(R.string.title_beginner_exp_finish));
		MobclickAgent.onEvent(this, "VIEW_BEGINNER_EXPER_FINISH");
		refreshData();
	}

	@Override
	protected void onPreparePage() {

	}

	@Override
	protected void onResumePage() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_right_5:
			// The right-hand title button (the "done" text set in initData) only closes this
			// screen.
			finish();
			break;
		case R.id.btn_beginner_exp_finish:
			// Opens the main activity with the argument 3 and then closes this screen, so going
			// back does not return here.
			Navigator.startMainActivity(BeginnerExpeFinishActivity.this, 3);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void refreshData(Object... args) {
		// initData calls this with no arguments, so here it only runs the base behaviour.
		super.refreshData(args);
	}
}
