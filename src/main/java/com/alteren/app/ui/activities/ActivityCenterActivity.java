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
import com.alteren.app.ui.adapters.ActivityCenterAdapter;
import com.alteren.app.ui.util.Navigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心（更多页面的活动中心一项打开）：分页列出活动，点击打开活动页面；打开时清除活动中心角标(5)
 */
public class ActivityCenterActivity extends BaseActivity {
	private static final int MSG_LIST_LOADED = 0;
	private static final int MSG_LOAD_FAILED = 1;
	/** 服务端每页返回的条数 */
	private static final int PAGE_SIZE = 20;

	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	private ActivityCenterAdapter adapter = null;

	private int pageIndex = 1;
	private boolean isLoading = false;
	private boolean isRefresh = true;
	private boolean hasNoMore = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_activity_center;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findViewById(R.id.pl_list);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(new LoadingViewListener() {
			@Override
			public void onRetry() {
				refreshList(true);
			}
		});
		listView.setOnItemClickListener(new OnItemClickAvoidForceListener() {
			@Override
			public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
				ActivityItem item = (ActivityItem) parent.getItemAtPosition(position);
				if (item != null) {
					Navigator.openPlainWebPage(ActivityCenterActivity.this, item.getTitle(), item.getUrl());
				}
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshList(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestPage();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.start_activity_center));
		adapter = new ActivityCenterAdapter(this, new ArrayList<ActivityItem>());
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.initLoadingLayoutProxy(this);
		refreshList(true);
	}

	@Override
	protected void clearBadge() {
		BadgeManager.hideWithChildren(5);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LIST_LOADED:
			List<ActivityItem> items = (List<ActivityItem>) msg.obj;
			if (isRefresh) {
				adapter.clearItems();
			}
			if (hasNoMore) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			listView.onRefreshComplete();
			if (adapter.getCount() == 0 && (items == null || items.isEmpty())) {
				loadingView.showState(2, getString(R.string.common_no_data_list));
			} else {
				if (items != null) {
					adapter.appendItems(items);
					adapter.notifyDataSetChanged();
				}
				loadingView.hideDelayed();
			}
			break;
		case MSG_LOAD_FAILED:
			if (adapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) msg.obj);
			}
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	private void refreshList(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		hasNoMore = false;
		requestPage();
	}

	private void requestPage() {
		if (isLoading) {
			return;
		}
		isRefresh = pageIndex == 1;
		isLoading = true;
		CarApiProvider.getCarApi().requestActivityCenterPage(this, pageIndex, PAGE_SIZE, new CarCallback() {
			@Override
			public void onActivityItemsLoaded(int count, boolean hasNew, String lastPublishDate, List<ActivityItem> list) {
				if (list != null && list.size() == PAGE_SIZE) {
					pageIndex++;
				} else {
					hasNoMore = true;
				}
				sendMessage(obtainMessage(MSG_LIST_LOADED, list));
				isLoading = false;
			}

			@Override
			public void onFailure(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(MSG_LOAD_FAILED, errorInfo));
				isLoading = false;
			}
		});
	}
}
