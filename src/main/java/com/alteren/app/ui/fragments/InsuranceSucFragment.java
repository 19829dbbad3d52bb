/*
 * Shows the insured amount and policy price of an insurance result that was passed through
 * newInstance. It also gates the host activity's confirm button on a protocol-agreement checkbox.
 * The checkbox starts unchecked, and onCheckedChanged keeps the button enabled only while the box
 * is checked. Tapping the protocol label opens ProtocolActivity, and a result code equal to
 * REQUEST_PROTOCOL ticks the box, which in turn enables the button.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.InsuranceResult;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.alteren.app.ui.activities.ProtocolActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 投保成功
 * 
 */
public class InsuranceSucFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

	public static final String ARG_STATE_BO = "argStateBO";
	public static final int REQUEST_PROTOCOL = 1;

	protected TextView amountText = null;
	protected TextView orderValueText = null;

	protected CheckBox agreeCheckBox = null;
	protected TextView protocolLabel = null;
	protected Button confirmButton = null;

	private InsuranceResult insuranceState = null;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_insurance_suc;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		amountText = (TextView) findView(R.id.tv_value);
		orderValueText = (TextView) findView(R.id.tv_order_value);
		agreeCheckBox = (CheckBox) findView(R.id.cb_protocol_agree);
		protocolLabel = (TextView) findView(R.id.tv_protocol_label);
		// The confirm button lives in the activity's layout, not the fragment's, so it is looked
		// up through getActivity().
		confirmButton = (Button) getActivity().findViewById(R.id.btn_base_result);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		protocolLabel.setOnClickListener(protocolClickListener);
		agreeCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		insuranceState = (InsuranceResult) getArguments().getSerializable(ARG_STATE_BO);
		if (insuranceState != null) {
			// Amounts are formatted with 2 decimal places; with no result passed in, both fields
			// stay blank.
			amountText.setText(MoneyFormatter.formatAmount(insuranceState.getInsuredAmount(), 2));
			orderValueText.setText(getString(R.string.insurance_order_value,
					MoneyFormatter.formatAmount(insuranceState.getPolicyPrice(), 2)));
		}
		// Starting unchecked fires onCheckedChanged only if the box was checked before, so the
		// button's initial state depends on the layout.
		agreeCheckBox.setChecked(false);
		protocolLabel.setText(Html.fromHtml(getString(R.string.insurance_return_visit_protocol)));
		notifyActivity(new Object[] {});
	}

	@Override
	protected void onFragmentShown() {
	}

	@Override
	protected void onFragmentHidden() {
	}

	public static InsuranceSucFragment newInstance(InsuranceResult insuranceState) {
		InsuranceSucFragment fragment = new InsuranceSucFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_STATE_BO, insuranceState);
		fragment.setArguments(args);
		return fragment;
	}

	private OnClickAvoidForceListener protocolClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.tv_protocol_label:
				// The protocol screen opens only when a result is present, and the result is
				// passed to it under "state".
				if (insuranceState != null) {
					Intent intent = new Intent(getActivity(), ProtocolActivity.class);
					intent.putExtra("state", insuranceState);
					getActivity().startActivityForResult(intent, REQUEST_PROTOCOL);
				}
				break;
			}
		}
	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code, so any returning activity that sets
		// result 1 ticks the agreement box.
		switch (resultCode) {
		case REQUEST_PROTOCOL:
			agreeCheckBox.setChecked(true);
			break;
		default:
			break;
		}
	}

}
