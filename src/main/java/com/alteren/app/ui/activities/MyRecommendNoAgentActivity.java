package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.PriceItem;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FriendRecommendAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推荐（非理财师）（我的资产页面打开）：推荐人数、其中投资的人数和推荐的好友列表，每页20条
 */
public class MyRecommendNoAgentActivity extends BaseActivity {
	private static final int MSG_DATA = 0;
	private static final int MSG_ERROR = 1;
	private static final int PAGE_SIZE = 20;

	private TextView recommendCountView = null;
	private TextView investCountView = null;
	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	private FriendRecommendAdapter adapter = null;

	private int pageIndex = 1;
	private boolean isLoading = false;
	/** Bumped by refresh; replies from requests started before the bump are ignored. */
	private int requestId = 0;
	private boolean isRefresh = true;
	private boolean noMoreData = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_recommend_no_agent;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		recommendCountView = (TextView) findViewById(R.id.tv_recommend_count);
		investCountView = (TextView) findViewById(R.id.tv_invest_count);
		listView = (PullToRefreshListView) findViewById(R.id.pl_friend_recommend);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(new LoadingViewListener() {
			@Override
			public void onRetry() {
				refresh(true);
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh(false);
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
		setTitleText(getString(R.string.start_my_recommend));
		adapter = new FriendRecommendAdapter(this, new ArrayList<PriceItem>());
		listView.setAdapter(adapter);
		listView.initLoadingLayoutProxy(this);
		refresh(true);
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
		case MSG_DATA:
			Object[] result = (Object[]) msg.obj;
			recommendCountView.setText(getString(R.string.my_recommend_total_user, String.valueOf(result[0])));
			investCountView.setText(getString(R.string.my_recommend_invest_count, String.valueOf(((Double) result[2]).longValue())));
			List<PriceItem> items = (List<PriceItem>) result[1];
			if (isRefresh) {
				adapter.clearItems();
			}
			adapter.appendItems(items);
			adapter.notifyDataSetChanged();
			if (noMoreData) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			listView.onRefreshComplete();
			if (adapter.getCount() == 0) {
				loadingView.showState(2, getString(R.string.common_no_data_list));
			} else {
				loadingView.hideDelayed();
			}
			break;
		case MSG_ERROR:
			if (adapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) msg.obj);
			}
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	private void refresh(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		noMoreData = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		requestId++;
		isLoading = false;
		requestPage();
	}

	private void requestPage() {
		if (isLoading) {
			return;
		}
		isRefresh = pageIndex == 1;
		isLoading = true;
		final int reqId = requestId;
		SyncManager.getSyncApi().getRecommendDetail(this, pageIndex, PAGE_SIZE, new SyncCallback() {
			@Override
			public void onRecommendDetailLoaded(int total, List<PriceItem> list, double amount) {
				if (reqId != requestId) return;
				if (list.size() == PAGE_SIZE) {
					pageIndex++;
				} else {
					noMoreData = true;
				}
				sendMessage(obtainMessage(MSG_DATA, new Object[] {total, list, amount}));
				isLoading = false;
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				if (reqId != requestId) return;
				sendMessage(obtainMessage(MSG_ERROR, errorInfo));
				isLoading = false;
			}
		});
	}
}
