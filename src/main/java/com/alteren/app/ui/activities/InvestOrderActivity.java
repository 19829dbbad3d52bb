package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.event.ViewStateObservable;
import com.alteren.app.logic.model.Bill;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.TaskResult;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 投资确认页：输入交易密码，确认购买
 */
public class InvestOrderActivity extends BasePayPwdActivity {

	/**
	 * InvestActivity checks for this value under its order request code and then closes itself.
	 */
	public static final int RESULT_INVESTED = 1;

	private final int msgOrderPlaced = 1;
	private final int msgOrderFailed = 2;
	private final int msgOrderState = 3;
	private final int msgStateFailed = 4;

	/** 订单状态最多查询次数，每次间隔1.5秒 */
	private static final int MAX_POLLS = 10;

	private TextView productNameView = null;
	private TextView investAmountView = null;
	private TextView ticketAmountView = null;
	private TextView payAmountView = null;
	private TextView riskTipView = null;
	private AlterenEditText payPwdEdit = null;
	private Button confirmButton = null;

	private ProductDetail productDetail = null;
	private double investAmount = 0;
	private String ticketId = null;
	private int ticketAmount = 0;
	private String riskLevelTip = null;
	private String orderNo = null;
	private int polls = 0;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_invest_order;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		productNameView = (TextView) findViewById(R.id.tv_invest_order_product_name);
		investAmountView = (TextView) findViewById(R.id.tv_invest_order_amount);
		ticketAmountView = (TextView) findViewById(R.id.tv_invest_order_ticket);
		payAmountView = (TextView) findViewById(R.id.tv_invest_order_pay_amount);
		riskTipView = (TextView) findViewById(R.id.tv_invest_order_risk_tip);
		payPwdEdit = (AlterenEditText) findViewById(R.id.et_pay_pwd);
		confirmButton = (Button) findViewById(R.id.btn_ok);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		payPwdEdit.addTextWatcher(pwdWatcher);
		confirmButton.setOnClickListener(confirmListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setTitleResId(R.string.title_input_pay_pwd);
		productDetail = (ProductDetail) getIntent().getSerializableExtra("productDetail");
		investAmount = getIntent().getDoubleExtra("totalAmount", 0);
		ticketId = getIntent().getStringExtra("ticketId");
		ticketAmount = getIntent().getIntExtra("ticketAmount", 0);
		riskLevelTip = getIntent().getStringExtra("riskLevelTip");

		productNameView.setText(productDetail.getProductName());
		investAmountView.setText(getString(R.string.invest_order_amount, MoneyFormatter.formatMoney(investAmount)));
		// 使用优惠券时，实付金额为投资金额减去券面值
		if (!TextUtils.isEmpty(ticketId) && ticketAmount > 0) {
			ticketAmountView.setVisibility(View.VISIBLE);
			ticketAmountView.setText(getString(R.string.invest_order_ticket, String.valueOf(ticketAmount)));
		} else {
			ticketAmountView.setVisibility(View.GONE);
		}
		double payAmount = getIntent().getDoubleExtra("payAmount", investAmount) - (TextUtils.isEmpty(ticketId) ? 0 : ticketAmount);
		payAmountView.setText(getString(R.string.invest_order_pay_amount, MoneyFormatter.formatMoney(payAmount)));
		if (TextUtils.isEmpty(riskLevelTip)) {
			riskTipView.setVisibility(View.GONE);
		} else {
			riskTipView.setText(riskLevelTip);
		}
		confirmButton.setEnabled(false);
		// 根据密码类型切换交易密码的输入方式
		UserInfo2 user = UserSession.getCurrentUser();
		if (user != null && user.isShortPwd()) {
			unbindInput(payPwdEdit.getAlterenEdt());
		} else {
			bindInput(payPwdEdit.getAlterenEdt());
		}
	}

	private OnClickAvoidForceListener confirmListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			submitOrder(payPwdEdit.getText());
		}
	};

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case msgOrderPlaced:
				dismissLoading();
				openProcessing((Bill) msg.obj);
				break;
			case msgOrderFailed:
				dismissLoading();
				ErrorInfo error = (ErrorInfo) msg.obj;
				// 交易密码错误可重试，其他错误提示后关闭
				if (error.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode()
						|| error.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()) {
					showPayPwdError(error.getErrorCode(), error.getErrorMsg());
				} else {
					ToastUtil.showToast(this, error);
					finish();
				}
				break;
			case msgOrderState:
				TaskResult result = (TaskResult) msg.obj;
				if (result.getState() == ViewStateObservable.STATE_IDLE && polls < MAX_POLLS) {
					getHandler().postDelayed(pollTask, 1500);
				} else {
					publishState(result.getState(), result, null);
				}
				break;
			case msgStateFailed:
				publishState(2, null, (ErrorInfo) msg.obj);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onWrongPasswordRetry() {
		payPwdEdit.setText("");
		showKeyboard();
	}

	@Override
	protected void onForgetPasswordClicked() {
		payPwdEdit.setText("");
	}

	/** 提交订单：转让产品按转让编号整笔购买，其他产品按金额和优惠券下单 */
	private void submitOrder(String payPwd) {
		showLoading();
		ProductListener listener = new ProductListener() {
			@Override
			public void onBillInfo(Bill bill) {
				sendMessage(obtainMessage(msgOrderPlaced, bill));
			}

			@Override
			public void onInvestTime(String investTime) {
				Bill bill = new Bill();
				bill.setAmount(investAmount);
				bill.setInvestTime(investTime);
				sendMessage(obtainMessage(msgOrderPlaced, bill));
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(msgOrderFailed, errorInfo));
			}
		};
		if (productDetail.getInvestType() == InvestType2.transferZone) {
			ApiFactory.getApi().confirmInvestTransferProdcut(this, payPwd, productDetail.getTransferId(), listener);
		} else {
			ApiFactory.getApi().confirmInvestNew(this, ticketId, payPwd, productDetail.getProductId(), riskLevelTip,
					investAmount, productDetail.getInvestType() == InvestType2.speciallyInvite, listener);
		}
	}

	/** 打开投资处理页，并查询订单结果 */
	private void openProcessing(Bill bill) {
		Intent intent = new Intent(this, InvestProcessingActivity.class);
		intent.putExtra("productDetail", productDetail);
		intent.putExtra(InvestProcessingActivity.INVEST_AMOUNT_KEY, investAmount);
		intent.putExtra(InvestProcessingActivity.INVEST_TIME_KEY, bill.getInvestTime());
		intent.putExtra(InvestProcessingActivity.FLAG_KEY, bill.getFlag());
		startActivity(intent);
		setResult(RESULT_INVESTED);
		orderNo = bill.getOrderNo();
		if (orderNo == null) {
			// 转让产品购买即成交，没有订单可查；待处理页打开后通知
			final TaskResult done = new TaskResult();
			done.setState(1);
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					publishState(1, done, null);
				}
			}, 500);
		} else {
			getHandler().postDelayed(pollTask, 1500);
		}
	}

	private Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			polls++;
			ApiFactory.getApi().getOrderState(InvestOrderActivity.this, orderNo, new ProductListener() {
				@Override
				public void onOrderState(TaskResult result) {
					sendMessage(obtainMessage(msgOrderState, result));
				}

				@Override
				public void onError(ErrorInfo errorInfo) {
					sendMessage(obtainMessage(msgStateFailed, errorInfo));
				}
			});
		}
	};

	/** 通知投资处理页：1成功，2失败，3处理中 */
	private void publishState(int state, TaskResult result, ErrorInfo error) {
		ViewStateObservable observable = SingletonFactory.getInstance(ViewStateObservable.class);
		if (state == 2) {
			observable.setStateAndResult(state, error != null ? error
					: new ErrorInfo(ErrorCode.serviceNote.getErrorCode(), result.getBuyResult()));
		} else {
			observable.setStateAndData(state, result);
		}
		finish();
	}

	private TextWatcher pwdWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			confirmButton.setEnabled(!TextUtils.isEmpty(s.toString()));
		}
	};
}
