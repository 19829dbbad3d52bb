/*
 * Shows the detail of one trade record passed in through the intent and lets the user open its
 * legal agreement. A click on the agreement item compares the record's trade state with three
 * localized state strings. A successful trade opens the agreement as a PDF from a URL built from
 * the record, while an applying or waiting trade only shows a note toast. Any other state, or a
 * missing record, does nothing.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.TradeRecord4;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.widgets.CommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 交易详情
 * 
 */
@NBSInstrumented
public class BuyRecordDetailActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * The extra must hold a serializable TradeRecord4; without it investRecord stays null and the
	 * agreement item ignores clicks.
	 */
	public static final String EXTRA_INVEST_RECORD = "investRecordBO";
	private CommonItemView lawProtocolItem = null;
	private TradeRecord4 investRecord = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_record_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		lawProtocolItem = (CommonItemView) findViewById(R.id.civ_record_detail_law_protocol);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		lawProtocolItem.setOnClickListener(protocolClickListener);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleBack();
		setTitleText(getString(R.string.buy_record_detail_title));
		// The record is only stored here; it is read later by the agreement click and by
		// openAgreementPdf.
		investRecord = (TradeRecord4) getIntent().getSerializableExtra(
				EXTRA_INVEST_RECORD);
	}

	@Override
	protected void afterInit() {
	}

	@Override
	protected void refresh() {
	}

	@Override
	protected void updateView(Object... mValues) {
		super.updateView(mValues);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private OnClickAvoidForceListener protocolClickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View view) {
			switch (view.getId()) {
			case R.id.civ_record_detail_law_protocol:
				if (investRecord != null) {
					// Trade states are matched by text against string resources, so the record's
					// state must equal the resource text exactly for a branch to run.
					if (getString(R.string.buy_record_detail_trade_success)
							.equals(investRecord.getTradeState())) {
						// 交易成功
						openAgreementPdf();
					} else if (getString(
							R.string.buy_record_detail_trade_applying).equals(
							investRecord.getTradeState())) {
						// 申请中
						ToastUtil.showToast(
								BuyRecordDetailActivity.this,
								getString(R.string.buy_record_detail_label_note));
					} else if (getString(
							R.string.buy_record_detail_trade_waitting).equals(
							investRecord.getTradeState())) {
						// Waiting trades get a different note string from applying trades.
						ToastUtil
								.showToast(
										BuyRecordDetailActivity.this,
										getString(R.string.buy_record_detail_label_note_qingsuan));
					}
				}
				break;
			}
		}
	};

	private void openAgreementPdf() {
		StringBuilder builder = new StringBuilder();
		// Example result: the agreement URL followed by ?applicationId=<trade
		// id>&gqdm=<gqdm>&prdType=<product type>, each value appended as the record returns it.
		String url = UrlBuilder.buildUrl(this, ApiUrls.getLegalAgreementUrl);
		builder.append(url);
		builder.append("?applicationId=");
		builder.append(investRecord.getTradeId());
		builder.append("&gqdm=");
		builder.append(investRecord.getGqdm());
		builder.append("&prdType=");
		builder.append(investRecord.getPrdType());
		// The finished URL goes to FileOpener marked as a PDF.
		FileOpener.openFile(this, FileType.FILE_TYPE_PDF, builder.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after super.onCreate, while the other lifecycle overrides report to the
		// trace monitor before calling super.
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
