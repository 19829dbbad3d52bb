/*
 * Confirms a loan repayment by taking the pay password and submitting it. initData reads the bank
 * card and repayment objects from the intent extras. refreshViews shows the card and amount and
 * picks one of two inputs from the user's isShortPwd flag: the security field, which calls
 * validatePwd when its input completes, or the plain field, whose text is checked when btn_ok is
 * clicked. submitRepayment stores the password on the repayment object and sends it to the plan
 * service, whose callback posts a fail or success message. handleMessage then restores the input
 * state and either shows the error and clears both inputs, or opens RepaySucActivity and finishes
 * with RESULT_OK.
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
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;

/**
 * 确认还款界面
 */
public class RepayMoneyConfirmActivity extends BasePayPwdActivity {
	/**
	 * Intent extra keys: initData casts both serializable extras and dereferences them without
	 * null checks, so callers must supply both.
	 */
	public static final String EXTRA_REPAYMENT_INFO = "repaymentInfo";
	public static final String EXTRA_BANK_INFO = "bankInfo";
	/**
	 * 欲偿还金额
	 */
	public static final String EXTRA_TOTAL_REPAY_AMOUNT = "totalRepayAmount";

	/**
	 * Message codes that handleMessage switches on: the fail message carries an ErrorInfo and the
	 * success message a Double amount.
	 */
	private final int failMsgWhat = 1;
	private final int successMsgWhat = 2;

	private TextView amountLabel = null;
	private TextView amountText = null;// 还款金额
	private TextView bankAccountLabel = null;
	private ImageView bankLogo = null;
	private TextView bankNameText = null;
	private TextView cardTailText = null;
	private SecurityPasswordEditText securityPwdEdit = null;// 安全密码
	private LinearLayout normalPwdLayout = null;
	private AlterenEditText passwordEdit = null;// 普通密码
	private Button confirmButton = null;
	private CircleLoadingButton loadingButton;

	private String bankCode = null;
	private String bankName = null;
	private String cardNo = null;
	/**
	 * Shown until initData finds a card number longer than four characters.
	 */
	private String cardTail = "--";
	/**
	 * Amount displayed on this screen; the success screen instead gets the amount the service
	 * reports back.
	 */
	private double repayAmount = 0;

	private BankCardInfo2 bankInfo = null;
	private LoanRepayment repaymentInfo = null;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_repay_money_confirm;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		super.findViews(savedInstanceState);
		amountLabel = (TextView) findViewById(R.id.tv_label_amount);
		amountText = (TextView) findViewById(R.id.tv_amount);
		bankAccountLabel = (TextView) findViewById(R.id.tv_label_bank_account);
		bankLogo = (ImageView) findViewById(R.id.iv_bank_logo);
		bankNameText = (TextView) findViewById(R.id.tv_bank_name);
		cardTailText = (TextView) findViewById(R.id.tv_bank_card_tail_number);
		securityPwdEdit = (SecurityPasswordEditText) findViewById(R.id.edt_sec_pwd);
		normalPwdLayout = (LinearLayout) findViewById(R.id.ll_normal_password);
		passwordEdit = (AlterenEditText) findViewById(R.id.et_password);
		confirmButton = (Button) findViewById(R.id.btn_ok);
		loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		securityPwdEdit.setSecurityEditListener(securityEditListener);
		passwordEdit.addTextWatcher(passwordWatcher);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setTitleResId(R.string.title_input_pay_pwd);
		bankInfo = (BankCardInfo2) getIntent().getSerializableExtra(EXTRA_BANK_INFO);
		repaymentInfo = (LoanRepayment) getIntent().getSerializableExtra(EXTRA_REPAYMENT_INFO);

		bankCode = bankInfo.getBankCode();
		bankName = bankInfo.getBankName();
		cardNo = bankInfo.getCardNo();
		repayAmount = repaymentInfo.getTotalAmount();

		// Keeps the last four characters, e.g. "1234567890123456" gives "3456"; a number of four
		// or fewer characters leaves "--".
		if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) cardTail = cardNo.substring(cardNo.length() - 4, cardNo.length());

		// The loading button stays hidden until a plain-password submit shows it in place of the
		// OK button.
		loadingButton.setVisibility(View.INVISIBLE);
		refreshViews();
	}

	@Override
	protected void onPreInit() {}

	@Override
	protected void onPostInit() {}

	@Override
	protected void handleMessage(Message msg) {
		// Undoes whichever busy state submitRepayment set up, chosen by the same isShortPwd flag,
		// before the outcome is handled.
		if (UserSession.getUser().isShortPwd()) dismissLoading();// 显示安全密码校验结果
		else {// 显示普通密码校验结果
			loadingButton.setVisibility(View.INVISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			setInputsEnabled(true);
		}
		switch (msg.what) {
			case failMsgWhat:
				dismissLoading();
				ErrorInfo errorInfo = (ErrorInfo) msg.obj;
				// The two wrong-password codes go to showPayPwdError; any other error shows the
				// server message, or a generic failure text when that message is empty.
				if (errorInfo.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode() || errorInfo.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()) showPayPwdError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
				else if (!TextUtils.isEmpty(errorInfo.getErrorMsg())) ToastUtil.showToast(errorInfo.getErrorMsg());
				else ToastUtil.showToast(this, R.string.ym_operation_fail);// 密码清空及重置
				// Both inputs are cleared after every failure so the next attempt starts blank.
				securityPwdEdit.clearInput();
				passwordEdit.setText("");
				break;
			case successMsgWhat:
				dismissLoading();
				Intent i = new Intent(this, RepaySucActivity.class);
				// msg.obj holds the amount from onRepayAmount as a Double, so the success screen
				// shows the amount the service reported, not repayAmount.
				i.putExtra(EXTRA_TOTAL_REPAY_AMOUNT, ((Double) msg.obj).doubleValue());
				startActivity(i);
				// The result is set before finish so the launching screen receives RESULT_OK.
				setResult(RESULT_OK);
				finish();
				break;
		}
	}

	@Override
	protected void refreshViews(Object... args) {
		bankLogo.setImageResource(BankLogoResolver.getLogoResId(bankCode));
		bankNameText.setText(bankName);
		cardTailText.setText("（尾号" + cardTail + "）");

		amountText.setText(MoneyFormatter.formatMoney(repayAmount));

		// Only the input that matches the user's password type is shown and passed to its bind
		// method; the other is hidden with GONE.
		if (UserSession.getUser().isShortPwd()) {
			securityPwdEdit.setVisibility(View.VISIBLE);
			normalPwdLayout.setVisibility(View.GONE);
			bindSecurePasswordInput(securityPwdEdit);
		} else {
			securityPwdEdit.setVisibility(View.GONE);
			normalPwdLayout.setVisibility(View.VISIBLE);
			bindInput(passwordEdit.getAlterenEdt());
		}
		super.refreshViews(args);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_ok:
				// Only the plain-password text is checked here; the security field submits through
				// securityEditListener when its input completes.
				validatePwd(passwordEdit.getText());
				break;
		}
	}

	@Override
	protected void onWrongPasswordRetry() {
		securityPwdEdit.clearInput();
		passwordEdit.setText("");
		showKeyboard();
	}

	@Override
	protected void onForgetPasswordClicked() {
		securityPwdEdit.clearInput();
		passwordEdit.setText("");
	}

	private void validatePwd(String pwd) {
		// Empty input and input shorter than six characters each get their own error toast, e.g.
		// "12345" is rejected as badly formatted, while six or more characters are submitted.
		if (pwd.length() <= 0) ToastUtil.showErrorToast("请输入交易密码");
		else if (pwd.length() < 6) ToastUtil.showErrorToast("交易密码格式输入有误");
		else submitRepayment(pwd);
	}

	/**
	 * 校验支付密码
	 * @param pwd
	 */
	private void submitRepayment(String pwd) {
		if (UserSession.getUser().isShortPwd()) showLoading();// 显示安全密码加载框
		else {// 显示普通密码状态并禁止输入框
			loadingButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.INVISIBLE);
			setInputsEnabled(false);
		}
		// The password travels inside the repayment object that is passed to the service.
		repaymentInfo.setPayPwd(pwd);
		PlanManager.getPlanService().applyRepayment(this, repaymentInfo, new PlanCallback() {

			@Override
			public void onError(ErrorInfo errorInfo) {
				// Both callbacks post messages rather than touching views, so all result handling
				// happens in handleMessage.
				sendMessage(obtainMessage(failMsgWhat, errorInfo));
			}

			@Override
			public void onRepayAmount(double repayAmount) {
				sendMessage(obtainMessage(successMsgWhat, repayAmount));
			}
		});
	}

	/**
	 * 设置输入框是否可输入
	 * @param isEnabled
	 */
	private void setInputsEnabled(boolean isEnabled) {
		securityPwdEdit.setEnabled(isEnabled);
		passwordEdit.setEnabled(isEnabled);
	}

	private TextWatcher passwordWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {
			// The OK button is enabled only while the plain password field holds text.
			if (!TextUtils.isEmpty(s.toString())) confirmButton.setEnabled(true);
			else confirmButton.setEnabled(false);
		}
	};

	private SecurityPasswordEditText.PasswordInputListener securityEditListener = new SecurityPasswordEditText.PasswordInputListener() {

		@Override
		public void onInputComplete(String password) {
			// The completed password goes through the same length checks as the OK button path.
			validatePwd(password);
		}

		@Override
		public void onInputChanged(String input) {}
	};
}
