/*
 * Shows the outcome of a redemption from a RedemptionRecord that the intent carries as
 * "fundProduct". initData sets the title bar texts and then calls refreshView, which reads the
 * record and fills the product, date, amount and arrival views. The title bar's right button
 * closes the page. The lifecycle overrides only report events to the tracing engine before or
 * after deferring to the base class.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.RedemptionRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 赎回结果页面
 */
@NBSInstrumented
public class YMRedeemSucActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * Set once in initView and written only by refreshView.
	 */
	private TextView productNameView = null;
	private TextView amountView = null;
	private TextView payTimeView = null;
	private TextView predictTimeView = null;
	private TextView leftValueView = null;

	private RedemptionRecord fundProduct = null;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The right title button, labelled by initData, is the only handled click and just closes
		// the page.
		case R.id.btn_title_right_5:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_ym_redeem_suc;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		amountView = findViewById(R.id.tv_value);
		payTimeView = findViewById(R.id.tv_pay_time);
		predictTimeView = findViewById(R.id.tv_predict_time);
		leftValueView = findViewById(R.id.tv_left_value);
		productNameView = findViewById(R.id.tv_product_name);
	}

	@Override
	protected void initListener(Bundle savedInstanceState) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.bind_card_suc_finish));
		setTitleText(getString(R.string.f_redeem_result));
		// Called with no arguments, so refreshView receives an empty array and passes it on to the
		// base class unchanged.
		refreshView();
	}

	@Override
	protected void refreshView(Object... data) {
		// This screen requires a RedemptionRecord extra named "fundProduct". It is read again on every
		// refreshView call.
		fundProduct = (RedemptionRecord) this.getIntent().getSerializableExtra("fundProduct");
		// Name and id are joined by two spaces, so name "A" with id "001" shows "A  001". Amounts
		// go through formatAmount, while date texts are shown as the record gives them.
		productNameView.setText(fundProduct.getProductName() + "  " + fundProduct.getProductId());
		payTimeView.setText(fundProduct.getRedemptionDate());
		amountView.setText(MoneyFormatter.formatAmount(fundProduct.getTradeAmount()));
		leftValueView.setText(MoneyFormatter.formatAmount(fundProduct.getRemainAmount()));
		predictTimeView.setText(fundProduct.getArriveDateDesc());
		super.refreshView(data);
	}

	@Override
	protected void onPreLoad() {
	}

	@Override
	protected void onPostLoad() {
	}

	/**
	 * Tracing starts only after the base onCreate has returned.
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
