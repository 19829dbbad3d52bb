/*
 * Shows the surrender details of one insurance holding, loaded from the server by its order
 * number. initData reads the holding from the intent and closes the screen if it is missing;
 * otherwise it adjusts one label and calls loadInsuranceInfo, whose callbacks post MSG_DATA with
 * an InsurancePolicy3 or MSG_ERROR with an ErrorInfo. handleMessage sends the policy to
 * updateView, which fills every detail row and hides the loading view; on error it shows the error
 * on the loading view instead. Amounts come from the policy and go through MoneyFormatter, while
 * the product name comes from the holding that was passed in.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.detail2.DetailManager;
import com.alteren.app.logic.detail.impl2.DetailCallback;
import com.alteren.app.logic.model.InsuranceHolding;
import com.alteren.app.logic.model.InsurancePolicy3;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.widgets.CommonItemView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 *退保详情
 * 
 */
@NBSInstrumented
public class CancelInsuranceDetailActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * The extra must hold a serializable InsuranceHolding; its order number drives the request and
	 * its short name fills the header.
	 */
	public static final String EXTRA_MY_INSURANCE = "myInsuranceBO";
	/**
	 * Message codes used only by this screen's handler: MSG_ERROR for a failed request and
	 * MSG_DATA for a policy.
	 */
	private static final int MSG_ERROR = 0;
	private static final int MSG_DATA = 1;
	private RelativeLayout productDetailLayout = null;
	private TextView productNameView = null;
	private CommonItemView reachMoneyItem = null;
	private CommonItemView insuredMoneyItem = null;
	private CommonItemView policyValueItem = null;
	private CommonItemView feeItem = null;
	private CommonItemView investTimeItem = null;
	private CommonItemView cancelTimeItem = null;
	private CommonItemView policyNoItem = null;
	private LoadingView loadingView = null;
	/**
	 * Set once in initData and read again in updateView for the product name, so it must stay set
	 * while a request is running.
	 */
	private InsuranceHolding insuranceInfo = null;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_cancel_insurance;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		cancelTimeItem = (CommonItemView) findViewById(R.id.civ_cancel_time);
		feeItem = (CommonItemView) findViewById(R.id.civ_fee);
		insuredMoneyItem = (CommonItemView) findViewById(R.id.civ_insured_money);
		investTimeItem = (CommonItemView) findViewById(R.id.civ_invest_time);
		policyNoItem = (CommonItemView) findViewById(R.id.civ_policy_no);
		policyValueItem = (CommonItemView) findViewById(R.id.civ_policy_value);
		reachMoneyItem = (CommonItemView) findViewById(R.id.civ_reach_money);
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		productDetailLayout = (RelativeLayout) findViewById(R.id.rl_product_detail);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleBack();
		setTitleText("退保详情");
		insuranceInfo = (InsuranceHolding) getIntent().getSerializableExtra(
				EXTRA_MY_INSURANCE);
		if (insuranceInfo == null) {
			finish();
		} else {
			// For holdings still being cancelled, the arrival amount row is relabelled as an
			// expected amount; this is done before loading so the label is in place when the data
			// arrive.
			if (insuranceInfo.getListType() == InsuranceListType.Cancelling) {
				reachMoneyItem.setTitle(getString(R.string.my_insurance_expected_amount));
			}
			loadInsuranceInfo();
		}
	}

	@Override
	protected void afterInit() {
	}

	@Override
	protected void refresh() {
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DATA:
			// msg.obj is passed as a single value, which is the one-value call that updateView
			// checks for.
			updateView(msg.obj);
			break;
		case MSG_ERROR:
			loadingView
					.showRequestError((ErrorInfo) msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void updateView(Object... mValues) {
		// Only a call with exactly one value fills the rows; a null or longer call does nothing,
		// not even super.updateView.
		if (mValues != null && mValues.length == 1) {
			InsurancePolicy3 policy = (InsurancePolicy3) mValues[0];
			cancelTimeItem.setDesc(policy.getSurrenderDate());
			// Service fee, insured amount, policy value and arrival amount are formatted with
			// MoneyFormatter, while dates and the policy number are shown as returned.
			feeItem.setDesc(MoneyFormatter.formatMoney(policy.getServiceFee()));
			insuredMoneyItem.setDesc(MoneyFormatter.formatMoney(policy
					.getInsuredAmount()));
			investTimeItem.setDesc(policy
					.getInvestDate());
			policyNoItem.setDesc(policy.getPolicyNo());
			policyValueItem.setDesc(MoneyFormatter.formatMoney(policy
					.getPolicyPrice()));
			productNameView.setText(insuranceInfo.getShortName());
			reachMoneyItem.setDesc(MoneyFormatter.formatMoney(policy.getArrivalAmount()));
			
			// The loading view is hidden only after all rows are filled, and super.updateView runs
			// last.
			loadingView.hideDelayed();
			super.updateView(mValues);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private void loadInsuranceInfo() {
		// The loading view shows state 0 with no error while the policy detail is requested.
		loadingView.showState(0, null);
		DetailManager.getDetailService().getPolicyDetail(this,
				insuranceInfo.getOrderNo(), new DetailCallback() {

					@Override
					public void onRequestException(ErrorInfo errorInfo) {
						// Both callbacks go through the message handler, so the rows are changed
						// only in handleMessage.
						sendMessage(obtainMessage(MSG_ERROR, errorInfo));
					}

					@Override
					public void onPolicyDetail(InsurancePolicy3 policy) {
						sendMessage(obtainMessage(MSG_DATA, policy));
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after super.onCreate, while the other lifecycle overrides report to the
		// trace monitor before calling super.
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
