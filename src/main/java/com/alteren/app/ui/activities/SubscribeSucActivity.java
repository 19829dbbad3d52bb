/*
 * Shows the result page after a subscription purchase, filled from the "fundProduct" intent extra,
 * and can offer a reward button. initData sets the title texts and calls requestProductInfo, which
 * puts the loading view into its loading state and asks the API for reward info; the error and
 * success callbacks both end in refreshView. refreshView fills the page from the extra. Only when
 * it is given RESULT_CODE_WITH_ACTION and an ExperienceMoneyInfo does it set the OK button from
 * that info and keep it in buttonInfo, which okClickListener later reads to choose between opening
 * a web page and closing.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.BindCardType;
import com.alteren.app.logic.model.ExperienceMoneyInfo;
import com.alteren.app.logic.model.FundProfitInfo;
import com.alteren.app.logic.model.PurchaseRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 描述：申购成功页
 * 包名：com.alteren.app.ui.activities
 */
@NBSInstrumented
public class SubscribeSucActivity extends BaseActivity implements TraceFieldInterface {

	private TextView sucDescView = null;
	
	private TextView valueView = null;
	
	private TextView payTimeView = null;
	
	private TextView startDateView = null;
	
	private TextView arriveDateView = null;
	
	private TextView productNameView = null;

	private TextView paySucView = null;
	
	private TextView startTimeDescView = null;
	
	private TextView arriveTimeDescView = null;

	private ModeAlterenButton okButton = null;
	
	private LoadingView loadingView = null;
	
	/**
	 * Set only when the extra is a FundProfitInfo and the purchase-record branch of refreshView
	 * did not match.
	 */
	private FundProfitInfo fundProductInfo = null;
	
	/**
	 * Set only when the "type" extra is 5 and the extra is a PurchaseRecord.
	 */
	private PurchaseRecord productInfo = null;
	
	/**
	 * Reward info from a successful request; it stays null after an error, and then the OK button
	 * just closes the page.
	 */
	private ExperienceMoneyInfo buttonInfo = null;
	
	/**
	 * Passed as params[0] by the success callback so refreshView knows that params[1] holds the
	 * reward info.
	 */
	private static final int RESULT_CODE_WITH_ACTION = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_subscribe_suc;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		valueView = (TextView) findViewById(R.id.tv_value);
		payTimeView = (TextView) findViewById(R.id.tv_pay_time);
		startDateView = (TextView) findViewById(R.id.tv_start_date);
		arriveDateView = (TextView) findViewById(R.id.tv_arrive_date);
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		paySucView = (TextView) findViewById(R.id.tv_pay_suc);
		startTimeDescView = (TextView) findViewById(R.id.tv_start_time_desc);
		arriveTimeDescView = (TextView) findViewById(R.id.tv_arrive_time_desc);
		sucDescView = (TextView) findViewById(R.id.tv_suc_desc);
		okButton = (ModeAlterenButton) findViewById(R.id.btn_ok);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		okButton.setOnClickListener(okClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.bind_card_suc_finish));
		setTitleText(getString(R.string.f_subscribe_result));
		// The reward request is made once from initData; nothing else on this page repeats it.
		requestProductInfo();
	}

	@Override
	protected void onPreLoad() {
	}

	@Override
	protected void onPostLoad() {
	}

	@Override
	protected void refreshView(Object... params) {
		// "type" defaults to 0 when absent, so this branch needs both type 5 and a PurchaseRecord
		// extra; type 5 with a FundProfitInfo extra falls through to the next branch.
		if (5 == getIntent().getIntExtra("type", 0)
				&& getIntent().getSerializableExtra("fundProduct") instanceof PurchaseRecord) {
			productInfo = (PurchaseRecord) getIntent().getSerializableExtra("fundProduct");
			sucDescView.setText(R.string.ym_subscribe_submit);
			// Name and id are joined with two spaces, e.g. name "A" and id "001" show as "A  001".
			productNameView.setText(productInfo.getProductName() + "  " + productInfo.getProductId());
			valueView.setText(MoneyFormatter.formatMoney(productInfo.getTradeAmount()));
			paySucView.setText(R.string.f_subscribe);
			payTimeView.setText(productInfo.getPurchaseDate());
			// The string resource is formatted with the check-date description and rendered as
			// HTML, so markup in the resource shows as styling.
			startDateView.setText(Html.fromHtml(
					getString(R.string.ym_subscribe_start_time, productInfo.getCheckDateDesc())));
			// This layout puts each date on a single line, so the separate description rows are
			// hidden.
			startTimeDescView.setVisibility(View.GONE);
			arriveDateView.setText(R.string.ym_get_earnings_time);
			arriveTimeDescView.setVisibility(View.GONE);
		} else if (getIntent().getSerializableExtra("fundProduct") instanceof FundProfitInfo) {
			fundProductInfo = (FundProfitInfo) getIntent().getSerializableExtra("fundProduct");
			productNameView.setText(fundProductInfo.getFundName());
			valueView.setText(MoneyFormatter.formatMoney(fundProductInfo.getTradeAmount()));
			payTimeView.setText(fundProductInfo.getApplyTime());
			startDateView.setText(fundProductInfo.getProfitDate());
			arriveDateView.setText(fundProductInfo.getProfitedDate());
		} else {
			// With neither model in the extra there is nothing to show, so the page closes.
			finish();
		}
		// The error callback calls refreshView() with no arguments, which Java passes as an empty
		// array. Length 0 skips this block, so the button keeps its current visibility.
		if (params != null
				&& params.length > 0
				&& (int) params[0] == RESULT_CODE_WITH_ACTION) {
			buttonInfo = (ExperienceMoneyInfo) params[1];
			if (buttonInfo != null && buttonInfo.isDisplay()) {
				okButton.setText(buttonInfo.getBtnName());
				okButton.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the button's space in the layout.
				okButton.setVisibility(View.INVISIBLE);
			}
		}
		// Runs for both the success and the error path, since both reach refreshView.
		loadingView.hideDelayed();
		super.refreshView(params);
	}
	
	@Override
	public void onClick(View v) {
		// Trace enter and exit calls bracket the click handling.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// btn_title_right_5 closes the page.
		case R.id.btn_title_right_5:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private OnClickAvoidForceListener okClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.btn_ok:
				// Only an action beginning with "http" opens a web page; no reward info or a null
				// or other action just closes the page.
				if (null != buttonInfo && null != buttonInfo.getAction()
						&& buttonInfo.getAction().startsWith("http")) {
					Navigator.openPlainWebPage(SubscribeSucActivity.this, null, buttonInfo.getAction());
				} else {
					finish();
				}			
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 网络请求按钮信息
	 */
	private void requestProductInfo(){
		// The loading state stays until refreshView hides it.
		loadingView.showState(0, null);
		// Requests reward info for BindCardType.invest.
		ApiFactory.getApi().getRewardInfo(this, BindCardType.invest.getValue(), 
				new ProductListener() {
			
			@Override
			public void onError(ErrorInfo errorInfo) {
				refreshView();
			}

			@Override
			public void onRewardInfo(ExperienceMoneyInfo info) {
				refreshView(RESULT_CODE_WITH_ACTION, info);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after the base onCreate has run.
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
