/*
 * Collects a six-digit pay password twice through a secure keypad. Once both entries match, it
 * submits the password as a new, changed or reset password, depending on the operation type in the
 * launching intent. The entry state lives in isFirstInput and firstInputPwd, which both the input
 * listener and the error branch of handleMessage reset. Each submission first validates the
 * password with the loan service and only then calls the mode-specific operation. Every callback
 * posts MSG_SUCCESS or MSG_ERROR, and handleMessage then updates the views, the user session and
 * navigation.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.loan.api.impl.PasswordType;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 设置支付密码界面
 */
@NBSInstrumented
public class ModifyPayPwdActivity extends BaseActivity implements TraceFieldInterface { 
	
	/** 验证码 */
	public static final String EXTRA_V_CODE = "v_code";
	/** 支付密码 */
	public static final String EXTRA_PAY_PWD = "pay_pwd";
	/** 支付密码操作类型 */
	public static final String EXTRA_CODE_FOR_PAY_PWD = "intent_code_for_pay_pwd";
	/** 支付密码类型：设置支付密码 */
	public final static int TYPE_SET = 1;
	/** 支付密码类型：修改支付密码 */
	public final static int TYPE_MODIFY = 2;
	/** 支付密码类型：重置支付密码 */
	public final static int TYPE_RESET = 3;
	
	/** 消息处理：出错 */
	private static final int MSG_ERROR = 1;
	/** 消息处理：成功 */
	private static final int MSG_SUCCESS = 2;
	
	/** 当前绑定的账户 */
	private TextView accountText = null;
	/** 蓝色说明文本 */
	private TextView blueTipText = null;
	/** 错误提示文本 */
	private TextView wrongTipText = null;
	/** 密码输入框 */
	private com.alteren.app.ui.widgets.SecurityPasswordEditText pwdEditText = null;

	/** 是否是第一次输入 */
	private boolean isFirstInput = true;
	/** 第一次输入的密码 */
	private String firstInputPwd = null;
	/** 原支付密码 */
	private String payPwd = null;
	
	/** 验证码 */
	private String verifyCode = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_pay_pwd;
	}
	
	/**
	 * These view fields stay null until this runs, and both the input listener and handleMessage
	 * dereference them.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		accountText = (TextView) findViewById(R.id.tv_account);
		blueTipText = (TextView) findViewById(R.id.tv_blue);
		pwdEditText = (com.alteren.app.ui.widgets.SecurityPasswordEditText) findViewById(R.id.et_pwd);
		wrongTipText = (TextView) findViewById(R.id.tv_wrong_tip);
	}
	
	/**
	 * Drives a two-pass entry: the first complete entry is stored and the field is cleared for
	 * confirmation, and the second entry is compared with the stored one.
	 */
	@Override
	protected void initListeners(Bundle savedInstanceState) {
		// 输入框输入事件
		pwdEditText.setSecurityEditListener(new com.alteren.app.ui.widgets.SecurityPasswordEditText.PasswordInputListener() {
			@Override
			public void onInputComplete(String pwd) {
				// 完成输入事件
				if (isFirstInput) { // 首次输入
					firstInputPwd = pwd; // 记录第一次输入的密码
					pwdEditText.clearInput(); // 清空
					blueTipText.setText(R.string.plz_confirm_six_pwd); // 确认密码
					isFirstInput = false; // 已经不是首次输入
				} else { // 第二次输入
					if (pwd.equals(firstInputPwd)) { // 前后两次输入的密码一致，提交
						// The mode is read from the intent on every submit. When the extra is
						// missing it is 0, which matches no case, so nothing is submitted and no
						// loading dialog appears.
						switch (getIntent().getIntExtra(EXTRA_CODE_FOR_PAY_PWD, 0)) {
						case TYPE_SET:
							// Setting and resetting use the session's mobile number, while
							// modifying passes the old password that initData read from
							// EXTRA_PAY_PWD.
							submitPayPwdForMobile(UserSession.getInstance().getMobile(), pwd);
							break;
						case TYPE_MODIFY:
							submitPayPwd(pwd,payPwd);
							break;
						case TYPE_RESET:
							resetPayPwdWithVerifyCode(UserSession.getInstance().getMobile(),pwd);
							break;
						}
					} else { // 前后两次输入的密码不一致
					    // A mismatch sends the user back to the first prompt, so both entries must
					    // be typed again; for example, 123456 then 654321 restarts at "input
					    // six-digit password".
					    wrongTipText.setVisibility(View.VISIBLE);
						blueTipText.setText(R.string.plz_input_six_pwd); // 输入密码
						pwdEditText.clearInput(); // 清空
						firstInputPwd = ""; // 清空缓存的密码
						isFirstInput = true; // 回到初始状态
					}
				}
			}
			
			@Override
			public void onInputChanged(String pwd) {
			    // Any change to the input hides the mismatch tip, so the tip stays visible only
			    // until the user starts typing the next entry.
			    wrongTipText.setVisibility(View.GONE);
			}
		});
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		// 设置标题栏内容
		switch (getIntent().getIntExtra(EXTRA_CODE_FOR_PAY_PWD, 0)) {
		case TYPE_SET : // 设置支付密码
			setTitleText(getString(R.string.set_pay_pwd_title));
			break;
		case TYPE_MODIFY : // 修改支付密码
			setTitleText(getString(R.string.modify_pay_pwd));
			break;
		case TYPE_RESET : // 重置支付密码
			setTitleText(getString(R.string.reset_pay_pwd));
			break;
		default :
			setTitleText(getString(R.string.set_pay_pwd_title));
			break;
		}
		SafeKeyBoardView safeKeyBoardView = new  SafeKeyBoardView(this);
		// 绑定加密编辑框 
		safeKeyBoardView.bindSecurityEdit(pwdEditText);
		// 初始化蓝色文本说明
		blueTipText.setText(R.string.plz_input_six_pwd);
		
		// Either extra may be absent and leave the field null; verifyCode is read only by the
		// reset path and payPwd only by the modify path.
		verifyCode = getIntent().getStringExtra(EXTRA_V_CODE);
		payPwd = getIntent().getStringExtra(EXTRA_PAY_PWD);
		
		// refreshContent runs here only when requireLogin returns true; otherwise the account text
		// is filled by onActivityResult when request 889 comes back with result 1.
		if (AccountGuard.requireLogin(this, 889)) {
			refreshContent();
		}
	}
	
	@Override
	protected void handleMessage(Message msg) {
		// Callbacks post here instead of touching views themselves, so all dialog, view, session
		// and navigation changes happen in this one place.
		switch (msg.what) {
		// Returns to the first-entry state so the user re-enters both passwords; the ErrorInfo
		// comes from whichever service call failed.
		case MSG_ERROR : // 获取设置买卖密码错误
			dismissLoadingDialog(); // 关闭进度框
			pwdEditText.clearInput(); // 清空输入框
			blueTipText.setText(R.string.plz_input_six_pwd);
			// 重置输入密码标识
			isFirstInput = true;
			// 弹出错误提示信息
			ToastUtil.showToast(this, (ErrorInfo) msg.obj);
			break;
		case MSG_SUCCESS : // 获取买卖密码成功
			dismissLoadingDialog(); // 关闭进度框
			// 标记已设置过买卖密码
			UserSession.getInstance().setIsShortPwd(true);
			UserSession.getInstance().setIsSetDealPwd(true);
			// Pushes the updated session into the shared FundAccountManager instance, so the
			// account it holds carries the new password flags.
			SingletonFactory.getInstance(FundAccountManager.class)
					.setAccount(UserSession.getInstance());
			// 判断是否为新手投资完善信息流程
			if (getIntent().getBooleanExtra("intent_new_comer_invest", false)) {
				// Only this branch shows the success text carried in msg.obj.
				ToastUtil.showToast((String) msg.obj);
				startActivity(new Intent(ModifyPayPwdActivity.this,
						BindCardSucActivity.class));
			} else { // 正常设置流程
				Intent intent = new Intent();
				intent.setClass(this, SetSuccessActivity.class);
				// Passes the caller's success type on to SetSuccessActivity, defaulting to 1 when
				// the extra is absent.
				intent.putExtra("extra_success_type",
						getIntent().getIntExtra("extra_success_type", 1));
				startActivity(intent);
			}
			// Both success branches end here, closing this screen after the next activity is
			// started.
			finish();
			break;
		}
	}

	@Override
	protected void onPreInit() {

	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 is treated as a successful login and refreshes the masked account text.
		switch (requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 1:
				refreshContent();
				break;
			}
			break;
		case 889:
			switch (resultCode) {
			// Cancelling the login started by requireLogin with request 889 closes this screen as
			// well.
			case RESULT_CANCELED:
				finish();
				break;
			case 1:
				refreshContent();
				break;
			}
			break;
		default: break;
		}
	}

	@Override
	protected void refreshContent(Object... params) {
		// Shows the session mobile number masked in the middle, then hands off to the base
		// refresh.
		accountText.setText(TextFormatUtils.maskMiddle(
				UserSession.getInstance().getMobile()));
		super.refreshContent(params);
	}

	@Override
	public void onClick(View v) {
		// The tracing enter and exit calls bracket the click handling; the title back button is
		// the only id handled.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) { // 内容点击事件
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * 提交修改支付密码
	 * 
	 * @param newPayPwd 新支付密码
	 * @param orgPayPwd 原支付密码
	 */
	private void submitPayPwd(final String newPayPwd, final String orgPayPwd) {
		// The loading dialog stays up until handleMessage dismisses it, on either outcome.
		showLoadingDialog(false);
		// Validates the new password first; only on success is setPayPwdWithOldPwd called with the
		// user name, the new password and the original one. A validation failure therefore never
		// reaches the change call.
		LoanServiceLocator
		.getService().validatePwd(this, UserSession.getInstance().getMobile(),
				PasswordType.payPwd.getValue(), newPayPwd, new LoanCallback() {
					@Override
					public void onError(ErrorInfo error) {
						sendUiMessage(obtainUiMessage(MSG_ERROR, error));
					}
					@Override
					public void onSuccess(String data) {
						// 使用原支付密码提交新支付密码
						LoanServiceLocator
								.getService().setPayPwdWithOldPwd(ModifyPayPwdActivity.this,
										UserSession.getInstance().getUserName(), 
										newPayPwd, orgPayPwd, true, new LoanCallback(){

										@Override
										public void onError(ErrorInfo error) {
											sendUiMessage(obtainUiMessage(MSG_ERROR, error));
										}

										@Override
										public void onSuccess(String newPwd) {
											// The returned string travels as msg.obj and is shown
											// only in the newcomer flow.
											sendUiMessage(obtainUiMessage(MSG_SUCCESS,newPwd));
										}
									
								});
					}
				});
	}

	/**
	 * 提交设置支付密码
	 * 
	 * @param mobile 手机号
	 * @param payPwd 支付密码
	 */
	private void submitPayPwdForMobile(final String mobile, final String payPwd) {
		showLoadingDialog(false);
		
		// Follows the same validate-then-submit chain as submitPayPwd, but the second call is
		// setDealPwd, which receives both the user name and the mobile number.
		LoanServiceLocator
		.getService().validatePwd(this, mobile,PasswordType.payPwd.getValue(), payPwd,
				new LoanCallback() {
			@Override
			public void onError(ErrorInfo error) {
				sendUiMessage(obtainUiMessage(MSG_ERROR, error));
			}
			@Override
			public void onSuccess(String data) {
				
				// 提交设置支付密码
				LoanServiceLocator
						.getService().setDealPwd(ModifyPayPwdActivity.this,
								UserSession.getInstance().getUserName(), 
								mobile,
								payPwd, "", true, new LoanCallback() {
										
										@Override
										public void onSuccess(String data) {
											sendUiMessage(obtainUiMessage(MSG_SUCCESS,data));
										}
										
										@Override
										public void onError(ErrorInfo error) {
											sendUiMessage(obtainUiMessage(MSG_ERROR,error));
											
										}
									});
			}
				});
	}

	/**
	 * 提交重置支付密码
	 * 
	 * @param mobile 手机号
	 * @param payPwd 支付密码
	 */
	private void resetPayPwdWithVerifyCode(final String mobile, final String payPwd) {
		showLoadingDialog(false);
		// Validates first, then resets; the reset call also sends the verifyCode taken from the
		// launching intent, which may be null if the caller omitted it.
		LoanServiceLocator
		.getService().validatePwd(this, mobile,
				PasswordType.payPwd.getValue(), payPwd, new LoanCallback() {
					
					@Override
					public void onSuccess(String data) {
					
						/** 重置支付密码接口 */
						LoanServiceLocator
								.getService().resetPayPwdWithVerifyCode(ModifyPayPwdActivity.this, UserSession.getInstance().getUserName(), 
										mobile, verifyCode,
										payPwd, true, new LoanCallback() {
										
											
											@Override
											public void onSuccess(String data) {
											
												sendUiMessage(obtainUiMessage(MSG_SUCCESS,data));
											}
											
											@Override
											public void onError(ErrorInfo error) {
												sendUiMessage(obtainUiMessage(MSG_ERROR,error));
											}
										});
						
						
					}
					
					@Override
					public void onError(ErrorInfo error) {
						sendUiMessage(obtainUiMessage(MSG_ERROR,error));
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts only after base creation has completed.
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// This hook and the ones below report the lifecycle event to the tracing engine before
		// delegating to super.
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
