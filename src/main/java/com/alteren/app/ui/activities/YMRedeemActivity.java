/*
 * Lets the user enter an amount to redeem from a holding, checks it against loaded limits, and
 * then opens the confirmation screen. initData reads fundName and fundCode from the intent and
 * starts loadFundDetail. Its callback posts a message, and handleMessage passes that message to
 * refreshView. refreshView then either fills the product, card and limit views or shows the
 * request error, and the error state's retry reloads. The text watcher keeps the input in a money
 * shape and toggles the button. submitRedeem validates against fundInfo, which is only set once a
 * load succeeds.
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
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.HoldingLimitInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogUtil;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 赎回金额输入页面
 */
@NBSInstrumented
public class YMRedeemActivity extends BaseActivity implements TraceFieldInterface {

	private final int mode = 1;
	/**
	 * Message.what codes. Both are routed to refreshView, which tells them apart by this value.
	 */
	private final static int MSG_DETAIL_LOADED = 0;
	private final static int MSG_LOAD_ERROR = 1;

	private TextView productNameView = null;
	private AlterenEditText amountInput = null;
	private TextView cardTailView = null;
	private TextView bankNameView = null;
	private ImageView bankLogoView = null;
	private Button redeemButton = null;

	private TextView limitView = null;
	private TextView arriveTimeView = null;
	private LoadingView loadingView = null;
	private CircleProgressBarView progressBarView;

	/**
	 * Trimmed field text taken on each change. The watcher's formatting checks read it.
	 */
	private String inputValue = null;

	private String fundName = null;
	private String fundCode = null;
	private HoldingLimitInfo fundInfo = null;

	/**
	 * Only the redeem button id is handled here; any other view id falls through silently.
	 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.btn_next_step:
				submitRedeem();
				break;
			}
		}
	};

	/**
	 * Retry from the error state reruns the same query with the current fundCode.
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadFundDetail();
		}
	};

	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// A field holding only "." is cleared, so an amount cannot start with the decimal
			// point.
			if (".".equalsIgnoreCase(amountInput.getText().toString().trim())) {
				amountInput.setText("");
			} else {
				inputValue = amountInput.getText().toString().trim();

				// A leading zero not followed by a dot collapses the field to "0". Typing "05" or
				// "012" leaves "0", while "0.5" is kept. Each rewrite fires this watcher again,
				// and the cursor is moved back to the end.
				if (inputValue.length() > 1 && inputValue.indexOf("0") == 0 && !inputValue.substring(1).startsWith(".")) {
					amountInput.setText("0");
					amountInput.setSelection(amountInput.getText().length());
				} else if (inputValue.length() > 3 && inputValue.indexOf(".") > 0
						&& inputValue.substring(inputValue.indexOf(".")).length() > 3) {
					// More than two decimals are cut to two. In "12.345" the dot is at index 2 and
					// the tail ".345" has length 4, so the text becomes substring(0, 5), which is
					// "12.34".
					amountInput.setText(inputValue.substring(0, inputValue.indexOf(".") + 3));
					amountInput.setSelection(amountInput.getText().length());
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The button follows emptiness only. Range checks on the amount happen later in
			// submitRedeem.
			if (TextUtils.isEmpty(amountInput.getText())) {
				redeemButton.setEnabled(false);
			} else {
				redeemButton.setEnabled(true);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Enter and exit trace calls bracket the switch, so every click is reported whichever case
		// runs.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			LogUtil.logError(YMRedeemActivity.this.getClass().getName(), ViewUtils.getViewDescription(v));
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void handleMessage(Message msg) {
		// Hides the spinner that loadFundDetail showed, on both success and error.
		progressBarView.setVisibility(View.INVISIBLE);
		switch (msg.what) {
		case MSG_DETAIL_LOADED:
		case MSG_LOAD_ERROR:
			// Packs the message as refreshView expects it, with the code at index 0 and the
			// payload at index 1.
			refreshView(new Object[] { msg.what, msg.obj });
			break;
		}
	}

	@Override
	protected void refreshView(Object... data) {
		// (Integer) data[0] unboxes the value, so with two or more values data[0] must be a
		// non-null Integer.
		if (data != null && data.length > 1 && (Integer) data[0] == MSG_DETAIL_LOADED) {
			fundInfo = (HoldingLimitInfo) data[1];
			productNameView.setText(fundName);
			arriveTimeView.setText(fundInfo.getDateDesc());
			limitView.setText(getString(R.string.ym_redeemable_amount, MoneyFormatter.formatAmount(fundInfo.getValidAmount())));
			amountInput.setHint(getString(R.string.ym_min_amount, MoneyFormatter.formatAmount(fundInfo.getMinAmount())));
			bankNameView.setText(fundInfo.getBankName());
			bankLogoView.setImageResource(BankLogoResolver.getLogoResId(fundInfo.getBankCode()));
			// The last four digits are shown only when the number is longer than four characters.
			// "123456" gives "(尾号 3456)", while a four-digit number leaves the view unchanged.
			if(!TextUtils.isEmpty(fundInfo.getCardNo()) && fundInfo.getCardNo().length() > 4) {
				cardTailView.setText("(尾号 " + fundInfo.getCardNo().substring(fundInfo.getCardNo().length() - 4, fundInfo.getCardNo().length()) + ")");
			}
			// When the redeemable amount is at or below the minimum, the field is prefilled with
			// the whole amount and locked, and the button is enabled. Otherwise the field starts
			// editable with the button off until text is typed.
			if (fundInfo.getValidAmount() <= fundInfo.getMinAmount()) {
				amountInput.setText(MoneyFormatter.formatNumber(fundInfo.getValidAmount()));
				redeemButton.setEnabled(true);
				amountInput.setEnabled(false);
			} else {
				redeemButton.setEnabled(false);
				amountInput.setEnabled(true);
			}
			// On success the loading view hides after a delay. On error it stays up and shows the
			// error with retry.
			loadingView.hideDelayed();
		} else if (data != null && data.length > 1 && (Integer) data[0] == MSG_LOAD_ERROR) {
			loadingView.showRequestError((ErrorInfo) data[1]);
		}
		super.refreshView(data);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_ym_redeem;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		productNameView = findViewById(R.id.tv_product_name);
		arriveTimeView = findViewById(R.id.tv_arrive_time);
		limitView = findViewById(R.id.tv_limit);
		amountInput = findViewById(R.id.et_redeem_value);
		cardTailView = findViewById(R.id.tv_bank_card_tail_number);
		bankNameView = findViewById(R.id.tv_bank_name);
		bankLogoView = findViewById(R.id.iv_bank_logo);
		redeemButton = findViewById(R.id.btn_next_step);
		loadingView = findViewById(R.id.lv_loading);
		progressBarView = findViewById(R.id.circle_loading_view);
	}

	@Override
	protected void initListener(Bundle savedInstanceState) {
		amountInput.addTextWatcher(inputWatcher);
		redeemButton.setOnClickListener(clickListener);
		loadingView.setOnLoadingViewListener(loadingListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.f_redeem));
		// getStringExtra gives null if the caller set no such extra. fundCode goes unchecked into
		// every query, and fundName goes into the title view and the confirmation intent.
		fundName = getIntent().getStringExtra("fundName");
		fundCode = getIntent().getStringExtra("fundCode");
		progressBarView.setVisibility(View.INVISIBLE);
		loadFundDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the confirmation screen started by submitRedeem, and its result 1
		// closes this page too. After login, result 0 closes the page and result 1 reloads the
		// details. Other codes do nothing.
		switch (requestCode) {
		case 1: // 赎回确认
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
				loadFundDetail();
				break;
			}
			break;
		}
	}

	@Override
	protected void onPreLoad() {
	}

	@Override
	protected void onPostLoad() {
	}

	private void loadFundDetail() {
		progressBarView.setVisibility(View.VISIBLE);
		// Both callback paths only post a handler message. Views are updated later in
		// handleMessage, never inside the callback.
		RechargeManager.getRechargeApi().queryRedeemInfo(YMRedeemActivity.this, fundCode, new FundCallback() {

			@Override
			public void onError(ErrorInfo requestError) {
				sendHandlerMessage(createMessage(MSG_LOAD_ERROR, requestError));
			}

			@Override
			public void onFundRedemptionInfo(HoldingLimitInfo holdingLimitInfo) {
				sendHandlerMessage(createMessage(MSG_DETAIL_LOADED, holdingLimitInfo));
			}
		});
	}

	private void submitRedeem() {
		// The checks run in order and stop at the first failure, showing its toast. They reject an
		// empty or non-positive amount, then an amount above the redeemable amount, then one below
		// the minimum, then a positive leftover under the minimum holding. Example: with valid
		// 1000, minimum 100 and minimum hold 200, entering 900 leaves 100 and is refused, while
		// 1000 leaves 0 and passes.
		if (TextUtils.isEmpty(amountInput.getText()) || Double.parseDouble(amountInput.getText()) <= 0) {
			ToastUtil.showToast(YMRedeemActivity.this, R.string.ym_right_redeem_value_tip);
		} else if (Double.parseDouble(amountInput.getText()) > fundInfo.getValidAmount()) {
			ToastUtil.showToast(YMRedeemActivity.this, getString(R.string.ym_max_redeem_value_tip, fundInfo.getValidAmount() + ""));
		} else if (Double.parseDouble(amountInput.getText()) < fundInfo.getMinAmount()) {
			ToastUtil.showToast(YMRedeemActivity.this, getString(R.string.ym_min_redeem_value_tip, fundInfo.getMinAmount() + ""));
		} else if (fundInfo.getValidAmount() - Double.parseDouble(amountInput.getText()) > 0
				&& fundInfo.getValidAmount() - Double.parseDouble(amountInput.getText()) < fundInfo.getMinHoldAmount()) {
			ToastUtil.showToast(YMRedeemActivity.this, getString(R.string.ym_min_hold_value_tip, fundInfo.getMinHoldAmount() + ""));
		} else {
			Intent item = new Intent(YMRedeemActivity.this, SubscribeAndRedeemConfirmActivity.class);
			item.putExtra("fundName", fundName);
			item.putExtra("fundCode", fundCode);
			item.putExtra("bankCode", fundInfo.getBankCode());
			item.putExtra("bankName", fundInfo.getBankName());
			item.putExtra("bankAccount", fundInfo.getCardNo());
			// The confirmation screen receives type 6 and the amount as a double. Its result
			// returns under request code 1 to onActivityResult.
			item.putExtra("type", 6);
			item.putExtra("tradeAmount", Double.parseDouble(amountInput.getText()));
			startActivityForResult(item, 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This and the lifecycle overrides below only report to the tracing engine; the work
		// itself is left to the base class.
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
