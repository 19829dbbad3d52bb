/*
 * Subscription screen for one fund. It loads purchase rate info for the fund code from the intent,
 * lets the user type an amount and shows the fee for it, compares the user's risk evaluation with
 * the fund's type, and then opens the confirm screen. Network callbacks from requestPurchaseInfo
 * and requestEvaluationState are posted as messages. handleMessage re-enables input and routes
 * purchase results into handleResult, where an amount of 0 or less marks the initial page load and
 * a positive amount marks a fee update for typed input. The next button needs a non-empty amount
 * and a checked agreement box, and showEvaluationTip unchecks that box when the evaluation does
 * not match.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.PurchaseRateInfo;
import com.alteren.app.logic.model.RiskEvaluation;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.ClicknableSpanTextView;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * <p>申购界面</p>
 * 
 */
@NBSInstrumented
public class YMSubscribeActivity extends BaseActivity implements TraceFieldInterface {

	/** 风险评测类型 */
	public static final String FUND_EVALUATION_TYPE_KEY = "fundEvaluationType";

	/** 回调信息 */
	private static final int MSG_PURCHASE_INFO = 1;
	/**
	 * Message codes posted from the network callbacks; the purchase pair carries an Object[] of
	 * {amount, result}, while the evaluation pair carries the result or error object itself.
	 */
	private static final int MSG_PURCHASE_ERROR = 2;
	private static final int MSG_EVALUATION_INFO = 3;
	private static final int MSG_EVALUATION_ERROR = 4;

	/** 投资评测 */
	private String fundEvaluationType;
	private final int initialStatus = 1;
	/** 金额输入框 */
	private AlterenEditText amountInput = null;
	/** 银行卡尾号 */
	private TextView cardTailNumber = null;
	/** 银行卡名称 */
	private TextView bankNameView = null;
	/** 银行标志 */
	private ImageView bankLogoView = null;
	/** 下一步按钮 */
	private Button nextStepButton = null;
	/** 预计到账时间 */
	private TextView arriveTimeView = null;
	/** 限额 */
	private TextView quotaView = null;
	/** 数据加载 loading 视图 */
	private LoadingView loadingView = null;
	/** 产品名称 */
	private TextView productNameView = null;
	/** 原费率 */
	private TextView oldRateView = null;
	/** 现费率 */
	private TextView newRateView = null;
	/** 手续费 */
	private TextView feeView = null;
	/** 投资评测 */
	private ClicknableSpanTextView evaluationTypeView = null;
	/** 协议 */
	private CheckBox agreeCheckBox = null;
	/** 额度错误提示框 */
	private InputErrorLayout amountErrorLayout;
	/** loading 视图 */
	private CircleProgressBarView loadingProgressView;
	/** 投资评测容器 */
	private LinearLayout evaluationContainer;
	/** 银行信息栏 */
	private RelativeLayout bankRowLayout;
	/** 费率容器 */
	private LinearLayout rateContainer;

	/** 基金名字 */
	private String fundName = null;
	/** 基金代码 */
	private String fundCode = null;
	/** 申购信息 */
	private PurchaseRateInfo purchaseInfo = null;
	/** 风险评测 */
	private RiskEvaluation evaluationInfo = null;

	// ----- 监听器 -----
	/** 点击事件 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			// Dispatches by view id, so every view bound to this listener needs a matching case
			// here.
			switch (v.getId()) {
			case R.id.btn_next_step:
				// Validates the amount and navigates; relies on purchaseInfo having been set by an
				// initial load result.
				submitSubscription();
				break;

			case R.id.rl_bank:
				Navigator.openBankCardsFor(YMSubscribeActivity.this, BankListInfo.yingmi);
				break;

			// Reached from the clickable span that showEvaluationTip appends to the evaluation
			// text.
			case R.id.v_evaluation_type:
				// evaluationInfo is set only when a risk evaluation result arrives, so a tap
				// before that does nothing.
				if (evaluationInfo != null) {
					Navigator.openWebPage(YMSubscribeActivity.this, getString(R.string.f_fund_test),
							evaluationInfo.getEvaluationUrl());
				}
				break;
			}
		}
	};
	/** loading 提示框重试监听器 */
	private LoadingViewListener loadingRetryListener = new LoadingViewListener() {

		@Override
		public void onRetry() {
			// Retry repeats the initial full-page load with amount 0.
			requestPurchaseInfo(true, 0);
		}
	};
	/** 监听金额输入改变 */
	private TextWatcher amountTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 隐藏输入错误提示框
			if (amountErrorLayout.isErrorShowing()) {
				amountErrorLayout.hideError();
			}
			// A lone dot is cleared so the field never starts with a decimal point.
			if (".".equalsIgnoreCase(amountInput.getText().trim())) {
				amountInput.setText("");
			} else {
				// 控制输入金额的限制
				String amountTemp = amountInput.getText().trim();
				// A leading zero not followed by a dot collapses to "0": "05" becomes "0", while
				// "0.5" is kept.
				if (amountTemp.length() > 1 && amountTemp.indexOf("0") == 0
						&& !amountTemp.substring(1).startsWith(".")) {
					amountInput.setText("0");
					amountInput.setSelection(amountInput.getText().length());
				} else {
					// More than two decimals are cut to two: for "12.345" the dot is at 2 and
					// ".345" has length 4, so the text becomes substring(0, 5) = "12.34".
					if (amountTemp.length() > 3 && amountTemp.indexOf(".") > 0
							&& amountTemp.substring(amountTemp.indexOf(".")).length() > 3) {
						amountInput.setText(amountTemp.substring(0, amountTemp.indexOf(".") + 3));
						amountInput.setSelection(amountInput.getText().length());
					}
					// 当输入的金额大于 0 时才调用接口获取申购费率
					if (!TextUtils.isEmpty(amountInput.getText().trim())) {
						// Unparseable text reads as 0.0 and falls through to the default fee text.
						double amount = NumberUtils.parseDouble(amountInput.getText().trim(), 0.0);
						if (amount > 0) {
							// Fee lookup for the typed amount without the loading overlay; its
							// result comes back with a positive amount, so handleResult only
							// updates the rates and fee.
							requestPurchaseInfo(false, amount);
						} else {
							// For text like "0" or "0.00" no request is made and the fee shows the
							// default text.
							feeView.setText(R.string.f_default_money);
						}
					} else {
						feeView.setText(R.string.f_default_money);
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 金额和协议都填写才能点击下一步
			if (!TextUtils.isEmpty(amountInput.getText().trim()) && agreeCheckBox.isChecked()) {
				// Same rule as the agreement box listener, so whichever of the two changes last
				// decides the button state.
				nextStepButton.setEnabled(true);
			} else {
				nextStepButton.setEnabled(false);
			}
		};
	};

	@Override
	public void onClick(View v) {
		// Trace enter and exit wrap the handling; only the title back button is handled here, and
		// it logs the view description before finishing.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ym_subscribe;
	}

	@Override
	protected void onPrepare() {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Binds every view field; later methods use these without null checks.
		amountInput = (AlterenEditText) findViewById(R.id.et_subscribe);
		cardTailNumber = (TextView) findViewById(R.id.tv_bank_card_tail_number);
		bankNameView = (TextView) findViewById(R.id.tv_bank_name);
		bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
		nextStepButton = (Button) findViewById(R.id.btn_next_step);
		arriveTimeView = (TextView) findViewById(R.id.tv_arrive_time);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		quotaView = (TextView) findViewById(R.id.tv_quota);
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		oldRateView = (TextView) findViewById(R.id.tv_old_rate);
		newRateView = (TextView) findViewById(R.id.tv_new_rate);
		feeView = (TextView) findViewById(R.id.tv_fee);
		evaluationTypeView = (ClicknableSpanTextView) findViewById(R.id.v_evaluation_type);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreed);
		amountErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_fund_invest_count);
		loadingProgressView = (CircleProgressBarView) findViewById(R.id.circle_loading_view);
		evaluationContainer = (LinearLayout) findViewById(R.id.ll_evaluation_container);
		bankRowLayout = (RelativeLayout) findViewById(R.id.rl_bank);
		rateContainer = (LinearLayout) findViewById(R.id.ll_rate_content);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		// 点击事件
		bankRowLayout.setOnClickListener(clickListener);
		// 金额输入变化监听器
		amountInput.addTextWatcher(amountTextWatcher);
		// loading 重试监听器
		loadingView.setOnLoadingViewListener(loadingRetryListener);
		// 下一步
		nextStepButton.setOnClickListener(clickListener);
		// The span click is expected to reach the v_evaluation_type case of clickListener.
		evaluationTypeView.setSpanClickListener(clickListener);
		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box enables next only when an amount is present, and unchecking
				// always disables it. showEvaluationTip calls setChecked, which also runs this
				// listener when the state changes.
				if (isChecked) {
					if (!TextUtils.isEmpty(amountInput.getText().trim())) {
						nextStepButton.setEnabled(true);
					} else {
						nextStepButton.setEnabled(false);
					}
				} else {
					nextStepButton.setEnabled(false);
				}
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.f_subscribe));
		// Intent extras from the caller; a null fundEvaluationType turns off the evaluation tip in
		// both handleMessage and handleResult.
		fundName = getIntent().getStringExtra("fundName");
		fundCode = getIntent().getStringExtra("fundCode");
		fundEvaluationType = getIntent().getStringExtra(FUND_EVALUATION_TYPE_KEY);
		productNameView.setText(fundName);
		// Strike-through marks the original rate shown beside the current one.
		oldRateView.getPaint().setFlags(oldRateView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Progress starts hidden; requestPurchaseInfo(true, 0) then shows it and disables input
		// until the first message arrives.
		loadingProgressView.setVisibility(View.INVISIBLE);
		setInputEnabled(true);
		requestPurchaseInfo(true, 0);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Any message ends the pending request state, so progress is hidden and input re-enabled
		// before dispatch.
		loadingProgressView.setVisibility(View.INVISIBLE);
		setInputEnabled(true);
		switch (msg.what) {
		case MSG_PURCHASE_INFO:
		case MSG_PURCHASE_ERROR:
			// Passes the code and the {amount, result} array as two arguments, matching the
			// objects[0] and objects[1] layout that handleResult reads.
			handleResult(msg.what, msg.obj);
			break;

		case MSG_EVALUATION_ERROR:
			// Evaluation failure only hides the loading view and leaves the tip as it was.
			loadingView.hideDelayed();
			break;

		case MSG_EVALUATION_INFO:
			evaluationInfo = (RiskEvaluation) msg.obj;
			// A result without a level leaves the tip and the stored user state untouched.
			if (evaluationInfo != null && !TextUtils.isEmpty(evaluationInfo.getLevel())) {
				// The check uses the stored state from before this result, because the new level
				// is saved only below. On the first result with an empty stored state, the
				// container therefore stays hidden.
				if (UserSession.getUserInfo() == null
						|| TextUtils.isEmpty(UserSession.getUserInfo().getYmFundEvaluState())
						|| fundEvaluationType == null) {
					evaluationContainer.setVisibility(View.GONE);
				} else {
					evaluationContainer.setVisibility(View.VISIBLE);
					showEvaluationTip(evaluationInfo.getLevel(), fundEvaluationType);
				}

				if (UserSession.getUserInfo() != null) {
					// Saves the level on the session user and hands that user to
					// FundAccountManager, so a later handleResult shows the tip from this level.
					UserSession.getUserInfo().setYmFundEvaluState(evaluationInfo.getLevel());
					SingletonFactory.getInstance(FundAccountManager.class).setAccountAndRefresh(this,
							UserSession.getUserInfo());
				}
			}
			loadingView.hideDelayed();
			break;
		}
	}

	@Override
	protected void handleResult(Object... objects) {
		// objects[0] is the message code and objects[1] the {amount, result} array built in
		// requestPurchaseInfo.
		if (objects != null && objects.length > 1 && ((Integer) objects[0]).intValue() == MSG_PURCHASE_INFO) {
			Object[] objs = (Object[]) objects[1];
			// An amount of 0 or less means an initial load, including a cached result, and fills
			// the whole page; a positive amount only refreshes the rates and fee.
			if ((Double) objs[0] <= 0) {
				purchaseInfo = (PurchaseRateInfo) objs[1];
				productNameView.setText(fundName);
				arriveTimeView.setText(purchaseInfo.getEffectiveTimeDesc());
				amountInput.setHint(getString(R.string.common_label_min_invest_amount_unit,
						MoneyFormatter.formatMoney(purchaseInfo.getMinAmount())));
				// Rates are hidden when the current rate is exactly 0 and the fee exactly 1000;
				// otherwise the old rate is shown only when it differs from the current one.
				if (Double.compare(purchaseInfo.getPurchaseRates(), 0) == 0
						&& Float.compare(purchaseInfo.getProcedureFee(), 1000) == 0) {
					rateContainer.setVisibility(View.GONE);
				} else {
					rateContainer.setVisibility(View.VISIBLE);
					if (purchaseInfo.getOriginalRates() != purchaseInfo.getPurchaseRates()) {
						oldRateView.setVisibility(View.VISIBLE);
						oldRateView.setText(getString(R.string.ym_percent,
								MoneyFormatter.formatRate(purchaseInfo.getOriginalRates())));
					} else {
						oldRateView.setVisibility(View.GONE);
					}
					newRateView.setText(getString(R.string.ym_percent,
							MoneyFormatter.formatRate(purchaseInfo.getPurchaseRates())));
				}
				// The fee resets to the default text until an amount is typed.
				feeView.setText(R.string.f_default_money);
				bankNameView.setText(purchaseInfo.getBankName());
				bankLogoView.setImageResource(BankLogoResolver.getLogoResId(purchaseInfo.getBankCode()));
				// Only the last four characters are shown, so "6222001234" gives "1234"; a number
				// of four or fewer characters leaves the label unchanged.
				if (!TextUtils.isEmpty(purchaseInfo.getCardNo()) && purchaseInfo.getCardNo().length() > 4) {
					cardTailNumber.setText("（尾号 "
							+ purchaseInfo.getCardNo().substring(purchaseInfo.getCardNo().length() - 4,
									purchaseInfo.getCardNo().length()) + "）");
				}
				quotaView.setText(purchaseInfo.getLimitAmountDesc());
				// 处理用户风险测试等级
				if (UserSession.getUserInfo() == null
						|| TextUtils.isEmpty(UserSession.getUserInfo().getYmFundEvaluState())
						|| fundEvaluationType == null) {
				} else {
					// Uses the level stored in the session; an empty stored level or a null fund
					// type skips the tip.
					showEvaluationTip(UserSession.getUserInfo().getYmFundEvaluState(), fundEvaluationType);
				}
				// After any initial load, next stays disabled until the amount or the agreement
				// box changes again.
				nextStepButton.setEnabled(false);
				loadingView.hideDelayed();
			} else {
				// Fee update for a typed amount; only the rate row and fee change, and
				// purchaseInfo keeps the initial result.
				PurchaseRateInfo info = (PurchaseRateInfo) objs[1];
				LogUtil.i("test", info.getPurchaseRates() == 0 ? "true" : "false");
				LogUtil.i("test", purchaseInfo.getProcedureFee() == 1000 ? "true" : "false");
				if (Double.compare(info.getPurchaseRates(), 0) == 0
						&& Float.compare(info.getProcedureFee(), 1000) == 0) {
					// 现费率为 0 且手续费为 1000 时隐藏费率
					rateContainer.setVisibility(View.GONE);
				} else {
					rateContainer.setVisibility(View.VISIBLE);
					if (info.getOriginalRates() != info.getPurchaseRates()) {
						oldRateView.setVisibility(View.VISIBLE);
						oldRateView.setText(
								getString(R.string.ym_percent, MoneyFormatter.formatRate(info.getOriginalRates())));
					} else {
						oldRateView.setVisibility(View.GONE);
					}
					newRateView.setText(
							getString(R.string.ym_percent, MoneyFormatter.formatRate(info.getPurchaseRates())));
				}
				feeView.setText(MoneyFormatter.formatMoney(info.getProcedureFee()));
			}
		} else if (objects != null && objects.length > 1 && ((Integer) objects[0]).intValue() == MSG_PURCHASE_ERROR) {
			Object[] objs = (Object[]) objects[1];
			ErrorInfo info = (ErrorInfo) objs[1];
			// An initial-load failure replaces the page with the loading view's network or error
			// state, which offers retry; a failure during typing only shows a toast.
			if ((Double) objs[0] <= 0) {
				if (info.getErrorCode() == ErrorCode.networkError.getErrorCode()) {
					loadingView.showNetworkDisabled();
				} else {
					loadingView.showRequestError((ErrorInfo) objs[1]);
				}
			} else {
				ToastUtil.showToast(info);
			}
		}
		// The base handling runs after both branches.
		super.handleResult(objects);
	}

	/** 显示用户评测提示信息 */
	private void showEvaluationTip(String state, String fundEvaluState) {
		// state is the user's evaluation level and fundEvaluState is the fund's type. Each of the
		// three branches is a mismatch: a moderate fund with a conservative user, a positive fund
		// with a non-positive user, or an invest_type_jinqu fund with a user who is neither that
		// nor positive.
		if (!TextUtils.isEmpty(fundEvaluState)
				&& getString(R.string.invest_type_moderate).equalsIgnoreCase(fundEvaluState)
				&& getString(R.string.invest_type_conservative).equalsIgnoreCase(state)) {
			evaluationContainer.setVisibility(View.VISIBLE);
			agreeCheckBox.setChecked(false);
			// The tip text is the formatted sentence followed by the evaluate-again text, and the
			// span covers only the appended part, from s.length() to s2.length().
			String s = String.format(getString(R.string.invest_evaluation), fundEvaluState, state);
			String s2 = s + getString(R.string.invest_type_evaluation_again);
			evaluationTypeView.setSpanText(s2, s.length(), s2.length());
		} else if (!TextUtils.isEmpty(fundEvaluState)
				&& getString(R.string.invest_type_positive).equalsIgnoreCase(fundEvaluState)
				&& !getString(R.string.invest_type_positive).equalsIgnoreCase(state)) {
			evaluationContainer.setVisibility(View.VISIBLE);
			agreeCheckBox.setChecked(false);
			String s = String.format(getString(R.string.invest_evaluation), fundEvaluState, state);
			String s2 = s + getString(R.string.invest_type_evaluation_again);
			evaluationTypeView.setSpanText(s2, s.length(), s2.length());
		} else if (!TextUtils.isEmpty(fundEvaluState)
				&& getString(R.string.invest_type_jinqu).equalsIgnoreCase(fundEvaluState)
				&& !getString(R.string.invest_type_jinqu).equalsIgnoreCase(state)
				&& !getString(R.string.invest_type_positive).equalsIgnoreCase(state)) {
			evaluationContainer.setVisibility(View.VISIBLE);
			agreeCheckBox.setChecked(false);
			String s = String.format(getString(R.string.invest_evaluation), fundEvaluState, state);
			String s2 = s + getString(R.string.invest_type_evaluation_again);
			evaluationTypeView.setSpanText(s2, s.length(), s2.length());
		} else {
			// No mismatch: the tip is hidden and the box checked, which enables next only if an
			// amount is already typed.
			evaluationContainer.setVisibility(View.GONE);
			agreeCheckBox.setChecked(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the confirm screen started by submitSubscription; result 1 from it
		// closes this screen too.
		switch (requestCode) {
		case 1:// 申购确认界面结果
			switch (resultCode) {
			case 1:
				finish();
				break;

			default:
				break;
			}
			break;

		// After login, result 1 reloads the page with loading, and 0 (Activity.RESULT_CANCELED)
		// closes it.
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 1:
				requestPurchaseInfo(true, 0);
				break;

			case 0:
				finish();
				break;
			}
			break;
		}
	}

	@Override
	protected void onRelease() {
	}

	@Override
	protected void onResume() {
		// Evaluation is queried on every resume, so returning from the evaluation web page
		// refreshes the tip.
		super.onResume();
		// 查询用户风险评测状态
		requestEvaluationState();
	}

	/** 校验金额并进入申购确认 */
	private void submitSubscription() {
		// Empty text leaves 0, which fails the check below.
		double tradeAmount = 0;
		if (!TextUtils.isEmpty(amountInput.getText())) {
			tradeAmount = Double.parseDouble(amountInput.getText());
		}

		if (tradeAmount <= 0) {
			amountErrorLayout.showError(getString(R.string.input_error_txt_valid_fund_subscribe_count));
			return;
		}

		// Compared with the minimum from the initial load, so purchaseInfo must already be set.
		if (Double.parseDouble(amountInput.getText()) < purchaseInfo.getMinAmount()) {
			amountErrorLayout.showError(getString(R.string.ym_min_amount_tip, "" + purchaseInfo.getMinAmount()));
			return;
		}

		// 跳转至申购确认界面
		Intent intent = new Intent(this, SubscribeAndRedeemConfirmActivity.class);
		intent.putExtra("fundName", fundName);
		intent.putExtra("fundCode", fundCode);
		intent.putExtra("bankCode", purchaseInfo.getBankCode());
		intent.putExtra("bankName", purchaseInfo.getBankName());
		intent.putExtra("bankAccount", purchaseInfo.getCardNo());
		// type 5 is passed as-is to the confirm screen, and request code 1 matches the case in
		// onActivityResult.
		intent.putExtra("type", 5);
		intent.putExtra("tradeAmount", tradeAmount);
		startActivityForResult(intent, 1);
	}

	/** 请求基金申购信息 */
	private void requestPurchaseInfo(boolean isShowLoading, final double amount) {
		// With loading on, a cached result is shown first and the network request still follows,
		// so handleResult can run twice for one load.
		if (isShowLoading) {
			PurchaseRateInfo cache = CacheStore.getYMsubscribeBO();
			if (cache != null) {
				sendMessage(createMessage(MSG_PURCHASE_INFO, new Object[] { Double.valueOf(amount), cache }));
			} else {
				// Without a cache, the loading view covers the page until a result or error
				// arrives.
				loadingView.showState(0, null);
			}
			loadingProgressView.setVisibility(View.VISIBLE);
			setInputEnabled(false);
		}

		// Both callbacks pack the requested amount with the result so handleResult can tell
		// initial loads from fee updates.
		RechargeManager.getRechargeApi().queryPurchaseRate(this, fundCode, amount, new FundCallback() {

			@Override
			public void onPurchaseRateInfo(PurchaseRateInfo result) {
				sendMessage(createMessage(MSG_PURCHASE_INFO, new Object[] { Double.valueOf(amount), result }));
			}

			@Override
			public void onFailure(ErrorInfo info) {
				sendMessage(createMessage(MSG_PURCHASE_ERROR, new Object[] { Double.valueOf(amount), info }));
			}

		});
	}

	/** 查询用户评测状态 */
	private void requestEvaluationState() {
		// Unlike purchase messages, the result or error object is sent alone as msg.obj.
		RechargeManager.getRechargeApi().queryRiskEvaluation(this, new FundCallback() {
			@Override
			public void onRiskEvaluation(RiskEvaluation result) {
				sendMessage(createMessage(MSG_EVALUATION_INFO, result));
			}

			@Override
			public void onFailure(ErrorInfo info) {
				sendMessage(createMessage(MSG_EVALUATION_ERROR, info));
			}
		});
	}

	/** 输入控件使能 */
	private void setInputEnabled(boolean enabled) {
		// Called with false while a loading request runs and with true by handleMessage once any
		// message arrives.
		amountInput.setEnabled(enabled);
		evaluationTypeView.setEnabled(enabled);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Tracing starts after the base onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    	// Post-create and post-resume events are reported before the base call.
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
    	// Start and stop are reported to the app state monitor before the base call.
    	NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
    	NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
