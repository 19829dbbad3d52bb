package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.TradeIncomeInfo;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.Navigator;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 认购结果页：显示委托购买受理后的产品、金额、受理时间、起止息日与预期收益
 */
public class InvestResultActivity extends BaseActivity {

	private TextView productNameView = null;
	private TextView amountView = null;
	private TextView acceptTimeView = null;
	private TextView incomeDateView = null;
	private TextView expectedIncomeView = null;
	private Button doneButton = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invest_result;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		productNameView = (TextView) findViewById(R.id.tv_invest_result_product);
		amountView = (TextView) findViewById(R.id.tv_invest_result_amount);
		acceptTimeView = (TextView) findViewById(R.id.tv_invest_result_time);
		incomeDateView = (TextView) findViewById(R.id.tv_invest_result_income_date);
		expectedIncomeView = (TextView) findViewById(R.id.tv_invest_result_expected_income);
		doneButton = (Button) findViewById(R.id.btn_invest_result_done);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		doneButton.setOnClickListener(new OnClickAvoidForceListener() {
			@Override
			public void onClickAvoidForce(View v) {
				// 回到“投资”
				Navigator.startMainActivity(InvestResultActivity.this, 3);
				finish();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.title_invest_result));
		TradeIncomeInfo state = (TradeIncomeInfo) getIntent().getSerializableExtra("hbProductState");
		if (state != null) {
			productNameView.setText(state.getPrdName());
			amountView.setText(getString(R.string.invest_order_amount, state.getTradeAmount()));
			acceptTimeView.setText(state.getTrdAcceptTime());
			incomeDateView.setText(state.getIncomeDateStr() + " ~ " + state.getIncomeEndDateStr());
			expectedIncomeView.setText(state.getExpectedIncome());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
