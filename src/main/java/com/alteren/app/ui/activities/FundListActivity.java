/*
 * Shows the user's current-investment totals (yesterday's income, total amount, total income) and
 * the list of funds behind them. Values passed in as an AssetSummary are shown at once.
 * loadFundList then requests a FundSummary, whose reply goes through handleMessage to
 * handleResult; that rewrites the three totals and refills fundItems, the list the adapter was
 * built on. Tapping a row opens a fund detail screen chosen by product type, the hint icon shows a
 * dialog, and the title's right button opens the trade record screen. A login result either closes
 * the screen or reloads the summary.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.AssetSummary;
import com.alteren.app.logic.model.FundSummary;
import com.alteren.app.logic.network.http.model.vo.HqlcItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FundIncomeAdapter2;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**  
 * 描述: 活期投资列表
 */
@NBSInstrumented
public class FundListActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * 请求成功
	 */
	private final static int TYPE_DATA = 0;
	/**
	 * 发生错误
	 */
	private final static int TYPE_ERROR = 1;
	
	private TextView tvYesterdayIncome = null;
	private TextView tvTotalMoney = null;
	private TextView tvTotalIncome = null;
	private ImageView ivHint = null;
	
	private LoadingView loadingView = null;
	private ListView listView = null;
	private FundIncomeAdapter2 fundListAdapter = null;
	/**
	 * Backing list shared with fundListAdapter; handleResult clears and refills this same
	 * instance, so notifyDataSetChanged is enough to redraw the rows.
	 */
	private List<HqlcItem> fundItems = new ArrayList<HqlcItem>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_list;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		tvYesterdayIncome = (TextView) findViewById(R.id.tv_yesterday_income);
		tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
		tvTotalIncome = (TextView) findViewById(R.id.tv_total_income);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		ivHint = (ImageView) findViewById(R.id.iv_hint);
		listView = (ListView) findViewById(R.id.lv_hqlc);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
		ivHint.setOnClickListener(hintClickListener);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			// Optional summary from the caller under "investInfo", formatted with two decimals so
			// the header has values before the request returns; the reply later overwrites them.
			AssetSummary assetSummary = (AssetSummary) bundle.getSerializable("investInfo");
			if(assetSummary != null) {
				tvYesterdayIncome.setText(MoneyFormatter.format(assetSummary.getYesterdayEarnings(), 2));
				tvTotalIncome.setText(MoneyFormatter.format(assetSummary.getAccruedEarnings(), 2));
				tvTotalMoney.setText(MoneyFormatter.format(assetSummary.getTotalAmount(), 2));
			}
		}
		setRightButtonText(getString(R.string.f_record_sale));
		setTitleText(getString(R.string.f_current_invest));
		fundListAdapter = new FundIncomeAdapter2(this, fundItems);
		listView.setAdapter(fundListAdapter);
		// Runs after the adapter is attached, so a reply always finds fundListAdapter set.
		loadFundList();
	}

	@Override
	protected void onPrepare() {
		
	}

	@Override
	protected void onRelease() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the login request code is handled: result code 0 closes this screen and 1 reloads
		// the summary; other codes leave the screen as is.
		switch (requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 0:
				finish();
				break;
			case 1:
				loadFundList();
				break;
			}
			break;
		}
	}
	

	@Override
	protected void handleMessage(Message msg) {
		// Both result types are passed as (code, payload), matching the obj[0] and obj[1] checks
		// in handleResult.
		switch (msg.what) {
		case TYPE_DATA:
		case TYPE_ERROR:
			handleResult(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void handleResult(Object... obj) {
		if (obj != null && obj.length > 1 && (Integer) obj[0] == TYPE_DATA) {
			// A data reply replaces the previous rows entirely. The header totals come from the
			// reply and use the one-argument MoneyFormatter.format, not the two-decimal form used
			// in initData.
			fundItems.clear();
			FundSummary fundSummary = (FundSummary) obj[1];
			List<HqlcItem> list = fundSummary.getList();
			tvYesterdayIncome.setText(MoneyFormatter.format(fundSummary.getYesterdayIncome()));
			tvTotalIncome.setText(MoneyFormatter.format(fundSummary.getTotalIncome()));
			tvTotalMoney.setText(MoneyFormatter.format(fundSummary.getAmount()));
			// With no funds, the adapter is still notified so the cleared rows disappear. The
			// no-data view is then shown and the method returns before super.handleResult.
			if (list == null || list.size() == 0) {
				fundListAdapter.notifyDataSetChanged();
				loadingView.showNoData(getString(R.string.my_invest_no_data));
				return;
			} else {
				// Each item is rebuilt as a new HqlcItem holding only fund code, com code, alias
				// name, amount, total income, yesterday income and product type; other fields of
				// the reply's items are not carried into the list.
				for (HqlcItem item : list) {
					HqlcItem temp = new HqlcItem();
					temp.setFundCode(item.getFundCode());
					temp.setComCode(item.getComCode());
					temp.setAliasName(item.getAliasName());
					temp.setAmount(item.getAmount());
					temp.setTotalIncome(item.getTotalIncome());
					temp.setYesIncome(item.getYesIncome());
					temp.setProductType(item.getProductType());
					fundItems.add(temp);
				}
				fundListAdapter.notifyDataSetChanged();
				loadingView.hideDelayed();
			}
		} else if (obj != null && obj.length > 1	&& (Integer) obj[0] == TYPE_ERROR) {
			// An error always shows the request error view, even when an earlier list is on
			// screen.
			loadingView.showRequestError((ErrorInfo) obj[1]);
		}
		super.handleResult(obj);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The back button finishes the screen; the right title button opens the current trade
		// record screen.
		switch (v.getId()) {
		case R.id.ibtn_title_back_2:
			finish();
			break;
		case R.id.btn_title_right_2:
			startActivity(new Intent(this, CurrentTradeRecordActivity.class));
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Retry reruns the whole summary request, including the loading view.
			loadFundList();
		}
	};
	
	private OnClickAvoidForceListener hintClickListener = new OnClickAvoidForceListener() {
		
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.iv_hint:
				// Shows the hint text in a dialog that closes on confirm or on a touch outside it.
				new AlterenDialog.Builder(FundListActivity.this)
				.setTitle(getString(R.string.common_dialog_title))
				.setMessage(getString(R.string.current_hint))
				.setConfirmListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setCanceledOnTouchOutside(true)
				.build().show();
				break;
			}
		}
	};
	
	OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {

		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			// The tapped item is passed as "fundProduct"; product type 1 opens FundActivity and
			// every other type opens HBFundActivity.
			HqlcItem fundProduct = (HqlcItem) parent.getItemAtPosition(position);
			Intent intent = new Intent();
			intent.putExtra("fundProduct", fundProduct);
			if(1 == fundProduct.getProductType()){
				intent.setClass(FundListActivity.this, FundActivity.class);
			} else {
				intent.setClass(FundListActivity.this, HBFundActivity.class);
			}
			startActivity(intent);
		}
	};
	
	private void loadFundList() {
		// Shows the loading view, then requests the summary. Both callbacks only post a message,
		// so the views are updated in handleMessage, not inside the callback.
		loadingView.showState(0, null);
		RechargeManager.getRechargeApi().requestFundSummary(FundListActivity.this, new FundCallback() {
			
			@Override
			public void onRequestError(ErrorInfo error) {
				sendMessage(obtainMessage(TYPE_ERROR, error));
			}
			
			@Override
			public void onFundSummary(FundSummary fundSummary) {
				sendMessage(obtainMessage(TYPE_DATA, fundSummary));
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This and the lifecycle overrides below only report events to the tracing library by
		// class name and otherwise defer to super.
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
