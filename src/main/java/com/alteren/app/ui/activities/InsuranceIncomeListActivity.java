/*
 * Lists the income records for one order, page by page, with the total income shown above the
 * list. The order number comes from the intent; without one, no adapter is set and no load starts.
 * refreshIncome resets paging and calls loadMoreIncome, which requests 20 records for pageNo and
 * records whether more pages remain. The callback posts a handler message, and handleResult turns
 * it into list updates, skipping records whose date is already listed. Pull-down reloads from page
 * one, and pull-up fetches the next page until a short page limits the list to pull-down.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.detail2.DetailManager;
import com.alteren.app.logic.detail.impl2.DetailCallback;
import com.alteren.app.logic.model.DetailSummary;
import com.alteren.app.logic.network.http.model.vo.InsuranceIncomeItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.HbFundIncomeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险收益列表
 */
public class InsuranceIncomeListActivity extends BaseActivity {

	public static final String ORDER_NO = "orderNo";
	/**
	 * Message what codes that handleMessage forwards to handleResult.
	 */
	private static final int MSG_DATA = 0;
	private static final int MSG_ERROR = 1;
	// 数据绑定
	private PullToRefreshListView listView = null;
	/**
	 * Backing list given to the adapter; handleResult reads and adds rows through the adapter, not
	 * through this field.
	 */
	private List<InsuranceIncomeItem> incomeList = new ArrayList<InsuranceIncomeItem>();
	private HbFundIncomeAdapter incomeAdapter = null;
	private LoadingView loadingView = null;

	private TextView totalIncomeDescView = null;
	private TextView totalIncomeView = null;

	// 加载逻辑
	protected int pageNo = 1;
	/**
	 * While true, loadMoreIncome ignores new calls, so a pull during a request does not start a
	 * second one. Both callbacks clear it.
	 */
	protected boolean loadingInProgress = false;
	/**
	 * True when the pending request is for page 1; it tells handleResult to clear the adapter
	 * before adding rows.
	 */
	protected boolean firstPage = true;
	protected boolean noMoreData = false;

	private String orderNo = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_insurance_income;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) this.findViewById(R.id.pl_list);

		loadingView = (LoadingView) findViewById(R.id.lv_loading);

		totalIncomeView = (TextView) findViewById(R.id.tv_total_income);
		totalIncomeDescView = (TextView) findViewById(R.id.tv_total_income_desc);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(retryListener);
		listView.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void loadIntentData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.f_total_income_title));
		orderNo = getIntent().getStringExtra(ORDER_NO);
		// Without an order number the adapter stays null, and any later refresh just ends the pull
		// animation in loadMoreIncome.
		if (orderNo != null) {
			totalIncomeDescView.setText(getString(R.string.f_total_income_title));
			totalIncomeView.setVisibility(View.VISIBLE);
			totalIncomeDescView.setVisibility(View.VISIBLE);
			incomeAdapter = new HbFundIncomeAdapter(this, incomeList);
			listView.setAdapter(incomeAdapter);
			loadingView.showState(0, null);
			listView.initLoadingLayoutProxy(this);
			refreshIncome(true);
		}
	}

	@Override
	protected void onPreInit() {
	}

	@Override
	protected void onPostInit() {
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_DATA:
			case MSG_ERROR:
				handleResult(msg.what, msg.obj);
				break;
		}
	}

	@Override
	protected void handleResult(Object... data) {
		if (data != null && data.length > 1 && ((Integer) data[0]) == MSG_DATA) {

			// Clearing on the first page makes a refresh replace the list. Because this runs
			// before the empty check, an empty first page shows the no-data state.
			if (firstPage) {
				incomeAdapter.clearData();
			}

			// After the last page, pull-up is turned off by switching to PULL_FROM_START;
			// refreshIncome restores BOTH.
			if (noMoreData) {
				listView.onRefreshComplete();
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			DetailSummary summary = (DetailSummary) data[1];
			totalIncomeView.setText(MoneyFormatter.formatGrouped(summary.getTotal()));

			List<InsuranceIncomeItem> incomes = summary.getIncomeRecordList();
			// Empty page with nothing listed shows no data; empty page with rows already listed
			// just hides the loading view.
			if (incomeAdapter.getCount() == 0
					&& (incomes == null || incomes.size() == 0)) {
				listView.onRefreshComplete();
				loadingView.showState(2, getString(R.string.no_data));
				return;
			} else if (incomes == null || incomes.size() == 0) {
				listView.onRefreshComplete();
				loadingView.hideDelayed();
				return;
			} else {

				// Skip records whose date is already shown
				List<InsuranceIncomeItem> incomeList = new ArrayList<InsuranceIncomeItem>();
				// Matches on getDate alone. Example: if the list holds dates D1 and D2 and a page
				// brings D2 and D3, only the D3 record is added.
				for (InsuranceIncomeItem item : incomes) {
					boolean exist = false;
					for (InsuranceIncomeItem item2 : incomeAdapter.getDataList()) {
						if (item.getDate().equals(item2.getDate())) {
							exist = true;
							break;
						}
					}

					if (!exist) {
						incomeList.add(item);
					}
				}

				incomeAdapter.addData(incomeList);
				incomeAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				loadingView.hideDelayed();
			}
		} else if (data != null && data.length > 1
				&& ((Integer) data[0]) == MSG_ERROR) {
			// With nothing listed, the error is shown on the loading view; with rows present, the
			// rows stay visible and the overlay is hidden.
			if (incomeAdapter.getCount() == 0) {
				loadingView.showRequestError((ErrorInfo) data[1]);
			} else {
				loadingView.hideDelayed();
			}

			listView.onRefreshComplete();
		}
		super.handleResult(data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
		}
	}

	/**
	 * Retry shows the loading overlay again and restarts from page one.
	 */
	private LoadingViewListener retryListener = new LoadingViewListener() {
		@Override
		public void onRetry() {
			refreshIncome(true);
		}
	};

	/**
	 * Pull-down reloads from page one without the loading overlay, and pull-up asks for the next
	 * page.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshIncome(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadMoreIncome();
		}
	};

	private void refreshIncome(boolean showLoadingView) {
		if (showLoadingView) {
			loadingView.showState(0, null);
		}

		pageNo = 1;
		noMoreData = false;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadMoreIncome();
	}

	private void loadMoreIncome() {
		if (incomeAdapter == null) {
			listView.onRefreshComplete();
			return;
		}
		if (!loadingInProgress) {
			if (pageNo == 1) {
				firstPage = true;
			} else {
				firstPage = false;
			}
			loadingInProgress = true;
			DetailManager.getDetailService().getIncomeRecordList(this, orderNo, pageNo, 20,
                    new DetailCallback() {
				@Override
				public void onError(ErrorInfo errorInfo) {
					sendHandlerMessage(obtainHandlerMessage(MSG_ERROR, errorInfo));
					loadingInProgress = false;
				}

				@Override
				public void onIncomeRecordList(DetailSummary detailSummary) {
					List<InsuranceIncomeItem> incomeRecordList = detailSummary.getIncomeRecordList();
					// A full page of 20 means more may follow. Example: 45 records give 20, so
					// pageNo becomes 2, then 20, so it becomes 3, then 5, which sets noMoreData.
					if (incomeRecordList != null
							&& incomeRecordList.size() == 20) {
						pageNo++;
					} else {
						noMoreData = true;
					}

					// The data message is posted before loadingInProgress is cleared.
					sendHandlerMessage(obtainHandlerMessage(MSG_DATA, detailSummary));
					loadingInProgress = false;
				}
			});
		}
	}
}
