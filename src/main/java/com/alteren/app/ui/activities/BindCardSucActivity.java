/*
 * Shows the result screen after a card is bound, and fetches reward info for the bind-card type to
 * offer an experience-money entry and a risk test. loadBindCardInfo starts the request, and its
 * callbacks post MSG_PRODUCT or MSG_ERROR messages. handleMessage passes the code and payload to
 * updateView, which fills or hides the entry, or shows the error on the loading view; the loading
 * view's retry calls loadBindCardInfo again. experienceInfo is the state shared between updateView
 * and the click listener, so the experience entry does nothing until a reward reply has arrived.
 * The risk test entry refreshes the session before opening its web page, and both entries close
 * the screen once they navigate.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.BindCardType;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.model.ExperienceMoneyInfo;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.CommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 绑卡成功
 * 
 */
@NBSInstrumented
public class BindCardSucActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * Message codes posted by the request callbacks and matched in updateView as the first value.
	 */
	private static final int MSG_ERROR = 1;
	private static final int MSG_PRODUCT = 2;
	/**
	 * Last reward reply; it stays null until MSG_PRODUCT is handled, and the experience click
	 * checks for that.
	 */
	ExperienceMoneyInfo experienceInfo;
	private LoadingView loadingView;
	private CommonItemView experienceMoneyItem = null;
	private CommonItemView riskTestItem = null;

	/**
	 * Retry repeats the whole reward request, which shows the loading state again first.
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {

		@Override
		public void onRetry() {
			loadBindCardInfo();
		}
	};

	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.v_bind_card_suc_experience_money:
				if(experienceInfo != null){
					String uri = experienceInfo.getAction();
					// Any action starting with "http", "https" included, opens as a web page; a
					// null or other action falls back to the main screen with the value 7.
					if(uri != null && uri.startsWith("http")){
						Navigator.openPlainWebPage(BindCardSucActivity.this, "", uri);
					}else{
						Navigator.startMainActivity(BindCardSucActivity.this, 7);
					}
					// The screen closes after either navigation, but stays open while
					// experienceInfo is still null.
					finish();
				}
				break;
			case R.id.v_risk_test:
				runRiskTest();
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bind_card_suc;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		experienceMoneyItem = (CommonItemView) findViewById(R.id.v_bind_card_suc_experience_money);
		riskTestItem = (CommonItemView) findViewById(R.id.v_risk_test);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		experienceMoneyItem.setOnClickListener(clickListener);
		riskTestItem.setOnClickListener(clickListener);
		loadingView.setOnLoadingViewListener(loadingListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.bind_card_suc_finish));
		setTitleText(getString(R.string.bind_card_suc_ready));
		loadBindCardInfo();
	}

	@Override
	protected void afterInit() {
	}

	@Override
	protected void handleMessage(Message msg) {
		updateView(msg.what, msg.obj);
	}

	@Override
	protected void updateView(Object... mValues) {
		super.updateView(mValues);
		// handleMessage passes msg.what boxed as the first value and msg.obj as the second, so at
		// least two values are needed; a shorter call only reaches super.updateView.
		if (mValues != null && mValues.length > 1 && (Integer) mValues[0] == MSG_PRODUCT) {
			experienceInfo = (ExperienceMoneyInfo) mValues[1];
			// When the reply says not to display, the entry is removed from the layout; otherwise
			// its description gets the button name and its title the HTML text rendered by
			// Html.fromHtml.
			if(experienceInfo.isDisplay()){
				experienceMoneyItem.setDesc(experienceInfo.getBtnName());
				experienceMoneyItem.setTitle(Html.fromHtml(experienceInfo.getDesc()));
			}else{
				experienceMoneyItem.setVisibility(View.GONE);
			}
			// The loading view is hidden only on success; on MSG_ERROR it stays up with the error
			// so its retry can be used.
			loadingView.hideDelayed();
		} else if (mValues != null && mValues.length > 1 && (Integer) mValues[0] == MSG_ERROR) {
			loadingView.showRequestError((ErrorInfo) mValues[1]);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The right title button carries the finish text set in initData and just closes the
		// screen.
		case R.id.btn_title_right_5:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void runRiskTest() {
		showProgressDialog();
		// The session is refreshed before the test page opens; if that fails, the progress dialog
		// is dismissed and the screen closes without opening the page.
		AccountManager.getInstance().refreshSession(this, new AccountCallback() {
			@Override
			public void onRequestException(ErrorInfo errorInfo) {
				dismissProgressDialog();
				finish();
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
				// The page URL is the redirect page URL with pageId=17 appended, and its title is
				// the fund test string.
				Navigator.openWebPage(BindCardSucActivity.this,
						getString(R.string.f_fund_test),
						UrlBuilder.buildUrl(BindCardSucActivity.this, ApiUrls.redirectPageUrl) + "?pageId=17");
				finish();
			}
		});
	}

	private void loadBindCardInfo() {
		// Puts the loading view into state 0 with no error before every request, retries included.
		loadingView.showState(0, null);
		ApiFactory.getApi().getRewardInfo(this, BindCardType.bingcard.getValue(),
				new ProductListener() {

					@Override
					public void onRequestException(ErrorInfo errorInfo) {
						// Both results go through the message handler, so views change in
						// handleMessage rather than inside the callback.
						sendMessage(obtainMessage(MSG_ERROR, errorInfo));
					}

					@Override
					public void onRewardInfo(ExperienceMoneyInfo experienceMoneyInfo) {
						sendMessage(obtainMessage(MSG_PRODUCT, experienceMoneyInfo));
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
