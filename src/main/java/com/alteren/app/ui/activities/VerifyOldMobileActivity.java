/*
 * Confirms the user's current mobile number before it is changed. An SMS code is sent to the
 * masked number on screen, and the user enters that code plus, when a deal password is set, that
 * password. Checks in the click listener lead to submitVerify, which hides the next button behind
 * a loading spinner and locks the inputs. The account callback posts MSG_RESULT or MSG_SUCCESS,
 * and handleMessage unlocks the form and either reports the error or opens SetNewMobileActivity.
 * Two text watchers keep the next button enabled only when the needed fields are filled, and
 * refreshData decides whether the password row is shown.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 验证旧的手机号
 */
@NBSInstrumented
public class VerifyOldMobileActivity extends BaseActivity {

	/**
	 * Codes the account callback posts to the handler; handleMessage switches on them, and it
	 * restores the form before switching on any message.
	 */
	private static final int MSG_RESULT  = 0x01;
	private static final int MSG_SUCCESS = 0x02;

	private RelativeLayout pwdLayout = null;
	private ImageView eyeIcon = null;
	private AlterenEditText passwordEdit = null;
	private SmsVerifyCodeView verifyCodeView = null;
	private TextView telText = null;
	private Button nextButton = null;
	/**
	 * Spinner shown in place of nextButton while a request runs; its visibility also acts as the
	 * pending-request flag that onClick checks before allowing back.
	 */
	private CircleLoadingButton loadingButton;
	private boolean pwdVisible = false;
	/**
	 * Created only in refreshData when a deal password is set, so it stays null when the password
	 * row is hidden.
	 */
	private SafeKeyBoardView keyboard;
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
				case R.id.btn_next_step:
					String payPwd = passwordEdit.getText();
					String vCode = verifyCodeView.getVerifyCode();

					// The code is checked before the password. An empty code and a code shorter
					// than six characters get different toasts, and only after that is a password
					// required, and only from users who have set a deal password.
					if (vCode.length() <= 0){
						ToastUtil.showErrorToast(getString(R.string.plz_input_vcode));
						return;
					}else if(vCode.length() < 6){
						ToastUtil.showErrorToast(getString(R.string.common_plz_input_correct_sms_code));
						return;
					}

					if (UserSession.getUserInfo().isSetDealPwd()) {
						if(payPwd.length() <= 0){
							ToastUtil.showErrorToast(getString(R.string.title_input_pay_pwd));
							return;
						}
					}

					submitVerify(vCode, payPwd);
					break;
				// Flips pwdVisible and switches between the visible and masked password input
				// types, keeping the icon in step.
				case R.id.iv_eye:
					pwdVisible = !pwdVisible;
					if(pwdVisible){
						eyeIcon.setImageResource( R.drawable.ic_show_pwd);
						passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					}else {
						passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						eyeIcon.setImageResource(R.drawable.ic_hide_pwd);
					}
					// keyboard is null for users without a deal password, hence the null check.
					if(passwordEdit.isFocused() && keyboard != null) keyboard.moveCursorToEnd();
					break;
			}
		}
	};

	/**
	 * Runs on password edits and enables the next button only when both the password and the code
	 * are non-empty.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (TextUtils.isEmpty(passwordEdit.getText()) || TextUtils.isEmpty(verifyCodeView.getVerifyCode())) {
				nextButton.setEnabled(false);
			} else {
				nextButton.setEnabled(true);
			}
		}
	};
	private TextWatcher codeWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Whenever the code changes, the block below overrides this first result.
			if (TextUtils.isEmpty(passwordEdit.getText()) || TextUtils.isEmpty(verifyCodeView.getVerifyCode())) {
				nextButton.setEnabled(false);
			} else {
				nextButton.setEnabled(true);
			}
			// With a code entered and the password row hidden, the button is enabled without a
			// password. For example, with no deal password and code 123456 the password is empty,
			// so the check above disables the button and this branch enables it again.
			if (!TextUtils.isEmpty(verifyCodeView.getVerifyCode())) {
				if (pwdLayout.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(passwordEdit.getText())) {
						nextButton.setEnabled(false);
					}else {
						nextButton.setEnabled(true);
					}
				} else {
					nextButton.setEnabled(true);
				}
			} else {
				nextButton.setEnabled(false);
			}
		}
	};


	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify_old_mobile;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		telText = (TextView) findViewById(R.id.tv_tel);
		passwordEdit = (AlterenEditText) findViewById(R.id.et_password);
		eyeIcon = (ImageView) findViewById(R.id.iv_eye);
		verifyCodeView = (SmsVerifyCodeView) findViewById(R.id.v_sms_verify_code);
		nextButton = (Button) findViewById(R.id.btn_next_step);
		pwdLayout = (RelativeLayout) findViewById(R.id.rl_pwd);
		loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);

	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		eyeIcon.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		passwordEdit.addTextWatcher(inputWatcher);
		verifyCodeView.addTextWatcher(codeWatcher);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.safety_verification));
		// Caps the password at 16 characters and starts it masked, which matches pwdVisible being
		// false.
		passwordEdit.setMaxLength(16);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Fills in the masked number and sets up the password row and keyboard before the spinner
		// is hidden.
		refreshData();
		loadingButton.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void handleMessage(Message msg) {
		// 这里只处理我需要处理的消息即可
		loadingButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		setInputsEnabled(true);
		switch (msg.what) {
			case MSG_RESULT:
				hideLoading();
				ErrorInfo info = (ErrorInfo) msg.obj;
				// Only the two pay-password errors get a dialog that offers password recovery. Any
				// other error is a toast. The password field is cleared after every failure when its
				// row is shown.
				if (info.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode() ||
						info.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()) {
					showErrorDialog(info.getErrorCode(), info.getErrorMsg());
				} else {
					ToastUtil.showToast(VerifyOldMobileActivity.this, (ErrorInfo) msg.obj);
				}
				if (pwdLayout.getVisibility() == View.VISIBLE) {
					passwordEdit.setText("");
				}
				break;
			case MSG_SUCCESS:
				hideLoading();
				// Resets the SMS manager's send time for the verifyMobile business type before
				// moving on; this activity is not finished, so going back returns here.
				SmsMngLocator.getSmsMng().resetSendTime(BusinessType.verifyMobile);
				Intent intent = new Intent();
				intent.setClass(this, SetNewMobileActivity.class);
				intent.putExtra("extra_mobile_available", true);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void refreshData(Object... objs) {
		// With no session user, nothing here is set up and only the base refresh runs.
		UserInfo2 userInfo = UserSession.getUserInfo();
		if(userInfo!=null){
			telText.setText(TextFormatUtils.maskMiddle(userInfo.getMobile()));
			// The code is sent now when a request for this business type is already pending, or
			// when the permission helper returns false for request code 128; otherwise sending
			// waits for onRequestPermissionsResult.
			if(verifyCodeView.hasPendingRequest(BusinessType.verifyMobile) || !PermissionHelper.requestPermissions(this, 128)){
				autoFillSmsCode();
			}
			// Users without a deal password get no password row and no keyboard. Short-password
			// users get the number keyboard and everyone else gets the full one.
			if(!userInfo.isSetDealPwd()){
				pwdLayout.setVisibility(View.GONE);
			} else {
				keyboard = new SafeKeyBoardView(this);
				// 仅支持短支付密码，则显示短支付密码键盘
				if(userInfo.isShortPwd()){
					keyboard.bindNumberEdit(passwordEdit.getAlterenEdt());
				} else {
					keyboard.bindEditText(passwordEdit.getAlterenEdt());
				}
			}
		}
		super.refreshData(objs);
	}

	/**
	 * Locks the form and swaps the button for the spinner until handleMessage undoes it. Both
	 * callback outcomes are posted as messages, so the UI changes only from handleMessage.
	 */
	private void submitVerify(String smsCode,String payPwd){
		loadingButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		setInputsEnabled(false);
		AccountManager.getInstance().verifyOldMobile(this, smsCode, payPwd, new AccountCallback() {
			@Override
			public void onFailure(ErrorInfo error) {
				sendMessage(obtainMessage(MSG_RESULT, error));
			}

			@Override
			public void onSuccess(String msg) {
				sendMessage(obtainMessage(MSG_SUCCESS, msg));
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releases the code view before the base teardown.
		verifyCodeView.release();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				//手机接口请求中时不允许back退回
				if(loadingButton.getVisibility() != View.VISIBLE){
					finish();
				}
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 from either request reloads the screen. For request 889 any other result closes
		// the screen, while a login result of 2 leaves it as is.
		switch (requestCode) {
			case AppConstants.LOGIN_REQUEST_CODE:
				switch (resultCode) {
					case 1:
						refreshData();
						break;
					case 2:
						break;
				}
				break;
			case 889:
				switch (resultCode) {
					case 1:
						refreshData();
						break;
					default:
						finish();
						break;
				}
				break;
		}
	}

	/**
	 * Both buttons clear the password. The cancel label reads try again for a wrong password and
	 * close for the other error, and confirm opens ForgetPayPwdActivity.
	 */
	protected void showErrorDialog(final int errorCode, String errorMsg) {
		CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(this);
		dialogBuilder.setMessage(errorMsg);
		if (errorCode == ErrorCode.wrongPayPwd.getErrorCode()) {
			dialogBuilder.setCancelButtonText(getString(R.string.common_btn_try_again));
		} else {
			dialogBuilder.setCancelButtonText(getString(R.string.common_btn_close));
		}
		dialogBuilder.setConfirmButtonText(getString(R.string.common_btn_find_pay_pwd));
		dialogBuilder.setCancelListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				passwordEdit.setText("");
			}
		});
		dialogBuilder.setConfirmListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(VerifyOldMobileActivity.this, ForgetPayPwdActivity.class);
				startActivity(intent);
				passwordEdit.setText("");
			}
		});
		CommonDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	private void setInputsEnabled(boolean enabled){
		verifyCodeView.setEnabled(enabled);
		passwordEdit.setEnabled(enabled);
		eyeIcon.setEnabled(enabled);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is read, the request code is handled the same way whatever it is,
		// and an empty result does nothing. Whether the permission is granted or denied the code
		// is still sent, with a toast first on denial.
		if(grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			autoFillSmsCode();
		} else if(grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
			ToastUtil.showToast("未获取读短信权限，无法自动填充验证码");
			autoFillSmsCode();
		}
	}

	/**
	 * 自动填充短信验证码
	 */
	private void autoFillSmsCode(){
		// Builds the SMS request for the verifyMobile business type from the session user's mobile
		// and user name, then hands it to the code view to send.
		SmsMngImpl smsMng = SmsMngLocator.getSmsInfoBuilder()
				.setBusinessType(BusinessType.verifyMobile)
				.setMobile(UserSession.getUserInfo().getMobile())
				.setUserName(UserSession.getUserInfo().getUserName())
				.build();
		verifyCodeView.sendCode(VerifyOldMobileActivity.this, smsMng, true);
	}

	/**
	 * These lifecycle overrides report the activity's class name to the tracing agent around the
	 * base calls.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(bundle);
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
