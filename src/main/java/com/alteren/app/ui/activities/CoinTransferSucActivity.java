/*
 * Result screen shown after a coin transfer. It reads the coin count from the launching Intent and
 * displays it, and both the back button and the next-step button close the screen without setting
 * a result. The NBS tracing hooks wrap its clicks and lifecycle callbacks.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CoinTransferSucActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * 金币数量
	 */
	public static final String EXTRA_COIN_COUNT = "coinCount";

	private TextView coinCountTextView = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coin_transfer_suc;
	}

	@Override
	protected void onPreInit() {

	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		coinCountTextView = (TextView) findViewById(R.id.tv_coin_count);
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText("转让结果");
		// updateViews takes no parameters here and reads the extra straight from the Intent, so
		// the Intent must be present before it is called.
		if (getIntent() != null) {
			updateViews();
		}
	}

	@Override
	protected void updateViews(Object... params) {
		// A missing extra falls back to 0. For example, an Intent without coinCount makes the
		// screen show "0".
		int coinCount = getIntent().getIntExtra(EXTRA_COIN_COUNT, 0);
		coinCountTextView.setText(String.valueOf(coinCount));
		super.updateViews(params);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
			// Next step behaves exactly like back: both finish and return to whatever screen
			// started this one.
			case R.id.btn_next_step:
				finish();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * These overrides keep the base lifecycle and report the class name to the NBS agent, starting
	 * tracing after the base onCreate.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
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
