/*
 * Shows the user's unpaid loans: four summary totals and a paged pull-to-refresh list whose rows
 * open a detail screen. Two server calls feed it: loadSummary returns a LoanSummary, and
 * loadNextPage fetches one page of LoanItems at a time. Both callbacks post messages that
 * dispatchMessage routes to updateSummary, showLoans or the error display. reload resets the
 * paging fields and bumps requestSeq before fetching page 1, so any answer to an older request is
 * dropped. Start-up, a login result, the retry callback, pull-down and an UPDATE_MY_LOAN event all
 * lead to reload.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.LoanItem;
import com.alteren.app.logic.model.LoanSummary;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.MyLoanAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @title 我的贷款
 */
@NBSInstrumented
public class MyLoanActivity extends BaseActivity implements TraceFieldInterface {
	/**
	 * Message whats: MSG_SUMMARY carries a LoanSummary, MSG_LIST a page of LoanItems, and
	 * MSG_LOADING the ErrorInfo of a failed page request.
	 */
	private static final int MSG_SUMMARY = 0;
	private static final int MSG_LIST = 1;
	private static final int MSG_LOADING = 2;
	private TextView totalView = null;
	private TextView principalView = null;
	private TextView interestView = null;
	private TextView overdueView = null;
	private Button titleRightButton = null;
	private LoadingView loadingView = null;
	private PullToRefreshListView loanListView = null;
	private MyLoanAdapter loanAdapter = null;
	private List<LoanItem> loans = new ArrayList<LoanItem>();
	/**
	 * Next page to request, 1-based. It advances only after a full page arrives.
	 */
	protected int pageIndex = 1;
	/**
	 * Page size, which is also the test for a full page: fewer than 20 rows marks the end of the
	 * list.
	 */
	protected int pageSize = 20;
	/**
	 * Keeps loadNextPage to one request at a time. reload clears it to force a fresh first-page
	 * request.
	 */
	protected boolean loading = false;
	/**
	 * Counts reloads. A page request whose count no longer matches is stale and its result is
	 * dropped.
	 */
	private int requestSeq = 0;
	/**
	 * Set when a request is sent (true for page 1) and read in showLoans to decide whether to
	 * clear the list first.
	 */
	protected boolean isFirstPage = true;
	/**
	 * Set once the last page is reached; showLoans then limits the list to pull-down only.
	 */
	protected boolean hasNoMore = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_loan;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		totalView = (TextView) findViewById(R.id.tv_total);
		principalView = (TextView) findViewById(R.id.tv_principal);
		interestView = (TextView) findViewById(R.id.tv_interest);
		overdueView = (TextView) findViewById(R.id.tv_overdue);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		loanListView = (PullToRefreshListView) findViewById(R.id.lv_my_loan);
		titleRightButton = (Button) findViewById(R.id.layout_title)
				.findViewById(R.id.btn_title_right_2);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
		loanListView.setOnRefreshListener(refreshListener);
		loanListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.already_paid));
		setTitleText(getString(R.string.my_loan));
		// Registers for EventBus before the first loads. The adapter wraps the empty loans list,
		// which reload then fills.
		EventBus.getDefault().register(this);
		loanAdapter = new MyLoanAdapter(this, loans);
		loanListView.setAdapter(loanAdapter);
		loanListView.initLoadingLayoutProxy(this);
		loadSummary();
		reload(true);
	}

	/**
	 * Restarts the list from page 1. Bumping requestSeq makes any in-flight page callback stale,
	 * and clearing loading lets loadNextPage send at once even if that older request hasn't
	 * answered. Without both, an old answer could advance pageIndex or land on top of new data.
	 * Passing false keeps the full loading view hidden.
	 */
	private void reload(boolean showLoading) {
		if (showLoading) {
			loadingView.showState(0, null);
		}
		pageIndex = 1;
		hasNoMore = false;
		// Mode BOTH re-enables pull-up paging that an earlier end of list may have turned off.
		loanListView.setMode(PullToRefreshBase.Mode.BOTH);
		requestSeq++;
		loading = false;
		loadNextPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only the login request: result code 0 closes this screen, result code 1 reloads
		// the summary and the list, and any other result is ignored.
		switch (requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 0:
				finish();
				break;
			case 1:
				loadSummary();
				reload(true);// 刷新还款信息
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void dispatchMessage(Message msg) {
		switch (msg.what) {
		case MSG_SUMMARY:
			updateSummary(msg.what, msg.obj);
			break;
		case MSG_LIST:
			// The local name shadows the loans field, and the cast is unchecked because the
			// message object is untyped.
			@SuppressWarnings("unchecked")
			List<LoanItem> loans = (List<LoanItem>) msg.obj;
			showLoans(loans);
			break;
		case MSG_LOADING:
			// An error on an empty list shows the loading view's error state, whose retry reloads.
			// With rows already shown, the rows stay and a toast appears instead. Either way the
			// pull header is reset.
			if (loanAdapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) msg.obj);
			} else {
				loadingView.hideDelayed();
				ToastUtil.showToast(this, (ErrorInfo) msg.obj);
			}
			loanListView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void updateSummary(Object... msgParams) {
		super.updateSummary(msgParams);
		if (msgParams != null && msgParams.length > 1) {
			int messageWhat = (Integer) msgParams[0];
			switch (messageWhat) {
			case MSG_SUMMARY:
				LoanSummary loanSummary = (LoanSummary) msgParams[1];
				if (loanSummary != null) {
					totalView.setText(MoneyFormatter.formatMoney(loanSummary
							.getRepayAmount()));
					principalView.setText(MoneyFormatter.formatMoney(loanSummary
							.getRepayCapital()));
					interestView.setText(MoneyFormatter.formatMoney(loanSummary
							.getRepayInterest()));
					overdueView.setText(MoneyFormatter.formatMoney(loanSummary
							.getOverdueAmount()));
				}
				break;
			default:
				break;
			}
		}
	}

	private LoadingViewListener retryListener = new LoadingViewListener() {

		@Override
		public void onRetry() {
			reload(true);
		}
	};

	/**
	 * 加载下一页
	 */
	public void loadNextPage() {
		// A call made while a request is pending is dropped, for example a pull-up during a
		// reload.
		if (!loading) {
			if (pageIndex == 1) {
				isFirstPage = true;
			} else {
				isFirstPage = false;
			}
			loading = true;
			// Captures the current reload count. Both callbacks compare it with requestSeq and do
			// nothing once a newer reload has started.
			final int seq = requestSeq;

			PlanManager.getPlanService().getLoanProducts(this, 0, pageIndex, pageSize,
					new PlanCallback() {

						@Override
						public void onError(ErrorInfo errorInfo) {
							if (seq != requestSeq) {
								return;
							}
							sendMessage(obtainMessage(MSG_LOADING, errorInfo));
							loading = false;
						}

						@Override
						public void onLoanProducts(List<LoanItem> plans,
								int currentPageNo, int totalPages) {
							if (seq != requestSeq) {
								return;
							}
							// With pageSize 20, a page of 20 moves pageIndex from 1 to 2, while a
							// page of 13, an empty page or null marks the end. A full page that is
							// also the last (currentPageNo equals totalPages) still advances
							// pageIndex and sets hasNoMore.
							if (plans != null
									&& plans.size() == pageSize) {
								pageIndex++;
							} else {
								hasNoMore = true;
							}
							if (currentPageNo == totalPages) {
								hasNoMore = true;
							}
							// showLoans reads isFirstPage and hasNoMore, which are already set
							// when this message is posted.
							sendMessage(obtainMessage(MSG_LIST, plans));
							loading = false;
						}
					});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume for Umeng session timing.
		MobclickAgent.onPause(this);
	}

	/**
	 * Applies one page. It clears the adapter first for page 1 and turns off pull-up once the end
	 * is reached. It then shows the no-data view if nothing is listed at all, or appends only
	 * loans whose loan code isn't already in the adapter. Example: if the adapter holds codes A
	 * and B and the page brings B and C, only C is appended.
	 */
	private void showLoans(List<LoanItem> loans) {
		if (isFirstPage) {
			// 清除旧数据
			this.loanAdapter.clearItems();
		}
		if (hasNoMore) {
			// 如果没有更多数据，结束刷新，设置模式为从上部拉刷新
			loanListView.onRefreshComplete();
			loanListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		if (loanAdapter.getCount() == 0 && (loans == null || loans.size() == 0)) {
			loadingView.showNoData(getString(R.string.common_no_data_list));
			loanListView.onRefreshComplete();
		} else if (loans == null || loans.size() == 0) {
			// 没有更多列表数据，不再刷新
			loanListView.onRefreshComplete();
		} else {
			// 显示列表内容
			loadingView.hideDelayed();
			List<LoanItem> newLoans = new ArrayList<LoanItem>();
			for (LoanItem loan1 : loans) {
				boolean needAdd = true;
				for (LoanItem loan2 : this.loanAdapter.getItems()) {
					if (loan1.getLoanCode().equals(
							loan2.getLoanCode())) {
						needAdd = false;
						break;
					}
				}
				if (needAdd) {
					newLoans.add(loan1);
				}
			}
			this.loanAdapter.appendItems(newLoans);
			this.loanAdapter.notifyDataSetChanged();
			loanListView.onRefreshComplete();
		}
	}

	/**
	 * Pull-down restarts from page 1 without the full loading view; pull-up asks for the next
	 * page, subject to the loading guard.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			reload(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadNextPage();
		}

	};

	OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view,
				int position, long id) {
			// Opens the detail screen with the tapped LoanItem as the "loanBO" extra.
			LoanItem loanItem = (LoanItem) parent.getItemAtPosition(position);
			startActivity(new Intent(MyLoanActivity.this,
					UnPayLoanDetailActivity.class).putExtra("loanBO", loanItem));
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Back closes the screen, and the right title button, labelled in initData, opens the paid
		// loan list.
		switch (view.getId()) {
		case R.id.ibtn_title_back_2:
			finish();
			break;
		case R.id.btn_title_right_2:
			startActivity(new Intent(this, PaidLoanListActivity.class));
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Fetches the repaying digest and posts it as MSG_SUMMARY. A failure is only logged, so the
	 * previous amounts stay.
	 */
	private void loadSummary() {
		PlanManager.getPlanService().requestRepayingDigest(this, new PlanCallback() {
			@Override
			public void onError(ErrorInfo errorInfo) {
				LogUtil.e("alteren", "获取未还清项目摘要失败，失败信息：" + errorInfo.getErrorMsg());
			}

			@Override
			public void onRepayingDigest(LoanSummary loanSummary) {
				sendMessage(obtainMessage(MSG_SUMMARY, loanSummary));
			}
		});
	}

	/**
	 * 接受事件内容
	 */
	public void onEventMainThread(Object eventType) {
		// Called by EventBus on the main thread for any posted object. Only
		// EventType.UPDATE_MY_LOAN acts, reloading both the summary and the list with the loading
		// view.
		if (eventType instanceof EventType) {
			EventType event = (EventType) eventType;
			if (event == EventType.UPDATE_MY_LOAN) {
				// 收到贷款更新事件，刷新
				loadSummary();
				reload(true);
			}
		}
	}

	/**
	 * 加入页面跟踪
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// These lifecycle overrides report the class name to the NBS agent before calling super.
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
