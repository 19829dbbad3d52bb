/*
 * Shows a read-only list of tickets passed in by a product detail screen. The list is read once
 * from a serialized TicketListData extra and shown through TicketListAdapter in a pull list whose
 * refreshing is turned off. initData sets the title bar, reads the extra and binds the adapter.
 * onClick handles the title back button and a right-side info link. The lifecycle overrides report
 * each stage to the NetworkBench agent.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.TicketListData;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.ui.adapters.TicketListAdapter;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 项目详情中的加息券信息列表
 */
@NBSInstrumented
public class ShowTicketForProductDetailActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * Key of the serializable TicketListData extra; the caller must put a non-null value here,
	 * because initData calls getList() on it without a check.
	 */
	public static final String EXTRA_TICKET_DATAS = "ticketDatas";

	public NBSTraceUnit _nbs_trace;

	private PullToRefreshListView ticketListView = null;
	private TicketListAdapter ticketAdapter = null;

	private TicketListData ticketData = null;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_show_tickets;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		ticketListView = (PullToRefreshListView) findViewById(R.id.pl_tickets_for_invest);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleRightText(getString(R.string.title_right_info_alteren_ticket));
		setTitleText(getString(R.string.title_invest_show_ticket_for_product_detail));
		// The cast requires the extra to be a TicketListData, and its list goes straight to the
		// adapter.
		ticketData = (TicketListData) getIntent().getSerializableExtra(EXTRA_TICKET_DATAS);

		ticketAdapter = new TicketListAdapter(this, ticketData.getList());

		// Refreshing is disabled because the list comes only from the intent and nothing here
		// reloads it.
		ticketListView.setMode(PullToRefreshBase.Mode.DISABLED);
		ticketListView.setAdapter(ticketAdapter);
		refreshContent();
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_2: // 左边返回按钮
			// Logs the tapped view's description under this class name before closing.
			LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
			finish();
			break;
		case R.id.btn_title_right_2: // 标题栏右侧按钮
			// pageId=18 is appended to the redirect page address. Unlike the back button this case
			// does not finish, so the user comes back to the list.
			String url = UrlBuilder.buildUrl(this, ApiUrls.redirectPageUrl) + "?pageId=18";
			Navigator.openPlainWebPage(this, getString(R.string.title_right_info_alteren_ticket), url);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void _nbs_setTrace(NBSTraceUnit nbsTraceUnit) {
		this._nbs_trace = nbsTraceUnit;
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
