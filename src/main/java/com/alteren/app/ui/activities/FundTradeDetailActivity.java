/*
 * Shows one fund trade's result, amount, account and time, loaded by the trade id from the
 * launching intent. initData sets the title and a default trade type, then calls loadDetail to
 * request the detail. The callback posts the detail as a message, which handleMessage passes to
 * onDataResult to fill the views or show the error. A missing id closes the screen, and both the
 * retry button and a login result of 1 reload the same id.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.FundTradeDetail;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.widgets.CommonItemView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 交易详情
 *
 */
@SuppressWarnings("unused")
public class FundTradeDetailActivity extends BaseActivity{

	/**
	 * Intent extra holding the trade id; loadDetail finishes the activity when it is null or
	 * empty.
	 */
	public static final String EXTRA_FUND_TRADE_ID = "fundTradeID";

	protected static final int MSG_SUCCESS = 0;
	protected static final int MSG_ERROR = 1;

	private TextView resultView = null;
	private TextView amountView = null;
	private CommonItemView tradeTypeItem = null;
	private CommonItemView bankAccountItem = null;
	private CommonItemView tradeTimeItem = null;

	private LoadingView loadingView = null;

	private String fundTradeId = null;
	/**
	 * Read from the "fundCode" extra; it is used only to choose the account text when the detail
	 * has no bank account.
	 */
	private String fundCode = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_trade_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		resultView = (TextView) findViewById(R.id.tv_result);
		amountView = (TextView) findViewById(R.id.tv_amount);
		tradeTypeItem = (CommonItemView) findViewById(R.id.v_trade_type);
		bankAccountItem = (CommonItemView) findViewById(R.id.v_trade_account);
		tradeTimeItem = (CommonItemView) findViewById(R.id.v_trade_time);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
		//还原关闭键
		showTitleBackButton();
		
		setTitleText(getString(R.string.f_trade_detail));
		
		// Default trade type text, which the detail's trade type name replaces once it loads.
		tradeTypeItem.setDesc(getString(R.string.f_redeem));
		
		fundTradeId = getIntent().getStringExtra(EXTRA_FUND_TRADE_ID);
		fundCode = getIntent().getStringExtra("fundCode");
		loadDetail(fundTradeId);
	}

	@Override
	protected void onPreLoad() {
		
	}

	@Override
	protected void onPostLoad() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SUCCESS:
		case MSG_ERROR:
			// Both kinds of result reach onDataResult with what in objs[0] and the payload in
			// objs[1].
			onDataResult(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDataResult(Object... objs) {
		if(objs != null && objs.length > 1 && (Integer) objs[0] == MSG_SUCCESS) {
			FundTradeDetail detail = (FundTradeDetail) objs[1];
			// Status codes 1 to 4 map to the success, fail, applying and recalled texts; any other
			// code shows the unknown text.
			switch (detail.getTradeStatus()) {
			case 1://成功
				resultView.setText(getString(R.string.f_success));
				break;
			case 2://失败
				resultView.setText(getString(R.string.f_fail));
				break;
			case 3://申请中
				resultView.setText(getString(R.string.f_applying));
				break;
			case 4://已撤销
				resultView.setText(getString(R.string.f_recalled));
				break;
			default:
				resultView.setText(getString(R.string.f_unknow));
				break;
			}
			// The amount arrives as a string and is parsed to a double before formatting.
			amountView.setText(MoneyFormatter.formatMoney(Double.parseDouble(detail.getApplyAmount())));
			// Only the last four characters of the account are shown, after the bank name: bank B
			// with account "6222001234" gives "B(1234)". An account of four or fewer characters
			// leaves the text unset. With no account at all, the fund code HBD001 in any letter
			// case shows the f_alteren_account string instead.
			if(!TextUtils.isEmpty(detail.getBankAccount())){
				int index = detail.getBankAccount().length();
				if (index > 4) {
					bankAccountItem.setDesc(detail.getBankName() + "("
							+ detail.getBankAccount().substring(index - 4, index) + ")");
				}
			}
			else if("HBD001".equalsIgnoreCase(fundCode)){
				bankAccountItem.setDesc(getString(R.string.f_alteren_account));
			}
			tradeTimeItem.setDesc(detail.getApplyTime());
			// Replaces the default set in initData; for type -1 and unlisted types the switch
			// below may replace it again.
			tradeTypeItem.setDesc(detail.getTradeTypeName());
			
			// Types 1 and 2 keep the account row and differ only in its title. Type 5, -1 and
			// every other type hide the row, so for them the account text set above is never seen.
			// Type -1 always shows the other text, while unlisted types show it only when the name
			// is empty.
			switch (detail.getTradeType()) {
			case 1:// 支付
				bankAccountItem.setTitle(getString(R.string.f_trade_pay_account));
				break;
			case 2:
				bankAccountItem.setTitle(getString(R.string.f_trade_account));
				break;
			case 5:
				//不显示银行卡信息
				bankAccountItem.setVisibility(View.GONE);
				break;
			case -1:
				tradeTypeItem.setDesc(getString(R.string.f_other));
				//不显示银行卡信息
				bankAccountItem.setVisibility(View.GONE);
				break;
			default:
				if(TextUtils.isEmpty(detail.getTradeTypeName())){
					tradeTypeItem.setDesc(getString(R.string.f_other));
				}
				//不显示银行卡信息
				bankAccountItem.setVisibility(View.GONE);
				break;
			}
			loadingView.hideDelayed();
		} else if(objs != null && objs.length > 1 && (Integer) objs[0] == MSG_ERROR) {
			// An error shows the request error view, whose retry calls loadDetail again.
			loadingView.showRequestError((ErrorInfo) objs[1]);
		}
		super.onDataResult(objs);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A login result of 0 closes the screen and 1 reloads the trade; other result codes and
		// request codes are ignored.
		switch (requestCode) {
			case AppConstants.LOGIN_REQUEST_CODE:
				switch (resultCode) {
					case 0:
						FundTradeDetailActivity.this.finish();
						break;
					case 1:
						loadDetail(fundTradeId);
						break;
					default:
						break;
				}
				break;
		}
	}

	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadDetail(fundTradeId);
		}
	};

	private void loadDetail(String fundTradeId) {
		// Without an id there is nothing to load, so the screen closes before the loading state is
		// shown.
		if(TextUtils.isEmpty(fundTradeId)){
			finish();
			return;
		}
		loadingView.showState(0, null);
		RechargeManager.getRechargeApi().getFundTradeDetail(this, fundTradeId, new FundCallback() {
			@Override
			public void onFundTradeDetail(FundTradeDetail tradeDetail) {
				sendMessage(obtainMessage(MSG_SUCCESS, tradeDetail));
			}
			@Override
			public void onError(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(MSG_ERROR, errorInfo));
			}
		});
	}
	

	/*********************** NBS封装 **********************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts tracing under the class name after the base onCreate has run; the hooks below
		// report their lifecycle events before calling the superclass.
		NBSTraceEngine.startTracing(getClass().getName());
	}
	/**
	 * 手动埋点调用
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	/**
	 * 手动埋点调用
	 */
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted( getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped( getClass().getName());
		super.onStop();
	}
}
