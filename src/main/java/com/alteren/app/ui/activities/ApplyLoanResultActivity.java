package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.LoanQuote;
import com.alteren.app.logic.network.http.model.vo.CreditInfoTermsItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 借款申请结果：显示LoanMoneyConfirmActivity交来的借款金额、期限和服务端返回的借款说明
 */
public class ApplyLoanResultActivity extends BaseActivity {

	private TextView amountView = null;
	private TextView termView = null;
	private TextView descView = null;
	private Button doneButton = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_apply_loan_result;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		amountView = (TextView) findViewById(R.id.tv_loan_result_amount);
		termView = (TextView) findViewById(R.id.tv_loan_result_term);
		descView = (TextView) findViewById(R.id.tv_loan_result_desc);
		doneButton = (Button) findViewById(R.id.btn_loan_result_done);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		doneButton.setOnClickListener(new OnClickAvoidForceListener() {
			@Override
			public void onClickAvoidForce(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.loan_apply_result_title));
		double amount = getIntent().getDoubleExtra(LoanMoneyConfirmActivity.EXTRA_LOAN_AMOUNT, 0);
		LoanQuote quote = (LoanQuote) getIntent().getSerializableExtra(LoanMoneyConfirmActivity.EXTRA_LOAN_RESULT);
		CreditInfoTermsItem term = (CreditInfoTermsItem) getIntent().getSerializableExtra(LoanMoneyConfirmActivity.EXTRA_LOAN_TERM);
		amountView.setText(MoneyFormatter.formatMoney(quote != null && quote.getLoanAmount() > 0 ? quote.getLoanAmount() : amount));
		if (term != null) {
			termView.setText(term.getTermName());
		}
		if (quote != null) {
			descView.setText(quote.getDesc());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
