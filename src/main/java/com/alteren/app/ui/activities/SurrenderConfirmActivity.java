/*
 * Collects the payment password for a surrender, submits it and hands off to a result page.
 * initViews reads the expected amount and order number from the intent. refreshView shows the
 * amount and picks the secure short-password view or the normal password field, depending on the
 * current user's setting. A completed secure input or an OK tap calls submitSurrender, whose
 * callback posts MSG_VERIFY_RESULT with an ErrorInfo or MSG_SURRENDER_RESULT with an ApplyRecord.
 * handleMessage keeps the page open on wrong-password errors; otherwise it opens
 * SurrenderResultActivity and finishes with a code that SurrenderActivity relays to its caller.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.detail2.DetailManager;
import com.alteren.app.logic.detail.impl2.DetailCallback;
import com.alteren.app.logic.event.StepFlagsObservable;
import com.alteren.app.logic.model.ApplyRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;

/**
 * 描述：退保提交前(支付密码输入)
 * 包名：com.alteren.app.ui.activities
 */
@NBSInstrumented
public class SurrenderConfirmActivity extends BasePayPwdActivity implements TraceFieldInterface {
	
	/**
	 * 启动参数
	 */
	//上界面跳转-本界面带的启动参数--预期退保金额
	public static final String INTENT_KEY_EXPECT_AMOUNT = "expectAmount";
	
	//上界面跳转-本界面带的启动参数--订单号
	public static final String INTENT_KEY_ORDER_NO = "orderNo";
	
	// 退保成功结果码，转到退保结果界面
	public static final int CODE_PAY_SUCCESS = 1;

	// 退保失败结果码，转到退保结果界面
	public static final int CODE_SURRENDER_DONE = 2;
	
	//Handler消息常量
	private final int MSG_VERIFY_RESULT = 1;
	/**
	 * MSG_VERIFY_RESULT carries a failure's ErrorInfo, and MSG_SURRENDER_RESULT carries a
	 * success's ApplyRecord.
	 */
	private final int MSG_SURRENDER_RESULT = 2;
	
	//内容视图
	//预期实际退保金额
	protected TextView expectAmountView = null;
	//安全键盘
	protected SecurityPasswordEditText securityPwdView = null;
	//普通键盘密码输入编辑框
	protected AlterenEditText payPwdEdit = null;
	//确定
	protected Button okButton = null;
	
	/**
	 * Holds the normal password field; it is shown instead of securityPwdView for users without a
	 * short password.
	 */
	protected LinearLayout normalPwdLayout = null;
	/**
	 * 界面数据
	 */
	//预期实际退保金额
	private float expectAmount = 0;
	
	//订单号
	private String orderNo = null;
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_surrender_confirm;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// The field's initial 0 is the fallback when the extra is missing.
		expectAmount = getIntent().getFloatExtra(INTENT_KEY_EXPECT_AMOUNT, expectAmount);
		orderNo = getIntent().getStringExtra(INTENT_KEY_ORDER_NO);
		
		//设置相应标题栏
		setTitleResId(R.string.title_input_pay_pwd);
	
		expectAmountView = (TextView) findViewById(R.id.tv_expected_amount);
		securityPwdView = (SecurityPasswordEditText) findViewById(R.id.edt_sec_pwd);
		//普通键盘输入密码编辑框
		payPwdEdit = (AlterenEditText) findViewById(R.id.et_pay_pwd);
		okButton = (Button) findViewById(R.id.btn_ok);
		normalPwdLayout = (LinearLayout) findViewById(R.id.ll_normal_password);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		//监听是否键入完成
		securityPwdView.setSecurityEditListener(securityEditListener);
		//监听普通键盘密码输入情况
		payPwdEdit.addTextWatcher(payPwdWatcher);
	
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);	
		// Runs once after the base initData, so the amount and the chosen input appear at start.
		refreshView();
	}

	@Override
	protected void onPreLoad() {
	}

	@Override
	protected void onPostLoad() {
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_ok:
			// OK submits the normal field's text; the secure view submits on its own through
			// securityEditListener.
			submitSurrender(payPwdEdit.getText());
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * 密码错误 重新填写
	 */
	@Override
	protected void onWrongPasswordRetry() {
		// Both inputs are cleared, whichever one is visible.
		securityPwdView.clearInput();
		payPwdEdit.setText("");
		showKeyboard();
	}
	
	/**
	 * 忘记密码单击
	 */
	@Override
	protected void onForgetPasswordClicked() {
		securityPwdView.clearInput();
		// Unlike the wrong-password retry, this does not show the keyboard again.
		payPwdEdit.setText("");
	}

	@Override
	protected void refreshView(Object... params) {
		super.refreshView(params);
		expectAmountView.setText(MoneyFormatter.formatDecimal(expectAmount, 2));	
		//如果是设置了短密码的用户
		if (UserSession.getCurrentUser().isShortPwd()) {		
			securityPwdView.setVisibility(View.VISIBLE);
			normalPwdLayout.setVisibility(View.GONE);
			// Only the visible input is handed to the base class; the hidden one is not bound.
			bindSecurePasswordInput(securityPwdView);
		//如果是没设置短密码用户
		} else {
			securityPwdView.setVisibility(View.GONE);
			normalPwdLayout.setVisibility(View.VISIBLE);
			bindInput(payPwdEdit.getAlterenEdt());
		}
	}
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		//提交失败
		case MSG_VERIFY_RESULT:
			hideProgressDialog();
			ErrorInfo info = (ErrorInfo) msg.obj;
			// Only the two wrong-password codes keep the user on this page with a password error.
			// Any other error code goes to the result page with CODE_SURRENDER_DONE, which
			// SurrenderActivity receives as RESULT_SURRENDER_FAILED.
			if (info.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()
					|| info.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode()) {
				showPayPwdError(info.getErrorCode(), info.getErrorMsg());
			} else {
				openResultPage(info, CODE_SURRENDER_DONE);
			}
			break;
		// 提交成功
		case MSG_SURRENDER_RESULT:
			hideProgressDialog();
			// Both step flags on the shared StepFlagsObservable singleton are marked before the
			// result page opens.
			SingletonFactory.getInstance(StepFlagsObservable.class).markStepOneDone();
			SingletonFactory.getInstance(StepFlagsObservable.class).markStepTwoDone();
			// CODE_PAY_SUCCESS (1) equals SurrenderActivity's RESULT_SURRENDER_SUCCESS, so that
			// page also closes with success.
			openResultPage((ApplyRecord) msg.obj, CODE_PAY_SUCCESS);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 提交退保申请
	 * @param payPassword 支付密码
	 */
	private void submitSurrender(String payPassword) {
		// The progress dialog stays until handleMessage hides it on either outcome.
		showProgressDialog();
		DetailManager.getDetailService().surrender(
				this,
				orderNo,
				payPassword, 
				new DetailCallback() {
					@Override
					public void onError(ErrorInfo errorInfo) {
						sendMessage(obtainMessage(MSG_VERIFY_RESULT, errorInfo));
					}
					
					@Override
					public void onSurrenderApplied(ApplyRecord result) {
						sendMessage(obtainMessage(MSG_SURRENDER_RESULT, result));
					}
				});
	}
	
	/**
	 * 打开退保结果页
	 */
	private void openResultPage(Object result, int msg) {
		Intent intent = new Intent();
		intent.setClass(this, SurrenderResultActivity.class);
		// The cast requires the passed result, here an ErrorInfo or an ApplyRecord, to implement
		// Serializable; otherwise a ClassCastException is thrown.
		intent.putExtra("surrenderResult", (Serializable) result);
		startActivity(intent);
		// The result page starts first; then this page sets its result and closes.
		finishWithResult(msg);
	}
	
	/**
	 * 设置结果码并关闭当前界面
	 */
	private void finishWithResult(int msg) {
		// setResult must come before finish for the code to reach the activity that started this
		// one.
		setResult(msg);
		finish();
	}
	
	/**
	 * 响应安全键盘输入事件
	 */
	private SecurityPasswordEditText.PasswordInputListener securityEditListener = new SecurityPasswordEditText.PasswordInputListener() {

		@Override
		public void onInputComplete(String password) {
			// Completion submits at once, so on this path no OK tap is needed.
			hideKeyboard();
			submitSurrender(password);
		}

		@Override
		public void onInputChanged(String password) {
		}
	};

	
	/**
	 * 普通用户输入密码监听
	 */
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
			// Any non-empty text enables OK; deleting the last character disables it again.
			if (!TextUtils.isEmpty(s.toString())) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after the base onCreate has run.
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
