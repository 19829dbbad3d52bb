/*
 * Shows the point records for a six-month span in a pull-to-refresh list, loaded twenty per page.
 * initData builds an empty adapter and calls refresh, which resets paging, increments requestId
 * and calls fetchPage. fetchPage asks the loan service for the current page, and its callback
 * drops any answer whose captured id no longer matches requestId. An accepted answer updates page
 * and noMoreData and is sent as a message to handleMessage, which replaces or appends the adapter
 * rows and drives the loading view. Pull-down, retry and a successful login restart from page one,
 * while pull-up asks for the stored next page.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.model.NoticeItem;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.PointDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PointDetailsHalfYearFragment extends BasePointDetailsFragment {

	/** 操作常量：获取数据成功 */
	private static final int MSG_LOAD_SUCCESS = 0;
	/** 操作常量：获取数据失败 */
	private static final int MSG_LOAD_FAILED = 1;

	private PullToRefreshListView listView = null;
	private PointDetailAdapter adapter = null;
	private LoadingView loadingView = null;

	/** 列表的下一页 */
	private int page = 1;
	/** 列表的时间段 */
	private int monthSpan = 6;
	/**
	 * True from the moment fetchPage issues a request until its callback answers; refresh forces
	 * it back to false so a new request can start while an older one is still pending.
	 */
	private boolean isLoading = false;
	/** 当前请求的序号，旧请求的回调将被忽略 */
	private int requestId = 0;
	/** 是否需要清空数据 */
	private boolean clearAdapter = true;
	/** 是否已经获取到全部数据 */
	private boolean noMoreData = false;

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                List<NoticeItem> noticeItems = (List<NoticeItem>) msg.obj;
                // When the fragment is detached the data is dropped and only the pull and loading
                // indicators are stopped, since getString below needs an attached activity.
                if (getActivity() == null) {
                    listView.onRefreshComplete();
                    loadingView.hideDelayed();
                    return;
                }

                // clearAdapter was fixed by fetchPage when the request was sent, so a page-one
                // answer replaces the list and a later page is appended.
                if (clearAdapter) adapter.clearItems();
                // After a short page nothing is left to load, so pull-up is turned off and only
                // pull-down remains until refresh sets BOTH again.
                if (noMoreData) {
                    listView.onRefreshComplete();
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // The empty state appears only when the list holds nothing after clearing and the
                // answer adds nothing; an empty later page keeps the rows already shown.
                if (adapter.getCount() == 0
                        && (noticeItems == null || noticeItems.size() == 0)) {
                    loadingView.showNoData(getString(R.string.common_no_data_list));
                    listView.onRefreshComplete();
                } else if (noticeItems != null && noticeItems.size() != 0) {
                    // Items whose id is already in the adapter are skipped. Example: rows 1 to 20
                    // are shown and the next page returns ids 20 and 21, so only 21 is appended.
                    // Items inside one answer are not compared with each other.
                    List<NoticeItem> tempNoticeItems = new ArrayList<>();
                    for (NoticeItem item : noticeItems) {
                        boolean isExists = false;
                        for (NoticeItem dItem : adapter.getItems()) {
                            if (item.getId().equals(dItem.getId())) {
                                isExists = true;
                                break;
                            }
                        }
                        if (!isExists) tempNoticeItems.add(item);
                    }
                    adapter.appendItems(tempNoticeItems);
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    loadingView.hideDelayed();
                } else {
                    listView.onRefreshComplete();
                    loadingView.hideDelayed();
                }
                break;
            // The error view replaces the list only when no rows are shown; if rows are visible
            // they stay and only the pull indicator stops.
            case MSG_LOAD_FAILED:
                if (adapter.getCount() == 0) {
                    loadingView.showRequestError((ErrorInfo) msg.obj);
                }
                listView.onRefreshComplete();
                break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_point_detail;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findView(R.id.pl_reward_history);
		loadingView = (LoadingView) findView(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		listView.setOnRefreshListener(refreshListener);
		loadingView.setOnLoadingViewListener(retryListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The adapter must exist and be attached before refresh, because handleMessage reads and
		// fills it.
		adapter = new PointDetailAdapter(getActivity(), new ArrayList<NoticeItem>());
		listView.setAdapter(adapter);
		listView.initLoadingLayoutProxy(getActivity());
		refresh(true);
	}
	
	@Override
	protected void onFirstVisible() { }

	@Override
	protected void onLazyLoad() { }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
            case AppConstants.LOGIN_REQUEST_CODE:
                // Result 1 reloads from page one with the loading view; result 0 puts the loading
                // view in state 2 with the session-timeout text, or an empty string when detached.
                // Other results change nothing.
                switch (resultCode) {
                    case 1:
                        refresh(true);
                        break;
                    case 0:
                        loadingView.showState(2, getActivity() == null ? "" : getActivity().getString(R.string.login_session_time_out));
                        break;
                }
                break;
		}
	}

	/**
	 * Pull-down restarts from page one without the full-screen loading view; pull-up fetches the
	 * page that the last full answer advanced to.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refresh(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			fetchPage(true);
		}
	};

	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			refresh(true);
		}
	};

	/**
	 * 刷新
	 * 
	 * @param showLoadView
	 *            是否显示loadView
	 */
	private void refresh(boolean showLoadView) {
		// State 0 is shown for the first load, retry and login; pull-down passes false and leaves
		// the loading view as it is.
		if (showLoadView) loadingView.showState(0, null);
		page = 1;
		noMoreData = false;
		// Incrementing requestId makes any answer still pending fail its id check, so it can
		// neither move page nor reach handleMessage; isLoading is then cleared so fetchPage is not
		// blocked by that request.
		requestId++;
		isLoading = false;
		// Re-enables pull-up, which an earlier last page may have turned off.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		fetchPage(true);
	}
	
	private void fetchPage(boolean showLoadingView) {
        // Only one request runs at a time, so a pull-up made while loading is ignored. A refresh
        // supersedes the running request.
        if (isLoading) return;
        // Captured now so the callback can compare it with requestId when it answers.
        final int reqId = requestId;
        if (page == 1) clearAdapter = true;
        else clearAdapter = false;
        isLoading = true;
        // The page size of 20 sent here is the same number the callback compares against to decide
        // whether more pages exist.
        LoanServiceFactory.getService().getAlterenPointRecord(getActivity(), monthSpan, page, 20, new DataListener() {

            @Override
            public void onError(ErrorInfo error) {
                // A stale answer is ignored entirely and leaves isLoading as the newer request set
                // it.
                if (reqId != requestId) return;
                sendMessage(obtainMessage(MSG_LOAD_FAILED, error));
                isLoading = false;
            }

            @Override
            public void onPointRecordLoaded(int reqCode, List<NoticeItem> items) {
                if (reqId != requestId) return;
                // a full page means more data may follow
                if (items != null && items.size() == 20) {
                    // Example: page 1 returns 20 items so page becomes 2 for the next pull-up;
                    // page 2 then returns 7, so page stays 2 and noMoreData is set. A null list
                    // also sets noMoreData.
                    page += 1;
                } else {
                    noMoreData = true;
                }
                // page and noMoreData are updated before the message is sent, so handleMessage
                // reads the state for this answer.
                sendMessage(obtainMessage(MSG_LOAD_SUCCESS, items));
                isLoading = false;
            }
        });
	}

}
