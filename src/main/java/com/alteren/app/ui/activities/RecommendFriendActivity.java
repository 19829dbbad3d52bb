/*
 * Lists the users the current user has recommended, loaded page by page into a pull-to-refresh
 * list. Pull-down and the retry button restart from page 1 through loadData, and pull-up fetches
 * the next page through requestPage. isLoading keeps a second request from starting while one is
 * pending. Each reply is posted as a message and drawn in renderList, which clears the list for a
 * first page, drops entries whose user name is already shown, and sets the list to pull-down only
 * once a short page marks the end.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.model.OrderInfo;
import com.alteren.app.logic.model.RecomUserDetailItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.RecommendFriendAdapter;
import com.alteren.app.ui.util.ViewUtils;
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
public class RecommendFriendActivity extends BaseActivity implements TraceFieldInterface {
	private final static int MSG_DATA = 0;
	private final static int MSG_ERROR = 1;

	private LoadingView loadingView = null;

	private PullToRefreshListView listView = null;

	private RecommendFriendAdapter adapter = null;

	/**
	 * Next page to request, starting at 1; loadData resets it, and it moves forward only after a
	 * full page.
	 */
	private int pageIndex = 1;

	private int pageSize = 20;

	/**
	 * Set when a request starts, so renderList knows whether the reply replaces the list or adds
	 * to it.
	 */
	private boolean isFirstPage = false;

	/**
	 * Set when a reply has fewer than pageSize items or none; renderList then turns off pull-up.
	 */
	private boolean noMoreData = false;

	/**
	 * Guards requestPage; both callback paths clear it.
	 */
	private boolean isLoading = false;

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
	protected int getLayoutId() {
		return R.layout.activity_recommend_friends;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		listView = (PullToRefreshListView) findViewById(R.id.pl_friend_recommend);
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
	protected void setListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(new LoadingViewListener() {
			@Override
			public void onRetry() {
				// Retry from the error state reloads from page 1 with the overlay.
				loadData(true);
			}
		});

		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getResources().getString(R.string.recommend_friend_title));

		adapter = new RecommendFriendAdapter(this, new ArrayList<RecomUserDetailItem>());
		listView.setAdapter(adapter);
		listView.initLoadingLayoutProxy(this);

		loadData(true);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 加载数据
	 */
	private void loadData(boolean showLoading){
		if (showLoading) {
			// showState is called only when the overlay is not already on screen.
			if (!loadingView.isShown()) {
				loadingView.showState(0, null);
			}
		}

		// Resetting pageIndex before requestPage makes that request count as a first page, so
		// renderList clears the old items when its reply arrives.
		pageIndex = 1;
		noMoreData = false;
		// BOTH turns pull-up back on after an earlier end of list set the mode to pull-down only.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		requestPage();
	}

	/**
	 * 请求分页数据
	 */
	private void requestPage() {
		// While isLoading is set, the call returns without a request, so repeated pull-ups during
		// one fetch start no extra fetches.
		if (!isLoading) {
			isFirstPage = (pageIndex == 1);
			isLoading = true;
			SyncManager.getSyncApi().fetchRecommendList(this, pageIndex, pageSize, new SyncCallback() {
				@Override
				public void onError(ErrorInfo errMsg) {
					sendMessage(createMessage(MSG_ERROR, errMsg));
					isLoading = false;
				}

				@Override
				public void onRecomUserDetailLoaded(OrderInfo orderInfo) {
					// With pageSize 20, a reply of 20 items moves pageIndex from 1 to 2; a reply
					// of 7 items, an empty list or a null orderInfo sets noMoreData instead.
					if (orderInfo != null && orderInfo.getList() != null && orderInfo.getList().size() == pageSize) {
						++pageIndex;
					} else {
						noMoreData = true;
					}

					sendMessage(createMessage(MSG_DATA, orderInfo));
					isLoading = false;
				}
			});
		}
	}

	/**
	 * 展示推荐好友列表信息
	 */
	private void renderList(OrderInfo orderInfo) {
		if (isFirstPage) {
			adapter.clearItems();
		}
		List<RecomUserDetailItem> items = orderInfo == null ? null : orderInfo.getList();
		// An empty reply with an empty adapter shows the no-data state; with items already shown,
		// it only stops the refresh indicator.
		if (adapter.getCount() == 0 && (items == null || items.size() == 0)) {
			listView.onRefreshComplete();
			loadingView.showNoData(getString(R.string.agent_recommend_no_data));
		} else if (items == null || items.size() == 0) {
			listView.onRefreshComplete();
			loadingView.hideDelayed();
		} else {
			if (noMoreData) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				listView.onRefreshComplete();
			}
			boolean hasData = false;
			List<RecomUserDetailItem> dataItem = new ArrayList<RecomUserDetailItem>();
			// Each new entry is compared by user name against every shown item, so an entry
			// repeated from an earlier page is not added twice; the cost grows with page size
			// times shown items.
			for (RecomUserDetailItem data : items) {
				hasData = false;
				for (RecomUserDetailItem item : adapter.getItems()) {
					if (data.getUserName().equals(item.getUserName())) {
						hasData = true;
						break;
					}
				}
				if (!hasData) {
					dataItem.add(data);
				}
			}
			if (noMoreData) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			adapter.addItems(dataItem);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			loadingView.hideDelayed();
		}
	}

	@Override
	protected void handleData(Object... datas) {
		if (datas != null && datas.length > 1 && (Integer) datas[0] == MSG_DATA) {
			OrderInfo orderInfo = (OrderInfo) datas[1];
			renderList(orderInfo);
		}
		else if (datas != null && datas.length > 1 && (Integer) datas[0] == MSG_ERROR) {// 分页加载异常信息展示
			ErrorInfo errInfo = (ErrorInfo) datas[1];
			// An error with nothing shown brings up the error state with retry; with items already
			// shown they stay, and only the refresh indicator stops.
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
