/*
 * Shows a fund redemption form: it loads the user's redeem info (bank card, redeemable amount,
 * daily limit, remaining fast-redeem count, repay date), lets the user choose fast or normal
 * redemption and enter an amount, then opens the confirm screen. requestFundProduct posts any
 * cached FundRedeemInfo and then calls the recharge API. Each outcome arrives as a STATE_LOADED or
 * STATE_ERROR message, which handleMessage passes to handleResult to fill the fields and views.
 * The isNormalRedeem flag, redeemCount and the amount text together decide whether the next button
 * is enabled. goToRedeemConfirm checks the amount again before starting the confirm screen with
 * request code 1.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.model.FundRedeemInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 赎回页
 * 
 */
@NBSInstrumented
public class RedeemActivity extends BaseActivity implements TraceFieldInterface{
	/**
	 * 数据加载成功
	 */
	private static final int STATE_LOADED = 0;
	/**
	 * 数据加载失败
	 */
	private static final int STATE_ERROR = 1;
	
	/**
	 * 默认赎回方式：快速赎回(1:快速赎回 2:普通赎回 )
	 */
	private final int defaultRedeemMode = 1;
	
	
	private AlterenEditText amountInput = null;
	private TextView bankCardTailText = null;
	private TextView bankNameText = null;
	private ImageView bankLogo = null;
	private Button nextButton = null;
	private TextView limitText = null;
	private TextView fastRuleText = null;
	private TextView normalRuleText = null;
	private TextView redeemAllText = null;
	private LoadingView loadingView = null;
	private RadioGroup redeemWayGroup = null;
	private TextView fastProtocolText = null;
	private LinearLayout fastProtocolLayout = null;
	private LinearLayout normalLayout = null;
	private LinearLayout fastLayout = null;
	/**
	 * Last trimmed amount text read by amountWatcher; it is rewritten on each text change that is
	 * not a lone dot.
	 */
	private String amountText = null;
	/**
	 * False means fast redemption, which needs redeemCount > 0 before next is enabled; true means
	 * normal redemption.
	 */
	private boolean isNormalRedeem = false;
	
	private String bankName = null;
	private String bankCode = null;
	private String bankAccount = null;
	private String oneDayLimit = null;
	/**
	 * Filled by handleResult. It is the upper bound checked in goToRedeemConfirm and the value
	 * "redeem all" writes into the amount field.
	 */
	private double redeemableAmount = 0;
	private String repayDate = null;
	/**
	 * Remaining fast redemptions; when it is zero or below, fast mode keeps the next button
	 * disabled.
	 */
	private int redeemCount = 0;
	private String profitUrl = null;
	private String quickRedeemUrl = null;
	
	/**
	 * Shown while a redeem-info request is in flight and hidden again by either branch of
	 * handleResult.
	 */
	private CircleProgressBarView loadingProgress;
	
	/**
	 * Tapping a radio button switches the mode. The setChecked calls in the ll_normal and ll_fast
	 * clicks can also fire this listener; the select methods only set a flag and view states, so
	 * running them twice has no extra effect.
	 */
	private RadioGroup.OnCheckedChangeListener redeemWayListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_fast:
				selectFastRedeem();
				break;
				
			case R.id.rb_normal:
				selectNormalRedeem();
				break;

			default:
				break;
			}
		}
		
	};
	
	
	
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			// Normal mode fills the full redeemable amount. BigDecimal.toPlainString avoids
			// exponent form, so 1.0E7 becomes "10000000". Fast mode caps the amount at 500000:
			// 800000 becomes "500000", and 1234.5 prints as "1234.5", because Double.toString
			// switches to exponent form only from 10^7. Setting the text runs amountWatcher, which
			// trims extra decimals.
			case R.id.tv_redeem_all:
				if (isNormalRedeem) {
					amountInput.setText(BigDecimal.valueOf(redeemableAmount).toPlainString());
				} else {
					if(redeemableAmount <= 500000.0)
					   amountInput.setText(redeemableAmount + "");
					else
					   amountInput.setText("500000");
				
				}
				break;
				
			case R.id.btn_next_step:
				goToRedeemConfirm();
				break;

			// Tapping the whole row also checks its radio button so the shown selection matches
			// the mode flag.
			case R.id.ll_normal:
				((RadioButton)redeemWayGroup.findViewById(R.id.rb_normal)).setChecked(true);
				selectNormalRedeem();
				break;
				
			case R.id.ll_fast:
				((RadioButton)redeemWayGroup.findViewById(R.id.rb_fast)).setChecked(true);
				selectFastRedeem();
				break;

			case R.id.tv_fast_protocol:
				FileOpener.openFile(RedeemActivity.this, FileType.FILE_TYPE_PDF, quickRedeemUrl);
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * Retry from the loading view sends the same request as the first load.
	 */
	private LoadingViewListener loadingViewListener = new LoadingViewListener() {

		@Override
		public void onRetry() {
			requestFundProduct();
		}
	};
	
	
	/**
	 * Normalizes typed amounts. A lone "." is cleared, and a leading zero followed by anything but
	 * a dot collapses to "0", so "05" becomes "0". More than two decimals are cut: for "12.345",
	 * the dot sits at index 2, ".345" has length 4 > 3, and the text becomes "12.34". Each setText
	 * runs this watcher again; the new text no longer matches, so the nesting stops.
	 */
	private TextWatcher amountWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (".".equalsIgnoreCase(amountInput.getText().trim())) {
				amountInput.setText("");
			} else {
				amountText = amountInput.getText().trim();
				if (amountText.length() > 1&&amountText.indexOf("0") == 0 && !amountText.substring(1).startsWith(".")) {
					amountInput.setText("0");
					amountInput.setSelection(amountInput.getText().length());
				} else if (amountText.length() > 3 && amountText.indexOf(".") > 0&&amountText.substring(amountText.indexOf(".")).length() > 3) {
					amountInput.setText(amountText.substring(0, amountText.indexOf(".")+3));
					amountInput.setSelection(amountInput.getText().length());
				}
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Next is enabled only for a nonzero amount, and only if fast redemptions remain or
			// normal mode is selected. For example, "0.00" parses to 0 and keeps it disabled.
			if(!TextUtils.isEmpty(amountInput.getText())&&Double.valueOf(amountInput.getText()) != 0){
				if(redeemCount > 0||isNormalRedeem)
					nextButton.setEnabled(true);
				else
					nextButton.setEnabled(false);
			}else
				nextButton.setEnabled(false);
		}
	};
	@Override
	protected int getLayoutId() {
		return R.layout.activity_redeem;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		amountInput = (AlterenEditText) findViewById(R.id.et_redeem_value);
		bankCardTailText = (TextView) findViewById(R.id.tv_bank_card_tail_number);
		bankNameText = (TextView) findViewById(R.id.tv_bank_name);
		bankLogo = (ImageView) findViewById(R.id.iv_bank_logo);
		nextButton = (Button) findViewById(R.id.btn_next_step);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		limitText = (TextView) findViewById(R.id.tv_limit);
		redeemWayGroup = (RadioGroup) findViewById(R.id.rg_redeem_way);
		redeemAllText = (TextView) findViewById(R.id.tv_redeem_all);
		normalRuleText = (TextView) findViewById(R.id.tv_normal);
		fastRuleText = (TextView) findViewById(R.id.tv_fast_rule);
		fastProtocolLayout = (LinearLayout) findViewById(R.id.ll_fast_protocal);
		fastProtocolText = (TextView) findViewById(R.id.tv_fast_protocol);
		normalLayout = (LinearLayout) findViewById(R.id.ll_normal);
		fastLayout = (LinearLayout) findViewById(R.id.ll_fast);
		loadingProgress=(CircleProgressBarView) findViewById(R.id.circle_loading_view);
	}

	/**
	 * One click listener serves every tappable view and dispatches by view id.
	 */
	@Override
	protected void initListeners(Bundle savedInstanceState) {
		amountInput.addTextWatcher(amountWatcher);
		redeemAllText.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		normalLayout.setOnClickListener(clickListener);
		fastLayout.setOnClickListener(clickListener);
		fastProtocolText.setOnClickListener(clickListener);
		loadingView.setOnLoadingViewListener(loadingViewListener);
		redeemWayGroup.setOnCheckedChangeListener(redeemWayListener);
	}

	/**
	 * Controls are enabled here, then locked again inside requestFundProduct until a result
	 * arrives.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		setRightButtonText( getString(R.string.f_redeem_rule));
		setTitleText(getString(R.string.f_redeem));
		loadingProgress.setVisibility(View.INVISIBLE);
		setControlsEnabled(true);
		requestFundProduct();
	}
	
	/**
	 * Request code 1 is the confirm screen from goToRedeemConfirm; result 1 from it closes this
	 * screen too. After login, result 0 closes this screen and result 1 reloads the redeem info.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 1:
				finish();
				break;

			default:
				break;
			}
			break;
			
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 0:
				finish();
				break;

			case 1:
				requestFundProduct();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void refreshUi() {
	}

	/**
	 * Both states go to handleResult, with msg.what as ret[0] and msg.obj (FundRedeemInfo or
	 * ErrorInfo) as ret[1].
	 */
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case STATE_LOADED:
		case STATE_ERROR:
			handleResult(msg.what, msg.obj);
			break;

		default:
			break;
		}
	}

	/**
	 * ret[0] picks the branch. A loaded result copies every FundRedeemInfo field into this
	 * activity before filling the views, because clicks and goToRedeemConfirm later read those
	 * fields.
	 */
	@Override
	protected void handleResult(Object... ret) {
		if (ret != null && ret.length > 1 && (int) ret[0] == STATE_LOADED) {
			FundRedeemInfo fundRedeemInfo = (FundRedeemInfo) ret[1];
			bankName = fundRedeemInfo.getBankName();
			bankCode = fundRedeemInfo.getBankCode();
			bankAccount = fundRedeemInfo.getBankAccount();
			oneDayLimit = fundRedeemInfo.getOneDayLimit();
			redeemableAmount = fundRedeemInfo.getRedeemableAmount();
			repayDate = fundRedeemInfo.getRepayDate();
			redeemCount = fundRedeemInfo.getRedeemCount();
			profitUrl = fundRedeemInfo.getProfitUrl();
			quickRedeemUrl = fundRedeemInfo.getQuickRedeemUrl();
			
			bankNameText.setText(bankName);
			bankLogo.setImageResource(BankLogoResolver.getLogoResId(bankCode));
			// The card tail is shown only when the account has more than four characters;
			// "123456789" shows "(尾号 6789)".
			if (!TextUtils.isEmpty(bankAccount) && bankAccount.length() > 4) {
				bankCardTailText.setText("(尾号 " + bankAccount.substring(bankAccount.length() - 4, bankAccount.length()) + ")");
			}
			limitText.setText(String.format(getString(R.string.f_redeem_limit), MoneyFormatter.formatGrouped(redeemableAmount)));
			fastRuleText.setText(String.format(getString(R.string.f_fast_redeem_rule), String.valueOf(oneDayLimit), String.valueOf(redeemCount)));
			normalRuleText.setText(String.format(getString(R.string.f_normal_redeem), repayDate));
			// Each load disables next; the amount watcher or a mode switch enables it again.
			nextButton.setEnabled(false);
			setControlsEnabled(true);
			loadingProgress.setVisibility(View.GONE);
			//设置页面隐藏
			loadingView.hideDelayed();
		} else if (ret != null && ret.length > 1 && (int) ret[0] == STATE_ERROR) {
			setControlsEnabled(true);
			loadingProgress.setVisibility(View.GONE);
			ErrorInfo errorInfo=(ErrorInfo) ret[1];
			errorInfo.getErrorCode();
			// A network error shows the network-disabled view; any other code shows the request
			// error.
			if(errorInfo.getErrorCode()==ErrorCode.networkError.getErrorCode()){
				loadingView.showNetworkDisabled();
			}else {
				loadingView.showRequestError((ErrorInfo) ret[1]);
			}
		}
		super.handleResult(ret);
	}

	/**
	 * 请求产品
	 */
	private void requestFundProduct() {

		// 判断是否有缓存数据
		FundRedeemInfo fundRedeemInfo = CacheStore.getRedeemBO();
		// A cached copy is posted first so the form can fill at once; with no cache, the loading
		// view is shown. The network request is sent in both cases.
		if (fundRedeemInfo != null) {
			sendMessage(obtainMessage(STATE_LOADED, fundRedeemInfo));
		} else {
			// 设置页面可见
			loadingView.showState(0, null);
		}
		// Progress stays visible and controls stay locked until a callback's message reaches
		// handleResult, which unlocks them in both branches.
		loadingProgress.setVisibility(View.VISIBLE);
		setControlsEnabled(false);
		// The callbacks only post messages; all view updates happen in handleMessage.
		RechargeManager.getRechargeApi().requestRedeemInfo(this, new FundCallback() {
			
			@Override
			public void onFailure(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(STATE_ERROR, errorInfo));
			}
			
			@Override
			public void onFundRedeemInfo(FundRedeemInfo fundRedeemInfo) {
				sendMessage(obtainMessage(STATE_LOADED, fundRedeemInfo));
			}
		});
	}
	
	/**
	 * 赎回确认页验证
	 */
	private void goToRedeemConfirm() {
		// Fast mode accepts 100 to 500000 inclusive: 50 shows note 1 and 600000 shows note 2. Both
		// modes reject amounts above redeemableAmount.
		if (!TextUtils.isEmpty(amountInput.getText()) && Double.parseDouble(amountInput.getText()) > 0) {
			double tradeAmount = Double.parseDouble(amountInput.getText());
			if(!isNormalRedeem){
				if(tradeAmount > 500000f){
					ToastUtil.showErrorToast(getString(R.string.f_fast_redeem_note_2));
					return;
				}else if(tradeAmount < 100f){
					ToastUtil.showErrorToast(getString(R.string.f_fast_redeem_note_1));
					return;
				}
			}
			if(tradeAmount > redeemableAmount){
				ToastUtil.showErrorToast(getString(R.string.f_redeem_note_3));
				return;
			}
			// type 2 and redeemModel (1 fast, 2 normal) go to the confirm screen. Request code 1
			// is the one onActivityResult handles.
			Intent intent = new Intent(RedeemActivity.this, SubscribeAndRedeemConfirmActivity.class);
			intent.putExtra("bankCode", bankCode);
			intent.putExtra("bankName", bankName);
			intent.putExtra("bankAccount", bankAccount);
			intent.putExtra("type", 2);
			intent.putExtra("tradeAmount", tradeAmount);
			// 1:快速赎回 2:普通赎回
			intent.putExtra("redeemModel", !isNormalRedeem ? 1 : 2);
			startActivityForResult(intent, 1);
		} else {
			ToastUtil.showErrorToast("请输入有效金额");
		}
	}
	
	/**
	 * INVISIBLE hides the protocol row but keeps its space. In normal mode any non-empty text
	 * enables next, and redeemCount is not consulted.
	 */
	private void selectNormalRedeem() {
		isNormalRedeem = true;
		fastProtocolLayout.setVisibility(View.INVISIBLE);
		if(TextUtils.isEmpty(amountInput.getText().toString())){
			nextButton.setEnabled(false);
		}else{	
			nextButton.setEnabled(true);
		}
	}
	
	/**
	 * Fast mode needs both some text and redeemCount > 0 to enable next.
	 */
	private void selectFastRedeem() {
		isNormalRedeem = false;
		fastProtocolLayout.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(amountInput.getText().toString())
				||redeemCount <= 0){
			nextButton.setEnabled(false);
		}else{	
			nextButton.setEnabled(true);
		}
	}
	
	/**
	 * 重写onClick方法，捕捉统一按钮
	 */
	@Override
	public void onClick(View v) {
		// Title-bar clicks come here instead of through clickListener. The back button logs the
		// view description before finishing, and the right button opens profitUrl as a plain web
		// page.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_2:// 返回
			LogManager.logError(getClass().getName(),ViewUtils.getViewDescription(v));
			finish();
			break;
			
		case R.id.btn_title_right_2:
			Navigator.openPlainWebPage(RedeemActivity.this, getString(R.string.f_income_and_redeem_rule), profitUrl);
			break;
			
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * Enabling a RadioGroup does not reach its children, so each radio button is set separately.
	 * The next button is left out because the gating logic above controls it.
	 */
	private void setControlsEnabled(boolean enabled) {
		amountInput.setEnabled(enabled);
		redeemAllText.setEnabled(enabled);
		redeemWayGroup.setEnabled(enabled);
		redeemWayGroup.findViewById(R.id.rb_fast).setEnabled(enabled);
		redeemWayGroup.findViewById(R.id.rb_normal).setEnabled(enabled);
		normalLayout.setEnabled(enabled);
		fastLayout.setEnabled(enabled);
		fastProtocolText.setEnabled(enabled);
	}
	/**
	 * These lifecycle overrides report to the tracing agent around the calls to super.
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
