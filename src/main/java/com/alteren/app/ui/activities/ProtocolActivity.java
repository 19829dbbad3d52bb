package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.InsuranceResult;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.fragments.InsuranceSucFragment;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 回访协议：显示"state"中保单的投保信息，点同意后以InsuranceSucFragment.REQUEST_PROTOCOL为结果返回
 */
public class ProtocolActivity extends BaseActivity {

	private TextView contentView = null;
	private Button agreeButton = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_protocol;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		contentView = (TextView) findViewById(R.id.tv_protocol_content);
		agreeButton = (Button) findViewById(R.id.btn_protocol_agree);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		agreeButton.setOnClickListener(new OnClickAvoidForceListener() {
			@Override
			public void onClickAvoidForce(View v) {
				setResult(InsuranceSucFragment.REQUEST_PROTOCOL);
				finish();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.insurance_protocol_title));
		InsuranceResult state = (InsuranceResult) getIntent().getSerializableExtra("state");
		if (state != null) {
			contentView.setText(getString(R.string.insurance_protocol_content, state.getUserName(),
					state.getProductName(), state.getPolicyNo(), MoneyFormatter.formatAmount(state.getPolicyPrice(), 2)));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
