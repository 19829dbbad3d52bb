/*
 * Drives the identity check that lets a logged-in user reset a forgotten payment password.
 * initData passes through AccountGuard, then loadData shows the masked phone number from
 * UserSession and starts sending an SMS code, possibly after a permission request. The user enters
 * a real name, an ID number and the code. A click validates them and calls verifyIdentity. The
 * callback posts MSG_SUCCESS or MSG_ERROR, and handleMessage either opens ModifyPayPwdActivity or
 * shows the error on the matching field.
 */
package com.alteren.app.ui.activities;

import android.content.Context;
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
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
* @Description: 忘记支付密码页面
 */
public class ForgetPayPwdActivity extends BaseActivity {

	/**
	 * 实名输入框
	 */
	private AlterenEditText realNameEdit = null;

	/**
	 * 实名错误提示
	 */
	private InputErrorLayout userNameErrorLayout;

	/**
	 * 身份证号码输入框
	 */
	private AlterenEditText idEdit = null;

	/**
	 * 身份证号码错误提示
	 */
	private InputErrorLayout userIdErrorLayout;

	/**
	 * 验证码输入框
	 */
	private SmsVerifyCodeView smsVerifyCodeView = null;

	/**
	 * 短信验证错误提示
	 */
	private InputErrorLayout verifyCodeErrorLayout;

	/**
	 * 下一步按钮
	 */
	private Button nextStepButton = null;

	/**
	 * 手机号
	 */
	private TextView telView = null;

	/**
	 * 上下文环境
	 */
	private Context context = null;

	/**
	 * 验证码
	 */
	private String verifyCode = null;

	/**
	 * 手机号码
	 */
	private String mobile = null;

	/**
	 * Shown in place of nextStepButton while verifyIdentity is in flight; onClick also reads its
	 * visibility to block the back button during that time.
	 */
	private CircleLoadingButton loadingButton;

	/**
	 * Message codes that the verifyIdentity callback posts and that handleMessage consumes.
	 */
	private static final int MSG_ERROR = 1;
	private static final int MSG_SUCCESS = 2;

	/**
	 * Checks run in order and only the first failure is shown. For example, the name "A" (length
	 * 1) shows the name error, and the ID and code are not checked.
	 */
	private OnClickAvoidForceListener nextClickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.btn_next_step:
				String cardNum = idEdit.getText();
				String realName = realNameEdit.getText();
				// Stored in the field so that handleMessage can forward this exact code to the
				// next screen on success.
				verifyCode = smsVerifyCodeView.getVerifyCode();
				/** 验证是否非法操作 */
				if (realName.length() < 2) {
					userNameErrorLayout.showError(getString(R.string.wrong_name_pattern_toast));
				} else if (realName.length() > 32) {
					userNameErrorLayout.showError(getString(R.string.beyond_name_lenth_toast));
				} else if (!TextFormatUtils.isIdCardNumber(cardNum) || cardNum.length() <= 15) {
					userIdErrorLayout.showError(getString(R.string.wrong_identity_no_toast));
				} else if (verifyCode.length() <= 0) {
					verifyCodeErrorLayout.showError(getString(R.string.input_error_txt_valid_verify_code));
				} else if (verifyCode.length() < 6) {
					verifyCodeErrorLayout.showError(getString(R.string.input_error_txt_valid_verify_code));
				} else {
					submitVerification(mobile, verifyCode, cardNum, realName);
				}
				break;
			}
		}
	};

	/**
	 * One watcher is shared by all three inputs. It enables the next button whenever all three are
	 * non-empty, and it clears the error of whichever field was edited.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isInputValid()) {
				nextStepButton.setEnabled(true);
			} else {
				nextStepButton.setEnabled(false);
			}
			// Finds the edited field by comparing the hash code of the changed Editable with each
			// field's Editable.
			if (s.hashCode() == realNameEdit.getEditable().hashCode()) {
				userNameErrorLayout.hideError();
			} else if (s.hashCode() == idEdit.getEditable().hashCode()) {
				userIdErrorLayout.hideError();
			} else if (s.hashCode() == smsVerifyCodeView.getEditable().hashCode()) {
				verifyCodeErrorLayout.hideError();
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_pay_pwd;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		realNameEdit = (AlterenEditText) findViewById(R.id.et_real_name);
		idEdit = (AlterenEditText) findViewById(R.id.et_id);
		idEdit.setAlterenEditTextType(InputType.ide);
		telView = (TextView) findViewById(R.id.tv_tel);
		smsVerifyCodeView = (SmsVerifyCodeView) findViewById(R.id.v_sms_verify_code);
		nextStepButton = (Button) findViewById(R.id.btn_next_step);
		userNameErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_user_name);
		userIdErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_user_id);
		verifyCodeErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_verify_code);
		loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {
		nextStepButton.setOnClickListener(nextClickListener);
		realNameEdit.addTextWatcher(inputWatcher);
		idEdit.addTextWatcher(inputWatcher);
		smsVerifyCodeView.addTextWatcher(inputWatcher);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.id_verify));
		context = this;
		// When requireLogin returns true, data loads at once. Otherwise the result arrives in
		// onActivityResult under REQUEST_ACCOUNT_GUARD.
		if (AccountGuard.requireLogin(this, REQUEST_ACCOUNT_GUARD)) {
			loadData();
		}
		loadingButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Both branches restore the button and re-enable the inputs before acting on the result.
	 */
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SUCCESS:
			hideLoading();
			loadingButton.setVisibility(View.INVISIBLE);
			nextStepButton.setVisibility(View.VISIBLE);
			setInputsEnabled(true);

			// Resets the findPayPwd send time in the SMS manager before this screen finishes and
			// the next one opens.
			SmsMngLocator.getSmsMng().resetSendTime(BusinessType.findPayPwd);
			Intent intent = new Intent();
			intent.setClass(context, ModifyPayPwdActivity.class);
			intent.putExtra("intent_code_for_pay_pwd", 3);
			intent.putExtra("v_code", verifyCode);
			startActivity(intent);
			finish();
			break;
		case MSG_ERROR:
			hideLoading();
			loadingButton.setVisibility(View.INVISIBLE);
			nextStepButton.setVisibility(View.VISIBLE);
			setInputsEnabled(true);
			// msg.obj is the ErrorInfo that onFailure posted.
			ErrorInfo error = (ErrorInfo) msg.obj;
			int errorCode = error.getErrorCode();
			// Field-specific server errors go to the matching error layout, and both SMS error
			// codes go to the code field. Any other code falls through to a toast.
			if (errorCode == ErrorCode.findPayPwdUserName.getErrorCode()) {
				userNameErrorLayout.showError(error.getErrorMsg());
			} else if (errorCode == ErrorCode.findPayPwdUserId.getErrorCode()) {
				userIdErrorLayout.showError(error.getErrorMsg());
			} else if (errorCode == ErrorCode.findPayPwdSms.getErrorCode()
					|| errorCode == ErrorCode.smsCodeError.getErrorCode()) {
				verifyCodeErrorLayout.showError(error.getErrorMsg());
			} else {
				ToastUtil.showToast(context, (ErrorInfo) msg.obj);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadData(Object... params) {
		// With no session user, mobile stays null and no code is sent.
		UserInfo2 userInfo = UserSession.getUserInfo();
		if (userInfo != null) {
			mobile = userInfo.getMobile();
			telView.setText(TextFormatUtils.maskMiddle(mobile));
			// 未发起权限请求时直接发送验证码，否则等待权限结果
			if (smsVerifyCodeView.hasPendingRequest(BusinessType.findPayPwd)
					|| !PermissionHelper.requestPermission(this, 128)) {
				sendVerifyCode();
			}
		}
		super.loadData(params);
	}

	private static final int REQUEST_LOGIN = 888;

	private static final int REQUEST_ACCOUNT_GUARD = 889;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:// 返回
			// Back is ignored while the loading button is visible, so the screen cannot close
			// mid-request.
			if (loadingButton.getVisibility() != View.VISIBLE) {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the verify-code view before the base class tears down the activity.
		smsVerifyCodeView.release();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On REQUEST_ACCOUNT_GUARD, result 1 loads the data and any other result closes the
		// screen. On REQUEST_LOGIN, only result 1 acts.
		switch (requestCode) {
		case REQUEST_LOGIN:
			switch (resultCode) {
			case 1:
				loadData();
				break;
			}
			break;
		case REQUEST_ACCOUNT_GUARD:
			switch (resultCode) {
			case 1:
				loadData();
				break;
			default:
				finish();
				break;
			}
			break;
		}
	}

	/**
	 * Checks only that each input is non-empty; the length and format rules apply on click.
	 */
	private boolean isInputValid() {
		String realName = realNameEdit.getText();
		String idNumber = idEdit.getText();
		String verifyCode = smsVerifyCodeView.getVerifyCode();
		if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idNumber) && !TextUtils.isEmpty(verifyCode)) {
			return true;
		}
		return false;
	}

	/**
	 * The button is hidden and the inputs are disabled before the call, so a second submit cannot
	 * start. handleMessage restores them. The callback only posts messages, which leaves all UI
	 * updates to handleMessage.
	 */
	private void submitVerification(String mobile, String verifyCode, String idNumber, String realName) {
		loadingButton.setVisibility(View.VISIBLE);
		nextStepButton.setVisibility(View.INVISIBLE);
		setInputsEnabled(false);
		LoanServiceLocator.getService().verifyIdentity(context, mobile, verifyCode, idNumber, realName, new LoanCallback() {
			@Override
			public void onSuccess(String data) {
				sendMessage(obtainMessage(MSG_SUCCESS, data));
			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(MSG_ERROR, errorInfo));
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A granted or denied first result both lead to sending the code, and only a denial adds a
		// toast. An empty result array sends nothing.
		if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			sendVerifyCode();
		} else if (grantResults != null && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_DENIED) {
			ToastUtil.showToast("未获取读短信权限，无法自动填充验证码");
			sendVerifyCode();
		}
	}

	private void sendVerifyCode() {
		// Builds the request from the findPayPwd business type, the mobile read in loadData and
		// the session user name.
		final SmsMngImpl smsInfo = SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.findPayPwd)
				.setMobile(mobile).setUserName(UserSession.getUserInfo().getUserName()).build();
		smsVerifyCodeView.sendCode(this, smsInfo, true);
	}

	/**
	 * Locks or unlocks all three inputs together; submitVerification and both handleMessage
	 * branches use it.
	 */
	private void setInputsEnabled(boolean enabled) {
		realNameEdit.setEnabled(enabled);
		idEdit.setEnabled(enabled);
		smsVerifyCodeView.setEnabled(enabled);
	}

}
