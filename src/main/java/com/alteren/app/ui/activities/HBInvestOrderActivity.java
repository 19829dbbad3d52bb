/*
 * Confirms a purchase order built by HBInvestActivity by showing the order's amount and income
 * dates, then taking the payment password. It submits the password together with the order's
 * serial number. updateView picks the secure password field when the session uses a short
 * password, and otherwise the plain field with a confirm button. Outcomes return through
 * handleMessage. On success it opens InvestResultActivity and reports RESULT_INVEST_CONFIRMED to
 * the caller; a wrong-password error goes to the base class for retry, and any other error closes
 * the screen.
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
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.model.ProductInfo;
import com.alteren.app.logic.model.PurchaseOrder;
import com.alteren.app.logic.model.TradeIncomeInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 认购确认页
 * 
 */
public class HBInvestOrderActivity extends BasePayPwdActivity {

	/**
	 * What codes for the order call's outcome: the passed code carries a TradeIncomeInfo, the
	 * failed code an ErrorInfo.
	 */
	private final int RESULT_CHECK_FAILED = 1;
	private final int RESULT_CHECK_PASSED = 2;

	public static final String EXTRA_CONFIRM_BO = "confirmHBInvestBO";
	/**
	 * When HBInvestActivity receives this for request 2, it finishes itself with its own done
	 * result.
	 */
	public static final int RESULT_INVEST_CONFIRMED = 1;
	private TextView applyAmountText = null;
	private TextView startDateText = null;
	private TextView endDateText = null;
	private SecurityPasswordEditText securityPwdEdit = null;
	private LinearLayout normalPwdLayout = null;
	private AlterenEditText payPwdEdit = null;
	private Button confirmButton;
	private PurchaseOrder confirmInfo = null;
	private ProductInfo productDetail = null;
	private SecurityPasswordEditText.PasswordInputListener pwdListener = new SecurityPasswordEditText.PasswordInputListener() {
		@Override
		public void onInputComplete(String pwdStr) {
			// The secure field is cleared before the call, so a retry starts from empty input.
			securityPwdEdit.clearInput();
			submitOrder(pwdStr);
		}

		@Override
		public void onInputChanged(String input) {
		}
	};

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_hbinvest_order;
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		securityPwdEdit.setSecurityEditListener(pwdListener);
		// This watcher is attached to the password field and enables confirm only while the field
		// holds text.
		payPwdEdit.addTextWatcher(amountWatcher);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setTitleResId(R.string.title_input_pay_pwd);
		// Both extras are required, since updateView and submitOrder read them directly.
		confirmInfo = (PurchaseOrder) getIntent().getSerializableExtra(EXTRA_CONFIRM_BO);
		productDetail = (ProductInfo) getIntent().getSerializableExtra("productDetail");
		updateView();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		applyAmountText = (TextView) findViewById(R.id.tv_apply_amount);
		startDateText = (TextView) findViewById(R.id.tv_start_date);
		endDateText = (TextView) findViewById(R.id.tv_end_date);
		securityPwdEdit = (SecurityPasswordEditText) findViewById(R.id.edt_sec_pwd);
		normalPwdLayout = (LinearLayout) findViewById(R.id.ll_normal_password);
		payPwdEdit = (AlterenEditText)findViewById(R.id.et_pay_pwd);
		confirmButton = (Button)findViewById(R.id.btn_ok);
	}

	@Override
	protected void onBeforeLoad() {
	}

	@Override
	protected void onAfterLoad() {
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case RESULT_CHECK_PASSED:
			dismissLoadingDialog();
			TradeIncomeInfo tradeIncomeInfo = (TradeIncomeInfo)msg.obj;
			goToResult(tradeIncomeInfo);
			break;
		case RESULT_CHECK_FAILED:
			dismissLoadingDialog();
			ErrorInfo info = (ErrorInfo) msg.obj;
			// Wrong or too-frequent password errors keep the screen open for the base class's
			// retry flow; any other error clears the input, shows a toast and closes.
			if (info.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode()
					|| info.getErrorCode() == ErrorCode.wrongPayPwdFreq
							.getErrorCode()) {
				this.showPayPwdError(info.getErrorCode(), info.getErrorMsg());
			} else {
				securityPwdEdit.clearInput();
				ToastUtil.showErrorToast(this, info);
				this.finish();
			}
			break;
		}
	}

	@Override
	protected void updateView(Object... data) {
		applyAmountText.setText(MoneyFormatter.formatAmount(confirmInfo.getTradeAmount().doubleValue()));
		startDateText.setText(confirmInfo.getIncomeDate());
		endDateText.setText(confirmInfo.getIncomeEndDate());
		// Each choice binds its field through the base class, so the keyboard and input handling
		// follow the visible field.
		if (UserSession.getInstance().isShortPwd()) {
			securityPwdEdit.setVisibility(View.VISIBLE);
			normalPwdLayout.setVisibility(View.GONE);
			bindSecurePasswordInput(securityPwdEdit);// 读取密码
		} else {
			securityPwdEdit.setVisibility(View.GONE);
			normalPwdLayout.setVisibility(View.VISIBLE);
			bindInput(payPwdEdit.getAlterenEdt());
		}
	super.updateView(data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_ok:// submit order
			// Confirm sends the plain field's text; the secure field submits itself once input is
			// complete.
			submitOrder(payPwdEdit.getText());
			break;	
		default:
			break;
		}
	}

	@Override
	protected void onWrongPasswordRetry() {
		// Both fields are cleared because either one may be the visible one.
		securityPwdEdit.clearInput();
		payPwdEdit.setText("");
		showKeyboard();
	}

	@Override
	protected void onForgetPasswordClicked() {
		securityPwdEdit.clearInput();
		payPwdEdit.setText("");
	}

	/** 下单 */
	private void submitOrder(String payPwd) {
		MobclickAgent.onEvent(HBInvestOrderActivity.this,"CLICK_INVEST_CHECK");
		showLoadingDialog();
		ApiFactory.getApi().purchaseHBAOrderStatus(this,
				confirmInfo.getTrdPrdCode(),
				confirmInfo.getProductId(),
				productDetail.getPrdName(),
				payPwd,
				confirmInfo.getSerialNum(),
				new ProductListener() {

					@Override
					public void onError(ErrorInfo errorInfo) {
						sendMessage(obtainMessage(RESULT_CHECK_FAILED, errorInfo));
					}

					@Override
					public void onTradeIncomeInfo(TradeIncomeInfo tradeIncomeInfo) {
						sendMessage(obtainMessage(RESULT_CHECK_PASSED, tradeIncomeInfo));
					}
				});
	}

	/** 跳转结果页 */
	private void goToResult(TradeIncomeInfo tradeIncomeInfo) {
		Intent intent = new Intent(HBInvestOrderActivity.this,InvestResultActivity.class);
		intent.putExtra("hbProduct", productDetail);
		// Type 6 and these keys are what the result screen receives for this product.
		intent.putExtra("productType", 6);
		intent.putExtra("hbProductState", tradeIncomeInfo);
		startActivity(intent);
		// The result is set before finish so the caller sees it in onActivityResult.
		setResult(RESULT_INVEST_CONFIRMED);// invest state
		this.finish();
	}

	private TextWatcher amountWatcher = new TextWatcher() {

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
			if (!TextUtils.isEmpty(s.toString())) {
				confirmButton.setEnabled(true);
			} else {
				confirmButton.setEnabled(false);
			}
		}
	};

}
