/*
 * Shows a paged, pull-to-refresh list of company news fetched through CarApiProvider. refreshNews
 * resets paging and calls requestNews, which asks for one page of pageSize items. The request's
 * callback advances pageIndex or marks the end, then posts a message that handleMessage passes to
 * updateViews. appendNews clears the adapter for a page-one reply, skips items whose id is already
 * listed, and switches the list to pull-down only once no pages remain. isLoading keeps one
 * request in flight at a time, and isRefresh records whether that request was for page one.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.car.CarApiProvider;
import com.alteren.app.logic.car.impl.CarCallback;
import com.alteren.app.logic.model.ActivityItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.ui.adapters.LatestNewsAdapter;
import com.alteren.app.ui.util.Navigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司新闻列表Activity
 *
 */
@NBSInstrumented
public class CompNewsActivity extends BaseActivity implements TraceFieldInterface {
	
	/**
	 * The message codes are also the first element of the params array that updateViews branches
	 * on.
	 */
	private static final int MSG_LIST_LOADED = 0;
	
	private static final int MSG_LOAD_FAILED = 1;

	/**
	 * 新闻列表视图
	 */
	private PullToRefreshListView newsListView = null;
	
	/**
	 * 新闻列表适配器
	 */
	private LatestNewsAdapter newsAdapter = null;
	
	/**
	 * 加载视图
	 */
	private LoadingView loadingView = null;

	/**
	 * 页码
	 */
	private int pageIndex = 1;
	
	/**
	 * 每页条数
	 */
	private int pageSize = 20;
		
	/**
	 * 是否正在加载数据
	 */
	private boolean isLoading = false;
	
	/**
	 * 是否处于刷新过程中
	 */
	private boolean isRefresh = true;
	
	/**
	 * 是否加载所有数据
	 */
	private boolean hasNoMore = false;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_latest_news;
	}

	@Override
	protected void onPreInit() {
		
	}

	@Override
	protected void onPostInit() {
		BadgeManager.hideWithChildren(6);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		newsListView = (PullToRefreshListView) findViewById(R.id.pl_list);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void setListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingRetryListener);
		
		newsListView.setOnItemClickListener(itemClickListener);
		newsListView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.more_item_news));
		newsAdapter = new LatestNewsAdapter(this, new ArrayList<ActivityItem>());
		
		newsListView.setAdapter(newsAdapter);
		// BOTH allows pull-down refresh and pull-up paging. appendNews narrows this to
		// PULL_FROM_START once the last page has arrived.
		newsListView.setMode(PullToRefreshBase.Mode.BOTH);
		newsListView.initLoadingLayoutProxy(this);
		
		// 强制刷新公司新闻列表
		refreshNews(true);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		// Success and failure take the same path: the code and its payload (the news list or the
		// ErrorInfo) are wrapped in a two-element array.
		switch (msg.what) {
			case MSG_LIST_LOADED: // 数据加载成功
			case MSG_LOAD_FAILED:
				// 更新视图(0标志数据加载成功, 1表示加载失败, 后面是应答结果)
				updateViews(new Object[] {msg.what, msg.obj});
				break;
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void updateViews(Object... params) {
		// params[0] selects the branch, and calls with fewer than two params go straight to super.
		if (params != null && params.length > 1 && (Integer) params[0] == MSG_LIST_LOADED) {
			appendNews((List<ActivityItem>) params[1]);
		} else if (params != null && params.length > 1 && (Integer) params[0] == MSG_LOAD_FAILED) {
			// The error state replaces the list only when nothing is listed yet. With items
			// already shown, a failure just ends the refresh animation and keeps the old list.
			if (newsAdapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) params[1]);
			}
			
			newsListView.onRefreshComplete();
		}
		
		super.updateViews(params);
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
	
	private LoadingViewListener loadingRetryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			// Retry goes back to page one and shows the full loading state again.
			refreshNews(true); // 强制刷新公司新闻列表
		}
	};
	
	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			// Looking the item up through the parent keeps the position in the list view's own
			// indexing, which counts any header rows.
			ActivityItem item = (ActivityItem) parent.getItemAtPosition(position);
			
			if (item != null) {
				Navigator.openPlainWebPage(CompNewsActivity.this, getString(R.string.more_item_news), item.getUrl() );
			}
		}
	};
	
	private RefreshListener refreshListener = new RefreshListener();
	
	/**
	 * 下拉刷新列表的侦听器
	 * 
	 */
	private class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down resets paging without showing the full loading view, so the current list
			// stays visible while it reloads.
			refreshNews(false); // 非强制刷新公司新闻列表
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up asks for the page already held in pageIndex, which the last full reply
			// advanced.
			requestNews(); // 加载下一页公司新闻列表数据
		}
	};
	
	/**
	 * 刷新列表
	 */
	private void refreshNews(boolean init) {
		if (init) {
			// 展示加载状态
			loadingView.showState(0, null);
		}
		
		// Resetting to page one makes requestNews set isRefresh, so appendNews clears the old
		// items when the reply arrives.
		pageIndex = 1;
		hasNoMore = false;
		
		requestNews();
	}
	
	/**
	 * 调用接口
	 */
	private void requestNews() {
		// A call made while a request is pending is dropped, including a refresh. Both callbacks
		// reset isLoading.
		if (isLoading) return;
		
		if (pageIndex == 1) {
			isRefresh = true;
		} else { 
			isRefresh = false;
		}
		
		isLoading = true;
		
		CarApiProvider.getCarApi().requestNewsPage(this, pageIndex, pageSize, new CarCallback() {
			
			@Override
			public void onActivityItemsLoaded(int returnCode, boolean isSuccess, String msg,
					List<ActivityItem> newsList) {
				// 增加页码
				
				if (newsList != null && newsList.size() == pageSize) {
					// A full page means more may follow. With pageSize 20, a reply of 20 items
					// moves on to the next page, while 7 items, an empty list or null sets
					// hasNoMore.
					pageIndex++;
				} else {
					hasNoMore = true;
				}
				
				// pageIndex and hasNoMore are updated before the message is sent, so appendNews
				// reads the final state for this page.
				sendMessage(obtainMessage(MSG_LIST_LOADED, newsList));
				isLoading = false;
			}
			
			@Override
			public void onFailure(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(MSG_LOAD_FAILED, errorInfo));
				isLoading = false;
			}
		});
	}
	
	/**
	 * 追加公司新闻列表的方法
	 * 
	 */
	private void appendNews(List<ActivityItem> newsList) {
		// isRefresh was fixed when the request started, so a page-one reply replaces the list and
		// later pages append to it.
		if (isRefresh) {
			newsAdapter.clearData();
		}
		
		if (hasNoMore) {
			// At the end, pull-up is turned off so no further page requests start. A refresh that
			// returns a full page restores BOTH.
			newsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			newsListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		
		// Three outcomes are handled. An empty adapter with an empty reply shows the no-data
		// state, a non-empty reply is merged, and an empty reply over a shown list only hides the
		// loading view.
		if (newsAdapter.getCount() == 0 && (newsList == null || newsList.size() == 0)) {
			// 展示无数据状态
			loadingView.showState(2, getString(R.string.common_no_data_list));
			newsListView.onRefreshComplete();
		} else if (newsList != null && newsList.size() != 0) {
			// 获取去重后的数据
			List<ActivityItem> filterNewsList = new ArrayList<ActivityItem>();
			
			// Each new item is checked by id against every item already in the adapter. For
			// example, a reply with ids 5, 6 and 7 while 5 is listed adds only 6 and 7.
			for (ActivityItem newItem : newsList) {
				boolean isExist = false;
				
				for (ActivityItem profitItem : newsAdapter.getDataList()) {
					if (newItem.getId().equals(profitItem.getId())) {
						isExist = true;
						break;
					}
				}
				
				if (!isExist) {
					filterNewsList.add(newItem);
				}
			}
			
			newsAdapter.addData(filterNewsList);
			newsAdapter.notifyDataSetChanged();
			
			newsListView.onRefreshComplete();
			
			// 延迟隐藏加载窗口
			loadingView.hideDelayed();
		} else {
			loadingView.hideDelayed();
			newsListView.onRefreshComplete();
		}
	}

	/**
	 * These overrides keep the base lifecycle and report the class name to the NBS agent, starting
	 * tracing after the base onCreate.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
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
