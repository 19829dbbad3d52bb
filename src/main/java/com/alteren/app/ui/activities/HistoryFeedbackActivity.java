package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.bidding.BiddingManager;
import com.alteren.app.logic.bidding.callback.BiddingCallback;
import com.alteren.app.logic.model.BidList;
import com.alteren.app.logic.model.FeedbackItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FeedbackDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 历史反馈（意见反馈页面右上角打开）：分页列出用户提交过的反馈及客服的回复，每页20条
 */
public class HistoryFeedbackActivity extends BaseActivity {
	private static final int MSG_DATA = 0;
	private static final int MSG_ERROR = 1;
	private static final int PAGE_SIZE = 20;

	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	private FeedbackDetailAdapter adapter = null;

	private int pageIndex = 1;
	private boolean isLoading = false;
	/** 当前请求的序号，旧请求的回调将被忽略 */
	private int requestId = 0;
	private boolean isRefresh = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_history_feedback;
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
		setTitleText(getString(R.string.right_text_history_feedback));
		adapter = new FeedbackDetailAdapter(this, new ArrayList<FeedbackItem>());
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

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DATA:
			BidList page = (BidList) msg.obj;
			if (isRefresh) {
				adapter.clearItems();
			}
			if (page.getList() != null) {
				adapter.appendItems(page.getList());
				adapter.notifyDataSetChanged();
			}
			// 已列出全部反馈时只保留下拉刷新
			listView.setMode(adapter.getCount() >= page.getTotal()
					? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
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
		// 参数依次为每页条数和页码
		BiddingManager.getBiddingApi().getFeedbackDetail(this, PAGE_SIZE, pageIndex, new BiddingCallback() {
			@Override
			public void onBidsLoaded(BidList data) {
				if (reqId != requestId) return;
				pageIndex = data.getPageNum() + 1;
				sendMessage(obtainMessage(MSG_DATA, data));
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
