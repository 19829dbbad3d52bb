/*
 * Shows one month's recommendation records as a totals header above a pull-to-refresh list loaded
 * in pages of 20. reload resets the paging state and calls loadPage, which sends the query through
 * SyncManager. The callback either advances page or sets reachedEnd, then posts a UI message.
 * handleUiMessage passes the message to updateUi, which shows either the records or an error. The
 * loading flag keeps a second request from starting while one is pending, and firstPage tells
 * showRecords whether to replace the rows or append to them.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.model.ContactInfo2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.RecommendMonthDetailAdapter;
import com.alteren.app.ui.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 月好友推荐查询界面
 *
 */
@NBSInstrumented
public class MonthRecommendDetailActivity extends BaseActivity {

	/**
	 * Intent extra holding the month; when it is missing or empty, initData falls back to the
	 * current month.
	 */
	public static final String MONTH_KEY = "month" ;
	private static final int MSG_RECORDS_LOADED = 0;
	private static final int MSG_LOAD_FAILED = 1;

	/**
	 * page is 1-based. reload sets it back to 1, and it only grows after a reply that holds a full
	 * page.
	 */
	private int page = 1 ;
	private int pageSize = 20 ;

	private String month; // 月份
	/**
	 * loading is true from the moment a request is sent until its callback runs, and loadPage
	 * ignores any call made in between.
	 */
	private boolean loading = false;
	private boolean reachedEnd;
	/**
	 * firstPage is recorded in loadPage when a request starts and read in showRecords, so a reload
	 * clears the old rows instead of extending them.
	 */
	private boolean firstPage;

	private TextView investTotalView;
	private TextView rewardTotalView;
	private PullToRefreshListView recordListView;
	private LoadingView loadingView;

	private RecommendMonthDetailAdapter recordAdapter;


	private OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>()
	{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			// Pull-down reloads from page 1 without the full-screen loading state; the list's own
			// header shows the progress.
			reload(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			loadPage();
		}
	};

	@Override
	protected void handleUiMessage(Message msg)
	{
		switch (msg.what)
		{
		case MSG_RECORDS_LOADED:
		case MSG_LOAD_FAILED:
			updateUi(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void updateUi(Object... values)
	{
		// values[0] is the message code and values[1] its payload, in the order handleUiMessage
		// passes them.
		if (values != null && values.length > 1 && (Integer) values[0] == MSG_RECORDS_LOADED)
		{
			showRecords((ContactInfo2) values[1]);
		}
		else if (values != null && values.length > 1 && (Integer) values[0] == MSG_LOAD_FAILED)
		{
			// With no rows on screen the error fills the loading view, which offers a retry;
			// otherwise the rows already shown stay and only the loader is hidden.
			if (recordAdapter.getCount() == 0)
			{
				loadingView.showRequestError((ErrorInfo) values[1]);
			}
			else
			{
				loadingView.hideDelayed();
			}
			recordListView.onRefreshComplete();
		}
		super.updateUi(values);
	}

	private void showRecords(ContactInfo2 eb)
	{
		if (eb != null)
		{
			investTotalView.setText(MoneyFormatter.formatAmount(eb.getInvestTotalAmount()));
			rewardTotalView.setText(MoneyFormatter.formatAmount(eb.getRewardTotalAmount()));
		}

		if (firstPage)
		{
			recordAdapter.clearItems();
		}

		// The no-data state appears only when the adapter is empty after the optional clear and
		// the reply has no rows, for example a first page that returns zero records.
		if (recordAdapter.getCount() == 0 && (eb == null || eb.getList() == null || eb.getList().size() == 0))
		{
			recordListView.onRefreshComplete();
			loadingView.showNoData(getString(R.string.agent_recommend_no_data));
		}
		else
		{
			if (eb != null && eb.getList() != null && eb.getList().size() != 0)
			{
				// reachedEnd is set by the callback before this message is posted, so here it
				// already reflects the current reply. PULL_FROM_START turns off pull-up so no
				// further pages are requested, and reload turns it back on.
				if (reachedEnd)
				{
					recordListView.onRefreshComplete();
					recordListView.setMode(Mode.PULL_FROM_START);
				}

				// An incoming row is dropped when its recomId matches a row already shown, so a
				// record returned on two pages is listed once. Each incoming row is compared
				// against every shown row.
				List<com.alteren.app.logic.model.RecommendReward> recordWithoutDuplication = new ArrayList<com.alteren.app.logic.model.RecommendReward>();
				for (com.alteren.app.logic.model.RecommendReward beReward: eb.getList())
				{
					boolean duplicated = false;
					for (com.alteren.app.logic.model.RecommendReward record2: recordAdapter.getItems())
					{
						if (beReward.getRecomId().equals(record2.getRecomId()))
						{
							duplicated = true;
							break;
						}
					}
					if (!duplicated) recordWithoutDuplication.add(beReward);
				}

				if (reachedEnd)
				{
					recordListView.onRefreshComplete();
					recordListView.setMode(Mode.PULL_FROM_START);
				}

				recordAdapter.appendItems(recordWithoutDuplication);
				recordAdapter.notifyDataSetChanged();
				recordListView.onRefreshComplete();
				loadingView.hideDelayed();
			}
			else
			{
				recordListView.onRefreshComplete();
				loadingView.hideDelayed();
			}
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_month_recommend_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		investTotalView = (TextView) findViewById(R.id.tv_friend_invest_total);
		rewardTotalView = (TextView) findViewById(R.id.tv_reward_total);
		recordListView = (PullToRefreshListView) findViewById(R.id.pl_friend_invest_record);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState)
	{
		loadingView.setOnLoadingViewListener(new LoadingViewListener()
		{
			@Override
			public void onRetry()
			{
				reload(true);
			}
		});

		recordListView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		initTitleBar();
		month = getIntent().getStringExtra(MONTH_KEY) ;
		if(TextUtils.isEmpty(month)){
			useCurrentMonth();
		}
		// The month string is placed into the title's format resource.
		setTitleText(String.format(getResources().getString(R.string.recommend_month_detail_title),month)) ;
		recordAdapter = new RecommendMonthDetailAdapter(this, new ArrayList<com.alteren.app.logic.model.RecommendReward>());
		recordListView.setAdapter(recordAdapter);
		recordListView.initLoadingLayoutProxy(this);

		reload(true);
	}

	private void reload(boolean isBlocking)
	{
		// The full loading state is shown only for blocking reloads, and only when it is not
		// already visible.
		if (isBlocking && !loadingView.isShown())
		{
			loadingView.showState(0, null);
		}

		page = 1;
		reachedEnd = false;
		// Restores pull-up after a reply that reached the end set the mode to PULL_FROM_START.
		recordListView.setMode(Mode.BOTH);
		loadPage();
	}

	private void loadPage()
	{
		if (!loading)
		{
			firstPage = page == 1;
			loading = true;
			SyncManager.getSyncApi().queryMonthRecommendDetail(this, month, page, pageSize, new SyncCallback() {
				@Override
				public void onError(ErrorInfo info) {
					sendUiMessage(obtainUiMessage(MSG_LOAD_FAILED, info));
					loading = false;
				}

				@Override
				public void onAgentMonthRecomDetailLoaded(ContactInfo2 mb) {
					// With pageSize 20, a reply of 20 rows moves page from 1 to 2. A reply of 7
					// rows, or a null reply, sets reachedEnd. If the last page has exactly 20
					// rows, one more request is made, and its empty reply then sets reachedEnd.
					if(mb!=null && mb.getList()!=null && mb.getList().size()==pageSize)
						page++;
					else
						reachedEnd = true;
					sendUiMessage(obtainUiMessage(MSG_RECORDS_LOADED, mb));
					loading = false ;
				}
			});
		}
	}

	/**
	 * 设置当前月
	 */
	private void useCurrentMonth() {
		long currentTimestamp = System.currentTimeMillis();
		// Formats the current time as a four-digit year followed by a two-digit month.
		month=new SimpleDateFormat("yyyyMM").format(new Date(currentTimestamp));
	}

	@Override
	public void onClick(View v) {
		// Only the title back button is handled: it logs the view description and closes the
		// screen.
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击事件
		switch (v.getId()) {
			case R.id.ibtn_title_back_1: // 标题栏左侧返回按钮
				LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
				finish();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();// 统计点击事件
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lifecycle overrides from here on also report to the NBS tracing agent alongside the
		// normal super calls.
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	public void onPostCreate(Bundle savedInstanceState) {
		//trace
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	public void onPostResume() {
		//trace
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
