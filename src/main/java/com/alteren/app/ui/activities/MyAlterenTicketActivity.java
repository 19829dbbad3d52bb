/*
 * Shows a paged, pull-to-refresh list of tickets fetched from the coupon service. refresh resets
 * paging and calls loadPage, which asks the service for one page. Its callback either runs
 * handleResponse or posts an error message, and handleUiMessage routes both kinds of message to
 * handleResult, which updates the list and the loading view. The fields pageIndex, loading,
 * firstPage and noMoreData are the shared paging state: loadPage reads them when it starts a
 * request, and handleResponse advances them before the result is posted. Pull-down and retry both
 * restart from page one; pull-up asks for the next page.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.LoanDetail;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.model.vo.AlterenTicketItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.AlterenTicketAdapter;
import com.alteren.app.ui.util.Navigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @Description: 我的广金券列表页
 */
@NBSInstrumented
public class MyAlterenTicketActivity extends BaseActivity implements TraceFieldInterface {

	//控件
	private PullToRefreshListView listView = null;
	private LoadingView loadingView = null;
	private AlterenTicketAdapter ticketAdapter = null;

	//控制参数
	protected int pageIndex = 1;
	/**
	 * Number of items requested per page, sent with every call to the coupon service.
	 */
	protected int pageSize = 10;
	/**
	 * Set by loadPage and cleared by both callbacks, so at most one page request runs at a time.
	 */
	protected boolean loading = false;
	/**
	 * Captured when a request starts, so handleResult clears the old rows only for a reply to a
	 * page-one request.
	 */
	protected boolean firstPage = true;
	/**
	 * Set by handleResponse once the reply's page number reaches the total page count;
	 * handleResult then turns off pull-up.
	 */
	protected boolean noMoreData = false;

	/**
	 * Used both as msg.what and as the first element handed to handleResult, which tells the two
	 * cases apart by it.
	 */
	protected static final int MSG_DATA = 0;
	protected static final int MSG_ERROR = 1;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_alteren_ticket;
	}
	@Override
	protected void initViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findViewById(R.id.pl_ticket_list);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		listView.setOnRefreshListener(refreshListener);
		loadingView.setOnLoadingViewListener(retryListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setRightButtonText(getString(R.string.title_right_info_alteren_ticket));
		setPageTitle(getString(R.string.my_alteren_ticket));  //设置标题
		ticketAdapter = new AlterenTicketAdapter(MyAlterenTicketActivity.this, new ArrayList<AlterenTicketItem>());
		listView.setAdapter(ticketAdapter);
		listView.initLoadingLayoutProxy(this);

		//刷新数据
		this.refresh(true);
	}
	@Override
	protected void onReady() {
	}
	@Override
	protected void onRelease() {
	}

	@Override
	protected void handleResult(Object... params) {
		// handleResult expects params[0] to be one of the two message codes and params[1] its
		// payload (a LoanDetail or an ErrorInfo); any other shape only reaches the superclass.
		if (params != null && params.length > 1 && (int)params[0] == MSG_DATA) {
			//成功回调数据
			if (this.firstPage) {
				// Old rows are cleared before the emptiness check, so an empty reply to page one
				// counts as "no data" rather than "no new data".
				this.ticketAdapter.clearItems();
			}
			if (this.noMoreData) {
				this.listView.onRefreshComplete();
				// Leaving only pull-from-start disables pull-up after the last page; refresh turns
				// BOTH back on.
				this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			//判断是否还有数据
		    LoanDetail loanDetail = (LoanDetail) params[1];
		    List<AlterenTicketItem> items = loanDetail.getList();
			// An empty adapter with an empty reply shows the no-data state (3). A non-empty
			// adapter with an empty reply keeps the existing rows and only hides the loading view.
			if (this.ticketAdapter.getCount() == 0 && (items == null || items.size() == 0)) {
				//无数据
				this.listView.onRefreshComplete();
				this.loadingView.showState(3, getString(R.string.common_no_data_list));
				return;
			}else if (items == null || items.size() == 0) {
				//无新数据
				this.listView.onRefreshComplete();
				this.loadingView.hideDelayed();
				return;
			}

			//过滤相同数据
			List<AlterenTicketItem> list = new ArrayList<AlterenTicketItem>();
			// Keeps only items whose ticket id is not already in the adapter. Example: the adapter
			// holds A and B and the reply brings A and C, so only C is appended. Items are
			// compared with the adapter's rows, not with each other.
			for (AlterenTicketItem item : items) {
				boolean isDuplicated = false;
				for (AlterenTicketItem oldItem : this.ticketAdapter.getItems()) {
					if (item.getTicketId().equals(oldItem.getTicketId())) {
						isDuplicated = true;
						break;
					}
				}
				if (!isDuplicated) {
					list.add(item);
				}
			}
			//填充数据
			this.ticketAdapter.appendItems(list);
			this.ticketAdapter.notifyDataSetChanged();
			this.listView.onRefreshComplete();
			this.loadingView.hideDelayed();
		}else if (params != null && params.length > 1 && (int)params[0] == MSG_ERROR) {
			//失败回调的数据
			this.listView.onRefreshComplete();
			// With no rows on screen the error view is shown, and its retry calls refresh.
			// Otherwise the loaded rows stay and the loading view is hidden.
			if (this.ticketAdapter.getCount() == 0) {
				this.loadingView.showRequestError((ErrorInfo) params[1]);
			} else {
				this.loadingView.hideDelayed();
			}
		}
		super.handleResult(params);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_2:
			this.finish();
			break;
			case R.id.btn_title_right_2:
				// 打开说明页
				String title = getString(R.string.title_right_info_alteren_ticket);
				// The info page address is the redirect base URL with a fixed query appended.
				String infoUrl = UrlBuilder.getUrl(MyAlterenTicketActivity.this, ApiUrls.redirectPageUrl) + "?pageId=18";
				Navigator.openPlainWebPage(MyAlterenTicketActivity.this, title, infoUrl);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
			case MSG_DATA:
			case MSG_ERROR:
				// Passes the code and the payload as two params, the shape handleResult checks
				// for.
				handleResult(msg.what,msg.obj);
				break;
		}
	}

	/*************************************数据刷新操作*******************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles the login request code and 889 alike: result code 1 reloads from page one, and
		// any other result closes the screen.
		switch (requestCode) {
			case AppConstants.LOGIN_REQUEST_CODE:
			case 889:
				switch (resultCode) {
					case 1:
						this.refresh(true);
						break;
					default:
						this.finish();
						break;
				}
				break;
		}
	}
	/**
	 * 刷新数据
	 * @param loading 是否显示正在读取提示框
	 */
	private void refresh(boolean loading) {
		if (loading) {
			// State 0 is shown only for the first load; pull-down and retry pass false.
			this.loadingView.showState(0, null);
		}
		// Going back to page 1 makes loadPage set firstPage, so the reply replaces the list
		// instead of adding to it.
		this.pageIndex = 1;
		this.noMoreData = false;
		// Turns pull-up back on, since an earlier last-page reply may have turned it off.
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
		// If a request is still running, loadPage returns at once, and this call only resets the
		// fields above.
		this.loadPage();
	}

	/**
	 * 重试监听器
	 */
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			//请求数据
			MyAlterenTicketActivity.this.refresh(false);
		}
	};
	/**
	 * 刷新Listener
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			//刷新数据
			refresh(false);
		}

		// Requests pageIndex, which handleResponse already moved forward when the previous page
		// arrived.
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			//加载更多
			loadPage();
		}
	};
	/**************************网络数据请求***********************************************/
	/**
	 * 分页读取数据
	 */
	private void loadPage() {
		if (loading) {
			return;
		}
		if (this.pageIndex == 1) {
			firstPage = true;
		} else {
			firstPage = false;
		}
		// Set before the service call, so a pull that arrives while the call runs returns early.
		loading = true;
		CouponServiceLocator.getService().getAlterenTicketList(
				this,
				pageIndex,
				pageSize,
				new CouponCallback() {
					@Override
					public void onAlterenTicketList(LoanDetail response) {
						handleResponse(response);
					}
					@Override
					public void onError(ErrorInfo error) {
						// The error goes to the UI thread as a message, and the flag is cleared so
						// the next pull or retry can run.
						sendUiMessage(obtainUiMessage(MSG_ERROR,error));
						loading = false;
					}
				});
	}

	private void handleResponse(LoanDetail loanDetail) {
		// Example: totalPage 3 and pageNum 3 ends paging; pageNum 2 moves pageIndex to 3.
		// totalPage 0 also ends paging at once.
		if (loanDetail.getTotalPage() <= loanDetail.getPageNum()) {
			noMoreData = true;
		}else {
			pageIndex++;
		}
		// Paging state is updated before posting, so handleResult already sees the new noMoreData.
		sendUiMessage(obtainUiMessage(MSG_DATA,loanDetail));
		loading = false;
	}

	/********************************TEST***************************************************************/
	/**
	 * 创建测试数据
	 */
	@SuppressWarnings("unused")
	private LoanDetail createSampleTicketPage() {
		// Builds a page with random totals and pageSize random items. Each item has a fresh UUID
		// id, so none is dropped as a duplicate. The call also moves pageIndex forward.
		LoanDetail loanDetail = new LoanDetail();
		loanDetail.setTotal((int)(Math.random() * 100));
		loanDetail.setTotalPage((int)(Math.random() * 10));
		loanDetail.setPageNum(pageIndex++);
		loanDetail.setPageSize(this.pageSize);

		List<AlterenTicketItem> items = new ArrayList<AlterenTicketItem>();
		for (int i = 0; i < this.pageSize; i++) {
			AlterenTicketItem item = new AlterenTicketItem();
			item.setTicketId(UUID.randomUUID().toString());
			item.setUseDate("2017-1-4");
			item.setMinTerm((int)(Math.random() * 100));
			item.setMinAmount(Math.random() * 100);
			item.setGainDate("2016-12-22");
			item.setFaceValue((int)(Math.random() * 100));
			item.setFromDesc("注册送广金券");
			item.setStatus((int)(Math.random() * 3));
			item.setExpireDate("2017-1-8");
			item.setDeductionDesc("抵扣广信Q2");
			items.add(item);
		}
		loanDetail.setList(items);
		return loanDetail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracing starts after the base class has finished its own onCreate.
		NBSTraceEngine.startTracing(MyAlterenTicketActivity.this.getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(MyAlterenTicketActivity.this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(MyAlterenTicketActivity.this.getClass().getName());
		super.onPostResume();
	}
	@Override
	public void onStart() {
		// The monitor is told about the start before the superclass handles it, and likewise for
		// the stop below.
		NBSApplicationStateMonitor.getInstance().activityStarted(MyAlterenTicketActivity.this.getClass().getName());
		super.onStart();
	}
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(MyAlterenTicketActivity.this.getClass().getName());
		super.onStop();
	}
}
