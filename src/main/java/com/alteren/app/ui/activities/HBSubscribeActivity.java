package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundDetail;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 认购页面：从平台账户认购活期产品，金额确认后进入交易确认页(账户认购)
 */
public class HBSubscribeActivity extends BaseActivity {

	private AlterenEditText amountInput = null;
	private TextView productNameText = null;
	private TextView limitText = null;
	private Button nextButton = null;

	/** 活期产品，由详情页传入(extra "fundProduct")；详情未加载完时为null */
	private FundDetail fundProduct = null;

	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			if (v.getId() == R.id.btn_next_step) {
				goToConfirm();
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hb_subscribe;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		amountInput = (AlterenEditText) findViewById(R.id.et_subscribe);
		productNameText = (TextView) findViewById(R.id.tv_product_name);
		limitText = (TextView) findViewById(R.id.tv_limit);
		nextButton = (Button) findViewById(R.id.btn_next_step);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		nextButton.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.f_subscribe));
		fundProduct = (FundDetail) getIntent().getSerializableExtra("fundProduct");
		if (fundProduct != null) {
			productNameText.setText(fundProduct.getAliasName());
			limitText.setText(getString(R.string.hb_subscribe_start_money, MoneyFormatter.formatAmount(fundProduct.getStartMoney())));
		}
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The confirm screen (request 1) answers 1 once the subscription went through.
		if (requestCode == 1 && resultCode == SubscribeAndRedeemConfirmActivity.RESULT_SUCCESS) {
			finish();
		}
	}

	private void goToConfirm() {
		String text = amountInput.getText();
		double amount = TextUtils.isEmpty(text) ? 0 : NumberUtils.parseDoubleOrDefault(text, 0D);
		if (amount <= 0) {
			ToastUtil.showErrorToast(getString(R.string.input_error_txt_valid_subscribe_count));
			return;
		}
		if (fundProduct != null && amount < fundProduct.getStartMoney()) {
			ToastUtil.showErrorToast(getString(R.string.hb_subscribe_start_money, MoneyFormatter.formatAmount(fundProduct.getStartMoney())));
			return;
		}
		Intent intent = new Intent(this, SubscribeAndRedeemConfirmActivity.class);
		intent.putExtra(SubscribeAndRedeemConfirmActivity.EXTRA_TYPE, SubscribeAndRedeemConfirmActivity.TYPE_REDEEM_FUND);
		intent.putExtra(SubscribeAndRedeemConfirmActivity.EXTRA_TRADE_AMOUNT, amount);
		intent.putExtra("fundName", fundProduct == null ? null : fundProduct.getAliasName());
		startActivityForResult(intent, 1);
	}
}
