/*
 * Shows a product's historical net values in a pull-to-refresh list, fetched from the repayment
 * API 20 rows per page. refreshData resets paging and starts page 1. requestPage sends one request
 * at a time and updates pageIndex and noMoreData from the reply. Each callback posts a message
 * that handleMessage forwards to handleResult, which clears the list for page 1, drops rows whose
 * date is already shown, and turns off pull-up once noMoreData is set. requestId and loading keep
 * a refresh from mixing with the reply of an older page request.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.repayment.RepaymentManager;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FundHistoryAdapter;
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
 * 描述:  历史净值
 */
@NBSInstrumented
public class FundHistoryNetValueActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * Intent extra key for the product whose history is loaded; without it initData creates no
	 * adapter and sends no request.
	 */
	public static final String PRODUCT_ID_KEY = "productId";
	/**
	 * 请求成功
	 */
	private final static int TYPE_DATA = 0;
	/**
	 * 发生错误
	 */
	private final static int TYPE_ERROR = 1;
	
	private PullToRefreshListView refreshListView = null;
	private FundHistoryAdapter netValueAdapter = null;
	private LoadingView loadingView = null;
	/**
	 * Next page to request, starting at 1; advanced only when a reply holds a full page of 20
	 * rows.
	 */
	protected int pageIndex = 1;
	/**
	 * True while a page request is outstanding; requestPage does nothing while it is set.
	 */
	protected boolean loading = false;
	/** Bumped by refreshData; replies from requests started before the bump are ignored. */
	private int requestId = 0;
	/**
	 * Set by requestPage from pageIndex before the request goes out; tells handleResult to clear
	 * the shown rows before adding this reply's rows.
	 */
	protected boolean firstPage = true;
	/**
	 * Set when a reply is short or reaches the last page; handleResult then limits the list to
	 * pull-down refresh.
	 */
	protected boolean noMoreData = false;

	private String productId = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_history_net_value;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		refreshListView = (PullToRefreshListView) findViewById(R.id.plv_product_list);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
		refreshListView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleBar();
		setTitleText(getString(R.string.history_net_value));
		
		productId = getIntent().getStringExtra(PRODUCT_ID_KEY);
		// The adapter, the loading view state and the first request are only set up when the id is
		// present.
		if (productId != null) {
			netValueAdapter = new FundHistoryAdapter(this, new ArrayList<FundProductInfo>());
			refreshListView.setAdapter(netValueAdapter);
			loadingView.showState(0, null);
			refreshListView.initLoadingLayoutProxy(this);
			refreshData(true);
		}
		
	}

	@Override
	protected void onPrepare() {
		
	}

	@Override
	protected void onRelease() {
		
	}
	
	@Override
	protected void handleMessage(Message msg) {
		// Both result types go to handleResult as (message code, payload), which is the layout
		// handleResult reads through obj[0] and obj[1].
		switch (msg.what) {
		case TYPE_DATA:
		case TYPE_ERROR:
			handleResult(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleResult(Object... obj) {
		if (obj != null && obj.length > 1 && (Integer) obj[0] == TYPE_DATA) {
			if (firstPage) {
				netValueAdapter.clearItems();
			}
			// Once the last page is known, pull-up is turned off by leaving only PULL_FROM_START;
			// refreshData turns BOTH back on.
			if (noMoreData) {
				refreshListView.onRefreshComplete();
				refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			List<FundProductInfo> productList = (List<FundProductInfo>) obj[1];
			// An empty reply with nothing shown gets the no-data state and returns without calling
			// super.handleResult.
			if (netValueAdapter.getCount() == 0 && (productList == null || productList.size() == 0)) {
				refreshListView.onRefreshComplete();
				loadingView.showState(2, getString(R.string.no_data));
				return;
			} else if (productList != null && productList.size() != 0) {
				List<FundProductInfo> tempList = new ArrayList<FundProductInfo>();
				// 去重
				for (FundProductInfo dst : productList) {
					boolean find = false;
					for (FundProductInfo src : netValueAdapter.getItems()) {
						if (dst.getDate().equals(src.getDate())) {
							find = true;
							break;
						}
					}
					if (!find) {
						tempList.add(dst);
					}
				}
				productList = tempList;
				netValueAdapter.appendItems(productList);
				netValueAdapter.notifyDataSetChanged();
				refreshListView.onRefreshComplete();
				loadingView.hideDelayed();
			} else {
				refreshListView.onRefreshComplete();
				loadingView.hideDelayed();
				return;
			}
		} else if (obj != null && obj.length > 1	&& (Integer) obj[0] == TYPE_ERROR) {
			// An error replaces the list with the error view only when no rows are shown;
			// otherwise the existing rows stay.
			if (netValueAdapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) obj[1]);
			} else {
				loadingView.hideDelayed();
			}
			refreshListView.onRefreshComplete();
		}
		super.handleResult(obj);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			refreshData(true);
		}
	};
	
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
			// Pull-down restarts from page 1 without showing the loading view over the list.
			refreshData(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
			// Pull-up asks for pageIndex; it is ignored while a request is still running.
			requestPage();
		}
	};
	/**
	 * Restarts paging at page 1. Incrementing requestId makes any running request stale, and
	 * clearing loading lets the new request start at once. forceLoad shows the loading view first,
	 * as on the initial load and on retry.
	 */
	private void refreshData(boolean forceLoad) {
		if (forceLoad) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		noMoreData = false;
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		requestId++;
		loading = false;
		requestPage();
	}
	
	/**
	 * Requests one page of history net values.
	 */
	private void requestPage() {
		// Only one request runs at a time. A pull-up made while a request is running is ignored; a
		// refresh supersedes the running request.
		if (!loading) {
			// Only a page-1 request clears the shown rows when its reply arrives.
			if (pageIndex == 1) {
				firstPage = true;
			} else {
				firstPage = false;
			}
			loading = true;
			// Captured so the callbacks can tell whether a refresh happened since. For example,
			// requestId goes from 4 to 5 on a pull-down while page 3 is loading. Page 3's reply
			// then sees 4 != 5 and returns without touching pageIndex, noMoreData or loading.
			final int reqId = requestId;
			// request history net value
			RepaymentManager.getRepaymentApi().getFundHistoryNetValueList(this, productId, pageIndex, 20, new RepaymentCallback() {
				
				@Override
				public void onRequestError(ErrorInfo errInfo) {
					if (reqId != requestId) return;
					sendMessage(obtainMessage(TYPE_ERROR, errInfo));
					loading = false;
				}
				
				@Override
				public void onHistoryNetValueListLoaded(List<FundProductInfo> productList, int currentPage, int totalPage, int totalCount) {
					if (reqId != requestId) return;
					// A full page of 20 means another may follow, so 20 rows move pageIndex from 2
					// to 3, while 7 rows set noMoreData. A reply where currentPage equals
					// totalPage also ends paging, even with 20 rows.
					if (productList != null && productList.size() == 20) {
						pageIndex ++;
					} else {
						noMoreData = true;
					}
					if (currentPage == totalPage) {
						noMoreData = true;
					}
					sendMessage(obtainMessage(TYPE_DATA, productList));
					// loading is cleared only after posting, so a later pull-up can start the next
					// page request.
					loading = false;
				}
			});
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This and the lifecycle overrides below only report events to the tracing library by
		// class name and otherwise defer to super.
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
