package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.model.InsuranceResult;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.fragments.InsuranceFailFragment;
import com.alteren.app.ui.fragments.InsuranceSucFragment;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.io.Serializable;

/**
 * 投保结果：InsuranceConfirmActivity把"orderResult"（成功为InsuranceResult，失败为ErrorInfo）交给本页，
 * 成功时显示InsuranceSucFragment，勾选回访协议后才能点完成；失败时显示InsuranceFailFragment
 */
public class InsuranceResultActivity extends BaseResultActivity {

	public static final String EXTRA_ORDER_RESULT = "orderResult";

	private Fragment resultFragment = null;

	@Override
	protected void onExtraInit() {
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {
		btnNext.setOnClickListener(clickListener);
	}

	@Override
	protected void loadData(Bundle savedInstanceState) {
		setTitleText(getString(R.string.insurance_result_title));
		Serializable result = getIntent().getSerializableExtra(EXTRA_ORDER_RESULT);
		if (result instanceof InsuranceResult) {
			ivResultIcon.setImageResource(R.drawable.ic_suc);
			tvResultTitle.setText(getString(R.string.insurance_result_success));
			btnNext.setText(getString(R.string.invest_result_label_finish));
			// InsuranceSucFragment enables the button while its agreement box is checked.
			btnNext.setEnabled(false);
			resultFragment = InsuranceSucFragment.newInstance((InsuranceResult) result);
		} else {
			ivResultIcon.setImageResource(R.drawable.ic_fail);
			tvResultTitle.setText(getString(R.string.insurance_result_fail));
			btnNext.setText(getString(R.string.invest_result_label_finish));
			resultFragment = InsuranceFailFragment.newInstance((ErrorInfo) result);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_result_content, resultFragment)
				.commitAllowingStateLoss();
	}

	@Override
	protected void onExtraSetup() {
	}

	/** InsuranceSucFragment starts ProtocolActivity through this activity, so its result is handed on. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultFragment != null) {
			resultFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}

	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			finish();
		}
	};
}
