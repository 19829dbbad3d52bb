/*
 * Protocols screen. Three rows share protocolClickListener, and each opens a web page titled from
 * string resources. The agreement row gets its address from UrlBuilder.getUrl with regAgreementUrl
 * and opens it as a plain web page. The other two append a pageId query to the redirect page URL
 * and call openWebPage. The title back button is handled in onClick, which wraps its dispatch in
 * tracing enter and exit calls.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 相关协议
 * 
 */
@NBSInstrumented
public class RelativeProtocolActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {

	/**
	 * Rows found in initViews; clicks on any of them go through protocolClickListener.
	 */
	private RippleCommonItemView p2pProtocolItem;
	private RippleCommonItemView alterenProtocolItem;
	private RippleCommonItemView foreseaProtocolItem;

	/** 获取布局资源 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_relative_protocol;
	}

	/** 初始化视图 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		alterenProtocolItem = (RippleCommonItemView) findViewById(R.id.view_item_alteren_protocol);
		p2pProtocolItem = (RippleCommonItemView) findViewById(R.id.view_item_p2p_protocol);
		foreseaProtocolItem = (RippleCommonItemView) findViewById(R.id.view_item_foresea_protocol);
	}

	/** 绑定事件监听 */
	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		// All three rows share one listener, which tells them apart by view id.
		alterenProtocolItem.setOnClickListener(protocolClickListener);
		p2pProtocolItem.setOnClickListener(protocolClickListener);
		foreseaProtocolItem.setOnClickListener(protocolClickListener);
	}

	/** 初始化数据 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.relative_protocol_title));
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 事件监听
	 */
	private OnClickAvoidForceListener protocolClickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
			case R.id.view_item_alteren_protocol:
				// The agreement URL comes from getUrl rather than buildUrl and needs no query
				// added.
				String alterenProtocolUrl = UrlBuilder.getUrl(RelativeProtocolActivity.this, ApiUrls.regAgreementUrl);
				Navigator.openPlainWebPage(RelativeProtocolActivity.this, getString(R.string.alteren_protocol), alterenProtocolUrl);
				break;
			case R.id.view_item_p2p_protocol:
				// The two redirect rows differ only in the pageId appended to the same base URL.
				// It is joined with '?', so it is the first query parameter only when buildUrl
				// returns an address without one.
				String p2pProtocolUrl = UrlBuilder.buildUrl(RelativeProtocolActivity.this,
						ApiUrls.redirectPageUrl)
						+ "?pageId=27";
				// Both redirect rows reuse the reg_protocol_title string, so their pages show the
				// same title.
				Navigator.openWebPage(RelativeProtocolActivity.this, getString(R.string.reg_protocol_title),
						p2pProtocolUrl, null, null, null, false, false);
				break;
			case R.id.view_item_foresea_protocol:
				String foreseaProtocolUrl = UrlBuilder.buildUrl(RelativeProtocolActivity.this,
						ApiUrls.redirectPageUrl)
						+ "?pageId=29";
				Navigator.openWebPage(RelativeProtocolActivity.this, getString(R.string.reg_protocol_title),
						foreseaProtocolUrl, null, null, null, false, false);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing hooks: startTracing runs after super.onCreate, while the post-create,
		// post-resume, start and stop hooks run before their super calls.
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
