/*
 * Shows the details of one current-account trade, identified by the trade id and product type
 * passed in the launching Intent. loadDetail shows the loading state and requests the record
 * through RechargeManager. Its callback posts MSG_LOADED or MSG_LOAD_FAILED, and handleMessage
 * forwards the code and payload to updateViews. updateViews maps the record's status to a result
 * label and its trade type to the amount's sign, color and account row. The same load runs again
 * from the loading view's retry and after a login result.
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
import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.common.enums.TradeType;
import com.alteren.app.logic.model.TradeRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.CommonItemView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 活期交易明细Activity
 *
 */
@NBSInstrumented
public class CurrentTradeDetailActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * 交易流水号
	 */
	public static final String EXTRA_TRADE_ID = "mTradeId";
	
	/**
	 * Holds a CurrentInvestType, and its getValue() is what the detail request sends.
	 */
	public static final String EXTRA_PRODUCT_TYPE = "productType";
	
	/**
	 * 通用加载提示信息
	 */
	protected static final int MSG_LOADED = 0;
	
	/**
	 * Both codes are also the first element of the params array that updateViews checks.
	 */
	protected static final int MSG_LOAD_FAILED = 1;
	
	protected TextView resultTextView = null;
	protected TextView amountTextView = null;
	/**
	 * In every trade-type branch the unit label gets the same color as the amount.
	 */
	private TextView moneyUnitTextView = null;
	protected CommonItemView tradeTypeItem = null;
	protected CommonItemView accountItem = null;
	protected CommonItemView tradeTimeItem = null;
	
	/**
	 * 通用加载页面提示组件
	 */
	protected LoadingView loadingView = null;
	
	/**
	 * 交易流水号
	 * 
	 * <p>接口调用需要
	 */
	private String tradeId = null;

	/**
	 * 产品类型
	 */
	private CurrentInvestType productType = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_current_trade_detail;
	}

	@Override
	protected void onPreInit() {
		
	}

	@Override
	protected void onPostInit() {
		
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		resultTextView = (TextView) findViewById(R.id.tv_result);
		amountTextView = (TextView) findViewById(R.id.tv_amount);
		moneyUnitTextView = (TextView) findViewById(R.id.tv_money_unit);
		tradeTypeItem = (CommonItemView) findViewById(R.id.v_trade_type);
		accountItem = (CommonItemView) findViewById(R.id.v_trade_account);
		tradeTimeItem = (CommonItemView) findViewById(R.id.v_trade_time);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.f_trade_detail));

		// Both extras are stored in fields, so retry and the login result reload with the same
		// values.
		tradeId = getIntent().getStringExtra(EXTRA_TRADE_ID);
		productType = (CurrentInvestType) getIntent().getSerializableExtra(EXTRA_PRODUCT_TYPE);
		
		// 加载详情
		loadDetail(tradeId, productType);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void updateViews(Object... params) {
		// A success carrying a null record skips all field updates but still hides the loading
		// view.
		if (params != null && params.length > 1 && (Integer) params[0] == MSG_LOADED) {
			TradeRecord tradeRecord = (TradeRecord) params[1];
			
			if (tradeRecord != null) {
				// Status 0 shows the failure text, 1 shows the success text, and any other value
				// shows the in-progress text.
				if(tradeRecord.getStatus() == 0){
					resultTextView.setText(R.string.current_record_fail);
				}else if(tradeRecord.getStatus() == 1){
					resultTextView.setText(R.string.current_record_suc);
				}else{
					resultTextView.setText(R.string.current_record_applying);
				}
				tradeTimeItem.setDesc(tradeRecord.getTradeDate()); //提交时间
				tradeTypeItem.setDesc(tradeRecord.getTradeTypeDesc()); 
				// The account name is written only when present, so an empty name leaves the row's
				// existing description.
				if(!TextFormatUtils.isEmpty(tradeRecord.getAccountName())){  // 当前账户
					accountItem.setDesc(tradeRecord.getAccountName());
				}
				// Trade types are compared by getValue(). Subscribe shows a plus sign in the
				// subscribe color with the pay-account title. Redeem shows a minus sign in the
				// redeem color with the account title. Increase shows a plus sign and hides the
				// account row.
				if(tradeRecord.getTradeType().getValue() == TradeType.subscribe.getValue()){
					accountItem.setTitle(getString(R.string.f_trade_pay_account));
					amountTextView.setText("+"+MoneyFormatter.formatGrouped(tradeRecord.getAmount()));
					amountTextView.setTextColor(getResources().getColor(R.color.record_subcribe));
					moneyUnitTextView.setTextColor(getResources().getColor(R.color.record_subcribe));
				}else if(tradeRecord.getTradeType().getValue() == TradeType.redeem.getValue()){
					accountItem.setTitle(getString(R.string.f_trade_account));
					amountTextView.setText("-"+MoneyFormatter.formatGrouped(tradeRecord.getAmount()));
					amountTextView.setTextColor(getResources().getColor(R.color.record_redeem));
					moneyUnitTextView.setTextColor(getResources().getColor(R.color.record_redeem));
				}else if(tradeRecord.getTradeType().getValue() == TradeType.increase.getValue()){
					amountTextView.setText("+"+MoneyFormatter.formatGrouped(tradeRecord.getAmount()));
					amountTextView.setTextColor(getResources().getColor(R.color.record_subcribe));
					moneyUnitTextView.setTextColor(getResources().getColor(R.color.record_subcribe));
					accountItem.setVisibility(View.GONE);
				}else if(tradeRecord.getTradeType().getValue() == TradeType.decrease.getValue()){
					// Decrease and every unmatched type show the formatted amount with no sign
					// added and hide the account row. Decrease uses the redeem color, and
					// unmatched types use the subscribe color.
					amountTextView.setText(MoneyFormatter.formatGrouped(tradeRecord.getAmount()));
					amountTextView.setTextColor(getResources().getColor(R.color.record_redeem));
					moneyUnitTextView.setTextColor(getResources().getColor(R.color.record_redeem));
					accountItem.setVisibility(View.GONE);
				}else{
					amountTextView.setText(MoneyFormatter.formatGrouped(tradeRecord.getAmount()));
					amountTextView.setTextColor(getResources().getColor(R.color.record_subcribe));
					moneyUnitTextView.setTextColor(getResources().getColor(R.color.record_subcribe));
					accountItem.setVisibility(View.GONE);
				}
			}
			
			// 隐藏加载信息
			loadingView.hideDelayed();
		} else if (params != null && params.length > 1 && (Integer) params[0] == MSG_LOAD_FAILED) {
			// 展示加载失败错误信息
			loadingView.showRequestError((ErrorInfo) params[1]);
		}
		
		super.updateViews(params);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_LOADED: // 数据加载成功
			case MSG_LOAD_FAILED:
				// 更新视图(0标志数据加载成功, 1表示加载失败, 后面是应答结果)
				updateViews(new Object[] {msg.what, msg.obj});
				break;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) 
		{
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) 
		{
		// After login, result code 1 reloads the detail with the stored trade id and product type,
		// and a cancel closes the screen. Other codes are ignored.
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) 
			{
			case 1:
				// 重新加载
				loadDetail(tradeId, productType);
				
				break;
			case RESULT_CANCELED: // 取消, 结束当前页面
				finish();
				break;
			}
			break;
		}
	}
	
	/**
	 * 加载详情
	 */
	private void loadDetail(String tradeId, CurrentInvestType productType) {
		// 加载交易详情, 异步调用接口, 如果交易流水号为空, 关闭页面
		if (TextUtils.isEmpty(tradeId)) {
			// Without a trade id there is nothing to request, so the screen closes before any
			// loading state is shown.
			finish();
			return;
		}
		
		// 展示加载提示
		loadingView.showState(0, null);
		
		// productType.getValue() is sent with the request, so the product type extra has to
		// accompany the trade id.
		RechargeManager.getRechargeApi().requestTradeDetail(this, tradeId, productType.getValue(), new FundCallback() {
			@Override
			public void onTradeRecord(TradeRecord tradeRecord) {
				// The callbacks only post messages, and the views change later in handleMessage.
				sendMessage(obtainMessage(MSG_LOADED, tradeRecord));
			}
			
			@Override
			public void onError(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(MSG_LOAD_FAILED, errorInfo));
			}
		});
	}
	
	/**
	 * 加载事件监听器
	 * 
	 */
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// 加载详情
			loadDetail(tradeId, productType);
		}
	};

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
