/*
 * Shows a paged pull-to-refresh list of CouponUsage entries fetched by getRedEnvelopeList. Refresh
 * and retry restart from page 1 through loadData, pull-up asks for the next page through
 * requestPage, and replies are posted as messages and merged in handleData. A request counter lets
 * a refresh start a new request while an older one is pending: loadData increments requestId and
 * clears isLoading, and a callback holding an older id returns without changing any state. Entries
 * whose code is already listed are skipped when a page is merged.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.model.CouponUsage;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.RedPacketAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RedPackedActivity extends BaseActivity implements TraceFieldInterface {
	private final static int MSG_DATA = 0;
	private final static int MSG_ERROR = 1;

	private RedPacketAdapter adapter = null;

	/**
	 * Next page to request, starting at 1; it moves forward only after a full page of pageSize
	 * items.
	 */
	private int pageIndex = 1;

	private int pageSize = 20;

	private boolean isLoading = false;

	/**
	 * Bumped by loadData; replies from requests started before the bump are ignored.
	 */
	private int requestId = 0;

	/**
	 * Starts true; requestPage sets it for each request, and handleData reads it to clear the list
	 * before merging a page-1 reply.
	 */
	private boolean isFirstPage = true;

	/**
	 * Set by a short page; handleData then sets the list to pull-down only.
	 */
	private boolean noMoreData = false;

	private PullToRefreshListView listView = null;

	private LoadingView loadingView = null;

	/**
	 * 加载遮罩层的监听器
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadData(true);
		}
	};

	/**
	 * 上拉加载刷新的监听器
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadData(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			requestPage();
		}
	};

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

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DATA:
		case MSG_ERROR:
			handleData(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleData(Object... datas) {
		if (datas != null && datas.length > 1 && (Integer) datas[0] == MSG_DATA) {
			@SuppressWarnings("unchecked")
			List<CouponUsage> data = (List<CouponUsage>) datas[1];
			// An empty reply with nothing shown brings up the no-data state and returns at once.
			if (adapter.getCount() == 0 && (data == null || data.size() == 0)) {// 分页首页加载无数据信息展示
				listView.onRefreshComplete();
				loadingView.showNoData(getString(R.string.common_no_data_list));
				return;
			}
			else if (data == null || data.size() == 0) { // 已有数据但本次无新数据，仅结束刷新
				listView.onRefreshComplete();
				loadingView.hideDelayed();
				return;
			} else {
				// Old items are cleared only when a page-1 reply has entries, because both empty
				// cases above return first.
				if (isFirstPage) {
					adapter.clearItems();
				}
				if (noMoreData) {
					listView.onRefreshComplete();
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				boolean hasData = false;
				List<CouponUsage> item = new ArrayList<CouponUsage>();
				// For each entry, the shown items are scanned by code, and an entry whose code is
				// already listed is not added again.
				for (CouponUsage couponUsage : data) {
					hasData = false;
					for (CouponUsage usage : adapter.getItems()) {
						if (couponUsage.getCode().equals(usage.getCode())) {
							hasData = true;
							break;
						}
					}
					if (!hasData) {
						item.add(couponUsage);
					}
				}
				adapter.addItems(item);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				loadingView.hideDelayed();
			}
		}
		else if (datas != null && datas.length > 1 && (Integer) datas[0] == MSG_ERROR) {// 分页加载异常信息展示
			ErrorInfo errInfo = (ErrorInfo) datas[1];
			if (adapter.getCount() == 0) {
				loadingView.showRequestError(errInfo);
			} else {
				loadingView.hideDelayed();
			}
			listView.onRefreshComplete();
		}
		super.handleData(datas);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_entity_reward;
	}

	@Override
	protected void onPreInit() {

	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findViewById(R.id.pl_entity_reward);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingListener);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.red_packed));

		adapter = new RedPacketAdapter(this, new ArrayList<CouponUsage>());
		listView.setAdapter(adapter);
		loadingView.showState(0, null);
		listView.initLoadingLayoutProxy(this);
		loadData(true);
	}

	/**
	 * 请求数据
	 */
	private void loadData(boolean showWaiting) {
		if (showWaiting) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		noMoreData = false;
		// Incrementing the id makes any pending callback stale, and clearing isLoading lets
		// requestPage start the new request at once instead of being blocked by the old one.
		requestId++;
		isLoading = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		requestPage();
	}

	/**
	 * 请求分页数据
	 */
	private void requestPage() {
		// A pull-up made while a request is in flight is ignored. A refresh supersedes the
		// running request.
		if (!isLoading) {
			isFirstPage = (pageIndex == 1) ? true : false;
			isLoading = true;
			// Copied for each request, so its callback can compare it with the current requestId.
			final int reqId = requestId;
			CouponServiceLocator.getService().getRedEnvelopeList(RedPackedActivity.this, pageIndex, pageSize,
					new CouponCallback() {
						@Override
						public void onError(ErrorInfo errMsg) {
							// A stale reply returns without clearing isLoading, because the newer
							// loadData has already reset it.
							if (reqId != requestId) return;
							sendMessage(createMessage(MSG_ERROR, errMsg));
							isLoading = false;
						}

						@Override
						public void onRedEnvelopeList(int total, List<CouponUsage> usages) {
							if (reqId != requestId) return;
							// With pageSize 20, a reply of 20 entries moves pageIndex from 1 to 2;
							// a reply of 12 entries, an empty list or null sets noMoreData
							// instead.
							if (usages != null && usages.size() == pageSize) {
								++pageIndex;
							} else {
								noMoreData = true;
							}

							sendMessage(createMessage(MSG_DATA, usages));
							isLoading = false;
						}
					});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after super.onCreate; the overrides below report the remaining lifecycle
		// steps by class name.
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
