/*
 * Shows a holder's view of one fund: its income summary, two chart tabs, and links to trading and
 * record screens. Fund code, company code and alias come from the "fundProduct" HqlcItem extra.
 * The detail query runs once AccountGuard.requireLogin passes, or when the login screen returns
 * result 1. The query's callback posts a UI message (what 0 for a FundDetail, 1 for an error).
 * handleMessage forwards those to handleData, which keeps the detail in fundProduct and fills the
 * summary and charts. The page listener updates currentPage, and the "more" button reads it to
 * pick which chart list to open.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.FundDetail;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.network.http.model.vo.HqlcItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.HBIncomeContentAdapter;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.widgets.CommonItemView;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 活期宝详情界面
 */
public class HBFundActivity extends BaseActivity {

	/**
	 * tab 1 收益率
	 */
	public static final int TAB_RATE = 0;

	/**
	 * tab 2 每万份收益
	 */
	public static final int TAB_INCOME = 1;

	/**
	 * Page indexes match the order pages are added in initData: rate first, then income. No page
	 * is built for PAGE_TEN_THOU.
	 */
	private static final int PAGE_RATE = 0;

	private static final int PAGE_INCOME = 1;

	private static final int PAGE_TEN_THOU = 2;

	// 内容控件区
	private TextView tvYesterdayIncome = null;
	private TextView tvHoldingAssets = null;
	private TextView tvTotalIncome = null;
	
	private CommonItemView interestingRecordItem = null; //计息记录
	private CommonItemView tradeRecordItem = null; //交易记录
	private LoadingView loadingView = null;

	private Button btnSubscribe = null;
	private Button btnRedeem = null; //赎回

	private PagerSlidingTabStrip tabIndicator = null;
	private ViewPager viewPager = null;
	private HBIncomeContentAdapter incomeAdapter = null;

	// 更多按钮
	private Button btnFundMore = null;

	// 当前页
	private int currentPage = PAGE_RATE;

	private String productUrl = null;

	/**
	 * Set only from the launch intent and passed unchanged to the query and to every screen opened
	 * from here; they stay null if the extra is missing.
	 */
	private String fundCode = null; // 基金编码
	private String comCode = null; // 传值用的参数
	private String aliasName = null;

	/**
	 * Null until the first successful load; the subscribe and interest-record handlers read it.
	 */
	private FundDetail fundProduct = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hb_d_fund;
	}

	@Override
	protected void onPreInit() {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		tvYesterdayIncome = (TextView) findViewById(R.id.tv_yesterday_income);
		tvHoldingAssets = (TextView) findViewById(R.id.tv_holding_assets);
		tvTotalIncome = (TextView) findViewById(R.id.tv_total_income);

		interestingRecordItem = (CommonItemView) findViewById(R.id.interesting_record);
		tradeRecordItem = (CommonItemView) findViewById(R.id.trade_record);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		btnSubscribe = (Button) findViewById(R.id.btn_subscribe);
		btnRedeem = (Button) findViewById(R.id.btn_redeem);
		tabIndicator = (PagerSlidingTabStrip) findViewById(R.id.tab_hb_fund_indicator);
		viewPager = (ViewPager) findViewById(R.id.pager_hb_fund_content);
		btnFundMore = (Button) findViewById(R.id.btn_hb_fund_more);

	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingRetryListener);
		interestingRecordItem.setOnClickListener(clickListener);
		tradeRecordItem.setOnClickListener(clickListener);
		btnSubscribe.setOnClickListener(clickListener);
		btnRedeem.setOnClickListener(clickListener);
		btnFundMore.setOnClickListener(clickListener);
		tabIndicator.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setTitleRightText(getString(R.string.f_detail));
		try {
			// A missing or wrongly typed extra throws here and is swallowed, leaving the codes and
			// alias null, so the title is first set from a null alias until handleData sets the
			// loaded one.
			HqlcItem item = (HqlcItem) getIntent().getSerializableExtra("fundProduct");
			fundCode = item.getFundCode();
			comCode = item.getComCode();
			aliasName = item.getAliasName();
		} catch (Exception e) {

		}
		setTitleText(aliasName);
		// The two lists are index-aligned: flag i in calledParams pairs with label i in
		// queryParams, so page 0 gets the year-rate label and page 1 the ten-thousand-share income
		// label.
		List<CommandParams> calledParams = new ArrayList<CommandParams>();
		List<PageQuery> queryParams = new ArrayList<PageQuery>();

		CommandParams category_rate = new CommandParams();
		category_rate.setFlag(PAGE_RATE);
		calledParams.add(category_rate);
		PageQuery query_rate = new PageQuery();
		query_rate.setLabel(getResources().getString(R.string.hbproduct_detail_label_year_rate_unit));
		queryParams.add(query_rate);

		CommandParams category_income = new CommandParams();
		category_income.setFlag(PAGE_INCOME);
		calledParams.add(category_income);
		PageQuery query_income = new PageQuery();
		query_income.setLabel(getResources().getString(R.string.hbproduct_d_ten_thou_income));
		queryParams.add(query_income);

		// The limit equals the page count (2), so both chart pages stay alive when switching tabs.
		viewPager.setOffscreenPageLimit(calledParams.size());
		incomeAdapter = new HBIncomeContentAdapter(this, queryParams, calledParams);
		viewPager.setAdapter(incomeAdapter);
		// The rate tab is selected first because currentPage starts at PAGE_RATE; the strip is
		// bound only after the pager has its adapter.
		viewPager.setCurrentItem(currentPage);
		tabIndicator.setViewPager(viewPager);
		
		// 检查账户状态，通过后加载数据
		if (AccountGuard.requireLogin(this, 889)) {
			loadFundData();
		}
	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The app's login request code and 889 are treated alike; results other than 0 and 1 are
		// ignored.
		switch (requestCode) {
		case AppConstants.LOGIN_REQUEST_CODE:
		case 889:
			switch (resultCode) {
			case 0:
				finish();
				break;
			case 1:
				loadFundData();
				break;
			}
			break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		// msg.what goes first and the payload second, matching the datas[0]/datas[1] layout that
		// handleData reads.
		switch (msg.what) {
		case 0:
		case 1:
			handleData(msg.what, msg.obj);
			break;
		}
	}

	@Override
	protected void handleData(Object... datas) {
		// datas[0] is the message type; on 0, datas[1] is the FundDetail posted by onFundDetail,
		// and it replaces any earlier detail on reload.
		if (datas != null && datas.length > 1 && (Integer) datas[0] == 0) {
			fundProduct = (FundDetail) datas[1];
			productUrl = fundProduct.getUrl();
			setTitleText(fundProduct.getAliasName());
			showIncomeSummary(fundProduct.getYesterdayIncome(), fundProduct.getHoldingAssets(),
					fundProduct.getTotalIncome());
			showChartData(fundProduct.getTenThouItems(), fundProduct.getYearRateItems());

		} else if (datas != null && datas.length > 1 && (Integer) datas[0] == 1) {

		}
		// Every call, success or error, reaches the base implementation after the local updates.
		super.handleData(datas);
	}

	@Override
	public void onClick(View v) {
		// The right title button builds its ProductInfo3 from the intent's codes and alias, not
		// from the loaded detail, so it works before the load finishes.
		switch (v.getId()) {
		case R.id.ibtn_title_back_2:
			finish();
			break;
		case R.id.btn_title_right_2:
			ProductInfo3 productInfo = new ProductInfo3();
			productInfo.setFundCode(fundCode);
			productInfo.setProductName(aliasName);
			productInfo.setComCode(comCode);
			Intent detailIntent = new Intent(this, HBFundDetailActivity.class);
			detailIntent.putExtra("product", productInfo);
			startActivity(detailIntent);
			break;
		}
	}

	/**
	 * 显示汇总信息（昨日收益等）
	 */
	private void showIncomeSummary(double yesIncome, double todayAssets, double total) {
		// Uses the single-argument formatMoney, unlike the detail screen, which passes an explicit
		// number of decimals.
		tvYesterdayIncome.setText(MoneyFormatter.formatMoney(yesIncome));
		tvHoldingAssets.setText(MoneyFormatter.formatMoney(todayAssets));
		tvTotalIncome.setText(MoneyFormatter.formatMoney(total));
	}

	/**
	 * 显示图表数据
	 */
	private void showChartData(List<FundItem> tenThouIncomeItems, List<FundItem> yearRateItems) {
		// The charts change only when both series are non-empty; if either is null or empty the
		// pager keeps its previous data and the "more" button shows the no-data text instead.
		if (tenThouIncomeItems != null && tenThouIncomeItems.size() != 0 && yearRateItems != null
				&& yearRateItems.size() != 0) {
			incomeAdapter.updateData(tenThouIncomeItems, yearRateItems);
			incomeAdapter.notifyDataSetChanged();
		} else {
			btnFundMore.setText(getString(R.string.hbproduct_d_no_data));
		}
	}

	/**
	 * 加载网络数据
	 */
	private void loadFundData() {
		// The callback only posts messages, so all view updates happen later in handleMessage.
		RechargeManager.getRechargeApi().queryHbdFundInfo(this, fundCode, comCode,
				new FundCallback() {
					@Override
					public void onError(ErrorInfo error) {
						HBFundActivity.this.sendUiMessage(HBFundActivity.this.obtainUiMessage(1, error));
					}

					@Override
					public void onFundDetail(FundDetail fundDetail) {
						HBFundActivity.this.sendUiMessage(HBFundActivity.this.obtainUiMessage(0, fundDetail));
					}

					@Override
					public void onEmpty() {
						// What 2 is not forwarded by handleMessage, so an empty result changes no
						// views.
						HBFundActivity.this.sendUiMessage(HBFundActivity.this.obtainUiMessage(2, null));
					}
				});
	}

	/**
	 * 加载失败重试
	 */
	private LoadingViewListener loadingRetryListener = new LoadingViewListener() {

		@Override
		public void onRetry() {
			// Retries through the same query and message path as the first load.
			loadFundData();
		}

	};

	// 点击事件
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			// 认购
				case R.id.btn_subscribe:
				// Subscribe and redeem share the same account check with code 3; on false nothing
				// opens.
				if (!AccountGuard.ensureAccountReady(HBFundActivity.this, 3)) {
					return;
				}
				Intent intent = new Intent();
				// Carries fundProduct as it stands, which is still null if tapped before the
				// detail loads.
				intent.putExtra("fundProduct", fundProduct);
				intent.setClass(HBFundActivity.this, HBSubscribeActivity.class);
				startActivity(intent);
				break;
			// 赎回
				case R.id.btn_redeem:
				if (!AccountGuard.ensureAccountReady(HBFundActivity.this, 3)) {
					return;
				}
				Intent intent_redeem = new Intent(HBFundActivity.this, HBRedeemActivity.class);
				// Redeem passes no extras, not even the fund codes.
				startActivity(intent_redeem);
				break;
			case R.id.interesting_record:
				// Needs the loaded detail for the total income, so taps before it arrives do
				// nothing.
				if (fundProduct == null) {
					break;
				}
				Intent recordsIntent = new Intent(HBFundActivity.this, FundRateListActivity.class);
				// FundRateListActivity is opened with type 3 here, 1 from the rate page and 2 from
				// the income page.
				recordsIntent.putExtra("bar_chart_type", 3);
				recordsIntent.putExtra("totalIncome", fundProduct.getTotalIncome());
				recordsIntent.putExtra("comCode", comCode);
				recordsIntent.putExtra("fundCode", fundCode);
				startActivity(recordsIntent);
				break;
			case R.id.trade_record:
				Intent tradeIntent = new Intent(HBFundActivity.this, FundTradeRecordActivity.class);
				tradeIntent.putExtra("comCode", comCode);
				tradeIntent.putExtra("fundCode", fundCode);
				startActivity(tradeIntent);
				break;
			// 图表更多
			case R.id.btn_hb_fund_more:
				// Any currentPage other than the two built pages opens nothing.
				if (currentPage == PAGE_RATE) {
					Intent rateIntent = new Intent(HBFundActivity.this, FundRateListActivity.class);
					rateIntent.putExtra("bar_chart_type", 1);
					rateIntent.putExtra("comCode", comCode);
					rateIntent.putExtra("fundCode", fundCode);
					startActivity(rateIntent);
				} else if (currentPage == PAGE_INCOME) {
					Intent incomeIntent = new Intent(HBFundActivity.this, FundRateListActivity.class);
					incomeIntent.putExtra("bar_chart_type", 2);
					incomeIntent.putExtra("comCode", comCode);
					incomeIntent.putExtra("fundCode", fundCode);
					startActivity(incomeIntent);
				}
				break;
			}
		}
	};

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int page) {
			// The only place currentPage changes after start-up, keeping it in step with the
			// selected tab.
			currentPage = page;

		}
	};

}
