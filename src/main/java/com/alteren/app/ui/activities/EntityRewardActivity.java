package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.model.CouponSummary;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.EntityRewardAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 实物奖励页面（我的奖品中的实物礼品一行打开）：分页列出获得的实物奖品，每页20条
 */
public class EntityRewardActivity extends BaseActivity {
	private static final int MSG_DATA = 0;
	private static final int MSG_ERROR = 1;

	private final int pageSize = 20;
	private int pageIndex = 1;
	private boolean isLoading = false;
	/** 当前请求的序号，旧请求的回调将被忽略 */
	private int requestId = 0;
	private boolean isFirstPage = true;
	private boolean noMoreData = false;

	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	private EntityRewardAdapter adapter = null;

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
		loadingView.setOnLoadingViewListener(new LoadingViewListener() {
			@Override
			public void onRetry() {
				loadData(true);
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(false);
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
		setTitleText(getString(R.string.entity_reward_title));
		adapter = new EntityRewardAdapter(this, new ArrayList<CouponSummary>());
		listView.setAdapter(adapter);
		listView.initLoadingLayoutProxy(this);
		loadData(true);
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
			List<CouponSummary> data = (List<CouponSummary>) msg.obj;
			if (isFirstPage) {
				adapter.clearItems();
			}
			if (noMoreData) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			listView.onRefreshComplete();
			if (adapter.getCount() == 0 && (data == null || data.isEmpty())) {
				loadingView.showNoData(getString(R.string.common_no_data_list));
			} else {
				if (data != null) {
					adapter.appendItems(data);
					adapter.notifyDataSetChanged();
				}
				loadingView.hideDelayed();
			}
			break;
		case MSG_ERROR:
			// 已有数据时只结束刷新，列表保留
			if (adapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) msg.obj);
			}
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	private void loadData(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		noMoreData = false;
		requestId++;
		isLoading = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		requestPage();
	}

	private void requestPage() {
		if (isLoading) {
			return;
		}
		isFirstPage = pageIndex == 1;
		isLoading = true;
		final int reqId = requestId;
		CouponServiceLocator.getService().getEntityRewardList(this, pageIndex, pageSize, new CouponCallback() {
			@Override
			public void onError(ErrorInfo error) {
				if (reqId != requestId) return;
				sendMessage(obtainMessage(MSG_ERROR, error));
				isLoading = false;
			}

			@Override
			public void onEntityRewardList(int count, List<CouponSummary> summaries) {
				if (reqId != requestId) return;
				// 满页时还有下一页，不满一页即为最后一页
				if (summaries != null && summaries.size() == pageSize) {
					pageIndex++;
				} else {
					noMoreData = true;
				}
				sendMessage(obtainMessage(MSG_DATA, summaries));
				isLoading = false;
			}
		});
	}
}
