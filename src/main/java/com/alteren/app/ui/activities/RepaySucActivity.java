/*
 * Shows the result of a successful repayment. initData sets the title and underlines the customer
 * service number. It also displays the amount passed under
 * RepayMoneyConfirmActivity.EXTRA_TOTAL_REPAY_AMOUNT and posts UPDATE_MY_LOAN on the default
 * EventBus, so subscribed loan screens can refresh. The title's right button closes the screen,
 * and tapping the phone number opens the dialer.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import de.greenrobot.event.EventBus;

/**
 * 还款成功
 */
public class RepaySucActivity extends BaseActivity {
	private TextView repayAmountText = null;
	private TextView servicePhoneText = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_repay_suc;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		repayAmountText = (TextView) findViewById(R.id.tv_repay_amount);
		servicePhoneText = (TextView) findViewById(R.id.tv_service_phone);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		servicePhoneText.setOnClickListener(phoneClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.common_text_finish));
		setTitleText(getString(R.string.repay_apply));
		// Adds the underline bit while keeping the existing paint flags.
		servicePhoneText.getPaint().setFlags(servicePhoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// A missing extra falls back to 0, which is then formatted like any other amount.
		repayAmountText.setText(MoneyFormatter.formatMoney(getIntent().getDoubleExtra(RepayMoneyConfirmActivity.EXTRA_TOTAL_REPAY_AMOUNT, 0)));
		notifyLoanUpdate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The right title button, which initData labels with the finish text, only closes this
			// screen.
			case R.id.btn_title_right_5:
				finish();
				break;
		}
	}

	private OnClickAvoidForceListener phoneClickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
				case R.id.tv_service_phone:
					// ACTION_DIAL opens the dialer with the number from the string resource
					// already entered, and the user still has to place the call.
					Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.common_customer_service_phone)));
					startActivity(i);
					break;
			}
		}
	};

	private void notifyLoanUpdate() {
		// Posted on every initData run, so each success screen sends one loan update event.
		EventBus.getDefault().post(EventType.UPDATE_MY_LOAN);
	}
}
