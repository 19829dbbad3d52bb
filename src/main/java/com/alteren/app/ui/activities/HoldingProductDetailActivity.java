/*
 * Shows the detail page of a product the user holds, fetched by the id in the "product" summary
 * extra, and lets the user buy into it again when the APPLY_FOR_ACTIVITY extra is true. initData
 * shows the loading view and starts the detail request. The request callbacks post messages, and
 * handleMessage passes them to handleData, which stores productDetail and fills each screen
 * section through the update methods in a fixed order. In the reinvest flow, updateApplyState sets
 * the buy button, and if the product is still on sale the cash-back ticket list is loaded next and
 * shown by updateTicketsView. Click handlers read the shared productDetail, ticketList and
 * investAmount to open web pages, PDF files, other activities or the invest screen.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.TicketListData;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.model.vo.AlterenTicketsItem;
import com.alteren.app.logic.network.http.model.vo.ProductDetailProjectInfoItem;
import com.alteren.app.logic.util.EarningsCalculator;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.util.DateUtils;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.CommonItemView;
import com.alteren.app.ui.widgets.PercentageView;
import com.alteren.app.ui.widgets.ProfitCalculatorDialog;
import com.alteren.app.ui.widgets.TermProductDurationView;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.utils.DateUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * 普通到期产品详情
 */
@NBSInstrumented
public class HoldingProductDetailActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * Intent extra key for a boolean. When it is true, the page switches the buy button to
	 * reinvest mode and may load tickets. It defaults to false when absent.
	 */
	public static final String APPLY_FOR_ACTIVITY = "applyForActivity";

	/**
	 * Message code posted when the detail request reports no data. It is kept apart from the
	 * loaded and error codes, which handleMessage routes to handleData.
	 */
	private static final int MSG_DETAIL_EMPTY = 2;

	private ImageButton calculatorButton;

	private View divider;

	private TermProductDurationView durationView;
	private CommonItemView transferDescView;
	private CommonItemView incomeModeView;

	private RelativeLayout investGradeContainer;
	private RelativeLayout investGradeP2pContainer;

	/**
	 * Ticket list from the last ticket response. updateTicketsView removes entries from it in
	 * place, so the list later handed to the ticket screen holds only tickets usable for this
	 * product's term.
	 */
	private TicketListData ticketList;
	private RippleCommonItemView hasTicketsView;
	private RippleCommonItemView hasTicketsP2pView;
	private LinearLayout projectInfoContainerOne;
	private LinearLayout projectInfoContainerTwo;
	private LinearLayout projectInfoContainerThree;
	private View projectInfoLineOne;
	private View projectInfoLineTwo;
	private View projectInfoLineThree;
	private RelativeLayout canInvestContainer;

	private TextView productExplainTypeText;
	private TextView productExplainTypeDescText;
	private TextView productAssetsText;
	private TextView productAssetsDescText;
	private TextView projectInfoThreeText;
	private TextView projectInfoDescThreeText;
	private TextView saleByAlterenText;
	private TextView saleOriginText;
	private RelativeLayout mujiFailedTipContainer;
	private TextView productGradeP2pText;
	private TextView investConditionText;
	private CommonItemView investConditionP2pView;

	private LinearLayout tradeInfoContainer;
	private TextView productTradeExplainText;
	private TextView productTradeExplainDescText;
	private TextView investLabelTwoText;
	private TextView marketRiskTipText;
	private LinearLayout monthPeriodContainer;
	private TextView investPeriodsText;
	private TextView investModeMonthPeriodText;
	private RelativeLayout incomeModeMonthSurplusContainer;

	/**
	 * The detail codes 0 and 1 are also passed as data[0] to handleData, which compares them to
	 * tell a loaded detail from an error.
	 */
	private final int MSG_DETAIL_LOADED = 0;
	private final int MSG_DETAIL_ERROR = 1;

	/**
	 * Ticket request codes. They differ from the detail codes 0–2, so a single handler can serve
	 * both requests.
	 */
	private final int MSG_TICKETS_LOADED = 5;
	private final int MSG_TICKETS_ERROR = 6;

	private ImageView productGradeImage;

	private LinearLayout riskTipContainer;

	/**
	 * Set to true only by updateApplyState when the remaining amount is zero or less. The
	 * calculator dialog reads it to decide whether to offer buying.
	 */
	private boolean isSoldOut = false;
	/**
	 * Which value the rate area shows. When false it shows the annual rate as a percentage, and
	 * when true it shows the income for a principal of 10000. Each tap on iv_switch flips it.
	 */
	private boolean showTenThousIncome = false;
	private PercentageView interestRateView = null;
	private TextView profitTitleText = null;
	private TextView minAmountText = null;
	private TextView timeLimitText = null;
	private TextView leftAmountText = null;
	private RippleCommonItemView productIntroView = null;
	private RippleCommonItemView tradeIntroView = null;
	private RippleCommonItemView disclaimerView = null;
	private RippleCommonItemView productSeriesIntroView = null;
	/**
	 * Amount handed to the invest screen. It stays 0 unless the calculator dialog's buy callback
	 * sets it, so a tap on the buy button alone sends the last value set.
	 */
	private double investAmount = 0;
	private Button buyNowButton = null;
	private LoadingView loadingView = null;
	private ImageView switchImage = null;
	private boolean isApplyForActivity;

	/**
	 * Summary taken from the launching intent. Its product id drives the detail request, and its
	 * invest type is copied onto the loaded detail.
	 */
	private ProductSummary productBrief = null;
	/**
	 * Set only when a detail-loaded message arrives. Click handlers and update methods read it, so
	 * most of them check for null first.
	 */
	private ProductDetail productDetail = null;

	/**
	 * Called when the user buys from inside the profit calculator dialog. It records the amount
	 * entered there and then opens the invest screen with it.
	 */
	private ProfitCalculatorDialog.OnBuyListener incomeChangeListener = new ProfitCalculatorDialog.OnBuyListener() {
		@Override
		public void onBuy(double index) {
			investAmount = index;
			startInvest();
		}
	};

	/**
	 * Opens InvestActivity with the current detail and investAmount as extras. Both the buy button
	 * and the calculator callback lead here.
	 */
	private void startInvest() {
		Intent intent = new Intent(HoldingProductDetailActivity.this, InvestActivity.class);
		intent.putExtra("productDetail", productDetail);
		intent.putExtra("investAmount", investAmount);
		startActivity(intent);
	}

	/**
	 * Builds a dialog whose content is the month-period tip layout, with a single confirm button
	 * that only dismisses it. It is opened by tapping the month-period income mode text.
	 */
	private void showMonthPeriodTip() {
		View view = null;
		view = LayoutInflater.from(HoldingProductDetailActivity.this).inflate(R.layout.layout_month_period_tip, null);
		new AlterenDialog.Builder(HoldingProductDetailActivity.this)
				.setContentView(view)
				.setPositiveButtonText(getString(R.string.btn_sure))
				.setTitle(getString(R.string.invest_detail_label_month_periods_dialog_title))
				.setOnPositiveClickListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * Single handler for the detail page rows and the buy button. It branches on view id, and most
	 * branches do nothing until productDetail has loaded.
	 */
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View view) {
			switch (view.getId()) {
				case R.id.btn_buy_now:
					startInvest();
					break;
				case R.id.view_product_detail_product_intro:
					// Product types whose code contains "28" open the native project info screen
					// with the whole detail. Other types open a web page, passing the product id
					// as the gqdm query parameter.
					if (productDetail != null && productDetail.getPrdType().contains("28")) {
						Intent intent = new Intent(HoldingProductDetailActivity.this, ProductProjectInfoActivity.class);
						intent.putExtra("productDetailBO", productDetail);
						startActivity(intent);
					} else if (productDetail != null) {
						String url = UrlBuilder.getUrl(HoldingProductDetailActivity.this, ApiUrls.getProjectDetailUrl) + "?" + "gqdm" + "=" + productDetail.getProductId();
						Navigator.openWebPage(HoldingProductDetailActivity.this, HoldingProductDetailActivity.this.getString(R.string.invest_detail_label_product_intro), url);
					}
					break;
				case R.id.view_product_detail_product_series_intro:
					if (productDetail != null) {
						// Opens a fixed web page chosen by the pageId query parameter. The product
						// data only serves as a loaded-check.
						String url = UrlBuilder.getUrl(HoldingProductDetailActivity.this, ApiUrls.redirectPageUrl) + "?" + "pageId" + "=" + "20";
						Navigator.openWebPage(HoldingProductDetailActivity.this, HoldingProductDetailActivity.this.getString(R.string.invest_detail_common_question), url);
					}
					break;
				case R.id.view_product_detail_trade_intro:
					if (productDetail != null && productDetail.getProductId() != null) {
						// Passes the specification URL for this product id to FileOpener as a PDF,
						// so it is opened as a file rather than as a web page.
						String url = UrlBuilder.getUrl(HoldingProductDetailActivity.this, ApiUrls.getProductSpecificationUrl) + "?" + "gqdm" + "=" + productDetail.getProductId();
						FileOpener.openFile(HoldingProductDetailActivity.this, FileType.FILE_TYPE_PDF, url);
					}
					break;
				case R.id.view_product_detail_disclaimer:
					if (productDetail != null) {
						Intent intent = new Intent(HoldingProductDetailActivity.this, ProductDisclaimerActivity.class);
						intent.putExtra("claimer", productDetail.getDisclaimer());
						startActivity(intent);
					}
					break;

				case R.id.iv_switch:
					// Toggles the rate display. The ten-thousand income shown here was computed
					// and stored by updateInterestRate. switchImage is only made visible for
					// one-time-payment products, which are the ones for which that value is set.
					boolean flag = !showTenThousIncome;
					showTenThousIncome = flag;
					if (showTenThousIncome) {
						profitTitleText.setText(getString(R.string.expect_ten_thou_income));
						interestRateView.setRoundedPercentValue(productDetail.getTenThousIncome(), false);
					} else {
						profitTitleText.setText(getString(R.string.common_label_interest_rate));
						// The rate is a fraction, so it is multiplied by 100 and rounded. For
						// example, 0.0525 becomes 5.25 for the percentage view. updateInterestRate
						// uses the same expression.
						interestRateView.setPercentValue((float) MoneyFormatter.round(MoneyFormatter.multiply(productDetail.getInterestRate(), 100.0)));
					}
					break;
				case R.id.item_view_has_tickets:
				case R.id.item_view_has_tickets_p2p:
					// Both ticket rows open the same screen with the filtered ticketList.
					Intent newIntent = new Intent(HoldingProductDetailActivity.this, ShowTicketForProductDetailActivity.class);
					newIntent.putExtra("ticketDatas", ticketList);
					startActivity(newIntent);
					break;
				// Both grade rows open the same product level web page, which does not depend on
				// the product's own grade.
				case R.id.rl_container_invest_grade:
				case R.id.rl_container_invest_grade_p2p:
					if (productDetail != null) {
						String url = UrlBuilder.getUrl(HoldingProductDetailActivity.this, ApiUrls.productLevelUrl);
						Navigator.openWebPage(HoldingProductDetailActivity.this, HoldingProductDetailActivity.this.getString(R.string.invest_detail_label_product_grade), url);
					}
					break;
				case R.id.tv_invest_mode_month_period:
					showMonthPeriodTip();
					break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_holding_product_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Looks up every view the page updates later. It must run before bindListeners and before
		// any message handling, since those use these fields without null checks.
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		interestRateView = (PercentageView) findViewById(R.id.pv_interest_rate);
		timeLimitText = (TextView) findViewById(R.id.tv_invest_detail_time_limit);
		minAmountText = (TextView) findViewById(R.id.tv_invest_detail_min_amount);
		productGradeImage = (ImageView) findViewById(R.id.iv_invest_detail_product_grade);
		productIntroView = (RippleCommonItemView) findViewById(R.id.view_product_detail_product_intro);
		tradeIntroView = (RippleCommonItemView) findViewById(R.id.view_product_detail_trade_intro);
		disclaimerView = (RippleCommonItemView) findViewById(R.id.view_product_detail_disclaimer);
		productSeriesIntroView = (RippleCommonItemView) findViewById(R.id.view_product_detail_product_series_intro);
		monthPeriodContainer = (LinearLayout) findViewById(R.id.ll_month_period_container);
		investPeriodsText = (TextView) findViewById(R.id.tv_invest_detail_invest_periods);
		investModeMonthPeriodText = (TextView) findViewById(R.id.tv_invest_mode_month_period);
		incomeModeMonthSurplusContainer = (RelativeLayout) findViewById(R.id.item_view_income_mode_month_surplus);
		buyNowButton = (Button) findViewById(R.id.btn_buy_now);
		calculatorButton = (ImageButton) findViewById(R.id.ibtn_calculator);
		divider = findViewById(R.id.iv_div);
		leftAmountText = (TextView) findViewById(R.id.tv_product_detail_left_amount);
		switchImage = (ImageView) findViewById(R.id.iv_switch);
		profitTitleText = (TextView) findViewById(R.id.tv_profit_title);
		canInvestContainer = (RelativeLayout) findViewById(R.id.rl_can_invest);
		durationView = (TermProductDurationView) findViewById(R.id.duration_view);
		transferDescView = (CommonItemView) findViewById(R.id.item_view_can_transfer_desc);
		incomeModeView = (CommonItemView) findViewById(R.id.item_view_income_mode);
		investGradeContainer = (RelativeLayout) findViewById(R.id.rl_container_invest_grade);
		hasTicketsView = (RippleCommonItemView) findViewById(R.id.item_view_has_tickets);
		hasTicketsP2pView = (RippleCommonItemView) findViewById(R.id.item_view_has_tickets_p2p);
		investConditionText = (TextView) findViewById(R.id.tv_invest_condition);
		tradeInfoContainer = (LinearLayout) findViewById(R.id.ll_trade_info);
		productTradeExplainText = (TextView) findViewById(R.id.tv_product_trade_explain);
		productTradeExplainDescText = (TextView) findViewById(R.id.tv_product_trade_explain_desc);
		projectInfoContainerOne = (LinearLayout) findViewById(R.id.ll_project_info_container_one);
		projectInfoContainerTwo = (LinearLayout) findViewById(R.id.ll_project_info_two);
		projectInfoContainerThree = (LinearLayout) findViewById(R.id.ll_project_info_three);
		projectInfoLineOne = findViewById(R.id.line_project_info_one);
		projectInfoLineTwo = findViewById(R.id.line_project_info_two);
		projectInfoLineThree = findViewById(R.id.line_project_info_three);
		productExplainTypeText = (TextView) findViewById(R.id.tv_product_explain_type);
		productExplainTypeDescText = (TextView) findViewById(R.id.tv_product_explain_type_desc);
		productAssetsText = (TextView) findViewById(R.id.tv_product_assets);
		productAssetsDescText = (TextView) findViewById(R.id.tv_product_assets_desc);
		projectInfoThreeText = (TextView) findViewById(R.id.tv_project_info_three);
		projectInfoDescThreeText = (TextView) findViewById(R.id.tv_project_info_desc_three);
		saleOriginText = (TextView) findViewById(R.id.tv_sale_origin);
		mujiFailedTipContainer = (RelativeLayout) findViewById(R.id.rl_muji_failed_tip);
		saleByAlterenText = (TextView) findViewById(R.id.tv_sale_by_alteren);
		riskTipContainer = (LinearLayout) findViewById(R.id.ll_risk_tip_container);
		investLabelTwoText = (TextView) findViewById(R.id.tv_invest_label_two);
		marketRiskTipText = (TextView)findViewById(R.id.market_risk_tip_txt);
		productGradeP2pText = (TextView)findViewById(R.id.tv_invest_detail_product_grade_p2p);
		investConditionP2pView = (CommonItemView)findViewById(R.id.item_view_invest_condition_p2p);
		investGradeP2pContainer = (RelativeLayout) findViewById(R.id.rl_container_invest_grade_p2p);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		// Attaches the shared click listener. The month-period text is not wired here;
		// updateIncomeMode wires it only for the product types that show it.
		productIntroView.setOnClickListener(clickListener);
		productSeriesIntroView.setOnClickListener(clickListener);
		investGradeContainer.setOnClickListener(clickListener);
		tradeIntroView.setOnClickListener(clickListener);
		disclaimerView.setOnClickListener(clickListener);
		buyNowButton.setOnClickListener(clickListener);
		switchImage.setOnClickListener(clickListener);
		hasTicketsView.setOnClickListener(clickListener);
		hasTicketsP2pView.setOnClickListener(clickListener);
		investGradeP2pContainer.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The loading view is shown before the request starts. The product extra must be present,
		// because loadProductDetail reads its id without a null check.
		showLoadingView();
		productBrief = (ProductSummary) getIntent().getSerializableExtra("product");
		isApplyForActivity = getIntent().getBooleanExtra(APPLY_FOR_ACTIVITY, false);
		loadProductDetail();
	}

	@Override
	protected void initHeader() {
	}

	@Override
	protected void initFooter() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void handleMessage(Message msg) {
		// Loaded and error messages both go through handleData. Afterwards, tickets are requested
		// only in the reinvest flow, only when a detail is present with a positive remaining
		// amount, and only when updateApplyState left the buy button enabled, for example when the
		// trade-time check did not disable it.
		switch (msg.what) {
			case MSG_DETAIL_LOADED:
			case MSG_DETAIL_ERROR:
				handleData(msg.what, msg.obj);
				if (isApplyForActivity && productDetail != null && productDetail.getRemainAmount() > 0 && buyNowButton.isEnabled()) {
					loadTickets();
				}
				break;
			case MSG_TICKETS_LOADED:
				// The ticket result is stored before the view update so that the ticket rows'
				// click handler passes the same list on.
				ticketList = (TicketListData) msg.obj;
				updateTicketsView();
				break;
		}
	}

	/**
	 * Shows the cash-back ticket rows. The count of tickets usable for this product's investment
	 * term picks between an empty state and a summary of the best ticket. Because handleMessage
	 * loads tickets only after handleData, transferDescView's visibility is already final when
	 * this runs. It also adjusts the divider and margin above that view.
	 */
	private void updateTicketsView() {
		int count = 0;
		if (ticketList == null ||
				productDetail == null ||
				!productDetail.isUseTicket() ||
				ticketList.getList() == null || ticketList.getList().size() <= 0) {
		} else {
			//去除无效的返现券
			Iterator<AlterenTicketsItem> ii = ticketList.getList().iterator();
			while (ii.hasNext()) {
				// A ticket is usable only if its minimum term is no longer than the product's
				// investment term. For a 90 term, tickets with minimum terms 30, 90 and 180 keep
				// the first two.
				if (ii.next().getMinTerm() > productDetail.getInvestTimeLimit()) {
					ii.remove();
				}
			}
			// Counts the remaining tickets and keeps the one with the highest face value. With
			// face values 20 and 50, count is 2, maxTicket is 50 and the target is the second
			// ticket. A later ticket with an equal face value does not replace the target.
			int maxTicket = 0;
			AlterenTicketsItem targetTicketBO = null;
			for (int i = 0; i < ticketList.getList().size(); i++) {
				AlterenTicketsItem ticketBO = ticketList.getList().get(i);
				if (ticketBO.getMinTerm() <= productDetail.getInvestTimeLimit()) {
					count++;
					if (ticketBO.getFaceValue() > maxTicket) {
						maxTicket = ticketBO.getFaceValue();
						targetTicketBO = ticketBO;
					}
				}
			}
			if (count > 0) {
				// Types containing "28" use the P2P-styled row, with an orange description built
				// from the best ticket's minimum amount and face value. Other types use the plain
				// row, whose title differs for one ticket versus several.
				if (productDetail.getPrdType().contains("28")) {
					hasTicketsView.setVisibility(View.GONE);
					hasTicketsP2pView.setVisibility(View.VISIBLE);
					hasTicketsP2pView.setTitle(getString(R.string.label_benifit));
					hasTicketsP2pView.setDescColor(getResources().getColor(R.color.common_orange));
					if (count == 1) {
						hasTicketsP2pView.setDesc(String.format(getResources().getString(R.string.product_invest_ticket), MoneyFormatter.formatAmount(targetTicketBO.getMinAmount()), "" + maxTicket));
					} else {
						hasTicketsP2pView.setDesc(String.format(getResources().getString(R.string.product_invest_ticket), MoneyFormatter.formatAmount(targetTicketBO.getMinAmount()), "" + maxTicket));
					}
				} else {
					hasTicketsView.setVisibility(View.VISIBLE);
					hasTicketsP2pView.setVisibility(View.GONE);
					if (count == 1) {
						hasTicketsView.setTitle(String.format(getResources().getString(R.string.invest_detail_label_has_one_ticket), "" + maxTicket));
					} else {
						hasTicketsView.setTitle(String.format(getResources().getString(R.string.invest_detail_label_has_tickets), "" + count, "" + maxTicket));
					}
				}
				//有返现券或可能返现
				if (transferDescView.getVisibility() == View.VISIBLE) {
					//有可转让说明
					findViewById(R.id.iv_div_above_can_transfer_desc).setVisibility(View.VISIBLE);
					// With tickets shown, the divider above the transfer description is made
					// visible and the description's margins are cleared, so it sits right under
					// the ticket row.
					LinearLayout.LayoutParams detailViewLayoutParams = (LinearLayout.LayoutParams) transferDescView.getLayoutParams();
					detailViewLayoutParams.setMargins(0, 0, 0, 0);
					transferDescView.setLayoutParams(detailViewLayoutParams);
				}
			}
		}
		// A count of 0 covers every early-exit case: no list, no detail, tickets disabled for the
		// product, an empty list, or every ticket filtered out. In that case the divider is hidden
		// and the transfer description gets a 10 dip top margin when it is visible.
		if (count == 0) {
			//等于0表示用户没有返现券相关，删除返现券相关的显示
			if (transferDescView.getVisibility() == View.VISIBLE) {
				//有可转让说明
				findViewById(R.id.iv_div_above_can_transfer_desc).setVisibility(View.GONE);
				LinearLayout.LayoutParams detailViewLayoutParams = (LinearLayout.LayoutParams) transferDescView.getLayoutParams();
				detailViewLayoutParams.setMargins(0, dip2px(10), 0, 0);
				transferDescView.setLayoutParams(detailViewLayoutParams);
			} else {
				findViewById(R.id.iv_div_above_can_transfer_desc).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Requests the user's ticket list. Both outcomes are posted as messages rather than touching
	 * views inside the callback, so the view work happens in handleMessage.
	 */
	private void loadTickets() {
		ApiFactory.getApi().getInvestAlterenTicketList(this, new ProductListener() {
			@Override
			public void onError(ErrorInfo error) {
				HoldingProductDetailActivity.this.sendMessage(HoldingProductDetailActivity.this.obtainMessage(MSG_TICKETS_ERROR, error));
			}

			@Override
			public void onTicketList(TicketListData data) {
				HoldingProductDetailActivity.this.sendMessage(HoldingProductDetailActivity.this.obtainMessage(MSG_TICKETS_LOADED, data));
			}
		});
	}

	@Override
	protected void handleData(Object... data) {
		// data[0] is the message code and data[1] the message object, as passed by handleMessage.
		// Only the loaded case fills the screen. In every case the data is then passed on to the
		// superclass.
		if (data != null && data.length > 1 && (int) data[0] == MSG_DETAIL_LOADED) {
			productDetail = (ProductDetail) data[1];
			// The transfer label is shown only when the product is transferable and its type
			// contains "28". Every other case hides it.
			if (productDetail != null && productDetail.isCanTrasfer() && productDetail.getPrdType().contains("28")){
				findViewById(R.id.tv_transfer_label).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.tv_transfer_label).setVisibility(View.GONE);
			}
			setTitleText(productDetail.getProductName());
			boolean isP2pType;
			// isP2pType is true only for a non-empty type code containing "28". It is computed
			// once and passed to the update methods that need it.
			if (productDetail == null || TextUtils.isEmpty(productDetail.getPrdType())) {
				isP2pType = false;
			} else {
				if (productDetail.getPrdType().contains("28")) {
					isP2pType = true;
				} else {
					isP2pType = false;
				}
			}
			//region 产品信息和数据
			//加息
			updateInterestRate();
			//加息结束
			//可投金额
			updateInvestLimits(isP2pType);
			//时间与日期
			updateDateFields();
			// 可转让说明
			updateTransferDesc(isP2pType);
			// 付息方式
			updateIncomeMode();
			// 投资信息
			updateProjectInfo();

			//产品等级
			if (productDetail == null
					|| productDetail.getProductGrade() == null
					|| TextUtils.isEmpty(productDetail.getProductGrade().trim())) {
				// Without a grade, both condition views are hidden and updateProductGrade is
				// skipped. The grade containers keep their layout visibility.
				investConditionP2pView.setVisibility(View.GONE);
				investConditionText.setVisibility(View.GONE);
			} else {
				// Types containing "28" show the P2P grade row, its divider lines and the P2P
				// condition item, and hide the plain grade and condition views. The else branch
				// does the reverse. updateProductGrade then fills both sets, whichever is visible.
				if (productDetail.getPrdType().contains("28")) {
					findViewById(R.id.line_p2p_product_grade).setVisibility(View.VISIBLE);
					findViewById(R.id.line_p2p_invest_condition).setVisibility(View.VISIBLE);
					findViewById(R.id.line_p2p_income_mode).setVisibility(View.VISIBLE);
					investGradeP2pContainer.setVisibility(View.VISIBLE);
					investGradeContainer.setVisibility(View.GONE);
					investConditionP2pView.setVisibility(View.VISIBLE);
					findViewById(R.id.item_view_invest_condition).setVisibility(View.GONE);
					findViewById(R.id.line_invest_condition).setVisibility(View.GONE);
					investConditionText.setVisibility(View.GONE);
				} else {
					findViewById(R.id.line_p2p_product_grade).setVisibility(View.GONE);
					findViewById(R.id.line_p2p_invest_condition).setVisibility(View.GONE);
					findViewById(R.id.line_p2p_income_mode).setVisibility(View.GONE);
					investGradeP2pContainer.setVisibility(View.GONE);
					investGradeContainer.setVisibility(View.VISIBLE);
					investConditionP2pView.setVisibility(View.GONE);
					findViewById(R.id.item_view_invest_condition).setVisibility(View.VISIBLE);
					findViewById(R.id.line_invest_condition).setVisibility(View.VISIBLE);
					investConditionText.setVisibility(View.VISIBLE);
				}
				updateProductGrade(productDetail.getProductGrade().trim());
			}
			// 交易说明
			updateTradeIntro();
			// 对接信息，产品说明
			updateIntroViews(isP2pType);
			// 机构说明和风险提示
			updateRiskTexts(isP2pType);

			// In the reinvest flow the buy button state is settled here. handleMessage then reads
			// that state to decide whether to load tickets.
			if (isApplyForActivity) {
				updateApplyState();
			}
		} else if (data != null && data.length > 1 && (int) data[0] == MSG_DETAIL_ERROR) {

		}
		super.handleData(data);
	}

	/**
	 * P2P types hide the sale-by text and use the P2P market-risk and sale-origin texts. Other
	 * types show the sale-by text, hide the sale-origin view and use the general risk text.
	 */
	private void updateRiskTexts(boolean isP2pType) {
		if (isP2pType) {
			saleByAlterenText.setVisibility(View.GONE);
			marketRiskTipText.setText(getString(R.string.market_risk_care_wangdai));
			saleOriginText.setText(getString(R.string.sale_origin_guangwei));
		} else {
			saleOriginText.setVisibility(View.GONE);
			saleOriginText.setText(getString(R.string.sale_origin_normal_product));
			marketRiskTipText.setText(getString(R.string.market_risk_care));
			saleByAlterenText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The series intro row ends up hidden in both branches. P2P types also hide the trade intro
	 * row and show the related-document list, or hide the risk-tip container when that list is
	 * null or empty.
	 */
	private void updateIntroViews(boolean isP2pType) {
		if (productDetail != null && productDetail.getPrdType().contains("28")) {
			productSeriesIntroView.setVisibility(View.GONE);
			disclaimerView.setVisibility(View.GONE);
			productSeriesIntroView.setTitle(getString(R.string.invest_detail_common_question));
		} else {
			productSeriesIntroView.setVisibility(View.GONE);
			tradeIntroView.setTitle(getString(R.string.invest_detail_label_trade_intro));
		}
		if (isP2pType) {
			tradeIntroView.setVisibility(View.GONE);
			if (productDetail.getRelatedDesc() == null
					|| productDetail.getRelatedDesc().size() <= 0) {
				riskTipContainer.setVisibility(View.GONE);
			} else {
				// relatedDesc is non-empty here, so updateRelatedDescs adds at least one row.
				updateRelatedDescs();
			}
		} else {
			tradeIntroView.setTitle(getString(R.string.invest_detail_label_trade_intro));
		}
	}

	/**
	 * An empty trade summary hides the trade info block for every type. A non-empty one is shown
	 * only for types without "28", which keep the layout's visibility otherwise.
	 */
	private void updateTradeIntro() {
		if (TextUtils.isEmpty(productDetail.getTradeIntroSumm())) {
			tradeInfoContainer.setVisibility(View.GONE);
		} else {
			if (productDetail != null && !productDetail.getPrdType().contains("28")) {
				tradeInfoContainer.setVisibility(View.VISIBLE);
				productTradeExplainDescText.setText(productDetail.getTradeIntroSumm());
			}
		}
	}

	private void updateIncomeMode() {
		// Types containing "28" show the income mode as clickable month-surplus text, which opens
		// the month-period tip. Other types show it in the plain income mode item.
		if (productDetail != null && productDetail.getPrdType().contains("28")) {
			incomeModeView.setVisibility(View.GONE);
			incomeModeMonthSurplusContainer.setVisibility(View.VISIBLE);
			investModeMonthPeriodText.setOnClickListener(clickListener);
			investModeMonthPeriodText.setText(productDetail.getInterestTypeDesc());
		} else {
			incomeModeView.setVisibility(View.VISIBLE);
			incomeModeView.setDesc(productDetail.getInterestTypeDesc());
			incomeModeMonthSurplusContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the buy button for the reinvest flow. The order matters: the button is enabled and
	 * relabelled, the trade-time check may disable it, a remaining amount of zero or less disables
	 * it and marks the product sold out, and only then does the remaining-amount row read the
	 * button's final enabled state.
	 */
	private void updateApplyState() {
		buyNowButton.setEnabled(true);
		buyNowButton.setText(getResources().getString(R.string.re_invest));
		InterestType interestType = productDetail.getInterestType();
		// The calculator and its divider are shown only for one-time-payment and
		// average-capital-plus interest types.
		if (interestType == InterestType.oneTimePayment
				|| interestType == InterestType.averageCapitalPlus) {
			calculatorButton.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else {
			calculatorButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		checkTradeTime();
		if (productDetail.getRemainAmount() <= 0) {
			buyNowButton.setEnabled(false);
			buyNowButton.setText(getString(R.string.invest_product_trading_suc));
			isSoldOut = true;
			canInvestContainer.setVisibility(View.GONE);
		}
		// The remaining-amount row is shown only when there is a remaining-amount text, the button
		// is still enabled and the type does not contain "28".
		if (TextUtils.isEmpty(productDetail.getRemainDesc())
				|| !buyNowButton.isEnabled()
				|| productDetail.getPrdType().contains("28")) {
			canInvestContainer.setVisibility(View.GONE);
		} else {
			canInvestContainer.setVisibility(View.VISIBLE);
			leftAmountText.setText(productDetail.getRemainDesc());
		}
	}

	/**
	 * Fills the minimum amount and term. It shows the installment count row only for
	 * average-capital-plus products and picks the term label by isP2pType.
	 */
	private void updateInvestLimits(boolean isP2pType) {
		minAmountText.setText(MoneyFormatter.formatAmount(productDetail.getMinInvestAmount()));
		timeLimitText.setText(String.valueOf(productDetail.getInvestTimeLimit()));
		if (productDetail.getInterestType() == InterestType.averageCapitalPlus) {
			monthPeriodContainer.setVisibility(View.VISIBLE);
			investPeriodsText.setText("" + productDetail.getPeriods());
		} else {
			monthPeriodContainer.setVisibility(View.GONE);
		}
		if (isP2pType) {
			investLabelTwoText.setText(getString(R.string.invest_detail_label_time_limit_day_wangdai));
		} else {
			investLabelTwoText.setText(getString(R.string.invest_detail_label_time_limit_day));
		}
	}

	/**
	 * Sets the percentage rate. For one-time-payment products it also shows the switch and
	 * computes the income on 10000 over the investment term from the start date. It stores that
	 * income on productDetail, where the iv_switch click reads it.
	 */
	private void updateInterestRate() {
		interestRateView.setPercentValue((float) MoneyFormatter.round(MoneyFormatter.multiply(productDetail.getInterestRate(), 100.0)));
		if (productDetail.getInterestType() == InterestType.oneTimePayment) {
			switchImage.setVisibility(View.VISIBLE);
			//计算万元收益
			Date startDate = DateUtil.getDateByParse(productDetail.getStartDate(), "yyyy-MM-dd");
			double tempValue = EarningsCalculator.calculateInterest(productDetail.getInterestType().getValue(), 10000.0, productDetail.getInvestTimeLimit(), productDetail.getInterestRate(), startDate);
			productDetail.setTenThousIncome((float) tempValue);
		} else {
			switchImage.setVisibility(View.GONE);
		}
	}

	private void updateTransferDesc(boolean isP2pType) {
		// The transfer description is shown only for transferable, non-P2P products with a
		// non-empty description.
		if (productDetail.isCanTrasfer() && !TextUtils.isEmpty(productDetail.getTrasferDesc()) && !isP2pType) {
			transferDescView.setVisibility(View.VISIBLE);
			transferDescView.setTitle(productDetail.getTrasferDesc());
		} else {
			transferDescView.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills up to three fixed project info rows from projectSumm. A null or empty list, or a type
	 * containing "28", hides all three rows and their lines.
	 */
	private void updateProjectInfo() {
		if (productDetail.getProjectSumm() == null
				|| productDetail.getProjectSumm().size() <= 0
				|| productDetail.getPrdType().contains("28")) {
			projectInfoContainerOne.setVisibility(View.GONE);
			projectInfoContainerTwo.setVisibility(View.GONE);
			projectInfoContainerThree.setVisibility(View.GONE);
			projectInfoLineOne.setVisibility(View.GONE);
			projectInfoLineTwo.setVisibility(View.GONE);
			projectInfoLineThree.setVisibility(View.GONE);
		} else {
			// Index 0 fills the first row, index 1 the second, and every later index the third.
			// With four entries, the fourth overwrites the third's title and description.
			for (int i = 0; i < productDetail.getProjectSumm().size(); i++) {
				ProductDetailProjectInfoItem bo = productDetail.getProjectSumm().get(i);
				if (i == 0) {
					projectInfoContainerOne.setVisibility(View.VISIBLE);
					projectInfoLineOne.setVisibility(View.VISIBLE);
					productExplainTypeText.setText(bo.getTitle());
					productExplainTypeDescText.setText(bo.getDesc());
				} else if (i == 1) {
					projectInfoContainerTwo.setVisibility(View.VISIBLE);
					projectInfoLineTwo.setVisibility(View.VISIBLE);
					productAssetsText.setText(bo.getTitle());
					productAssetsDescText.setText(bo.getDesc());
				} else {
					projectInfoContainerThree.setVisibility(View.VISIBLE);
					projectInfoLineThree.setVisibility(View.VISIBLE);
					projectInfoThreeText.setText(bo.getTitle());
					projectInfoDescThreeText.setText(bo.getDesc());
				}
			}
		}
	}

	/**
	 * Formats the raise, start, end and cash dates for the duration view. Null or strings of two
	 * characters or fewer show placeholders. For a yyyy-MM-dd string, substring(5) leaves MM-dd
	 * and substring(2) leaves yy-MM-dd. The shorter form is used only when the string contains the
	 * current year anywhere and the type contains "28".
	 */
	private void updateDateFields() {
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		if (productDetail.getRaiseDate() == null || productDetail.getRaiseDate().length() <= 2) {
			durationView.setRaiseDateValue("_ _");
			durationView.setRaiseDuration("_ _");
		} else {
			if (productDetail.getRaiseDate().contains("" + currentYear) && productDetail.getPrdType().contains("28")) {
				durationView.setRaiseDateValue(productDetail.getRaiseDate().substring(5));
			} else {
				durationView.setRaiseDateValue(productDetail.getRaiseDate().substring(2));
			}
			// The raise term gets its unit only when a raise date exists. Otherwise both raise
			// fields show "_ _".
			durationView.setRaiseDuration(productDetail.getRaiseTerm() + getString(R.string.invest_label_alteren_min_term_unit));
		}
		if (productDetail.getStartDate() == null || productDetail.getStartDate().length() <= 2) {
			durationView.setStartDateValue("");
		} else {
			if (productDetail.getStartDate().contains("" + currentYear) && productDetail.getPrdType().contains("28")) {
				durationView.setStartDateValue(productDetail.getStartDate().substring(5));
			} else {
				durationView.setStartDateValue(productDetail.getStartDate().substring(2));
			}
		}
		durationView.setTerm(getString(R.string.invest_detail_time_limit, String.valueOf(productDetail.getInvestTimeLimit())));
		if (productDetail.getEndDate() == null || productDetail.getEndDate().length() <= 2) {
			durationView.setEndDateValue("");
		} else {
			if (productDetail.getEndDate().contains("" + currentYear) && productDetail.getPrdType().contains("28")) {
				durationView.setEndDateValue(productDetail.getEndDate().substring(5));
			} else {
				durationView.setEndDateValue(productDetail.getEndDate().substring(2));
			}
		}
		// The label of the last date field depends on the interest type. Its value comes from the
		// cash date, and an empty cash date is shown as "--" in the yuan unit format.
		if (productDetail.getInterestType() == InterestType.averageCapitalPlus) {
			durationView.setCacheDate(getString(R.string.invest_expect_income));
		} else {
			durationView.setCacheDate(getString(R.string.plan_receipt_day));
		}

		if (TextUtils.isEmpty(productDetail.getCashDate())) {
			durationView.setCacheDateValue(getString(R.string.common_unit_yuan, "--"));
		} else {
			if (productDetail.getCashDate().contains("" + currentYear) && productDetail.getPrdType().contains("28")) {
				durationView.setCacheDateValue(productDetail.getCashDate().substring(5));
			} else {
				durationView.setCacheDateValue(productDetail.getCashDate().substring(2));
			}
		}
	}

	/**
	 * Rebuilds the related-document rows. Clearing the container first keeps repeated calls from
	 * adding the same rows twice. Each row's click reads its entry by the captured index.
	 */
	private void updateRelatedDescs() {
		riskTipContainer.removeAllViews();
		for (int i = 0; i < productDetail.getRelatedDesc().size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_relative_desc_with_line, null);
			RippleCommonItemView relativeDesc = (RippleCommonItemView) view.findViewById(R.id.view_product_detail_relative_desc);
			relativeDesc.setTitle(productDetail.getRelatedDesc().get(i).getTitle());
			final int position = i;
			view.findViewById(R.id.view_product_detail_relative_desc).setOnClickListener(new OnClickAvoidForceListener() {
				@Override
				public void onClickAvoidForce(View view) {
					try {
						// File type 1 opens the document as a PDF file and type 0 as a full-screen
						// web page. Both use the same URL, built from the entry's file URL and
						// title. Other types do nothing, and any exception while building or
						// opening is caught and ignored.
						if (productDetail.getRelatedDesc().get(position).getFileType() == 1) {
							//pdf
							String url = UrlBuilder.getUrl(HoldingProductDetailActivity.this, ApiUrls.getWDProductSpecificationUrl) + "?" + "fileUrl" + "=" + productDetail.getRelatedDesc().get(position).getFileUrl() + "&" + "title" + "=" + productDetail.getRelatedDesc().get(position).getTitle();
							FileOpener.openFile(HoldingProductDetailActivity.this, FileType.FILE_TYPE_PDF, url);
						} else if (productDetail.getRelatedDesc().get(position).getFileType() == 0) {
							//html
							String url = UrlBuilder.getUrl(HoldingProductDetailActivity.this, ApiUrls.getWDProductSpecificationUrl) + "?" + "fileUrl" + "=" + productDetail.getRelatedDesc().get(position).getFileUrl() + "&" + "title" + "=" + productDetail.getRelatedDesc().get(position).getTitle();
							Navigator.openWebPageFull(HoldingProductDetailActivity.this, productDetail.getRelatedDesc().get(position).getTitle(), url, null, null, null, false, true, UserSession.needTraceHistory());
						}
					} catch (Exception e){

					}
				}
			});
			riskTipContainer.addView(view);
		}
	}

	/**
	 * 交易时间判定
	 */
	private void checkTradeTime() {
		// parseDateTime returns -1 when the server time can't be used, and the device clock is
		// used instead. From 23:00 to midnight, in the device's default time zone, the buy button
		// is disabled and shows the trading-hours text.
		long time = DateUtils.parseDateTime(productDetail.getServerTime());
		if (time == -1) {
			time = System.currentTimeMillis();
		}
		Date date = new Date(time);
		if (date.getHours() >= 23) {
			buyNowButton.setEnabled(false);
			buyNowButton.setText(getString(R.string.invest_time_limit_region));
		}
	}

	/**
	 * 根据产品等级和产品描述设置产品等级
	 */
	private void updateProductGrade(String productTypeCode) {
		// Maps the grade code to its icon and to a condition text shared by the plain and P2P
		// views. AA, AAA and A use one condition, BBB another, and the remaining listed codes a
		// third. An unlisted code leaves the views as they were.
		switch (productTypeCode) {
			case "AA":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_two);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_baoshou));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_baoshou));
				break;
			case "AAA":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_one);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_baoshou));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_baoshou));
				break;
			case "A":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_three);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_baoshou));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_baoshou));
				break;
			case "BB":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_five);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_jiji));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_jiji));
				break;
			case "BBB":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_four);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_wenjian));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_wenjian));
				break;
			case "B":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_six);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_jiji));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_jiji));
				break;
			case "CC":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_eight);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_jiji));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_jiji));
				break;
			case "CCC":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_seven);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_jiji));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_jiji));
				break;
			case "C":
				productGradeImage.setImageResource(R.drawable.ic_product_grade_nie);
				productGradeP2pText.setText(productTypeCode);
				investConditionText.setText(getString(R.string.invest_detail_label_condition_jiji));
				investConditionP2pView.setDesc(getString(R.string.invest_detail_label_condition_jiji));
				break;
		}
	}

	/**
	 * Handles clicks routed to the activity itself: back closes the page, and the calculator opens
	 * the profit dialog. The tracing enter and exit calls wrap the handling.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
			case R.id.ibtn_calculator:
				// Buying from the calculator is offered only if the product is not sold out and
				// the buy button is enabled, so the trade-time and sold-out checks in
				// updateApplyState also govern the dialog.
				boolean canBuy = !isSoldOut && buyNowButton.isEnabled();
				ProfitCalculatorDialog.Builder builder = new ProfitCalculatorDialog
						.Builder(HoldingProductDetailActivity.this);
				builder.setTerm(productDetail.getInvestTimeLimit())
						.setStartDate(productDetail.getStartDate())
						.setPaymentType(productDetail.getInterestType())
						.setRate(productDetail.getInterestRate())
						.setBuyEnabled(canBuy)
						.create().show();
				// The buy callback sets investAmount and then opens the invest screen.
				builder.setOnBuyListener(incomeChangeListener);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * An empty product id closes the page without a request. Each outcome is posted as a message:
	 * error, loaded, or empty.
	 */
	private void loadProductDetail() {
		if (TextUtils.isEmpty(productBrief.getProductId())) {
			finish();
		} else {
			ApiFactory.getApi().getProductDetail(HoldingProductDetailActivity.this, productBrief.getProductId(), new ProductListener() {
				@Override
				public void onError(ErrorInfo error) {
					HoldingProductDetailActivity.this.sendMessage(HoldingProductDetailActivity.this.obtainMessage(MSG_DETAIL_ERROR, error));
				}

				@Override
				public void onProductDetail(ProductDetail data) {
					// The invest type is taken from the launching summary and written onto the
					// detail before it is posted, so later screens that receive the detail carry
					// it.
					data.setInvestType(productBrief.getInvestType());
					HoldingProductDetailActivity.this.sendMessage(HoldingProductDetailActivity.this.obtainMessage(MSG_DETAIL_LOADED, data));
				}

				@Override
				public void onEmpty() {
					HoldingProductDetailActivity.this.sendMessage(HoldingProductDetailActivity.this.obtainMessage(MSG_DETAIL_EMPTY, null));
				}
			});
		}
	}

	/**
	 * The remaining lifecycle overrides only add tracing and app-state reporting around the
	 * superclass calls, keyed by this class name.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle saveInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(saveInstanceState);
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
