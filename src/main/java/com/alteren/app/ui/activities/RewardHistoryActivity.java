/*
 * Shows a paged list of reward records from the coupon service: pull-down reloads from page one
 * and pull-up fetches the next page. requestPage asks for pageIndex and pageSize, and its callback
 * moves pageIndex forward only when a full page comes back; otherwise it sets noMoreData. Either
 * way the callback posts the result as a UI message, which handleUiMessage hands to updateUi.
 * updateUi clears the adapter for a first page, skips records whose reward detail id is already
 * listed, appends the rest, and turns off pull-up once no more data remains. The loading flag
 * keeps at most one request in flight.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.model.RewardRecord;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.RewardHistoryAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励记录页面
 */
@NBSInstrumented
public class RewardHistoryActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * Message what codes; updateUi also reads them back from params[0] to pick the data or error
	 * branch.
	 */
	private static final int MSG_DATA = 0;
	private static final int MSG_ERROR = 1;

	private RewardHistoryAdapter adapter = null;
	/**
	 * One-based page number, reset to 1 by refreshData and advanced only after a full page
	 * arrives.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * Set before a request and cleared in either callback, so requestPage ignores calls made while
	 * a page is loading.
	 */
	private boolean loading = false;
	/**
	 * Taken when the request is sent, because the callback may already have advanced pageIndex by
	 * the time updateUi runs, so pageIndex cannot tell updateUi to clear.
	 */
	private boolean firstPage = true;
	/**
	 * Set when a page returns null or fewer than pageSize records, and cleared only by
	 * refreshData.
	 */
	private boolean noMoreData = false;
	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	private LoadingViewListener reloadListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			refreshData(true);
		}
	};
	/**
	 * Pull-down restarts from page one without the full-screen loading state; pull-up asks for the
	 * page after the last full one.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshData(false);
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
			this.finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_DATA:
		case MSG_ERROR:
			updateUi(msg.what, msg.obj);
			break;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void updateUi(Object... params) {
		// params[0] is the message code and params[1] its payload, as handleUiMessage passes them.
		if (params != null && params.length > 1 && (Integer) params[0] == MSG_DATA) {
			List<RewardRecord> data = (List<RewardRecord>) params[1];
			// Nothing listed yet and nothing received means the account has no records, so the
			// no-data state replaces the list.
			if (adapter.getCount() == 0 && (data == null || data.size() == 0)) {
				listView.onRefreshComplete();
				loadingView.showNoData(getString(R.string.reward_record_no_data));
				return;
			} else {
				// An empty page keeps the items already listed, ends the refresh indicator and
				// disables PullUp.
				if (data == null || data.size() == 0) {
					listView.onRefreshComplete();
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					loadingView.hideDelayed();
					return;
				}
				// 加载第一页数据时，如果adapter中已经存在数据，则清除原有数据
				if (firstPage) {
					adapter.clearItems();
				}
				// 没有更多数据，禁用PullUp加载更多
				if (noMoreData) {
					listView.onRefreshComplete();
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				// 过滤adapter中已经存在的元素
				List<RewardRecord> adds = new ArrayList<RewardRecord>();
				// Matches on getRewardDetailId. For example, if the adapter holds ids A and B and
				// a page returns B and C, only C is appended. On a first page the adapter was just
				// cleared, so nothing is filtered.
				for (RewardRecord b1 : data) {
					boolean exist = false;
					for (RewardRecord b2 : adapter.getItems()) {
						if (b1.getRewardDetailId().equals(b2.getRewardDetailId())) {
							exist = true;
							break;
						}
					}
					if (!exist) {
						adds.add(b1);
					}
				}
				adapter.appendItems(adds);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				loadingView.hideDelayed();
			}
		} else if (params != null && params.length > 1 && (Integer) params[0] == MSG_ERROR) {
			// An error with an empty list shows the error state, whose retry calls
			// refreshData(true). With items already shown, they stay and only the indicators are
			// dismissed.
			if (adapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) params[1]);
			} else {
				loadingView.hideDelayed();
			}
			listView.onRefreshComplete();
		}
		super.updateUi(params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reward_history;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findViewById(R.id.pl_reward_history);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(reloadListener);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showBackTitleBar();
		setTitleText(getString(R.string.reward_history_title));
		// The adapter starts empty, so getCount() of zero is what marks "nothing loaded yet" in
		// updateUi.
		adapter = new RewardHistoryAdapter(this,new ArrayList<RewardRecord>());
		listView.setAdapter(adapter);
		loadingView.showState(0, null);
		listView.initLoadingLayoutProxy(this);
		refreshData(true);// 页面第一次加载
	}

	@Override
	protected void resumeData() {
	}

	@Override
	protected void releaseData() {
	}

	/**
	 * Switches the mode back to BOTH because an earlier end of data set it to pull-from-start
	 * only, which disabled pull-up.
	 */
	private void refreshData(boolean showLoadingView) {
		if (showLoadingView) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		noMoreData = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		requestPage();
	}

	private void requestPage() {
		// A call made while a request is pending is dropped and sends no second request.
		if (!loading) {
			if (pageIndex == 1) {
				firstPage = true;
			} else {
				firstPage = false;
			}
			loading = true;
			CouponServiceLocator.getService().getRewardHistoryList(this, pageIndex, pageSize, new CouponCallback() {
				@Override
				public void onError(ErrorInfo error) {
					sendUiMessage(obtainUiMessage(MSG_ERROR, error));
					loading = false;
				}
				@Override
				public void onRewardHistoryList(int group, List<RewardRecord> datas) {
					// With pageSize 20, a page of 20 moves pageIndex from 1 to 2, while a page of
					// 7 leaves it at 1 and sets noMoreData.
					if (datas != null && datas.size() == pageSize) {
						pageIndex++;
					} else {
						noMoreData = true;
					}
					sendUiMessage(obtainUiMessage(MSG_DATA, datas));
					loading = false;
				}
			});
		}
	}
	/**
	 * Tracing hooks wrap each lifecycle callback; each hook is called in a fixed order relative to
	 * the super call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}
	@Override
	public void onPostCreate(Bundle savedInstanceState){
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onPostResume(){
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}
	@Override
	public void onStart(){
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
