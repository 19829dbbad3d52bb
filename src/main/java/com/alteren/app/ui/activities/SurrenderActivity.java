/*
 * Shows the figures for a surrender request and lets the user go on to password confirmation.
 * initData reads the two start extras and calls requestSurrenderInfo. Its callbacks post a message
 * with typeNone plus a SurrenderInfo, or typeDefault plus an ErrorInfo, and handleMessage passes
 * what and obj straight into refreshView. On success refreshView shows the order value, fee and
 * expected amount to two decimals and enables the surrender button; on failure the loading view
 * shows the error, and retryListener repeats the request. The surrender button opens
 * SurrenderConfirmActivity for a result, and onActivityResult relays its success or failure code
 * to this page's caller before closing.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.detail2.DetailManager;
import com.alteren.app.logic.detail.impl2.DetailCallback;
import com.alteren.app.logic.model.InsuranceHolding;
import com.alteren.app.logic.model.InsurancePolicy;
import com.alteren.app.logic.model.SurrenderInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.widgets.RateListDialog;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 描述：退保申请
 * 包名：com.alteren.app.ui.activities
 */
@NBSInstrumented
public class SurrenderActivity extends BaseActivity implements TraceFieldInterface {
	
	//退保跳转界面及返回页启动参数值
	public static final String INTENT_KEY_PRODUCT = "myinsuranceproductBO";            
	/**
	 * Read back with casts in initData, so callers must put an InsurancePolicy under this key and
	 * an InsuranceHolding under INTENT_KEY_PRODUCT.
	 */
	public static final String INTENT_KEY_HOLDING = "holdingInsuranceBO";
	
	//跳转标识
	public static final int REQUEST_SURRENDER = 1;
		
	// 退保成功结果码
	public static final int RESULT_SURRENDER_SUCCESS = 1;
	
	// 退保失败结果码
	public static final int RESULT_SURRENDER_FAILED = 2;
	
	// 请求成功的消息类型
	private final int typeNone = 0;
	
	// 请求失败的消息类型
	private final int typeDefault = 1;
		
	//订单金额
	private TextView orderValueView = null;
	
	//退保费率提示图标
	private ImageView gradeHintView = null;
	
	//手续费
	private TextView procedureFeeView = null;
	
	//预期实际退保金额
	private TextView expectedAmountView = null;
	
	//退保
	private Button surrenderButton = null;
	
	//加载模块
	private LoadingView loadingView = null;
	
	//退保费率列表框
	private RateListDialog rateListDialog = null;
	
	//启动参数(保险持有信息)
	private InsurancePolicy holdingInsurance = null;
	
	//启动参数(保险产品信息)
	private InsuranceHolding productInfo = null;
	
	//退保信息
	private SurrenderInfo surrenderInfo = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_surrender;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		orderValueView = (TextView) findViewById(R.id.tv_order_value);
		gradeHintView = (ImageView) findViewById(R.id.iv_product_grade_hint);
		procedureFeeView = (TextView) findViewById(R.id.tv_procedure_fee);
		expectedAmountView = (TextView) findViewById(R.id.tv_expected_amount);
		surrenderButton = (Button) findViewById(R.id.btn_surrender);
		loadingView = (LoadingView) findViewById(R.id.v_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
		gradeHintView.setOnClickListener(clickListener);
		surrenderButton.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleBack();
		setTitleText(getString(R.string.surrender));
		// A missing extra leaves the field null, which stops requestSurrenderInfo from sending a
		// request.
		productInfo = (InsuranceHolding) getIntent().getSerializableExtra(INTENT_KEY_PRODUCT);
		holdingInsurance = (InsurancePolicy) getIntent().getSerializableExtra(INTENT_KEY_HOLDING);
		requestSurrenderInfo();
	}

	@Override
	protected void onPreLoad() {
	}

	@Override
	protected void onPostLoad() {
	}
	
	@Override
	protected void handleMessage(Message msg) {
		// msg.what becomes params[0] and msg.obj becomes params[1], which matches the checks in
		// refreshView.
		refreshView(msg.what, msg.obj);
	}

	@Override
	protected void refreshView(Object... params) {
		super.refreshView(params);
		//1.请求网络数据成功
		if (params != null
				&& params.length > 1
				&& (int) params[0] == typeNone) {
			surrenderInfo = (SurrenderInfo) params[1];
			expectedAmountView.setText(MoneyFormatter.formatDecimal(surrenderInfo
					.getExpectedAmount(), 2));
			orderValueView.setText(MoneyFormatter.formatDecimal(surrenderInfo.getPolicyPrice(), 2));
			procedureFeeView.setText(MoneyFormatter.formatDecimal(surrenderInfo.getServiceFee(), 2));
			// The button is enabled only here, after surrenderInfo is set, and the surrender click
			// reads surrenderInfo.
			surrenderButton.setEnabled(true);
			loadingView.hideDelayed();
		//2.请求网络数据失败
		} else if (params != null
				&& params.length > 1
				&& (int) params[0] == typeDefault) {
			// The loading view shows the error, and its retry action goes to retryListener.
			loadingView.showRequestError((ErrorInfo) params[1]);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from the confirmation page started with REQUEST_SURRENDER are handled.
		switch (requestCode) {
		case REQUEST_SURRENDER:
			// The confirmation page returns 1 on success and 2 on failure, the same values as
			// these codes. For example, a returned 2 is passed on as RESULT_SURRENDER_FAILED and
			// this page closes. Leaving the confirmation page without a result gives
			// RESULT_CANCELED (0), which hits default and keeps this page open.
			switch (resultCode) {
			// 退保成功
			case  RESULT_SURRENDER_SUCCESS: 
				setResult(RESULT_SURRENDER_SUCCESS);
				finish();
				break;
			// 退保失败
			case RESULT_SURRENDER_FAILED: 
				setResult(RESULT_SURRENDER_FAILED);
				finish();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Base click handling runs before the title back button check.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1://返回点击
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	//响应点击事件
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			//退保费率提示点击
			case R.id.iv_product_grade_hint:
				// The hint does nothing until a detail with a rate list has arrived.
				if (surrenderInfo != null
						&& surrenderInfo.getSurrenderRateList() != null) {
					// The dialog is built on the first tap and reused afterwards, so it keeps the
					// rate list from that first build even after a retry loads new data.
					if (rateListDialog == null) {
						rateListDialog = new RateListDialog
								.Builder(SurrenderActivity.this)
								.setRateList(surrenderInfo.getSurrenderRateList())
								.getDialog();
					}
					rateListDialog.show();
				}
				break;
			//退保点击
			case R.id.btn_surrender:
				Intent surrenderConfirmIntent = new Intent(SurrenderActivity.this, SurrenderConfirmActivity.class);
				// These keys match INTENT_KEY_EXPECT_AMOUNT and INTENT_KEY_ORDER_NO of the
				// confirmation page. That page reads the amount with getFloatExtra, so the amount
				// arrives only if it is put as a float.
				surrenderConfirmIntent.putExtra("expectAmount", surrenderInfo.getExpectedAmount());
				surrenderConfirmIntent.putExtra("orderNo", productInfo.getOrderNo());
				startActivityForResult(surrenderConfirmIntent, REQUEST_SURRENDER);
				break;
			default:
				break;
			}		
		}
	};
	
	//重新加载点击
	private LoadingViewListener retryListener = new LoadingViewListener() {					
		@Override
		public void onRetry() {
			// A retry repeats the same request, with the order and policy numbers read in
			// initData.
			requestSurrenderInfo();
		}
	};
	
	/**
	 * 请求网络数据
	 */
	private void requestSurrenderInfo() {					
		// The loading state stays until refreshView hides it or shows an error.
		loadingView.showState(0, null);
		// The request is made only when both extras were present; otherwise nothing replaces the
		// loading state.
		if (productInfo != null && holdingInsurance != null) {
			DetailManager.getDetailService().getSurrenderDetail(
					SurrenderActivity.this,
					productInfo.getOrderNo(),
					holdingInsurance.getPolicyNo(),
					new DetailCallback() {
						@Override
						public void onError(ErrorInfo errorInfo) {
							// Results are posted as messages, so the view update runs in
							// handleMessage rather than inside the callback.
							sendMessage(obtainMessage(typeDefault, errorInfo));
						}
						
						@Override
						public void onSurrenderDetail(SurrenderInfo info) {
							//向主UI线程发送请求得到的退保信息
							sendMessage(obtainMessage(typeNone, info));
						}
					});
		}
	}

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
