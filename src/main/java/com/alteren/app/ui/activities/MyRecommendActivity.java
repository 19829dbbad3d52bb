package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.AgentMonthRecomList;
import com.alteren.app.logic.model.MonthlyRewardInfo;
import com.alteren.app.logic.model.MonthlyStats;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.RecommendMonthAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;

/**
 * 我的推荐（理财师）（我的资产页面打开）：上方是本月奖励、累计奖励和推荐人数，点击推荐人数打开好友明细；
 * 下方按月列出推荐统计，点击一月打开该月的推荐明细
 */
public class MyRecommendActivity extends BaseActivity implements View.OnClickListener {
	private static final int MSG_SITUATION = 0;
	private static final int MSG_MONTHS = 1;
	private static final int MSG_ERROR = 2;
	private static final int PAGE_SIZE = 20;

	private TextView monthRewardView = null;
	private TextView totalRewardView = null;
	private TextView totalUserView = null;
	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	private RecommendMonthAdapter adapter = null;

	private int pageIndex = 1;
	private boolean isLoading = false;
	/** 当前请求的序号，旧请求的回调将被忽略 */
	private int requestId = 0;
	private boolean isRefresh = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_recommend;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		monthRewardView = (TextView) findViewById(R.id.tv_month_reward);
		totalRewardView = (TextView) findViewById(R.id.tv_reward_total);
		totalUserView = (TextView) findViewById(R.id.tv_total_user_num);
		listView = (PullToRefreshListView) findViewById(R.id.pl_list);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		totalUserView.setOnClickListener(this);
		loadingView.setOnLoadingViewListener(new LoadingViewListener() {
			@Override
			public void onRetry() {
				loadData(true);
			}
		});
		listView.setOnItemClickListener(new OnItemClickAvoidForceListener() {
			@Override
			public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
				MonthlyStats item = (MonthlyStats) parent.getItemAtPosition(position);
				if (item != null) {
					Intent intent = new Intent(MyRecommendActivity.this, MonthRecommendDetailActivity.class);
					intent.putExtra(MonthRecommendDetailActivity.MONTH_KEY, item.getMonth());
					startActivity(intent);
				}
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestMonths();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.start_my_recommend));
		adapter = new RecommendMonthAdapter(this, new ArrayList<MonthlyStats>());
		listView.setAdapter(adapter);
		listView.initLoadingLayoutProxy(this);
		loadData(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		case R.id.tv_total_user_num:
			startActivity(new Intent(this, RecommendFriendActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SITUATION:
			MonthlyRewardInfo info = (MonthlyRewardInfo) msg.obj;
			monthRewardView.setText(getString(R.string.my_recommend_month_reward, MoneyFormatter.formatAmount(info.getMonthReward())));
			totalRewardView.setText(getString(R.string.my_recommend_total_reward, MoneyFormatter.formatAmount(info.getTotalReward())));
			totalUserView.setText(getString(R.string.my_recommend_total_user, String.valueOf(info.getTotalUserNum())));
			break;
		case MSG_MONTHS:
			AgentMonthRecomList months = (AgentMonthRecomList) msg.obj;
			if (isRefresh) {
				adapter.clearItems();
			}
			if (months.getList() != null) {
				adapter.appendItems(months.getList());
				adapter.notifyDataSetChanged();
			}
			// 已到最后一页时只保留下拉刷新
			listView.setMode(months.getPageNum() >= months.getTotalPage()
					? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
			listView.onRefreshComplete();
			if (adapter.getCount() == 0) {
				loadingView.showState(2, getString(R.string.agent_recommend_no_data));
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

	/** 推荐概况和第一页月度统计 */
	private void loadData(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}
		SyncManager.getSyncApi().getAgentRecomSituation(this, new SyncCallback() {
			@Override
			public void onMonthlyRewardInfoLoaded(MonthlyRewardInfo model) {
				sendMessage(obtainMessage(MSG_SITUATION, model));
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				sendMessage(obtainMessage(MSG_ERROR, errorInfo));
			}
		});
		pageIndex = 1;
		requestId++;
		isLoading = false;
		requestMonths();
	}

	private void requestMonths() {
		if (isLoading) {
			return;
		}
		isRefresh = pageIndex == 1;
		isLoading = true;
		final int reqId = requestId;
		SyncManager.getSyncApi().getAgentMonthRecomList(this, pageIndex, PAGE_SIZE, new SyncCallback() {
			@Override
			public void onAgentMonthRecomListLoaded(AgentMonthRecomList list) {
				if (reqId != requestId) return;
				pageIndex = list.getPageNum() + 1;
				sendMessage(obtainMessage(MSG_MONTHS, list));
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
