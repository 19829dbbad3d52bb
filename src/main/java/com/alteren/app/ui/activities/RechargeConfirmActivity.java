/*
 * Confirms a recharge of the amount passed in the launching intent, collecting an SMS verification
 * code and the pay password before submitting. A confirm click first checks the bank channel
 * status, then submits the recharge through the risk service, then polls for its result on a
 * background thread. Callbacks do not end the screen themselves: they post messages that
 * handleUiMessage turns into an account state on the shared observable, an activity result and,
 * for every outcome except a wrong password or a retry, finishing the screen. The SMS code is
 * requested from updateUi or, after a permission prompt, from onRequestPermissionsResult.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.risk.api.RiskServiceLocator;
import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.event.AccountViewObservable;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class RechargeConfirmActivity extends BasePayPwdActivity implements TraceFieldInterface{
	/**
	 * Intent extra keys; the amount is read as a double and is also forwarded to the processing
	 * screen, while the mobile is only shown masked.
	 */
	public static final String EXTRA_RECHARGE_AMOUNT = "rechargeAmount";
	public static final String EXTRA_RECHARGE_MOBILE = "rechargeMobile";
	
	/**
	 * Declaring this hides the framework's Activity.RESULT_OK, so setResult(RESULT_OK) in this
	 * class passes 1, the same value as RESULT_PAID, rather than -1.
	 */
	public static final int RESULT_OK = 1;
	
	public static final int RESULT_PAID = 1;
	
	public static final int RESULT_PENDING = 2;
	
	public static final int RESULT_FAILED = 3;
	
	/**
	 * Codes posted to handleUiMessage; msgRetry has no case there, so it only restores the submit
	 * button and inputs.
	 */
	private final int msgSuccess = 1;
	private final int msgPending = 2;
	private final int msgPolling = 3;
	private final int msgError = 4;
	private final int msgTimeout = 5;
	private final int msgRetry = 6;
	private final int msgDismiss = 10;
	
	private TextView amountView = null;
	private TextView mobileView = null;
	private SmsVerifyCodeView smsCodeView = null;
	private AlterenEditText payPwdInput = null;
	private Button submitButton = null;
	private CircleLoadingButton loadingButton;
	private double amount = 0D;
	/**
	 * Written by the polling thread and by the query callbacks, hence volatile; it counts
	 * still-processing answers, and 20 marks a finished poll so the thread skips the timeout
	 * message.
	 */
	private volatile int pollCount = 0;
	/**
	 * True while no status query is outstanding, so the polling thread has at most one query in
	 * flight at a time.
	 */
	private volatile boolean waitingResponse = false;
	
	private ThreadTaskObject pollThread = null;
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_recharge_confirm;
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		amountView = (TextView)findViewById(R.id.tv_recharge_amount);
		mobileView = (TextView)findViewById(R.id.tv_mobile);
		smsCodeView = (SmsVerifyCodeView)findViewById(R.id.v_sms_verify_code);
		payPwdInput = (AlterenEditText)findViewById(R.id.et_pay_pwd);
		submitButton = (Button)findViewById(R.id.btn_recharge_confirm);
		loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		payPwdInput.addTextWatcher(payPwdWatcher);
		smsCodeView.addTextWatcher(smsWatcher);
		submitButton.setOnClickListener(confirmClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setTitleResId(R.string.recharge_confirm);
		// Falls back to the field's initial 0 when the extra is absent.
		amount = getIntent().getDoubleExtra(EXTRA_RECHARGE_AMOUNT, amount);
		loadingButton.setVisibility(View.INVISIBLE);
		setInputsEnabled(true);
		updateUi();
		smsCodeView.getEditText().setMaxLength(6);
		// Short pay passwords are capped at 6 characters and others at 16; with no session user no
		// cap is set here.
		UserInfo2 user = UserSession.getUserInfo();
		if(user != null){
			if(user.isShortPwd()){
				payPwdInput.setMaxLength(6);
			}else{
				payPwdInput.setMaxLength(16);
			}
		}
	}
	
	@Override
	protected void initOthers() {
	}

	@Override
	protected void releaseResources() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the SMS code view after the base teardown has run.
		smsCodeView.release();
	}

	@Override
	protected void updateUi(Object... prms) {
		// Without a session user nothing is filled in and no code is requested; only the base
		// updateUi runs.
		UserInfo2 user = UserSession.getUserInfo();
		if(user != null){
			if(user.isShortPwd()){
				payPwdInput.setHint(R.string.common_input_six_pay_pwd);
				unbindInput(payPwdInput.getAlterenEdt());
			}else{
				bindInput(payPwdInput.getAlterenEdt());
			}
			
			amountView.setText(MoneyFormatter.format(amount));
			mobileView.setText(TextFormatUtils.maskMiddle(getIntent().getStringExtra(EXTRA_RECHARGE_MOBILE)));
			
			// When a recharge code request is already pending, or the permission helper returns
			// false, the code is requested now; otherwise it is requested once
			// onRequestPermissionsResult reports the answer to the prompt.
			if(smsCodeView.hasPendingRequest(BusinessType.recharge)
					|| !PermissionHelper.requestPermissions(this, 128)){
				requestSmsCode();
			}
		}
		super.updateUi(prms);
	}
	
	@Override
	protected void handleUiMessage(Message message) {
		// Pending and polling both report state 2 with RESULT_PENDING. Timeout reports state 3 and
		// also sets RESULT_PENDING. Only msgError keeps the screen open, showing the password error.
		switch (message.what) {
		case msgSuccess:
			SingletonFactory.getInstance(AccountViewObservable.class).setStateAndResult(1, null);
			setResult(RESULT_OK);
			finish();
			break;
			
		case msgPending:
		case msgPolling:
			SingletonFactory.getInstance(AccountViewObservable.class).setStateAndResult(2, (ErrorInfo)message.obj);
			setResult(RESULT_PENDING);
			finish();
			break;
		case msgError:
			ErrorInfo err = (ErrorInfo)message.obj;
			showPayPwdError(err.getErrorCode(), err.getErrorMsg());
			break;
		case msgTimeout:
			SingletonFactory.getInstance(AccountViewObservable.class).setStateAndResult(3, null);
			setResult(RESULT_PENDING);
			finish();
			break;
		default:
			break;
		}
		// Runs after every message, including msgRetry and msgError, so a submission that does not
		// finish the screen leaves the button and inputs usable again.
		submitButton.setVisibility(View.VISIBLE);
		loadingButton.setVisibility(View.INVISIBLE);
		setInputsEnabled(true);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		
		switch (v.getId()) {
		// Closing the pay dialog is only logged here; any other handling of it is left to the base
		// class.
		case R.id.iv_pay_dialog_close:
			LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onWrongPasswordRetry() {
		// Clears the rejected password so the retry starts from an empty field.
		payPwdInput.setText("");
		showKeyboard();
	}

	@Override
	protected void onForgetPasswordClicked() {
		payPwdInput.setText("");
	}
	
	private TextWatcher payPwdWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// The confirm button is enabled only while both the password and the SMS code are
			// non-empty; the SMS watcher runs the same check, so typing in either field updates
			// it.
			if(!TextUtils.isEmpty(payPwdInput.getText()) && !TextUtils.isEmpty(smsCodeView.getVerifyCode())){
				submitButton.setEnabled(true);
			}else{
				submitButton.setEnabled(false);
			}
		}
	};

	private TextWatcher smsWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			if(!TextUtils.isEmpty(payPwdInput.getText()) && !TextUtils.isEmpty(smsCodeView.getVerifyCode())){
				submitButton.setEnabled(true);
			}else{
				submitButton.setEnabled(false);
			}
		}
	};
	
	private OnClickAvoidForceListener confirmClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.btn_recharge_confirm:
				submitRecharge();
				break;
			default:
				break;
			}
		}
	};
	
	private void submitRecharge(){
		// The loading spinner replaces the button and the inputs stay locked until handleUiMessage
		// restores them or the screen finishes.
		submitButton.setVisibility(View.INVISIBLE);
		loadingButton.setVisibility(View.VISIBLE);
		setInputsEnabled(false);
		
		DetailManager.getDetailApi().checkBankStatus(this, 0, 0, new DetailCallback() {
			@Override
			public void onFailure(ErrorInfo error) {
				// A failed status check shows the error and posts msgRetry, which only unlocks the
				// screen.
				hideKeyboard();
				ToastUtil.showToast(RechargeConfirmActivity.this, error);
				sendUiMessage(obtainUiMessage(msgRetry, error));
			}
			
			@Override
			public void onBankStatusLoaded(int upgradeType, String detail, boolean channelEnabeld, String disableDesc) {
				//查询充值渠道状态
				if(!channelEnabeld){
					// A disabled channel, or below a non-zero upgrade type, sends the user to the
					// upgrade tip screen instead of submitting; msgRetry unlocks this screen for
					// when they return.
					hideKeyboard();
					Intent intent = new Intent(RechargeConfirmActivity.this, UpgradeBankTipActivity.class);
					intent.putExtra("platform", 0);
					intent.putExtra("channel_enabled", channelEnabeld);
					intent.putExtra("disable_desc", disableDesc);
					startActivity(intent);
					sendUiMessage(obtainUiMessage(msgRetry, null));
					return;
				}
				
				if(upgradeType != 0){
					hideKeyboard();
					Intent intent = new Intent(RechargeConfirmActivity.this, UpgradeBankTipActivity.class);
					intent.putExtra("platform", 0);
					intent.putExtra("channel_enabled", channelEnabeld);
					intent.putExtra("upgrade_type", upgradeType);
					startActivity(intent);
					sendUiMessage(obtainUiMessage(msgRetry, null));
					return;
				}else{
					// Submits the amount with the typed password and SMS code; the argument before
					// the callback is passed as 1.
					RiskServiceLocator.getService().recharge(RechargeConfirmActivity.this, 
							UserSession.getUserInfo().getUserName(), 
							UserSession.getUserInfo().getMobile(), 
							amount, 
							payPwdInput.getText(), 
							smsCodeView.getVerifyCode(),
							1, 
							new RiskCallback() {
						
						@Override
						public void onFailure(ErrorInfo error) {
							// Only the two wrong-password codes keep the user here through
							// msgError; any other failure opens the processing screen and, half a
							// second later, finishes this one as pending with the error attached.
							if(error.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()
									|| error.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode()){
							    sendUiMessage(obtainUiMessage(msgError, error));
							}else{
								openProcessing();
								sendUiMessageDelayed(obtainUiMessage(msgPending, error), 500);
								
							}
						}
						
						@Override
						public void onRechargeApplied(String status, String linkNo) {
							// An accepted recharge resets the recharge SMS send time, shows the
							// processing screen and polls using the returned link number.
							SmsMngLocator.getSmsMng().resetSendTime(BusinessType.recharge);
							openProcessing();
							startPolling(linkNo);
						}
					});
				}
			}
		});
	}
	
	// 每1.5秒查询一次充值结果，最多查询10次
	private void startPolling(final String linkNo){
		// Reset so each poll starts counting from zero.
		pollCount = 0;
		pollThread = new ThreadTaskObject(){
			@Override
			public void run(){
				waitingResponse = true;
				// Example: a query goes out only after the previous answer has set waitingResponse
				// back to true, so after ten still-processing answers pollCount is 10, the loop
				// ends and msgTimeout is posted; at 1.5 s a pass that takes at least 15 seconds.
				while(pollCount < 10){
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
					}

					if(waitingResponse){
						// Rechecked after the sleep because an answer that arrived during it may
						// have set pollCount to 20; breaking here avoids one more query.
						if(pollCount >= 10){
							break;
						}
						
						waitingResponse = false;
						
						RiskServiceLocator.getService().queryRechargeStatus(RechargeConfirmActivity.this, linkNo, new RiskCallback() {
							@Override
							public void onFailure(ErrorInfo error) {
								// A failed query also ends polling, finishing the screen as
								// pending with the error.
								sendUiMessageDelayed(obtainUiMessage(msgPolling, error), 500);
								waitingResponse = true;
								pollCount = 20;//终止
							}
							
							@Override
							public void onRechargeState(int errCode, String description) {
								// Negative codes other than -52 end polling as pending with the
								// description, 111 ends it as success, and every other code, -52
								// included, counts as still processing.
								if(errCode < 0 && errCode != -52){
									sendUiMessageDelayed(obtainUiMessage(msgPolling, new ErrorInfo(ErrorCode.unknown.getErrorCode(), description)), 500);
									pollCount = 20;//终止
								}else{
									if(errCode == 111){
										sendUiMessageDelayed(obtainUiMessage(msgSuccess, null), 500);
										pollCount = 20;//终止
									}else{
										pollCount ++;
									}
								}
								waitingResponse = true;
							}
						});
					}else{
						continue;
					}
				}
				// Only the count-out path leaves pollCount at 10 or more without it being 20, so a
				// finished poll posts nothing here.
				if(pollCount >= 10 && pollCount != 20){
					sendUiMessageDelayed(obtainUiMessage(msgTimeout, null), 500);
				}
			}
		};
		pollThread.start();
	}
	
	private void openProcessing(){
		// Passes the amount on under the same extra key.
		Intent intent = new Intent(this, RechargeProcessingActivity.class);
		intent.putExtra(EXTRA_RECHARGE_AMOUNT, amount);
		startActivity(intent);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// Granted or denied, the code is still requested; a denial only adds a toast that the code
		// cannot be filled in automatically.
		if(grantResults != null && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED){
			requestSmsCode();
		}else if(grantResults != null && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_DENIED){
			ToastUtil.showToast("未获取读短信权限，无法自动填充验证码");
			requestSmsCode();
		}
	}

	private void requestSmsCode(){
		// Builds the recharge SMS request from the session user's mobile and user name plus the
		// amount.
		SmsMngImpl smsInfo = SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.recharge)
				.setMobile(UserSession.getUserInfo().getMobile()).setUserName(UserSession.getUserInfo().getUserName())
				.setAmount(amount).build();
		
		smsCodeView.sendCode(this, smsInfo, true);
	}
	
	private void setInputsEnabled(boolean isEnabled){
		// Enables or disables both inputs together; the confirm button's state is left to the text
		// watchers.
		smsCodeView.setEnabled(isEnabled);
		payPwdInput.setEnabled(isEnabled);
	}

	/**
	 * These lifecycle overrides only report to the tracing agent around the base calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
