/*
 * Shows a paged, pull-to-refresh list of the user's prop records from the coupon service. loadData
 * resets paging and requests page 1; pulling up calls loadNextPage for the following page, and a
 * loading flag keeps one request in flight at a time. Each service callback updates the paging
 * state, then posts a TYPE_DATA or TYPE_ERROR message that dispatchMessage hands to updateView.
 * updateView clears the list for a first-page result, drops records whose id is already shown,
 * appends the rest, and switches the list to pull-down only once no more data is expected.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CouponRecord;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.PropAdapter;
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
public class MyPropActivity extends BaseActivity implements TraceFieldInterface {
	private static final int TYPE_DATA = 0;
	private static final int TYPE_ERROR = 1;

	private PropAdapter adapter = null;
	/**
	 * Page to request next; reset to 1 by loadData and advanced only after a full page arrives.
	 */
	private int pageIndex = 1; // 当前页码
	private int pageSize = 20; // 每页条数

	/**
	 * True while a request is in flight; loadNextPage does nothing while it is set, so a pull
	 * during a pending load is ignored.
	 */
	private boolean loading = false;
	/**
	 * Captured from pageIndex when a request starts, so updateView knows whether the result
	 * replaces the list or extends it.
	 */
	private boolean refreshFirstPage = true; //是否是刷新第一页
	/**
	 * Set when a page comes back with fewer than pageSize records, which disables pull-up in
	 * updateView.
	 */
	private boolean noMoreData = false; // 没有更多数据

	/**
	 * Holds the rule string from the latest page callback, which updateView passes to the adapter.
	 */
	private String nextCursor = null;

	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;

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
	protected void dispatchMessage(Message msg) {
		switch (msg.what) {
		case TYPE_DATA:
		case TYPE_ERROR:
			updateView(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void updateView(Object... params) {
		if ((params != null) && (params.length > 1) && (Integer) params[0] == TYPE_DATA) {
			List<CouponRecord> list = (List<CouponRecord>) params[1];
			//第一页没有数据
			if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
				listView.onRefreshComplete();
				loadingView.showNoData(getString(R.string.common_no_data_list));
				return;
			}

			//如果本页没有数据则直接隐藏LoadingView
			if((list == null) || (list.size() == 0)){
				listView.onRefreshComplete();
				if (noMoreData) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				if (refreshFirstPage) {
					adapter.clearItems();
					adapter.notifyDataSetChanged();
					loadingView.showNoData(getString(R.string.common_no_data_list));
					return;
				}
				loadingView.hideDelayed();
				return;
			}

			// A first-page result replaces the shown items instead of adding to them.
			if(refreshFirstPage) {
				adapter.clearItems();
			}

			if (noMoreData) {
				listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			//过滤掉已经显示过的
			List<CouponRecord> temp = new ArrayList<CouponRecord>();
			for(CouponRecord cNew : list) {
				boolean added = false;
				for(CouponRecord cAdded : adapter.getItems()) {
					if(cNew.getId().equals(cAdded.getId())) {
						added = true;
						break;
					}
				}

				if(!added) {
					temp.add(cNew);
				}
			}

			// The adapter receives the latest rule string before the new items are appended and
			// redrawn.
			adapter.setRuleText(nextCursor);
			adapter.appendItems(temp);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			loadingView.hideDelayed();

		} else if ((params != null) && (params.length > 1) && (Integer) params[0] == TYPE_ERROR) {
			// With nothing on screen the error view with retry is shown; with items present they
			// stay visible and only the loading view is hidden.
			if(adapter.getCount() == 0)
				loadingView.showRequestError((ErrorInfo) params[1]);
			else
				loadingView.hideDelayed();
			listView.onRefreshComplete();
		}
		super.updateView(params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_entity_reward;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findViewById(R.id.pl_entity_reward);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingListener);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.my_prop));

		adapter = new PropAdapter(this, new ArrayList<CouponRecord>());
		listView.setAdapter(adapter);
		// The loading state is shown here and again by loadData(true) below.
		loadingView.showState(0, null);

		listView.initLoadingLayoutProxy(this);

		loadData(true);
	}

	@Override
	protected void onBeforeInit() {}

	@Override
	protected void onAfterInit() {}

	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			loadData(true);
		}
	};

	private void loadData(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		noMoreData = false;
		// BOTH re-enables pull-up, which an earlier last page may have switched off.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadNextPage();
	}

	private void loadNextPage() {
		if (!loading) {
			// refreshFirstPage is derived here rather than in loadData because pull-up requests
			// also pass through this method.
			if(pageIndex == 1) {
				refreshFirstPage = true;
			} else {
				refreshFirstPage = false;
			}

			loading = true;
			CouponServiceLocator.getService().getPropList(this, pageIndex, pageSize, new CouponCallback() {
				@Override
				public void onPropList(int pageCount, List<CouponRecord> records,
						String rule) {
					// With pageSize 20, a page of 20 records advances pageIndex (1 to 2) for the
					// next pull-up; a page of 7, or a null list, marks no more data and leaves
					// pageIndex as is.
					if ((records != null) && (records.size() == pageSize)) {
						pageIndex++;
					} else {
						noMoreData = true;
					}
					nextCursor = rule;
					// Paging state is updated before the message is posted, since updateView reads
					// noMoreData and nextCursor.
					sendMessage(createMessage(TYPE_DATA, records));

					// loading is cleared on both success and error so later pulls can request
					// again.
					loading = false;
				}

				@Override
				public void onError(ErrorInfo errorInfo) {
					sendMessage(createMessage(TYPE_ERROR, errorInfo));

					loading = false;
				}
			});
		}
	}

	/**
	 * Pull-down restarts from page 1 without the full loading view; pull-up fetches the next page.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadData(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadNextPage();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each lifecycle override below reports this activity's class name to the tracing agent
		// alongside the superclass call.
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
