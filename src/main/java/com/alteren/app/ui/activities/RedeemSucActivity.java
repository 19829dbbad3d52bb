/*
 * Shows the outcome of a redemption request using a FundRedeemInfo taken from the "fundProduct"
 * extra. The EXTRA_REDEEM_TYPE extra picks the layout. Fast type swaps in the fast layout with
 * amount and apply time. Normal type fills the normal layout, adding the arrival date. Any other
 * value, including 0 when the extra is absent, reuses the normal layout with a different
 * confirmation text. The detail row opens the trade record screen for the fund and closes this
 * one; OK and the title back button just close it.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundRedeemInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.widgets.CommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 申请赎回成功
 * 
 */
@NBSInstrumented
public class RedeemSucActivity extends BaseActivity implements TraceFieldInterface{

	private RelativeLayout normalRedeemLayout = null;
	private TextView valueText = null;
	private TextView applyTimeText = null;
	private TextView arriveDateText = null;
	private CommonItemView detailIntroView = null;
	private TextView confirmText = null;
	private RelativeLayout fastRedeemLayout = null;
	private TextView fastValueText = null;
	private TextView fastApplyTimeText = null;
	private Button okButton = null;
	
	/**
	 * Read from the intent in initData and used later by the detail-row click for the fund's
	 * codes.
	 */
	private FundRedeemInfo fundProduct = null;
	
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			// The trade record screen gets the com code and fund code, and this screen finishes so
			// back does not return to it.
			case R.id.detail_intro:
				Intent intent = new Intent();
				intent.setClass(RedeemSucActivity.this, FundTradeRecordActivity.class);
				intent.putExtra("comCode", fundProduct.getComCode());
				intent.putExtra("fundCode", fundProduct.getFundCode());
				startActivity(intent);
				finish();
				break;
				
			case R.id.btn_ok:
				finish();
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * 快速赎回
	 */
	public static final int REDEEM_TYPE_FAST = 1;
	
	/**
	 * 普通赎回
	 */
	public static final int REDEEM_TYPE_NORMAL = 2;
	
	/**
	 * 赎回方式key
	 */
	public static final String EXTRA_REDEEM_TYPE = "redeemType";
	
	/**
	 * 重写onClick方法，捕捉统一按钮
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the title back button is handled here; OK and the detail row go through
		// clickListener.
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:// 返回
			finish();
			break;

		default:
			
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
		
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_redeem_suc;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		valueText = (TextView) findViewById(R.id.tv_value);
		applyTimeText = (TextView) findViewById(R.id.tv_apply_time);
		arriveDateText = (TextView) findViewById(R.id.tv_arrive_date);
		detailIntroView = (CommonItemView) findViewById(R.id.detail_intro);
		okButton = (Button) findViewById(R.id.btn_ok);
		normalRedeemLayout = (RelativeLayout) findViewById(R.id.rl_normal_redeem);
		fastRedeemLayout = (RelativeLayout) findViewById(R.id.rl_fast_redeem);
		fastValueText = (TextView) findViewById(R.id.tv_value_fast);
		fastApplyTimeText = (TextView) findViewById(R.id.tv_apply_time_fast);
		confirmText = (TextView) findViewById(R.id.tv_confirm);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		okButton.setOnClickListener(clickListener);
		detailIntroView.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		useSimpleTitleBar();
		setTitleText(getString(R.string.f_redeem_result));
		// The caller must put a FundRedeemInfo under "fundProduct"; every branch below reads its
		// amount and apply time.
		fundProduct = (FundRedeemInfo) getIntent().getSerializableExtra("fundProduct");
		switch (getIntent().getIntExtra(EXTRA_REDEEM_TYPE, 0)) {
		case REDEEM_TYPE_FAST:// 赎回方式：快速赎回
			// Only the fast branch changes visibility; the other branches rely on the layout's
			// initial visibility.
			normalRedeemLayout.setVisibility(View.GONE);
			fastRedeemLayout.setVisibility(View.VISIBLE);

			// formatGrouped renders the traded amount for display in every branch.
			fastValueText.setText(MoneyFormatter.formatGrouped(fundProduct.getTradeAmount()));
			fastApplyTimeText.setText(fundProduct.getApplyTime());
			break;

		case REDEEM_TYPE_NORMAL:// 普通赎回
			valueText.setText(MoneyFormatter.formatGrouped(fundProduct.getTradeAmount()));
			applyTimeText.setText(fundProduct.getApplyTime());
			arriveDateText.setText(fundProduct.getRepayDate());
			break;

		default:
			//货币赎回结果页
			confirmText.setText(R.string.f_hb_redeem_confirm);
			valueText.setText(MoneyFormatter.formatGrouped(fundProduct.getTradeAmount()));
			applyTimeText.setText(fundProduct.getApplyTime());
			arriveDateText.setText(fundProduct.getRepayDate());
			break;
		}
		
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void refreshUi() {
		// Calls the base handleResult with no arguments; this class has no override of it.
		handleResult();
	}
	
	/**
	 * These lifecycle overrides report to the tracing agent around the calls to super.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
