/*
 * Lists the user's unknown-reward records page by page from the coupon service in a
 * pull-to-refresh list. reload resets paging and calls loadPage; the service callback updates page
 * and noMoreData, then sends the items or error as a message that handleMessage forwards to
 * handleResult, which fills the adapter and sets the loading view. The fields page, loading,
 * firstPage, noMoreData and requestId tie these together: loading blocks overlapping requests, and
 * a changed requestId drops replies from requests begun before the latest reload. Pull-down
 * reloads from page 1; pull-up fetches the next page.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.model.RedPacketRecord;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.ui.adapters.RewardHistoryAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.DateUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UnknowRewardActivity extends BaseActivity {

	/**
	 * 返回
	 */
	public static final int RESULT_BACK = 2;
	
	/**
	 *  消息-加载数据
	 */
	private static final int MSG_LOAD_DATA = 0;
	/**
	 *  消息-加载错误
	 */
	private static final int MSG_LOAD_ERROR = 1;
	
	private RewardHistoryAdapter2 rewardAdapter = null;
	/**
	 * Next 1-based page to request; reset to 1 by reload and advanced only when a full page comes
	 * back.
	 */
	private int page = 1;
	/**
	 * Page size sent to the service and also the full-page test: a reply of exactly this many
	 * items means more may follow, and fewer means the end.
	 */
	private int pageSize = 20;
	/**
	 * True while a request is in flight; loadPage does nothing while it is set, so a pull-up
	 * during a load is ignored.
	 */
	private boolean loading = false;
	/** Bumped by reload; replies from requests started before the bump are ignored. */
	private int requestId = 0;
	/**
	 * Whether the request in flight is for page 1; handleResult then clears the adapter before
	 * adding, so a reload replaces the list instead of appending to it.
	 */
	private boolean firstPage = true;
	/**
	 * Set by the callback once a page returns fewer than pageSize items or null; handleResult then
	 * turns off pull-up.
	 */
	private boolean noMoreData = false;
	
	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	/**
	 * Retry on the error view does a full reload with the loading state shown.
	 */
	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			reload(true);
		}
	};
	
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down refreshes without the full-screen loading state, keeping the current rows
			// until page 1 replaces them.
			reload(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up just asks for the next page; it is ignored if a load is still running.
			loadPage();
		}
	};
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			// Tells the caller the screen was left by going back; onBackPressed sets the same
			// code.
			setResult(RESULT_BACK);
			this.finish();
			break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOAD_DATA:
		case MSG_LOAD_ERROR:
			// Passes the what code first and the payload second, the layout handleResult expects.
			this.handleResult(msg.what, msg.obj);
			break;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void handleResult(Object... result) {
		// result[0] is the message code and result[1] its payload, a record list for data or an
		// ErrorInfo for errors.
		if(result != null && result.length > 1 && (Integer) result[0] == MSG_LOAD_DATA) {
			List<RedPacketRecord> dataList = (List<RedPacketRecord>) result[1];
			
			// Empty list and empty reply: show the no-data view and return early, skipping
			// super.handleResult.
			if (rewardAdapter.getCount() == 0 && (dataList == null || dataList.size() == 0)) {
				listView.onRefreshComplete();
				loadingView.showNoData(getString(R.string.unknowreward_no_data));
				return;
			} else if (dataList != null && dataList.size() != 0) {
				if(firstPage) {
					// Clearing comes before the duplicate check, so on page 1 every received
					// record is kept.
					rewardAdapter.clearData();
				}
				
				if(noMoreData) {
					listView.onRefreshComplete();
					// Last page reached: only pull-down stays enabled until the next reload sets
					// Mode.BOTH again.
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				//去重设置
				List<RedPacketRecord> datasTemp = new ArrayList<RedPacketRecord>();
				// Drops records whose rewardDetailId is already in the adapter; e.g. with A and B
				// shown and a page of B and C, only C is added. Each check scans the whole adapter
				// list.
				for (RedPacketRecord profitRecord : dataList) {
					int m = 0;
					for (RedPacketRecord profitRecord2 : rewardAdapter.getDataList()) {
						if (profitRecord.getRewardDetailId().equals(profitRecord2.getRewardDetailId())) {
							m++;
							break;
						}
					}
					if (m == 0) {
						datasTemp.add(profitRecord);
					}
				}
				rewardAdapter.addData(datasTemp);
				
				rewardAdapter.notifyDataSetChanged();
				
				listView.onRefreshComplete();
				loadingView.hideDelayed();
			} else {
				// Reply was empty or null but rows are already shown: keep them and just end the
				// refresh.
				listView.onRefreshComplete();
				loadingView.hideDelayed();
				return;
			}
		} else if(result != null && result.length > 1 && (Integer) result[0] == MSG_LOAD_ERROR) {
			// A failure replaces the list with the error view only when nothing is shown yet;
			// otherwise the existing rows stay.
			if(rewardAdapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) result[1]);
			} else {
				loadingView.hideDelayed();
			}
			
			listView.onRefreshComplete();
		}
		
		super.handleResult(result);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reward_history;
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) this.findViewById(R.id.pl_reward_history);
		loadingView = (LoadingView) this.findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingListener);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		this.initTitleBar();
		this.setTitleText(getString(R.string.unknow_reward));
		
		rewardAdapter = new RewardHistoryAdapter2(this, new ArrayList<RedPacketRecord>());
		listView.setAdapter(rewardAdapter);
		loadingView.showState(0, null);
		listView.initLoadingLayoutProxy(this);
		
		reload(true);
	}

	@Override
	protected void onDataLoaded() {
		// Stores the current time as the latest unknown-reward time and hides the badge passed to
		// BadgeManager together with its children.
		AppPrefs.setLatestUnknownRewardTime(DateUtil.getSystemDateTimeString());
		BadgeManager.hideWithChildren(4);
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_BACK);
		super.onBackPressed();
	}
	
	private void reload(boolean isAll){
		if(isAll){
			loadingView.showState(0, null);
		}
		page = 1;
		noMoreData = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Invalidates any reply still pending, since its captured reqId no longer matches.
		requestId++;
		// Cleared so loadPage can start at once even if an older request has not answered.
		loading = false;
		
		loadPage();
	}
	
	private void loadPage() {
		if (!loading) {
			// Recorded here because the callback advances page before handleResult reads this
			// flag.
			if(page == 1) {
				firstPage = true;
			} else {
				firstPage = false;
			}
			loading = true;
			// Captured per request; both callbacks compare it to requestId and return silently
			// when a reload happened meanwhile.
			final int reqId = requestId;
			CouponServiceLocator.getService().getUnknownRewardList(this, page, pageSize, new CouponCallback() {

				@Override
				public void onError(ErrorInfo error) {
					if (reqId != requestId) return;
					UnknowRewardActivity.this.sendMessage(UnknowRewardActivity.this.obtainMessage(MSG_LOAD_ERROR, error));
					loading = false;
				}
				
				@Override
				public void onUnknownRewardList(int position, List<RedPacketRecord> items) {
					if (reqId != requestId) return;
					if(items != null && items.size() == pageSize) {
						// Full page: the next pull-up asks for the following page. E.g. 20 items
						// on page 1 move page to 2, while 7 items set noMoreData instead.
						page++;
					} else {
						noMoreData = true;
					}
					
					UnknowRewardActivity.this.sendMessage(UnknowRewardActivity.this.obtainMessage(MSG_LOAD_DATA, items));
					loading = false;
				}
			});
		}
	}

	/**
	 * The lifecycle overrides below only report the class name to the tracing agent around the
	 * superclass call.
	 */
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
