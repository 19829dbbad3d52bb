/*
 * Shows a paged list of fund data points for one of three chart types, which is taken from the
 * launching intent and decides the title, the adapter and the status value sent with each request.
 * initData reads the extras and calls refresh, which resets paging and calls fetchPage. The
 * network callback updates pageNo and noMoreData, then posts the list as a message that
 * handleMessage passes to onDataResult. On the first page onDataResult clears the adapter, and it
 * drops fetched rows whose date is already shown before appending the rest. The requesting flag
 * allows one request at a time, so a pull made during a load starts nothing.
 */
package com.alteren.app.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FundRateIncomeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.LogUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 七日年化、万元收益、累计收益
 *
 */
@SuppressLint("HandlerLeak")
@SuppressWarnings("unused")
public class FundRateListActivity extends BaseActivity{

	/**
	 * Intent extra holding one of the TYPE_ constants; any other value leaves the title unset and
	 * is only logged.
	 */
	public static final String EXTRA_BAR_CHART_TYPE = "bar_chart_type";
	/**
	 * Intent extra with a double total, shown above the list only for TYPE_TOTAL_INCOME.
	 */
	public static final String EXTRA_TOTAL_INCOME = "totalIncome";

	public static final int TYPE_YEAR_RATE = 1;
	public static final int TYPE_TEN_THOUSAND_INCOME = 2;
	public static final int TYPE_TOTAL_INCOME = 3;

	/**
	 * Message what values posted from the request callback; handleMessage forwards either one to
	 * onDataResult as objs[0].
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_ERROR = 1;

	private PullToRefreshListView listView = null;
	private List<FundItem> fundItems = new ArrayList<FundItem>();
	
	private int barChartType = 0;
	private String fundCode = null;
	private String comCode = null;
	
	private FundRateIncomeAdapter adapter = null;

	private LoadingView loadingView = null;
	
	private TextView totalIncomeDescView = null;
	private TextView totalIncomeView = null;
	
	/**
	 * Next page to request, starting at 1; the request callback advances it only after a full page
	 * of 20 rows.
	 */
	protected int pageNo = 1;
	/**
	 * True while a request is outstanding; fetchPage does nothing while it is set.
	 */
	protected boolean requesting = false;
	/**
	 * Taken from pageNo when a request starts, so onDataResult knows to clear the old rows before
	 * showing page one.
	 */
	protected boolean firstPage = true;
	/**
	 * Set when a page returns fewer than 20 rows; onDataResult then limits the list to
	 * pull-from-start, which ends pull-up paging until refresh clears the flag.
	 */
	protected boolean noMoreData = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_rate_income;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findViewById(R.id.pl_list);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		totalIncomeView = (TextView) findViewById(R.id.tv_total_income);
		totalIncomeDescView = (TextView) findViewById(R.id.tv_total_income_desc);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingListener);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
		//还原关闭键
		showTitleBackButton();
		
		// The default of 0 matches no TYPE_ constant and falls through to the logging branch.
		barChartType = getIntent().getIntExtra(EXTRA_BAR_CHART_TYPE, 0);
		fundCode = getIntent().getStringExtra("fundCode");
		comCode = getIntent().getStringExtra("comCode");
		
		switch (barChartType) {
		case TYPE_YEAR_RATE:
			setTitleText(getString(R.string.f_year_rate));
			break;
		case TYPE_TEN_THOUSAND_INCOME:
			setTitleText(getString(R.string.f_ten_thou_income_title));
			break;
		case TYPE_TOTAL_INCOME:
			setTitleText(getString(R.string.f_total_income_title));
			
			totalIncomeView.setVisibility(View.VISIBLE);
			totalIncomeDescView.setVisibility(View.VISIBLE);
			
			// 累计收益
			totalIncomeView.setText(MoneyFormatter.formatMoney(getIntent().getDoubleExtra(EXTRA_TOTAL_INCOME, 0.0)));
			break;

		default:
			LogUtil.e(this.toString(), "---error---FundRateListActivity-");
			break;
		}
		// The adapter is built over fundItems with the chart type, so it can lay out rows for that
		// type.
		adapter = new FundRateIncomeAdapter(this, barChartType, fundItems);
		listView.setAdapter(adapter);
		
		// Shows the loading state before the first request; refresh(true) below makes the same
		// call.
		loadingView.showState(0, null);
		listView.initLoadingLayoutProxy(this);
		refresh(true);
	}

	@Override
	protected void onPreLoad() {
		
	}

	@Override
	protected void onPostLoad() {
		
	}

	@Override
	protected void handleMessage(Message msg) {
		// Both kinds of result go to onDataResult with what and obj as its two arguments, the
		// shape its checks on objs.length and objs[0] expect.
		switch (msg.what) {
		case MSG_SUCCESS:
		case MSG_ERROR:
			onDataResult(msg.what, msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDataResult(Object... objs) {
		if(objs != null && objs.length > 1 && (Integer) objs[0] == MSG_SUCCESS) {
			if (firstPage) {
				adapter.clearItems();
			}
			// The callback sets noMoreData before it posts the message, so the last page's own
			// result is what turns pull-up off.
			if (noMoreData) {
				listView.onRefreshComplete();
				listView.setMode(Mode.PULL_FROM_START);
			}
			@SuppressWarnings("unchecked")
			List<FundItem> items = (List<FundItem>) objs[1];
			// Nothing shown and nothing received, such as an empty first page: the no-data text
			// takes the place of the list.
			if(adapter.getCount() == 0 && (items == null || items.size() == 0)) {
				listView.onRefreshComplete();
				loadingView.showState(2, getString(R.string.no_data));
				return;
			}
			// An empty later page keeps the rows already shown and only ends the refresh
			// animation. This happens when the total is an exact multiple of 20, for example 40
			// rows, because the third request then returns nothing.
			if(items == null || items.size() == 0) {
				listView.onRefreshComplete();
				loadingView.hideDelayed();
				return;
			}
			// 防止出现重复数据
			List<FundItem> newItems = new ArrayList<FundItem>();
			// A fetched row is skipped when any row already in the adapter has the same date. The
			// date compared is incomeDate for total income and navDate for the other types.
			for (FundItem fundItem : items) {
				boolean isContained = false;
				Iterator<FundItem> iterator = adapter.getItems().iterator();
				while (iterator.hasNext()) {
					FundItem oldItem = iterator.next();
					if (TYPE_TOTAL_INCOME == barChartType) {
						if (fundItem.getIncomeDate().equals(oldItem.getIncomeDate())) {
							isContained = true;
							break;
						}
					}else {
						if (fundItem.getNavDate().equals(oldItem.getNavDate())) {
							isContained = true;
							break;
						}
					}
				}
				if (!isContained) {
					newItems.add(fundItem);
				}
			}
			adapter.appendItems(newItems);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			loadingView.hideDelayed();
		} else if(objs != null && objs.length > 1 && (Integer) objs[0] == MSG_ERROR) {
			// If rows are already shown, an error keeps them and only hides the loading view. With
			// no rows, the error view appears, and its retry calls refresh(true).
			if(adapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) objs[1]);
			} else {
				loadingView.hideDelayed();
			}
			listView.onRefreshComplete();
		}
		super.onDataResult(objs);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the login request code is handled: result code 0 closes the screen, 1 reloads from
		// page one, and other codes do nothing.
		switch (requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 0:
				FundRateListActivity.this.finish();
				break;
			case 1:
				refresh(true);
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;

		default:
			break;
		}
	}
	
	// -------------------------------------------我是猥琐的分割线----------------------------------------

	private LoadingViewListener loadingListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			refresh(true);
		}
	};
	
	/**
	 * Pull-down restarts from page one without the full loading state; pull-up requests the page
	 * at the current pageNo.
	 */
	private OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refresh(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			fetchPage();
		}
	};

	// -------------------------------------------我是猥琐的分割线----------------------------------------

	private void refresh(boolean showLoading) {
		// Resets paging before fetching: pageNo goes back to 1, noMoreData is cleared, and
		// Mode.BOTH restores the pull-up that the last page turned off. The reset applies even
		// when fetchPage then ignores the call because a request is running.
		if(showLoading) {
			loadingView.showState(0, null);
		}
		pageNo = 1;
		noMoreData = false;
		listView.setMode(Mode.BOTH);
		fetchPage();
	}

	private void fetchPage() {
		if(!requesting) {
			// firstPage records whether this request is for page one.
			if(pageNo == 1) {
				firstPage = true;
			} else {
				firstPage = false;
			}	
			int status = 1;
			
			requesting = true;
			// Requests 20 rows of page pageNo, sending status 2 for total income and 1 for the
			// other types. Example: 45 rows come back as pages of 20, 20 and 5. The first two
			// pages advance pageNo to 2 and then 3, and the third sets noMoreData.
			RechargeManager.getRechargeApi().getFundIncomeList(this, fundCode,comCode, pageNo, 20,
					barChartType == TYPE_TOTAL_INCOME ? 2 : status,
							new FundCallback() {
						@Override
						public void onFundRateList(List<FundItem> itemList) {
							if (itemList != null && itemList.size() == 20) {
								pageNo ++;
							} else {
								noMoreData = true;
							}
							// The rows are handed on as MSG_SUCCESS. requesting is cleared after
							// the post, and the error path clears it as well, so a failed request
							// does not block later pulls.
							sendMessage(obtainMessage(MSG_SUCCESS, itemList));
							requesting = false;
						}
						@Override
						public void onError(ErrorInfo errorInfo) {
							sendMessage(obtainMessage(MSG_ERROR, errorInfo));
							requesting = false;
						}
					});
		}
	}

	/*********************** NBS封装 **********************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts tracing under the class name after the base onCreate has run.
		NBSTraceEngine.startTracing(getClass().getName());
	}
	/**
	 * 手动埋点调用
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// This hook and those below report their lifecycle event under the class name before
		// calling the superclass.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	/**
	 * 手动埋点调用
	 */
	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted( getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped( getClass().getName());
		super.onStop();
	}


}
