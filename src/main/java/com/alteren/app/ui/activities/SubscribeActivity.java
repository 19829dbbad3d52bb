/*
 * Runs a screen for entering the amount of a fund purchase (subscription) and shows the linked
 * bank card, purchase limits and expected income date. initData calls loadFundInfo. That method
 * posts any cached FundProfitInfo at once, then asks RechargeManager for fresh data. Both results
 * come back as messages that handleMessage routes into onDataResult, which fills the fields and
 * views. amountWatcher cleans up the typed amount and switches the next button on or off.
 * goToConfirm then sends the collected values to the confirm screen with request code 1, and
 * onActivityResult closes or reloads this screen based on what comes back.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.FundProfitInfo;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**买基金认购界面**/
@NBSInstrumented
public class SubscribeActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * Message codes that become results[0] in onDataResult and tell a loaded FundProfitInfo apart
	 * from an ErrorInfo.
	 */
	private static final int MSG_DATA_LOADED = 2;
	private static final int MSG_LOAD_ERROR = 3;
	
	//intent要传入的参数值
	private final int subscribeType = 1;
	
	private AlterenEditText amountInput = null;
	private TextView bankCardTailText = null; // 银行卡尾号
	private TextView bankNameText = null;
	private ImageView bankLogoView = null;
	private Button nextStepButton = null; // 下一步按钮
	private TextView arriveTimeText = null;
	private TextView quotaText = null;
	private LoadingView loadingView = null;
	private TextView productNameText = null;
	private InputErrorLayout inputErrorLayout;
	private CircleProgressBarView progressBar;
	
	/**
	 * Filled from FundProfitInfo in onDataResult and null until the first load succeeds;
	 * goToConfirm forwards several of them as extras.
	 */
	private String fundName = null;
	private String bankName = null;
	private String bankCode = null;
	private String bankAccount = null;
	private String singleLimit = null;
	private String oneDayLimit = null;
	private String arriveDate = null;
	/**
	 * Page opened by the title's right button in onClick.
	 */
	private String profitRuleUrl = null;
	
	private RelativeLayout bankRow = null;

	/**
	 * Retrying from the loading view reruns the cache-then-network load.
	 */
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadFundInfo();
		}
	};
	
	/**
	 * Normalizes the amount field on every edit and keeps the next button in step with it.
	 */
	private TextWatcher amountWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any edit clears a shown error; afterTextChanged can show it again if the amount is
			// still too large.
			if(inputErrorLayout.isErrorShowing()){
				inputErrorLayout.hideError();
			}
			// A lone "." is wiped. setText fires the watcher again, so the method returns rather
			// than go on with stale text.
			if(".".equalsIgnoreCase(amountInput.getText().toString().trim())){
				amountInput.setText("");
				return;
			}
			String amount = amountInput.getText().toString().trim();
			// A leading zero must be followed by a dot. "05" is replaced by "0", while "0.5" is
			// kept.
			if(amount.length()>1 && amount.indexOf("0") == 0){
				String part = amount.substring(1);
				if(!part.startsWith(".")){
					amountInput.setText("0");
					amountInput.setSelection(amountInput.getText().length());
					return;
				}
			}
			// Cuts the amount to two decimals. For "12.345" the part from the dot is ".345" (4
			// chars > 3), so the text becomes substring(0, 2+3) = "12.34".
			if(amount.length()>3 && amount.indexOf(".")>0){
				String part = amount.substring(amount.indexOf("."));
				if(part.length()>3){
					amount = amount.substring(0, amount.indexOf(".")+3);
					amountInput.setText(amount);
					amountInput.setSelection(amountInput.getText().length());
					return;
				}
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Reads the field itself instead of s, because onDataResult calls this method with
			// null. A non-empty amount up to 5,000,000 enables the button. "5000000.01" shows the
			// amount error and disables it, and an empty field just disables it.
			String text = amountInput.getText().toString().trim();
			if(!TextUtils.isEmpty(text) && Double.parseDouble(text) <= 5E06){
				if(inputErrorLayout.isErrorShowing()){
					inputErrorLayout.hideError();
				}
				nextStepButton.setEnabled(true);
			} else{
				if(!TextUtils.isEmpty(text) && Double.parseDouble(text) > 5E06){
					inputErrorLayout.showError(getResources().getString(R.string.invest_haiying_amount));
				} else {
					inputErrorLayout.hideError();
				}
				nextStepButton.setEnabled(false);
			}
		}
	};
	
	/**
	 * Handles the next button and the bank row, which bindListeners attach to this listener.
	 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.btn_next_step:
				goToConfirm();
				break;
			case R.id.rl_bank:
				// Opens the bank card list for the haiying entry of BankListInfo.
				Navigator.openBankCardsFor(SubscribeActivity.this,BankListInfo.haiying);
				break;
			}
		}
	};
	/**
	 * Handles the title bar buttons between trace enter and exit calls; the early return calls
	 * exit itself so the pair stays balanced.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
		case R.id.ibtn_title_back_2:
			LogManager.logError(this.getClass().getName(),ViewUtils.getViewDescription(v));
			finish();
			break;
		case R.id.btn_title_right_2:
			// The rules page is blocked while the progress bar is visible, that is, between
			// loadFundInfo and the next handled message, when profitRuleUrl may not be set yet.
			if(progressBar.getVisibility() ==  View.VISIBLE) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			Navigator.openPlainWebPage(this, getString(R.string.f_income_and_redeem_rule),profitRuleUrl);
			break;
		}
        NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_subsribe;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		amountInput = (AlterenEditText) findViewById(R.id.et_subscribe);
		bankCardTailText = (TextView) findViewById(R.id.tv_bank_card_tail_number);
		bankNameText = (TextView)findViewById(R.id.tv_bank_name);
		bankLogoView = (ImageView)findViewById(R.id.iv_bank_logo);
		nextStepButton = (Button) findViewById(R.id.btn_next_step);
		arriveTimeText = (TextView) findViewById(R.id.tv_arrive_time);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		quotaText = (TextView) findViewById(R.id.tv_quota);
		productNameText = (TextView) findViewById(R.id.tv_product_name);
		inputErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_subscribe_count);
		progressBar = (CircleProgressBarView) findViewById(R.id.circle_loading_view);
		bankRow = (RelativeLayout) findViewById(R.id.rl_bank);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		amountInput.addTextWatcher(amountWatcher);
		loadingView.setOnLoadingViewListener(retryListener);
		nextStepButton.setOnClickListener(clickListener);
		bankRow.setOnClickListener(clickListener);
	}

	/**
	 * Sets the titles and starts with the progress bar hidden and input enabled, then begins the
	 * first load.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.f_subscribe_rule));
		setTitleText(getString(R.string.f_subscribe));
		progressBar.setVisibility(View.INVISIBLE);
		setInputEnabled(true);
		loadFundInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Every handled message ends the loading state first, so a success and an error both hide the
	 * progress bar and unlock the amount field.
	 */
	@Override
	protected void handleMessage(Message msg) { 
		progressBar.setVisibility(View.INVISIBLE);
		setInputEnabled(true);
		switch (msg.what) {
		case MSG_DATA_LOADED:
		case MSG_LOAD_ERROR:
			onDataResult(msg.what, msg.obj);
			break;
		}
	}

	@Override
	protected void onDataResult(Object... results) {
		// results[0] is the message code and results[1] its payload, as passed by handleMessage.
		if (results != null && results.length > 1 && (Integer) results[0] == MSG_DATA_LOADED) {
			FundProfitInfo bo = (FundProfitInfo) results[1];
			fundName = bo.getAliasName();
			bankName = bo.getBankName();
			bankCode = bo.getBankCode();
			bankAccount=bo.getBankAccount();
			singleLimit = bo.getSingleLimit();
			oneDayLimit = bo.getOneDayLimit();
			String profitDate = bo.getProfitDate();
			// Cuts the date by fixed positions: a value shaped yyyy-MM-dd gives "MM月dd日". A string
			// shorter than 8 characters would throw here.
			arriveDate = profitDate.substring(5, 7) + "月"
					+ profitDate.substring(8, profitDate.length()) + "日";
			profitRuleUrl = bo.getProfitUrl();
			
			productNameText.setText(fundName);
			bankNameText.setText(bankName);
			bankLogoView.setImageResource(BankLogoResolver.getLogoResId(bankCode));
			
			// Shows only the last four digits. An account of four characters or fewer leaves the
			// tail text unchanged.
			if(!TextUtils.isEmpty(bankAccount) && bankAccount.length() > 4){
				bankCardTailText.setText("（尾号 "+bankAccount.substring(bankAccount.length()-4, bankAccount.length())+"）");
			}
			quotaText.setText(getString(R.string.f_quota, singleLimit, oneDayLimit));
			arriveTimeText.setText(getString(R.string.f_expect_time_of_income_arrived, arriveDate));
			// After every load the button state is re-checked against the amount already entered.
			amountWatcher.afterTextChanged(null);
			loadingView.hideDelayed();
		} else if (results != null && results.length > 1 && (Integer) results[0] == MSG_LOAD_ERROR) {
			ErrorInfo error = (ErrorInfo) results[1];
			error.getErrorCode();
			// A network failure gets the network-disabled view, and any other error code is shown
			// through showRequestError.
			if (error.getErrorCode() == ErrorCode.networkError.getErrorCode()) {
				loadingView.showNetworkDisabled();
			} else {
				loadingView.showRequestError((ErrorInfo) results[1]);
			}
		}
		super.onDataResult(results);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the confirm screen from goToConfirm, and result 1 from it closes this
		// screen as well. After login, result 0 closes this screen and result 1 reloads the fund
		// data.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 1:
				finish();
				break;
			}
			break;
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 0:
				finish();
				break;
			case 1:
				loadFundInfo();
				break;
			}
			break;
		}
	}

	@Override
	protected void onLoadStart() {
	}

	@Override
	protected void onLoadEnd() {
	}

	/**
	 * Rejects an empty or non-positive amount, such as "0" or "0.00", with an error instead of
	 * opening the confirm screen. The upper limit is already enforced by the disabled button.
	 */
	private void goToConfirm() {
		if(TextUtils.isEmpty(amountInput.getText())
				|| Double.parseDouble(amountInput.getText())<=0){
			inputErrorLayout.showError(getString(R.string.input_error_txt_valid_subscribe_count));
			return;
		}
		double tradeAmount = Double.parseDouble(amountInput.getText());
		Intent i = new Intent(SubscribeActivity.this, SubscribeAndRedeemConfirmActivity.class);
		i.putExtra("fundName", fundName);
		i.putExtra("bankCode", bankCode);
		i.putExtra("bankName", bankName);
		i.putExtra("bankAccount", bankAccount);
		// subscribeType is the fixed value 1 that marks this flow to the confirm screen as a
		// subscription.
		i.putExtra("type", subscribeType);
		i.putExtra("tradeAmount", tradeAmount);
		startActivityForResult(i, 1);
	}
	
	/**
	 * Shows cached data right away when there is any, otherwise shows loading state 0. A network
	 * request is made in both cases, and its callbacks post messages so results are handled
	 * through handleMessage.
	 */
	private void loadFundInfo() { 
		FundProfitInfo bo = CacheStore.getSubscribeBO();
		if (bo != null) {
			Message msg = obtainMessage(MSG_DATA_LOADED, bo);
			sendMessage(msg);
		}else{
			loadingView.showState(0, null);
		} 
		// The progress bar and the locked amount field mark the load as running until
		// handleMessage resets them.
		progressBar.setVisibility(View.VISIBLE);
		setInputEnabled(false);
		RechargeManager.getRechargeApi().querySubscribeInfo(SubscribeActivity.this, new FundCallback() {
			
			@Override
			public void onFundPurchaseInfo(FundProfitInfo bo) {
				Message msg = obtainMessage(MSG_DATA_LOADED, bo);
				sendMessage(msg);
			}
			
			@Override
			public void onError(ErrorInfo info) {
				Message msg = obtainMessage(MSG_LOAD_ERROR, info);
				sendMessage(msg);
			}
		});
	}
	
	/**
	 * Only the amount field is toggled; the next button is driven by amountWatcher.
	 */
	private void setInputEnabled(boolean enabled){
		amountInput.setEnabled(enabled);
	}

	/**
	 * The lifecycle overrides below report this activity's events to the NBS tracing engine and
	 * state monitor along with the normal super calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(SubscribeActivity.this.getClass().getName());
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
