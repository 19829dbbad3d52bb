/*
 * Shows a fund's product page: annual rate, minimum investment, risk level, ten-thousand-share
 * income, chart tabs, trade rules, product details and subscribe state. Its codes and name come
 * from the "product" ProductInfo3 extra. As on the holder screen, the detail query runs after
 * requireLogin passes or login returns result 1, and callbacks post what 0 (detail) or 1 (error).
 * handleData on 0 stores the detail and its intro and disclaimer URLs, then fills every section.
 * Clicks open the subscribe screen, the intro web page, the disclaimer PDF, or a chart list chosen
 * by currentPage.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.SubscribeState;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.FundDetail;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.network.http.model.vo.DescriptionItem;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.adapters.HBIncomeContentAdapter;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.CommonItemView;
import com.alteren.app.ui.widgets.DescriptionItemView;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
import com.alteren.app.ui.widgets.PercentageView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 活期宝详情界面
 */
public class HBFundDetailActivity extends BaseActivity {

	/**
	 * tab 1 收益率
	 */
	public static final int TAB_RATE = 0;

	/**
	 * tab 2 每万份收益
	 */
	public static final int TAB_INCOME = 1;

	/**
	 * Page indexes follow the order pages are added in initData; no page is built for
	 * PAGE_TEN_THOU.
	 */
	private static final int PAGE_RATE = 0;

	private static final int PAGE_INCOME = 1;

	private static final int PAGE_TEN_THOU = 2;

	// 内容控件区
	private LinearLayout riskLevelLayout = null;
	private RelativeLayout yearRateLayout = null;
	private LinearLayout tenThouIncomeLayout = null;
	private LoadingView loadingView = null; //动画
	private CommonItemView introItem = null; //产品介绍
	private CommonItemView disclaimerItem = null; //免责声明
	
	
	private Button btnSubscribe = null;

	private PercentageView yearRateView = null;
	private TextView riskLevelText = null;
	private TextView startMoneyText = null; //起投金额
	private TextView tenThouIncomeText = null;

	private Button btnFundMore = null; //查看更多
	
	private PagerSlidingTabStrip tabIndicator = null;
	private ViewPager viewPager = null;
	private HBIncomeContentAdapter incomeAdapter = null;

	private LinearLayout tradeRuleLayout = null;
	private LinearLayout productDetailLayout = null;

	/**
	 * Both stay null until a detail loads, so an early tap passes null to the page or file opener.
	 */
	private String introUrl = null; //产品介绍
	private String disclaimerUrl = null; //免责声明
	
	/**
	 * Filled from the "product" extra, the same ProductInfo3 shape HBFundActivity's title button
	 * builds.
	 */
	private String fundCode = null; // 基金编码
	private String comCode = null; // 传值用的参数
	private String productName = null;

	// 当前页
	private int currentPage = PAGE_RATE;

	private FundDetail fundProduct = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hb_d_fund_detail;
	}

	@Override
	protected void onPreInit() {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		riskLevelText = (TextView) findViewById(R.id.tv_risk_level);
		riskLevelLayout = (LinearLayout) findViewById(R.id.ll_risk_level);
		
		introItem = (CommonItemView) findViewById(R.id.detail_intro);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		btnSubscribe = (Button) findViewById(R.id.btn_subscribe);
		
		yearRateView = (PercentageView) findViewById(R.id.pv_year_rate);
		yearRateLayout = (RelativeLayout) findViewById(R.id.rl_year_rate);
		
		startMoneyText = (TextView) findViewById(R.id.tv_start_money);
	
		tabIndicator = (PagerSlidingTabStrip) findViewById(R.id.tab_hb_fund_indicator);
		viewPager = (ViewPager) findViewById(R.id.pager_hb_fund_content);
		btnFundMore = (Button) findViewById(R.id.btn_hb_fund_more);
		
		tenThouIncomeText = (TextView) findViewById(R.id.tv_ten_thou_income);
		tenThouIncomeLayout = (LinearLayout) findViewById(R.id.ll_ten_thou_income);

		tradeRuleLayout = (LinearLayout) findViewById(R.id.ll_hb_trade_rule_content);
		productDetailLayout = (LinearLayout) findViewById(R.id.ll_product_detail_content);

		disclaimerItem = (CommonItemView) findViewById(R.id.disclaimer); //免责声明
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		loadingView.setOnLoadingViewListener(loadingRetryListener);
		
		introItem.setOnClickListener(clickListener);
		
		btnSubscribe.setOnClickListener(clickListener);
		
		yearRateLayout.setOnClickListener(clickListener);
		
		btnFundMore.setOnClickListener(clickListener);
		
		tabIndicator.setOnPageChangeListener(pageChangeListener);
		
		disclaimerItem.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showDefaultTitleBar();
		try {
			// A missing or wrongly typed extra is swallowed, leaving name and codes null for the
			// title and the query.
			ProductInfo3 proInfo = (ProductInfo3) getIntent().getSerializableExtra("product");
			productName = proInfo.getProductName();
			fundCode = proInfo.getFundCode();
			comCode = proInfo.getComCode();
		} catch (Exception e) {

		}
		setTitleText(productName);
		
		// Index-aligned lists: flag i pairs with label i, giving page 0 the year-rate label and
		// page 1 the ten-thousand-share income label.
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

		// With a limit of 2 and two pages, neither chart page is dropped when tabs change.
		viewPager.setOffscreenPageLimit(calledParams.size());
		incomeAdapter = new HBIncomeContentAdapter(this, queryParams, calledParams);
		viewPager.setAdapter(incomeAdapter);
		viewPager.setCurrentItem(currentPage);
		tabIndicator.setViewPager(viewPager);
	
		//检查账户状态，通过后加载数据
		if (AccountGuard.requireLogin(this, 889)) {
			loadFundData();
		}
	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than 0 and 1 leave the screen open without loading.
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
		// Passes what first and the payload second, the layout handleData expects.
		switch (msg.what) {
		case 0:
		case 1:
			handleData(msg.what, msg.obj);
			break;
		}
	}

	@Override
	protected void handleData(Object... datas) {
		// On what 0 the URLs are captured before the sections are filled, so intro and disclaimer
		// taps use this load's links.
		if (datas != null && datas.length > 1 && (Integer) datas[0] == 0) {
			fundProduct = (FundDetail) datas[1];
			introUrl = fundProduct.getUrl();
			disclaimerUrl = fundProduct.getDisclaimerUrl();
			setTitleText(fundProduct.getAliasName());
			showFundSummary(fundProduct.getYearRate(), fundProduct.getStartMoney(), fundProduct.getRiskLevel(),
					fundProduct.getTenThouIncome());
			showChartData(fundProduct.getTenThouItems(), fundProduct.getYearRateItems());
			showDescriptions(fundProduct.getTradeRuleList(), fundProduct.getProjectDetailList());
			// Runs last, so the button state reflects the newest detail on each reload.
			showSubscribeState(fundProduct.getHbFundState());
		} else if (datas != null && datas.length > 1 && (Integer) datas[0] == 1) {

		}
		super.handleData(datas);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; other clicks go through clickListener.
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
	}

	/**
	 * 显示汇总信息（年化收益等）
	 */
	private void showFundSummary(double yearRate, double startMoney, String riskLevel, double tenThouIncome) {
		riskLevelText.setText(riskLevel);
		// Start money is formatted with 2 decimals and ten-thousand-share income with 4, and
		// yearRate is narrowed to float for PercentageView.
		startMoneyText.setText(MoneyFormatter.formatMoney(startMoney, 2));
		tenThouIncomeText.setText(MoneyFormatter.formatMoney(tenThouIncome, 4));
		yearRateView.setPercentValueLeast2Hold((float) yearRate);

	}
	
	/**
	 * 显示图表数据
	 */
	private void showChartData(List<FundItem> tenThouIncomeItems, List<FundItem> yearRateItems) {
		// If either series is null or empty the old chart data stays and the "more" button shows
		// the no-data text.
		if(tenThouIncomeItems != null &&tenThouIncomeItems.size() != 0 && yearRateItems != null &&yearRateItems.size() != 0){
			incomeAdapter.updateData(tenThouIncomeItems,yearRateItems);
			incomeAdapter.notifyDataSetChanged();
		}else{
			btnFundMore.setText(getString(R.string.hbproduct_d_no_data));
		}
	}
	

	/**
	 * 显示交易规则、产品详情
	 */
	private void showDescriptions(List<DescriptionItem> tradeRuleList, List<DescriptionItem> productDetailList) {
		// Both lists must be non-null or both sections keep their old rows; clearing first stops a
		// reload from duplicating rows, and an empty list leaves its section blank.
		if (tradeRuleList != null && productDetailList != null) {
			tradeRuleLayout.removeAllViews();
			productDetailLayout.removeAllViews();

			DescriptionItemView descView;
			for (DescriptionItem tradeRule : tradeRuleList) {
				descView = new DescriptionItemView(this, tradeRule);
				tradeRuleLayout.addView(descView);
			}
			for (DescriptionItem productDetail : productDetailList) {
				descView = new DescriptionItemView(this, productDetail);
				productDetailLayout.addView(descView);
			}
		}
	}

	/**
	 * 根据认购状态，显示认购按钮
	 */
	private void showSubscribeState(SubscribeState subscribeState) {
		// Any other state, including null, leaves the button's text and enabled flag as they were.
		if (subscribeState == SubscribeState.subscribeAble) {
			btnSubscribe.setText(getString(R.string.f_subscribe_now));
			btnSubscribe.setEnabled(true);
		} else if (subscribeState == SubscribeState.subscribeUnable) {
			btnSubscribe.setText(getString(R.string.f_to_be_expected));
			btnSubscribe.setEnabled(false);
		}
	}

	/**
	 * 加载网络数据
	 */
	private void loadFundData() {
		// Each call issues a new query; the callback only posts messages, and views change later
		// in handleMessage.
		RechargeManager.getRechargeApi().queryHbdFundInfo(this, fundCode, comCode,
				new FundCallback() {
					@Override
					public void onError(ErrorInfo error) {
						HBFundDetailActivity.this.sendUiMessage(HBFundDetailActivity.this.obtainUiMessage(1, error));
					}

					@Override
					public void onFundDetail(FundDetail fundDetail) {
						HBFundDetailActivity.this.sendUiMessage(HBFundDetailActivity.this.obtainUiMessage(0, fundDetail));
					}

					@Override
					public void onEmpty() {
						// What 2 is dropped by handleMessage, so an empty result leaves the views
						// unchanged.
						HBFundDetailActivity.this.sendUiMessage(HBFundDetailActivity.this.obtainUiMessage(2, null));
					}
				});
	}

	/**
	 * 加载失败重试
	 */
	private LoadingViewListener loadingRetryListener = new LoadingViewListener() {

		@Override
		public void onRetry() {
			// Retries through the same query as the first load.
			loadFundData();
		}

	};

	// 点击事件
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			//认购
			case R.id.btn_subscribe:
				// On a false account check no subscribe screen opens; fundProduct is passed as is,
				// null before the first load.
				if (!AccountGuard.ensureAccountReady(HBFundDetailActivity.this, 3)) {
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("fundProduct", fundProduct);
				intent.setClass(HBFundDetailActivity.this, HBSubscribeActivity.class);
				HBFundDetailActivity.this.startActivity(intent);
				break;
				
			//产品简介
			case R.id.detail_intro :
				// Opens the intro with the localized title and the URL from the last load.
				Navigator.openPlainWebPage(HBFundDetailActivity.this, HBFundDetailActivity.this.getString(R.string.hbproduct_detail_more_introduce), introUrl);
				break;
				
			//图表更多
			case R.id.btn_hb_fund_more :
				// currentPage picks type 1 for rates or 2 for income; other values open nothing.
				if (currentPage == PAGE_RATE) {
					Intent rateIntent = new Intent(HBFundDetailActivity.this, FundRateListActivity.class);
					rateIntent.putExtra("bar_chart_type", 1);
					rateIntent.putExtra("comCode", comCode);
					rateIntent.putExtra("fundCode", fundCode);
					startActivity(rateIntent);
				} else if (currentPage == PAGE_INCOME) {
					Intent incomeIntent = new Intent(HBFundDetailActivity.this, FundRateListActivity.class);
					incomeIntent.putExtra("bar_chart_type", 2);
					incomeIntent.putExtra("comCode", comCode);
					incomeIntent.putExtra("fundCode", fundCode);
					startActivity(incomeIntent);
				}
				break;

			//免责声明
			case R.id.disclaimer :
				// The disclaimer URL is opened as a PDF, whatever the server returned.
				FileOpener.openFile(HBFundDetailActivity.this, FileType.FILE_TYPE_PDF, disclaimerUrl);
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
			// Kept so the "more" button opens the list for the visible tab.
			currentPage = page;

		}
	};

	
}
