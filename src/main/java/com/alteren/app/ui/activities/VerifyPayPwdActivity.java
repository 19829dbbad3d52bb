/*
 * Checks the user's current pay password before it is changed. Short-password users type into a
 * security code field that submits itself once input is complete. Others type into a text field
 * bound to the secure keyboard and press next, which shows an inline error when the field is
 * empty. submitPayPwd sends the password with the session user name, and the callback posts
 * MSG_RESULT or MSG_SUCCESS to handleMessage. handleMessage either clears the input and shows the
 * error, or opens ModifyPayPwdActivity with the entered password and finishes. The screen loads
 * only once the login guard passes.
 */
package com.alteren.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 验证当前支付密码
 * 验证当前支付密码
 *
 */
@NBSInstrumented
public class VerifyPayPwdActivity extends BaseActivity {

	private static final int MSG_RESULT = 0x01;			// 结果响应消息
	private static final int MSG_SUCCESS = 0x02;		// 成功响应消息
	private TextView accountText = null;				// 账号文本框
	private LinearLayout alterenPwdLayout = null;			// 一般支付密码
	private LinearLayout safePwdLayout = null;			// 安全支付密码
	private SecurityPasswordEditText safePwdEdit = null;
	private AlterenEditText alterenPwdEdit = null;
	private Button nextButton = null;					// 下一步按钮
	/**
	 * Bound to the security code field; a new one is created on every refreshData.
	 */
	private SafeKeyBoardView safeKeyboard = null;		// 加密键盘
	private Context context = null;
	/**
	 * Holds the last submitted password so the success branch can pass it on.
	 */
	private String payPwd = null;
	/**
	 * Bound once to the text field, in initListeners.
	 */
	private SafeKeyBoardView keyboard;
	private InputErrorLayout errorLayout;

	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
				case R.id.btn_next_step:
					// Only the text field is read here; the security field submits through its own
					// listener.
					payPwd = alterenPwdEdit.getText();
					if (TextUtils.isEmpty(payPwd)) {
						errorLayout.showError(getResources().getString(R.string.input_error_txt_empty_pay_passwd));
					} else {
						submitPayPwd(payPwd);
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify_pay_pwd;
	}

	@Override
	protected void onBeforeLoad() {

	}

	@Override
	protected void onAfterLoad() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		accountText = (TextView) findViewById(R.id.tv_account);
		alterenPwdLayout = (LinearLayout) findViewById(R.id.ll_alteren_pwd);
		safePwdLayout = (LinearLayout) findViewById(R.id.ll_safe_pwd);
		safePwdEdit = (SecurityPasswordEditText) findViewById(R.id.et_safe_pwd);
		alterenPwdEdit = (AlterenEditText) findViewById(R.id.et_alteren_pwd);
		nextButton = (Button) findViewById(R.id.btn_next_step);
		errorLayout = (InputErrorLayout)findViewById(R.id.error_layout_current_pay_passwd);
	}



	@Override
	protected void initListeners(Bundle savedInstanceState) {
		nextButton.setOnClickListener(clickListener);
		// submitPayPwd and handleMessage both use context, so it must be set before any submit.
		context = this;

		safePwdEdit.setSecurityEditListener(new SecurityPasswordEditText.PasswordInputListener() {
			@Override
			public void onInputChanged(String input) {

			}

			@Override
			public void onInputComplete(String input) {
				// A complete short password is submitted at once, with no next-button step.
				LogUtil.e(this.toString(),"safe pwd input complete");
				payPwd = input;
				submitPayPwd(payPwd);
			}
		});

		keyboard = new SafeKeyBoardView(this);
		keyboard.bindEditText(alterenPwdEdit.getAlterenEdt());
		alterenPwdEdit.addTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing clears the inline error that the next button sets.
				if(errorLayout.isErrorShowing()){
					errorLayout.hideError();
				}
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.modify_pay_pwd));
		// When the login guard returns false, loading waits for onActivityResult with request code
		// 889: result 1 loads the screen, and 0 or 2 closes it.
		if(AccountGuard.requireLogin(this, 889)){
			refreshData();
		}
	}

	@Override
	protected void refreshData(Object... objs) {
		accountText.setText(TextFormatUtils.maskMiddle(UserSession.getUserInfo().getMobile()));
		alterenPwdEdit.setMaxLength(16);
		alterenPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		safeKeyboard = new SafeKeyBoardView(this);
		safeKeyboard.bindSecurityEdit(safePwdEdit);
		// Exactly one of the two layouts is visible, chosen by isShortPwd.
		if (UserSession.getUserInfo().isShortPwd()) {
			safePwdLayout.setVisibility(View.VISIBLE);
			alterenPwdLayout.setVisibility(View.GONE);
		} else{
			safePwdLayout.setVisibility(View.GONE);
			alterenPwdLayout.setVisibility(View.VISIBLE);
		}
		super.refreshData(objs);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A login result of 1 reloads the screen and 2 leaves it unchanged.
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
					case 2:
					case 0:
						finish();
						break;
					case 1:
						refreshData();
						break;
					default:
						break;
				}
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_RESULT:
				hideLoading();
				// Clears whichever field is in use so the user starts again from empty; the
				// failure payload may be an ErrorInfo or a plain string.
				if (UserSession.getUserInfo() != null && UserSession.getUserInfo().isShortPwd()) {
					safePwdEdit.clearInput();
				} else {
					alterenPwdEdit.setText("");
				}

				if (msg.obj instanceof ErrorInfo) {
					ToastUtil.showToast(context, ((ErrorInfo) msg.obj).getErrorMsg());
				} else {
					ToastUtil.showToast(context, (String) msg.obj);
				}
				break;
			case MSG_SUCCESS:
				hideLoading();
				Intent intent = new Intent();
				// The verified password and intent code 2 go to the next screen, and this one is
				// finished so back skips it.
				intent.putExtra("pay_pwd", payPwd);
				intent.putExtra("intent_code_for_pay_pwd", 2);
				intent.setClass(context, ModifyPayPwdActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 校验支付密码
	 * 确认密码
	 * 校验支付密码
	 * @param payPwd        原支付密码
	 */
	private void submitPayPwd(String payPwd) {
		// Loading stays on until handleMessage hides it in either branch.
		showLoading();
		LoanServiceLocator.getService().verifyPayPwd(context, UserSession.getUserInfo().getUserName(), payPwd, new LoanCallback() {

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

	/**
	 * Each lifecycle override reports the class name to the tracing agent around the base call.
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
