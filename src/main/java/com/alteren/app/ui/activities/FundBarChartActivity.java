/*
 * Shows one fund's history as a bar-chart list. The series comes from an integer extra and the
 * data from a serialized FundHoldingInfo extra. initData reads both extras and sets the title,
 * revealing the total-income header for type 3. It then binds a BarChartAdapter to the shared
 * fundItems list and calls refreshChart. refreshChart copies the relevant rows into that same
 * list, tracks the minimum and maximum of the chosen series, hands that range to the adapter and
 * notifies it. The remaining overrides report click and lifecycle events to the tracing agent
 * around the base-class calls.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.adapters.BarChartAdapter;
import com.nortazo.app.utils.LogUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 条形图页面
 */
@NBSInstrumented
public class FundBarChartActivity extends BaseActivity implements TraceFieldInterface{
	public static final int TYPE_SEVEN_DAY_RATE = 1;
	public static final int TYPE_TEN_THOU_INCOME = 2;
	public static final int TYPE_TOTAL_INCOME = 3;
	private static final int TYPE_NONE = 0;
	private static final int TYPE_DEFAULT = 1;
	public static final String EXTRA_BAR_CHART_TYPE = "bar_chart_type";

	private ListView listView = null;
	private LinearLayout totalIncomeLayout = null;
	private TextView totalIncomeText = null;
	
	/**
	 * Shared by reference with the adapter created in initData. refreshChart refills it in place,
	 * so assigning a new list here would leave the adapter showing the old one.
	 */
	private List<FundItem> fundItems = new ArrayList<FundItem>();
	private double minGrowthRate = 0;//日均涨跌幅最小值
	private double maxGrowthRate = 0;//日均涨跌幅最大值
	private double minUnitIncome = 0;//万份收益最小值
	private double maxUnitIncome = 0;//万份收益最大值
	private double minIncome = 0;//累计收益最小值
	private double maxIncome = 0;//累计收益最大值
	
	/**
	 * Stays TYPE_NONE when the extra is missing. Then both type switches only log an error, and
	 * refreshChart reads getDatas without setting any range.
	 */
	private int chartType = TYPE_NONE;
	private BarChartAdapter adapter = null;
	private LoadingView loadingView = null;
	private FundHoldingInfo fundProduct = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_bar_chart;
	}

	@Override
	protected void initViews(Bundle bundle) {
		totalIncomeLayout = (LinearLayout) findViewById(R.id.ll_total_income);
		totalIncomeText = (TextView) findViewById(R.id.tv_total_income);
		listView = (ListView) findViewById(R.id.lv_bar_chart);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void initListeners(Bundle bundle) {

	}

	@Override
	protected void initData(Bundle bundle) {
		initTitleBar();
		chartType = getIntent().getIntExtra(EXTRA_BAR_CHART_TYPE, TYPE_NONE);
		fundProduct = (FundHoldingInfo) getIntent().getSerializableExtra("fundProduct");

		switch (chartType) {
		case TYPE_SEVEN_DAY_RATE:
			setTitleText(getString(R.string.f_seven_day_rate));
			break;
		case TYPE_TEN_THOU_INCOME:
			setTitleText(getString(R.string.f_ten_thou_income_title));
			break;
		case TYPE_TOTAL_INCOME:
			setTitleText(getString(R.string.f_total_income_title));
			totalIncomeLayout.setVisibility(View.VISIBLE);
			break;
		default:
			LogUtil.e(this.toString(), "---error---FunBarChartActivity-");
			break;
		}
		// Must come before refreshChart, which calls setMinValue, setMaxValue and
		// notifyDataSetChanged on this adapter.
		adapter = new BarChartAdapter(this, chartType, fundItems);
		listView.setAdapter(adapter);
		refreshChart();
	}

	@Override
	protected void onPageShow() {

	}

	@Override
	protected void onPageHide() {

	}

	protected void refreshChart() {
		// 绘图之前的一些准备工作
		if (fundProduct == null) {
			// With no product there is nothing to chart, so the page closes instead of showing an
			// empty list.
			finish();
			return;
		}
		
		loadingView.showState(0, null);
		// Cleared before the empty-data checks, so a refresh that finds no rows leaves the shared
		// list empty.
		fundItems.clear();
		// 绘制总收益款项---需要特殊处理
		if (TYPE_TOTAL_INCOME == chartType) {
			totalIncomeText.setText(MoneyFormatter.formatAmount(fundProduct.getTotalIncome()));

			List<FundItem> fundItemList = fundProduct.getRows();
			if (fundItemList == null || fundItemList.size() == 0) {
				loadingView.showState(2, getResources().getString(R.string.common_no_data));
				return;
			}
			// The minimum is seeded from the first row so all-positive incomes do not report 0 as
			// the minimum. The maximum is seeded the same way, so rows of -3 and -1 give min -3 and
			// max -1.
			minIncome = fundItemList.get(0).getIncome();
			maxIncome = fundItemList.get(0).getIncome();
			for (FundItem fundItem : fundItemList) {
				// Only income and its date are copied into the fresh item; the row's other fields
				// keep FundItem's defaults.
				FundItem item = new FundItem();
				item.setIncome(fundItem.getIncome());
				item.setIncomeDate(fundItem.getIncomeDate());
				fundItems.add(item);

				if (fundItem.getIncome() < minIncome) {
					minIncome = fundItem.getIncome();
				}
				if (fundItem.getIncome() > maxIncome) {
					maxIncome = fundItem.getIncome();
				}
			}
		} else {
			List<FundItem> fundItemList = fundProduct.getDatas();
			if (fundItemList == null || fundItemList.size() == 0) {
				loadingView.showState(2, getResources().getString(R.string.common_no_data));
				return;
			}
			// Only the minima are seeded from the first row here. The maxima keep the field's
			// current value, which is 0 on the first call, so growth rates of -3 and -1 give a
			// maximum of 0.
			minGrowthRate = fundItemList.get(0).getGrowthRate();
			minUnitIncome = fundItemList.get(0).getFundIncomeUnit();
			for (FundItem fundItem : fundItemList) {
				FundItem item = new FundItem();
				item.setDate(fundItem.getDate());
				item.setFundIncomeUnit(fundItem.getFundIncomeUnit());
				item.setGrowthRate(fundItem.getGrowthRate());
				fundItems.add(item);

				if (fundItem.getGrowthRate() < minGrowthRate) {
					minGrowthRate = fundItem.getGrowthRate();
				}
				if (fundItem.getGrowthRate() > maxGrowthRate) {
					maxGrowthRate = fundItem.getGrowthRate();
				}
				if (fundItem.getFundIncomeUnit() < minUnitIncome) {
					minUnitIncome = fundItem.getFundIncomeUnit();
				}
				if (fundItem.getFundIncomeUnit() > maxUnitIncome) {
					maxUnitIncome = fundItem.getFundIncomeUnit();
				}
			}
		}
		// 按图表类型设置取值范围
		switch (chartType) {
		// For types 1 and 2 the loop computes both the growth-rate and unit-income ranges, and
		// only the pair matching chartType reaches the adapter.
		case TYPE_SEVEN_DAY_RATE:
			adapter.setMinValue(minGrowthRate);
			adapter.setMaxValue(maxGrowthRate);
			break;
		case TYPE_TEN_THOU_INCOME:
			adapter.setMinValue(minUnitIncome);
			adapter.setMaxValue(maxUnitIncome);
			break;
		case TYPE_TOTAL_INCOME:
			adapter.setMinValue(minIncome);
			adapter.setMaxValue(maxIncome);
			break;
		default:
			LogUtil.e(this.toString(), "---error---setAdapter-");
			break;
		}
		// Redraws from the refilled list only after the range is set, so bars are scaled against
		// the new minimum and maximum.
		adapter.notifyDataSetChanged();
		loadingView.hideLoading();
	    // Reached only when rows were present; both no-data paths return before this call.
	    super.onDataLoaded(new Object[0]);
	}

	@Override
	public void onClick(View v) {
		// The back button closes the page. The agent's enter and exit calls bracket every click,
		// including ignored ids.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			this.finish();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState);
       	// Starts the agent's trace for this activity once the base onCreate has returned.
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
        // Reports the start to the agent's state monitor before the base call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();  
     
    }


    @Override
    public void onStop() {
        // Reports the stop to the agent's state monitor before the base call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
