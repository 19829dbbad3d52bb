/*
 * Shows the detail page for one product and drives its buy flow. The product summary arrives in
 * the launch intent; after a login check, the page asks the API for the full detail. API callbacks
 * post handler messages, and handleMessage routes them into bindProductData, which fills every
 * section through the update helpers. Those helpers branch on whether the product type contains
 * "28", which the code treats as P2P. A ticket request follows each detail result. Taps on buy or
 * the calculator go through tryInvest, which checks the account and the risk test before opening
 * InvestActivity. A self-rescheduling countdown and a 23:00 cut-off both control whether the buy
 * button is enabled.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.AccountType;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.TicketListData;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.model.vo.AlterenTicketsItem;
import com.alteren.app.logic.network.http.model.vo.ProductDetailProjectInfoItem;
import com.alteren.app.logic.util.EarningsCalculator;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.CommonItemView;
import com.alteren.app.ui.widgets.PercentageView;
import com.alteren.app.ui.widgets.ProfitCalculatorDialog;
import com.alteren.app.ui.widgets.RiskTestNoticeDialog;
import com.alteren.app.ui.widgets.TermProductDurationView;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.DateUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * 定期类产品详情
 */
@NBSInstrumented
public class ProductDetailActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Request code used when launching InvestActivity; a result code of 1 for this request makes
     * the page post a list-refresh event and close with result 1.
     */
    public static final int REQUEST_CODE_INVEST = 1;

    private RiskTestNoticeDialog riskTestNoticeDialog;

    /**
     * Summary passed in as the "product" extra; its id drives the detail request, and its invest
     * type is copied onto each loaded detail.
     */
    private ProductSummary productInfo;
    /**
     * Set only when a detail message with code 0 arrives, so it stays null until the first
     * successful load; most helpers read it.
     */
    private ProductDetail productDetail;

    private PercentageView interestRateView;
    private TextView profitTitleView;
    private ImageView switchImage;
    private RelativeLayout investGradeContainer, investGradeP2pContainer;
    private TextView timeLimitView, minAmountView;
    private ImageView productGradeImage;
    private TextView productGradeP2pView;
    private RippleCommonItemView productIntroItem;
    private RippleCommonItemView tradeIntroItem;
    private RippleCommonItemView seriesIntroItem;
    private RippleCommonItemView disclaimerItem;
    private LinearLayout monthPeriodContainer;
    private TextView periodsView;
    private RelativeLayout incomeModeMonthSurplusContainer;

    private TextView monthPeriodView;
    private Button buyNowButton;
    private ImageButton calculatorButton;
    private TextView investConditionView;
    private CommonItemView investConditionP2pItem;

    private CommonItemView incomeModeItem;
    private CommonItemView canTransferDescItem;
    private RippleCommonItemView hasTicketsItem, hasTicketsP2pItem;
    private TicketListData ticketList;
    private TermProductDurationView durationView;
    private LinearLayout riskTipContainer;
    private LinearLayout tradeInfoContainer;
    private TextView tradeExplainDescView;
    private RelativeLayout canInvestContainer;
    private TextView leftAmountView;
    private LinearLayout projectInfoOneContainer;
    private LinearLayout projectInfoTwoContainer;
    private LinearLayout projectInfoThreeContainer;

    private TextView saleOriginView;
    private TextView marketRiskTipView;
    private RelativeLayout mujiFailedTipContainer;
    private TextView saleByAlterenView;

    private View projectInfoOneLine;
    private View projectInfoTwoLine;
    private View projectInfoThreeLine;

    private TextView productExplainTypeView;
    private TextView productAssetsView;
    private TextView projectInfoThreeTitleView;

    private TextView productExplainTypeDescView;
    private TextView productAssetsDescView;
    private TextView projectInfoThreeDescView;
    private TextView investLabelTwoView;

    private final int stateIdle = 0;
    private final int stateLoaded = 1;
    private final int stateRefreshed = 6;
    private final int stateFailed = 7;
    private final int stateDone = 1;

    /**
     * Toggled by the switch icon; true means the rate area shows expected income instead of the
     * interest rate.
     */
    private boolean isExpectIncomeShown = false;

    /**
     * Amount handed to InvestActivity; the main buy button resets it to 0, while the calculator's
     * buy callback sets it to the entered amount.
     */
    private double investAmount = 0D;

    /**
     * True from startCountDown until CountDownTask reaches zero; the calculator reads it to decide
     * whether buying is allowed.
     */
    private boolean isCountingDown = false;
    /**
     * Set once the remaining amount and the countdown are both at or below zero; nothing in this
     * class clears it.
     */
    private boolean isSoldOut = false;
    /**
     * Recomputed on each bind; CountDownTask reads it to decide whether the late-hour cut-off
     * applies when the countdown ends.
     */
    boolean isP2p = false; // 是否P2P产品

    /**
     * Called when the calculator dialog's buy action fires; it reuses the normal tryInvest checks
     * but carries the entered amount.
     */
    private ProfitCalculatorDialog.OnBuyListener calculatorResultListener = new ProfitCalculatorDialog.OnBuyListener() {
        @Override
        public void onBuy(double investAmount) {
            // Ignores the request while the main button is disabled (countdown, sold out or after
            // 23:00), so the dialog cannot get round those states.
            if (!buyNowButton.isEnabled()) {
                return;
            }

            // Stored before tryInvest because openInvestActivity reads the field rather than
            // taking a parameter.
            ProductDetailActivity.this.investAmount = investAmount;
            tryInvest();
        }
    };

    /**
     * Handles the calculator's period-detail action. It applies the same account checks as
     * tryInvest, but without the risk test, and then opens the per-period breakdown.
     */
    private ProfitCalculatorDialog.OnPeriodDetailClickListener calculatorBuyListener = new ProfitCalculatorDialog.OnPeriodDetailClickListener() {
        @Override
        public void onClick(double investAmount) {
            // For P2P products, a user whose deposit account is not activated is routed to open
            // one. When UserSession has no user at all, the code goes straight on to the detail
            // screen.
            if (!TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28")) {
                if (UserSession.getUser() != null && UserSession.getUser().getP2pDepositState() != P2pDepositState.activated) {
                    DepositRouter.openDepositAccount(ProductDetailActivity.this, AccountType.invest);
                    return;
                }
            } else {
                // Non-P2P products need checkLoginState to pass; when it returns false the
                // breakdown is not opened.
                if (!checkLoginState()) {
                    return;
                }
            }

            // The breakdown screen gets the full detail plus the amount typed in the calculator.
            Intent intent = new Intent(ProductDetailActivity.this, AverageCapitalDetailActivity.class);
            intent.putExtra("productDetailBO", productDetail);
            intent.putExtra("investMoney", investAmount);
            startActivity(intent);
        }
    };

    /**
     * Shared click handler for the detail rows; each case that needs data checks that
     * productDetail is loaded, so a tap before loading does nothing.
     */
    private OnClickAvoidForceListener detailClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            switch (view.getId()) {
                case R.id.view_product_detail_product_series_intro: {
                    if (productDetail != null) {
                        // The common-questions page is a fixed redirect page id appended to the
                        // configured redirect URL.
                        String url = UrlBuilder.getUrl(ProductDetailActivity.this, ApiUrls.redirectPageUrl) + "?pageId=20";
                        Navigator.openWebPage(ProductDetailActivity.this,
                                getString(R.string.invest_detail_common_question), url, null, null, null, false, true);
                    }

                    break;
                }
                case R.id.view_product_detail_product_intro: {
                    // P2P products open a native project screen with the whole detail. Other
                    // products open a web page keyed by the product id in the gqdm parameter.
                    if (productDetail != null && productDetail.getPrdType().contains("28")) {
                        Intent intent = new Intent(ProductDetailActivity.this, ProductProjectInfoActivity.class);
                        intent.putExtra("productDetailBO", productDetail);
                        startActivity(intent);
                    } else {
                        if (productDetail != null) {
                            String url = UrlBuilder.getUrl(ProductDetailActivity.this, ApiUrls.getProjectDetailUrl) + "?gqdm="
                                    + productDetail.getProductId();
                            Navigator.openPlainWebPage(ProductDetailActivity.this,
                                    getString(R.string.invest_detail_label_product_intro), url);
                        }
                    }

                    break;
                }
                case R.id.tv_invest_mode_month_period: {
                    showMonthPeriodTipDialog();

                    break;
                }
                case R.id.view_product_detail_trade_intro: {
                    // The specification is opened as a PDF from a URL built from the product id;
                    // nothing happens if the id is missing.
                    if (productDetail != null && productDetail.getProductId() != null) {
                        String url = UrlBuilder.getUrl(ProductDetailActivity.this, ApiUrls.getProductSpecificationUrl) + "?gqdm="
                                + productDetail.getProductId();

                        FileOpener.openFile(ProductDetailActivity.this, FileType.FILE_TYPE_PDF, url);
                    }

                    break;
                }
                case R.id.view_product_detail_disclaimer: {
                    if (productDetail != null) {
                        Intent intent = new Intent(ProductDetailActivity.this, ProductDisclaimerActivity.class);
                        intent.putExtra("claimer", productDetail.getDisclaimer());
                        startActivity(intent);
                    }

                    break;
                }
                // Both ticket rows open the same list. It passes ticketList as already filtered in
                // place by refreshTicketInfo, which may be null if tickets have not arrived yet.
                case R.id.item_view_has_tickets:
                case R.id.item_view_has_tickets_p2p: {

                    Intent intent = new Intent(ProductDetailActivity.this, ShowTicketForProductDetailActivity.class);
                    intent.putExtra("ticketDatas", ticketList);
                    startActivity(intent);
                    break;
                }
                // Both grade containers, the P2P one and the normal one, lead to the same
                // product-level explanation page.
                case R.id.rl_container_invest_grade_p2p:
                case R.id.rl_container_invest_grade: {
                    if (productDetail != null) {
                        String url = UrlBuilder.getUrl(ProductDetailActivity.this, ApiUrls.productLevelUrl);
                        Navigator.openPlainWebPage(ProductDetailActivity.this,
                                getString(R.string.invest_detail_label_product_grade), url);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * Switches the headline figure between the interest rate and an expected-income value; it
     * relies on updateInterestRate having filled tenThousIncome first.
     */
    private OnClickAvoidForceListener interestModeClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            // Flipped before the branch, so the first tap moves from the rate view (the initial
            // state) to the income view.
            isExpectIncomeShown = !isExpectIncomeShown;

            if (isExpectIncomeShown) {
                // 转让专区 读取预期收益
                if (productDetail != null && productDetail.getInvestType() == InvestType2.transferZone) {
                    profitTitleView.setText(getString(R.string.expect_income_for_transfer));
                    interestRateView
                            .setPercentValueThousHold(NumberUtils.parseFloat(Double.valueOf(productDetail.getExpectEarnings()), 0f));
                } else {
                    profitTitleView.setText(getString(R.string.expect_ten_thou_income));
                    interestRateView.setPercentValueThousHold(productDetail.getTenThousIncome());
                }
            } else {
                profitTitleView.setText(getString(R.string.common_label_interest_rate));
                // Back to the rate view: the rate is a fraction, scaled by 100 and rounded to two
                // decimals, for example 0.0585 becomes 5.85.
                interestRateView.setPercentValue((float) MoneyFormatter.round2(MoneyFormatter.exactMultiply(productDetail.getInterestRate(), 100)));
            }
        }
    };

    /**
     * Simple informational dialog explaining monthly periods; its only button dismisses it. It is
     * reached through the month-period text on P2P products.
     */
    private void showMonthPeriodTipDialog() {
        View content = LayoutInflater.from(this).inflate(R.layout.layout_month_period_tip, null);

        AlterenDialog dialog = new AlterenDialog.Builder(this).setContentView(content).setConfirmText(getString(R.string.btn_sure))
                .setTitle(getString(R.string.invest_detail_label_month_periods_dialog_title)).setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).build();

        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Binds all view fields; it must run before setListeners and the bind helpers, which use these
     * fields without null checks.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        interestRateView = (PercentageView) findViewById(R.id.pv_interest_rate);
        profitTitleView = (TextView) findViewById(R.id.tv_profit_title);
        switchImage = (ImageView) findViewById(R.id.iv_switch);
        timeLimitView = (TextView) findViewById(R.id.tv_invest_detail_time_limit);
        minAmountView = (TextView) findViewById(R.id.tv_invest_detail_min_amount);
        productGradeImage = (ImageView) findViewById(R.id.iv_invest_detail_product_grade);
        productGradeP2pView = (TextView) findViewById(R.id.tv_invest_detail_product_grade_p2p);
        productIntroItem = (RippleCommonItemView) findViewById(R.id.view_product_detail_product_intro);
        tradeIntroItem = (RippleCommonItemView) findViewById(R.id.view_product_detail_trade_intro);
        disclaimerItem = (RippleCommonItemView) findViewById(R.id.view_product_detail_disclaimer);
        seriesIntroItem = (RippleCommonItemView) findViewById(R.id.view_product_detail_product_series_intro);
        monthPeriodContainer = (LinearLayout) findViewById(R.id.ll_month_period_container);
        periodsView = (TextView) findViewById(R.id.tv_invest_detail_invest_periods);
        incomeModeMonthSurplusContainer = (RelativeLayout) findViewById(R.id.item_view_income_mode_month_surplus);
        monthPeriodView = (TextView) findViewById(R.id.tv_invest_mode_month_period);

        investConditionP2pItem = (CommonItemView) findViewById(R.id.item_view_invest_condition_p2p);

        leftAmountView = (TextView) findViewById(R.id.tv_product_detail_left_amount);

        buyNowButton = (Button) findViewById(R.id.btn_buy_now);
        calculatorButton = (ImageButton) findViewById(R.id.ibtn_calculator);
        investConditionView = (TextView) findViewById(R.id.tv_invest_condition);

        investGradeContainer = (RelativeLayout) findViewById(R.id.rl_container_invest_grade);
        investGradeP2pContainer = (RelativeLayout) findViewById(R.id.rl_container_invest_grade_p2p);
        incomeModeItem = (CommonItemView) findViewById(R.id.item_view_income_mode);
        canTransferDescItem = (CommonItemView) findViewById(R.id.item_view_can_transfer_desc);
        hasTicketsItem = (RippleCommonItemView) findViewById(R.id.item_view_has_tickets);
        hasTicketsP2pItem = (RippleCommonItemView) findViewById(R.id.item_view_has_tickets_p2p);
        durationView = (TermProductDurationView) findViewById(R.id.duration_view);

        tradeInfoContainer = (LinearLayout) findViewById(R.id.ll_trade_info);
        tradeExplainDescView = (TextView) findViewById(R.id.tv_product_trade_explain_desc);

        projectInfoOneContainer = (LinearLayout) findViewById(R.id.ll_project_info_container_one);
        projectInfoTwoContainer = (LinearLayout) findViewById(R.id.ll_project_info_two);
        projectInfoThreeContainer = (LinearLayout) findViewById(R.id.ll_project_info_three);

        projectInfoOneLine = (View) findViewById(R.id.line_project_info_one);
        projectInfoTwoLine = (View) findViewById(R.id.line_project_info_two);
        projectInfoThreeLine = (View) findViewById(R.id.line_project_info_three);

        productExplainTypeView = (TextView) findViewById(R.id.tv_product_explain_type);
        productExplainTypeDescView = (TextView) findViewById(R.id.tv_product_explain_type_desc);
        productAssetsView = (TextView) findViewById(R.id.tv_product_assets);
        productAssetsDescView = (TextView) findViewById(R.id.tv_product_assets_desc);
        projectInfoThreeTitleView = (TextView) findViewById(R.id.tv_project_info_three);
        projectInfoThreeDescView = (TextView) findViewById(R.id.tv_project_info_desc_three);

        canInvestContainer = (RelativeLayout) findViewById(R.id.rl_can_invest);
        saleOriginView = (TextView) findViewById(R.id.tv_sale_origin);
        mujiFailedTipContainer = (RelativeLayout) findViewById(R.id.rl_muji_failed_tip);
        saleByAlterenView = (TextView) findViewById(R.id.tv_sale_by_alteren);

        riskTipContainer = (LinearLayout) findViewById(R.id.ll_risk_tip_container);
        marketRiskTipView = (TextView) findViewById(R.id.market_risk_tip_txt);
        investLabelTwoView = (TextView) findViewById(R.id.tv_invest_label_two);
    }

    /**
     * Wires the static rows. The month-period text gets its listener later in updateInterestType,
     * and only for P2P products.
     */
    @Override
    protected void setListeners(Bundle savedInstanceState) {
        productIntroItem.setOnClickListener(detailClickListener);
        seriesIntroItem.setOnClickListener(detailClickListener);
        // The rate toggle gets a lock time of 0, while the other listeners keep the default from
        // OnClickAvoidForceListener.
        interestModeClickListener.setLockTime(0);
        switchImage.setOnClickListener(interestModeClickListener);
        tradeIntroItem.setOnClickListener(detailClickListener);
        disclaimerItem.setOnClickListener(detailClickListener);
        investGradeContainer.setOnClickListener(detailClickListener);
        hasTicketsItem.setOnClickListener(detailClickListener);
        hasTicketsP2pItem.setOnClickListener(detailClickListener);
        investGradeP2pContainer.setOnClickListener(detailClickListener);
    }

    @Override
    protected void onBeforeLoad() {

    }

    /**
     * Entry point for data: without a product summary the screen closes at once, and without login
     * it waits for the login result in onActivityResult.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        productInfo = (ProductSummary) getIntent().getSerializableExtra("product");
        // A missing extra would leave no product id to request, so the page is closed instead of
        // showing an empty layout.
        if (productInfo == null) {
            finish();
            return;
        }

        // When requireLogin returns false, page setup is skipped here. Request code 889 is handled
        // in onActivityResult: result 1 runs initProductPage, and any other result closes the
        // page.
        if (!AccountGuard.requireLogin(this, 889)) {
            return;
        }

        initProductPage();
    }

    @Override
    protected void onAfterLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives the codes posted by the API listeners: 0 means detail loaded, 1 means detail
     * failed, 7 means tickets loaded. Other codes, including the ticket error code 6, match no
     * case and are ignored.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Success and failure share one path: the spinner is dismissed and bindProductData
            // decides by the code. Tickets are requested after either one, but requestTickets does
            // nothing while productDetail is null.
            case 0:
            case 1: {
                dismissLoading();
                bindProductData(msg.what, msg.obj);
                requestTickets();
                break;
            }
            // Tickets arrive after the detail is bound, so refreshTicketInfo can filter them
            // against the loaded term and remaining amount.
            case 7: {
                ticketList = (TicketListData) msg.obj;
                // The fund account is refreshed each time a ticket list arrives.
                SingletonFactory.getInstance(FundAccountManager.class).refreshAccount(this);
                refreshTicketInfo();
                break;
            }
        }
    }

    /**
     * 筛选产品可用的优惠券并显示优惠券条目
     */
    private void refreshTicketInfo() {
        boolean hasTickets = false;
        AlterenTicketsItem lastTicket = null;
        int ticketCount = 0;
        // No ticket row is filled when the list or the detail is missing, when the product does
        // not accept tickets, or when the list is empty. The divider fix at the end still runs in
        // that case.
        if (ticketList == null || productDetail == null || !productDetail.isUseTicket() || ticketList.getList() == null
                || ticketList.getList().size() <= 0) {
        } else {
            // 筛选
            for (Iterator<AlterenTicketsItem> it = ticketList.getList().iterator(); it.hasNext(); ) {
                // Removes, from the received list itself, any ticket whose minimum term is longer
                // than the product term or whose minimum amount is above the remaining amount. The
                // list later passed to the ticket screen therefore holds only usable tickets.
                AlterenTicketsItem eachItem = it.next();
                // 筛选掉不满足天数或者金额条件
                if (eachItem.getMinTerm() > productDetail.getInvestTimeLimit() || eachItem.getMinAmount() > productDetail.getRemainAmount()) {
                    it.remove();
                }
            }

            // After filtering, every remaining ticket passes this same test, so ticketCount equals
            // the list size. The loop also picks the ticket with the largest face value.
            int maxFaceVaule = 0;
            for (int ticketIndex = 0; ticketIndex < ticketList.getList().size(); ticketIndex++) {
                AlterenTicketsItem ticke = ticketList.getList().get(ticketIndex);
                // 天数和金额要求都满足
                if (ticke.getMinTerm() <= productDetail.getInvestTimeLimit() && ticke.getMinAmount() <= productDetail.getRemainAmount()) {
                    hasTickets = true;
                    ticketCount++;

                    // A strict comparison keeps the first of equal maxima. For face values 10, 30,
                    // 30, the count is 3, the maximum is 30 and lastTicket is the first 30 ticket.
                    if (ticke.getFaceValue() > maxFaceVaule) {
                        maxFaceVaule = ticke.getFaceValue();
                        lastTicket = ticke;
                    }
                }
            }

            if (hasTickets) {
                // P2P 产品使用单独的优惠券条目
                if (productDetail.getPrdType().contains("28")) {
                    hasTicketsItem.setVisibility(View.GONE);
                    hasTicketsP2pItem.setVisibility(View.VISIBLE);

                    hasTicketsP2pItem.setTitle(getString(R.string.label_benifit));
                    hasTicketsP2pItem.setDescColor(getResources().getColor(R.color.common_orange));
                    String desc;
                    if (ticketCount == 1) {
                        desc = String.format(getResources().getString(R.string.product_invest_ticket),
                                MoneyFormatter.formatGrouped(lastTicket.getMinAmount()), maxFaceVaule + "");
                    } else {
                        desc = String.format(getResources().getString(R.string.product_invest_ticket),
                                MoneyFormatter.formatGrouped(lastTicket.getMinAmount()), maxFaceVaule + "");
                    }

                    hasTicketsP2pItem.setDesc(desc);
                } else {
                    hasTicketsItem.setVisibility(View.VISIBLE);
                    hasTicketsP2pItem.setVisibility(View.GONE);

                    // Normal products put the offer in the title: one ticket shows only its face
                    // value, several show the count and the largest face value.
                    if (ticketCount == 1) {
                        hasTicketsItem.setTitle(
                                String.format(getResources().getString(R.string.invest_detail_label_has_one_ticket), maxFaceVaule + ""));
                    } else {
                        hasTicketsItem.setTitle(String.format(getResources().getString(R.string.invest_detail_label_has_tickets),
                                ticketCount + "", maxFaceVaule + ""));
                    }
                }
            }
        }

        // 没有可用优惠券时调整“可转让”条目上方的分隔线
        if (!hasTickets) {
            // With no usable tickets and a visible transfer row, the divider above the transfer
            // row is removed and replaced by a 10dp top margin. updateTransferDesc must therefore
            // have run before this.
            if (canTransferDescItem.getVisibility() == View.VISIBLE) {
                findViewById(R.id.iv_div_above_can_transfer_desc).setVisibility(View.GONE);

                // The cast assumes the transfer row sits inside a LinearLayout; other parent types
                // would make it fail.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) canTransferDescItem.getLayoutParams();
                params.setMargins(0, dpToPx(10), 0, 0);
                canTransferDescItem.setLayoutParams(params);
            } else {
                findViewById(R.id.iv_div_above_can_transfer_desc).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * params[0] is the message code and params[1] the object from handleMessage. Only code 0 fills
     * the page; code 1 (error) changes nothing here, and both codes reach the base implementation.
     */
    @Override
    protected void bindProductData(Object... params) {
        if (params != null && params.length > 1 && (int) params[0] == 0) {
            productDetail = (ProductDetail) params[1];
            // The transfer label appears only for P2P products that allow transfer.
            if (productDetail != null && productDetail.isCanTrasfer() && productDetail.getPrdType().contains("28")) {
                findViewById(R.id.tv_transfer_label).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tv_transfer_label).setVisibility(View.GONE);
            }

            // The title from the summary wins; the detail's name is used only when the summary had
            // none.
            if (TextUtils.isEmpty(productInfo.getProductName()) && !TextUtils.isEmpty(productDetail.getProductName())) {
                setTitleText(productDetail.getProductName());
            }

            // Computed once per bind and passed to the helpers; some helpers check the "28" type
            // themselves instead of using this flag.
            isP2p = productDetail != null && !TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28");
            // Order matters: updateInterestRate stores tenThousIncome for the rate toggle, and
            // updateTransferDesc sets the transfer row visibility that refreshTicketInfo later
            // reads. updateBuyButtonState runs last so its remaining-amount check sees the final
            // button state.
            updateInterestRate();
            updateTimeLimit(isP2p);
            updateDurationView();
            updateTransferDesc(isP2p);
            updateInterestType();
            updateTradeIntroItems(isP2p);
            updateProductGrade();
            updateProjectInfo();
            updateTradeIntro();
            updateSaleOrigin(isP2p);
            updateBuyButtonState(isP2p);
        } else if (params != null && params.length > 1 && (int) params[0] == 1) {

        }

        super.bindProductData(params);
    }

    /**
     * 更新买入按钮状态
     *
     * @param isP2p
     */
    private void updateBuyButtonState(boolean isP2p) {
        // Sets the buy button from three inputs: remaining amount, time until the pre-sale start,
        // and for non-P2P products the late-hour cut-off.
        InterestType interestType = productDetail.getInterestType();
        long serverTime = productDetail.getPreSaleTime();
        long currentTime = System.currentTimeMillis();
        // Positive when sale has not started yet. For example, a pre-sale time 90,000 ms ahead
        // gives 90,000, and the first countdown tick shows 00:01:29.
        long countDownTime = serverTime - currentTime;

        // The countdown starts only when there is something left to buy; a sold-out product never
        // counts down.
        if (productDetail.getRemainAmount() > 0 && countDownTime > 0) {
            startCountDown(countDownTime);
        }
        // The calculator is offered only for one-time payment and average-capital-plus interest
        // types.
        if (interestType == InterestType.oneTimePayment || interestType == InterestType.averageCapitalPlus) {
            calculatorButton.setVisibility(View.VISIBLE);
        } else {
            calculatorButton.setVisibility(View.GONE);
        }
        // The cut-off is applied here and again when the countdown ends, because the countdown
        // re-enables the button.
        if (!isP2p) {
            disableBuyAfterHour();
        }

        // Sold out means nothing remains and the sale start has passed. Remaining amount above
        // zero with no countdown leaves the button as the earlier steps set it.
        if (productDetail.getRemainAmount() <= 0 && countDownTime <= 0) {
            buyNowButton.setEnabled(false);
            if (isP2p) {
                buyNowButton.setText(R.string.invest_product_trading_sold_out);
            } else {
                buyNowButton.setText(getString(R.string.invest_product_trading_suc));
            }

            isSoldOut = true;
        }

        // 只有定期产品才显示立即买入按钮上面的剩余可投金额
        if (TextUtils.isEmpty(productDetail.getRemainDesc()) || !buyNowButton.isEnabled() || productDetail.getPrdType().contains("28")) {
            // The remaining-amount strip shows only for non-P2P products with a description while
            // the button is enabled. A countdown, sold-out state or the 23:00 cut-off therefore
            // also hides it.
            canInvestContainer.setVisibility(View.GONE);
        } else {
            canInvestContainer.setVisibility(View.VISIBLE);
            leftAmountView.setText(productDetail.getRemainDesc());
        }
    }

    /**
     * Picks the sale-origin and market-risk texts: P2P products show the origin line and hide the
     * sold-by line, other products do the reverse.
     */
    private void updateSaleOrigin(boolean isP2p) {
        if (isP2p) {
            saleOriginView.setText(getString(R.string.sale_origin_guangwei));
            saleByAlterenView.setVisibility(View.GONE);
            marketRiskTipView.setText(getString(R.string.market_risk_care_wangdai));
        } else {
            // The origin text is still set for non-P2P products even though the view is hidden.
            saleOriginView.setVisibility(View.GONE);
            saleOriginView.setText(getString(R.string.sale_origin_normal_product));
            marketRiskTipView.setText(getString(R.string.market_risk_care));
            saleByAlterenView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the trade explanation only for non-P2P products with a non-empty summary. For P2P
     * products with a summary, the container keeps its current visibility.
     */
    private void updateTradeIntro() {
        // 交易介绍为空 则隐藏交易介绍
        if (TextUtils.isEmpty(productDetail.getTradeIntroSumm())) {
            tradeInfoContainer.setVisibility(View.GONE);
        } else {
            if (productDetail != null && productDetail.getPrdType().contains("28")) {

            } else {
                tradeInfoContainer.setVisibility(View.VISIBLE);
                tradeExplainDescView.setText(productDetail.getTradeIntroSumm());
            }
        }
    }

    /**
     * With a non-blank grade, the code switches between the P2P and the normal grade and condition
     * views and then fills them from the grade. A blank grade hides only the two condition views.
     */
    private void updateProductGrade() {
        if (productDetail != null && productDetail.getProductGrade() != null && !TextUtils.isEmpty(productDetail.getProductGrade().trim())) {

            if (productDetail.getPrdType().contains("28")) {
                findViewById(R.id.line_p2p_product_grade).setVisibility(View.VISIBLE);
                findViewById(R.id.line_p2p_invest_condition).setVisibility(View.VISIBLE);
                findViewById(R.id.line_p2p_income_mode).setVisibility(View.VISIBLE);

                investGradeP2pContainer.setVisibility(View.VISIBLE);
                investGradeContainer.setVisibility(View.GONE);

                investConditionP2pItem.setVisibility(View.VISIBLE);
                findViewById(R.id.item_view_invest_condition).setVisibility(View.GONE);

                findViewById(R.id.line_invest_condition).setVisibility(View.GONE);
                investConditionView.setVisibility(View.GONE);
            } else {
                findViewById(R.id.line_p2p_product_grade).setVisibility(View.GONE);
                findViewById(R.id.line_p2p_invest_condition).setVisibility(View.GONE);
                findViewById(R.id.line_p2p_income_mode).setVisibility(View.GONE);

                investGradeP2pContainer.setVisibility(View.GONE);
                investGradeContainer.setVisibility(View.VISIBLE);

                investConditionP2pItem.setVisibility(View.GONE);
                findViewById(R.id.item_view_invest_condition).setVisibility(View.VISIBLE);

                findViewById(R.id.line_invest_condition).setVisibility(View.VISIBLE);
                investConditionView.setVisibility(View.VISIBLE);
            }
            // The grade is trimmed before mapping, so surrounding spaces do not prevent a match.
            updateGradeIcon(productDetail.getProductGrade().trim());
        } else {
            // The grade containers and divider lines are left as they were when there is no grade.
            investConditionP2pItem.setVisibility(View.GONE);
            investConditionView.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the lower detail rows. The series row ends up hidden for both product kinds; P2P
     * products also hide the disclaimer and trade rows and show the related-document list instead.
     */
    private void updateTradeIntroItems(boolean isP2p) {
        if (productDetail != null && productDetail.getPrdType().contains("28")) {
            seriesIntroItem.setVisibility(View.GONE);
            disclaimerItem.setVisibility(View.GONE);

            seriesIntroItem.setTitle(getString(R.string.invest_detail_common_question));
        } else {
            seriesIntroItem.setVisibility(View.GONE);
            tradeIntroItem.setTitle(getString(R.string.invest_detail_label_trade_intro));
        }

        // P2P products get one row per related document; an empty or missing list hides the whole
        // container.
        if (isP2p) {
            tradeIntroItem.setVisibility(View.GONE);

            if (productDetail.getRelatedDesc() == null || productDetail.getRelatedDesc().size() <= 0) {
                riskTipContainer.setVisibility(View.GONE);
            } else {
                buildRelatedDescItems();
            }
        } else {
            tradeIntroItem.setTitle(getString(R.string.invest_detail_label_trade_intro));
        }
    }

    /**
     * P2P products show the interest type as clickable month-period text that opens the tip
     * dialog; other products show it in the plain income-mode row.
     */
    private void updateInterestType() {
        if (productDetail != null && productDetail.getPrdType().contains("28")) {
            incomeModeItem.setVisibility(View.GONE);
            incomeModeMonthSurplusContainer.setVisibility(View.VISIBLE);

            monthPeriodView.setOnClickListener(detailClickListener);
            monthPeriodView.setText(productDetail.getInterestTypeDesc());
        } else {
            incomeModeItem.setVisibility(View.VISIBLE);
            incomeModeItem.setDesc(productDetail.getInterestTypeDesc());

            incomeModeMonthSurplusContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the rate and, for one-time payment only, computes the income on 10,000 over the
     * product term. The income is stored on the detail for the rate toggle.
     */
    private void updateInterestRate() {
        interestRateView.setPercentValue((float) MoneyFormatter.round2(MoneyFormatter.exactMultiply(productDetail.getInterestRate(), 100)));
        // Only this interest type gets the switch icon, so other types can never enter the
        // expected-income view.
        if (productDetail.getInterestType() == InterestType.oneTimePayment) {
            switchImage.setVisibility(View.VISIBLE);
            Date startDate = DateUtil.getDateByParse(productDetail.getStartDate(), "yyyy-MM-dd");
            // The start date is parsed as yyyy-MM-dd and passed to EarningsCalculator with the
            // type value, principal, term and rate. The result is cast to float before being
            // stored.
            double tenThousIncome = EarningsCalculator.calculateInterest(productDetail.getInterestType().getValue(), 10000,
                    productDetail.getInvestTimeLimit(), productDetail.getInterestRate(), startDate);
            productDetail.setTenThousIncome((float) tenThousIncome);
        } else {
            switchImage.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the minimum amount (grouped), the term label and value, and for average-capital-plus
     * products the number of periods.
     */
    private void updateTimeLimit(boolean isP2p) {
        minAmountView.setText(MoneyFormatter.formatGrouped(productDetail.getMinInvestAmount()));

        if (isP2p) {
            investLabelTwoView.setText(getString(R.string.invest_detail_label_time_limit_day_wangdai));
        } else {
            investLabelTwoView.setText(getString(R.string.invest_detail_label_time_limit_day));
        }
        timeLimitView.setText(String.valueOf(productDetail.getInvestTimeLimit()));

        if (productDetail.getInterestType() == InterestType.averageCapitalPlus) {
            monthPeriodContainer.setVisibility(View.VISIBLE);
            periodsView.setText(productDetail.getPeriods() + "");
        } else {
            monthPeriodContainer.setVisibility(View.GONE);
        }
    }

    private void updateTransferDesc(boolean isP2p) {
        // The transfer row is shown only for non-P2P products that allow transfer and have a
        // description.
        if (productDetail.isCanTrasfer() && !TextUtils.isEmpty(productDetail.getTrasferDesc()) && !isP2p) {
            findViewById(R.id.iv_div_above_can_transfer_desc).setVisibility(View.VISIBLE);

            canTransferDescItem.setVisibility(View.VISIBLE);
            canTransferDescItem.setTitle(productDetail.getTrasferDesc());
        } else {
            findViewById(R.id.iv_div_above_can_transfer_desc).setVisibility(View.GONE);
            canTransferDescItem.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the timeline view. Each date is shortened by cutting characters from the start of the
     * server string: for a yyyy-MM-dd value, substring(5) leaves MM-dd and substring(2) leaves
     * yy-MM-dd.
     */
    private void updateDurationView() {
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Values of two characters or fewer are treated as missing, since substring(2) or
        // substring(5) would have nothing meaningful left.
        if (productDetail.getRaiseDate() != null && productDetail.getRaiseDate().length() > 2) {
            // The year part is dropped only for P2P products whose date text contains the current
            // year anywhere; all other dates keep a two-digit year.
            if (productDetail.getRaiseDate().contains(year + "") && productDetail.getPrdType().contains("28")) {
                durationView.setRaiseDateValue(productDetail.getRaiseDate().substring(5));
            } else {
                durationView.setRaiseDateValue(productDetail.getRaiseDate().substring(2));
            }
            durationView.setRaiseDuration(productDetail.getRaiseTerm() + getString(R.string.invest_label_alteren_min_term_unit));
        } else {
            // A missing raise date shows placeholders for both the date and the raise term.
            durationView.setRaiseDateValue("_ _");
            durationView.setRaiseDuration("_ _");
        }

        if (productDetail.getStartDate() != null && productDetail.getStartDate().length() > 2) {
            if (productDetail.getStartDate().contains(year + "") && productDetail.getPrdType().contains("28")) {
                durationView.setStartDateValue(productDetail.getStartDate().substring(5));
            } else {
                durationView.setStartDateValue(productDetail.getStartDate().substring(2));
            }
        } else {
            durationView.setStartDateValue("");
        }
        durationView.setTerm(getString(R.string.invest_detail_time_limit, String.valueOf(productDetail.getInvestTimeLimit())));
        if (productDetail.getEndDate() != null && productDetail.getEndDate().length() > 2) {
            if (productDetail.getEndDate().contains(year + "") && productDetail.getPrdType().contains("28")) {
                durationView.setEndDateValue(productDetail.getEndDate().substring(5));
            } else {
                durationView.setEndDateValue(productDetail.getEndDate().substring(2));
            }
        } else {
            durationView.setEndDateValue("");
        }

        // The label for the last timeline point depends on the interest type; its value comes from
        // the cash date.
        if (productDetail.getInterestType() == InterestType.averageCapitalPlus) {
            durationView.setCacheDate(getString(R.string.invest_expect_income));
        } else {
            durationView.setCacheDate(getString(R.string.plan_receipt_day));
        }
        // Unlike the other dates, only emptiness is checked here, so a cash date shorter than the
        // cut lengths would make substring throw.
        if (!TextUtils.isEmpty(productDetail.getCashDate())) {
            if (productDetail.getCashDate().contains(year + "") && productDetail.getPrdType().contains("28")) {
                durationView.setCacheDateValue(productDetail.getCashDate().substring(5));
            } else {
                durationView.setCacheDateValue(productDetail.getCashDate().substring(2));
            }
        } else {
            // A missing cash date shows the yuan unit format filled with "--".
            durationView.setCacheDateValue(getString(R.string.common_unit_yuan, "--"));
        }
    }

    /**
     * 动态生成相关说明条目并添加
     */
    private void buildRelatedDescItems() {
        // Clears old rows first, so binding the detail again does not add duplicate document rows.
        riskTipContainer.removeAllViews();

        // One row is inflated per related document, in list order.
        for (int i = 0; i < productDetail.getRelatedDesc().size(); i++) {
            View itemLayout = LayoutInflater.from(this).inflate(R.layout.item_relative_desc_with_line, null);
            RippleCommonItemView relatedDescItemView = (RippleCommonItemView) itemLayout.findViewById(R.id.view_product_detail_relative_desc);
            relatedDescItemView.setTitle(productDetail.getRelatedDesc().get(i).getTitle());

            // The index is captured as a final copy for the click handler, which reads the
            // document from productDetail at click time.
            final int position = i;
            itemLayout.findViewById(R.id.view_product_detail_relative_desc).setOnClickListener(new OnClickAvoidForceListener() {
                @Override
                public void onClickAvoidForce(View view) {
                    try {
                        // File type 1 is opened as a PDF through a URL built from the file URL and
                        // title, and type 0 is opened as a full web page with the session id. Any
                        // other type does nothing.
                        if (productDetail.getRelatedDesc().get(position).getFileType() == 1) {
                            String url = UrlBuilder.getUrl(ProductDetailActivity.this, ApiUrls.getWDProductSpecificationUrl) + "?fileUrl="
                                    + productDetail.getRelatedDesc().get(position).getFileUrl() + "&title="
                                    + productDetail.getRelatedDesc().get(position).getTitle();

                            FileOpener.openFile(ProductDetailActivity.this, FileType.FILE_TYPE_PDF, url);
                        } else if (productDetail.getRelatedDesc().get(position).getFileType() == 0) {
                            String url = UrlBuilder.getUrl(ProductDetailActivity.this, ApiUrls.getWDProductSpecificationUrl) + "?fileUrl="
                                    + productDetail.getRelatedDesc().get(position).getFileUrl() + "&title="
                                    + productDetail.getRelatedDesc().get(position).getTitle();

                            // Same URL as the PDF case, but shown in a web page titled with the
                            // document title and given the session id.
                            Navigator.openWebPageFull(ProductDetailActivity.this, productDetail.getRelatedDesc().get(position).getTitle(), url, null, null, null, false,
                                    true, UserSession.getSid());
                        }
                    } catch (Exception e) {

                    }
                }
            });

            // Rows are added with no layout parameters, so the container applies its defaults.
            riskTipContainer.addView(itemLayout);
        }
    }

    /**
     * Shows up to three project-summary rows for non-P2P products. Indexes 0 and 1 fill the first
     * two rows, and every later index writes to the third row.
     */
    private void updateProjectInfo() {
        if (productDetail.getProjectSumm() != null && productDetail.getProjectSumm().size() > 0 && !productDetail.getPrdType().contains("28")) {

            for (int i = 0; i < productDetail.getProjectSumm().size(); i++) {
                ProductDetailProjectInfoItem itemInfo = productDetail.getProjectSumm().get(i);
                // With four items, the fourth overwrites the third in the last row, so only the
                // last extra item stays visible.
                if (i == 0) {
                    projectInfoOneContainer.setVisibility(View.VISIBLE);
                    projectInfoOneLine.setVisibility(View.VISIBLE);
                    productExplainTypeView.setText(itemInfo.getTitle());
                    productExplainTypeDescView.setText(itemInfo.getDesc());
                } else if (i == 1) {
                    projectInfoTwoContainer.setVisibility(View.VISIBLE);
                    projectInfoTwoLine.setVisibility(View.VISIBLE);
                    productAssetsView.setText(itemInfo.getTitle());
                    productAssetsDescView.setText(itemInfo.getDesc());
                } else {
                    projectInfoThreeContainer.setVisibility(View.VISIBLE);
                    projectInfoThreeLine.setVisibility(View.VISIBLE);
                    projectInfoThreeTitleView.setText(itemInfo.getTitle());
                    projectInfoThreeDescView.setText(itemInfo.getDesc());
                }
            }
        } else {
            // 不显示一二三行
            projectInfoOneContainer.setVisibility(View.GONE);
            // P2P products or an empty summary hide all three rows and their divider lines.
            projectInfoTwoContainer.setVisibility(View.GONE);
            projectInfoThreeContainer.setVisibility(View.GONE);

            projectInfoOneLine.setVisibility(View.GONE);
            projectInfoTwoLine.setVisibility(View.GONE);
            projectInfoThreeLine.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化
     */
    private void initProductPage() {
        // Resets the header and the rate and term placeholders and starts the detail request. It
        // runs at first load and again after a successful login result.
        initTitleBar();

        setTitleText(productInfo.getProductName());

        // The term shows an empty value until the detail arrives and updateDurationView replaces
        // it.
        durationView.setTerm(getString(R.string.invest_detail_time_limit, ""));
        interestRateView.setPercentValue(0);

        requestProductDetail();
    }

    /**
     * Maps the trimmed grade text to an icon, the P2P grade text and one of three condition
     * labels. AAA, AA and A share the first label, BBB uses the second, and BB down to C use the
     * third.
     */
    private void updateGradeIcon(String productGrade) {
        String tag = productGrade;
        // Matching is exact and case-sensitive; a string that is not one of the nine grades leaves
        // all four views unchanged.
        switch (tag) {
            case "AAA":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_one);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_baoshou));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_baoshou));
                break;
            case "AA":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_two);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_baoshou));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_baoshou));
                break;
            case "A":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_three);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_baoshou));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_baoshou));
                break;
            case "BBB":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_four);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_wenjian));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_wenjian));
                break;
            case "BB":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_five);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_jiji));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_jiji));
                break;
            case "B":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_six);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_jiji));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_jiji));
                break;
            case "CCC":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_seven);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_jiji));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_jiji));
                break;
            case "CC":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_eight);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_jiji));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_jiji));
                break;
            case "C":
                productGradeImage.setImageResource(R.drawable.ic_product_grade_nie);
                productGradeP2pView.setText(tag);
                investConditionView.setText(getString(R.string.invest_detail_label_condition_jiji));
                investConditionP2pItem.setDesc(getString(R.string.invest_detail_label_condition_jiji));
                break;
            default:
                break;
        }
    }

    /**
     * Disables buying from 23:00 on, judged by the server time string when it is present and
     * parseable and by the device clock otherwise. It never re-enables the button.
     */
    private void disableBuyAfterHour() {
        // 23点以后不允许买入
        long currentTime = System.currentTimeMillis();
        Date date;
        int hours = -1;

        if (productDetail != null && !TextUtils.isEmpty(productDetail.getServerTime())) {
            try {
                // The server time is parsed as yyyy-MM-dd HH:mm:ss. getHours reads the hour in the
                // device's default time zone.
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(productDetail.getServerTime());
                hours = date.getHours();
            } catch (ParseException e) {
                e.printStackTrace();
                // A malformed server time falls back to the device clock instead of skipping the
                // check.
                date = new Date(currentTime);
                hours = date.getHours();
            }
        } else {
            date = new Date(currentTime);
            hours = date.getHours();
        }

        // For example, a server time ending 23:05:00 gives hour 23 and disables the button;
        // 22:59:59 gives 22 and leaves it unchanged.
        if (hours >= 23) {
            buyNowButton.setEnabled(false);
            buyNowButton.setText(getString(R.string.invest_time_limit_region));
            // The cut-off message uses a smaller text size; the countdown's re-enable path does
            // not restore the size.
            buyNowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_text_small_medium));
        }
    }

    /**
     * The trace engine calls bracket every click, so the exit call must stay after the switch.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ibtn_title_back_1:
            case R.id.ibtn_title_back_4:
                finish();
                break;
            case R.id.btn_buy_now: {
                // Clears any amount left from an earlier calculator purchase, so a plain buy
                // starts with no preset amount.
                investAmount = 0D;
                tryInvest();
                break;
            }
            case R.id.ibtn_calculator: {
                // Buying from the calculator requires the product not to be sold out, no countdown
                // to be running, and the main button to be enabled. When that fails, the dialog
                // offers period detail instead.
                boolean canBeBought = !isSoldOut && !isCountingDown && buyNowButton.isEnabled();
                // The input-time buy button additionally requires a remaining amount that is not
                // negative.
                boolean showBuyButton = productDetail.getRemainAmount() >= 0 && canBeBought;

                // The dialog gets the term, start date, payment type, rate and period count, so
                // its figures come from the loaded detail.
                ProfitCalculatorDialog.Builder calculatorBuilder = new ProfitCalculatorDialog.Builder(this);
                calculatorBuilder.setTerm(productDetail.getInvestTimeLimit()).setShowButtonWhenInput(showBuyButton)
                        .setStartDate(productDetail.getStartDate()).setPaymentType(productDetail.getInterestType())
                        .setRate(productDetail.getInterestRate()).setPeriodCount(productDetail.getPeriods()).setBuyEnabled(canBeBought)
                        .setShowPeriodDetail(!canBeBought).create().show();

                calculatorBuilder.setOnBuyListener(calculatorResultListener);
                calculatorBuilder.setOnPeriodDetailClickListener(calculatorBuyListener);
                break;
            }
            default: {
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Handles two flows: the result from InvestActivity, and the login result for the guard
     * started in initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_INVEST: {
                switch (resultCode) {
                    // Result 1 from the invest screen refreshes the matching product list, term or
                    // transfer, and closes this page with result 1.
                    case 1: {
                        if (productDetail != null) {
                            if (productDetail.getInvestType() == InvestType2.termInvest) {
                                EventBus.getDefault().post(EventType.UPDATE_TERM_PRO_LIST);
                            } else if (productDetail.getInvestType() == InvestType2.transferZone) {
                                EventBus.getDefault().post(EventType.UPDATE_TRANS_PRO_LIST);
                            }
                        }

                        setResult(1);
                        finish();
                        break;
                    }
                    default: {
                        break;
                    }
                }

                break;
            }
            // Both login request codes are handled the same way; success reloads the page and any
            // other result closes it.
            case AppConstants.LOGIN_REQUEST_CODE:
            case 889: {
                switch (resultCode) {
                    case 1: {
                        initProductPage();

                        break;
                    }
                    default: {
                        finish();
                    }
                }

                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Needs a non-empty product id; without one the page closes instead of requesting.
     */
    private void requestProductDetail() {
        if (productInfo == null || TextUtils.isEmpty(productInfo.getProductId())) {
            finish();
        } else {
            loadProductDetail(productInfo.getProductId());
        }
    }

    // 请求用户优惠券
    private void requestTickets() {
        // No ticket request is made for specially invited products, so their ticket rows keep
        // their layout defaults.
        if (productDetail != null && productDetail.getInvestType() != InvestType2.speciallyInvite) {
            ApiFactory.getApi().getInvestAlterenTicketList(this, new ProductListener() {
                @Override
                public void onError(ErrorInfo error) {
                    // Errors are posted with code 6, which handleMessage does not handle.
                    ProductDetailActivity.this.sendMessage(ProductDetailActivity.this.obtainMessage(6, error));
                }

                @Override
                public void onTicketList(TicketListData tickets) {
                    ProductDetailActivity.this.sendMessage(ProductDetailActivity.this.obtainMessage(7, tickets));
                }
            });
        }
    }

    /**
     * Starts the detail request; both callbacks go through the handler, so binding happens in
     * handleMessage.
     */
    private void loadProductDetail(String productId) {
        // The spinner is shown only when CacheStore has no detail for this id.
        if (CacheStore.getTermProDetail(productId) == null) {
            showLoading();
        }

        // A failure posts code 1, and a success posts code 0 with the detail.
        ApiFactory.getApi().refreshProductDetail(this, productId, new ProductListener() {
            @Override
            public void onError(ErrorInfo error) {
                ProductDetailActivity.this.sendMessage(ProductDetailActivity.this.obtainMessage(1, error));
            }

            @Override
            public void onProductDetail(ProductDetail result) {
                // The detail takes the invest type from the summary; later branches such as ticket
                // filtering, the rate toggle and list refresh read it from the detail.
                result.setInvestType(productInfo.getInvestType());
                ProductDetailActivity.this.sendMessage(ProductDetailActivity.this.obtainMessage(0, result));
            }
        });
    }

    /**
     * Removes a pending countdown tick so the runnable does not touch the button after the page is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTask != null) {
            getHandler().removeCallbacks(countDownTask);
        }

        super.onDestroy();
    }

    /**
     * Created once by startCountDown and reused afterwards; onDestroy uses it to cancel pending
     * ticks.
     */
    private Runnable countDownTask = null;

    /**
     * Counts down to the pre-sale start, rescheduling itself each second on the activity handler
     * and updating the buy button text.
     */
    class CountDownTask implements Runnable {
        /**
         * Milliseconds left before sale; reduced by 1000 on each run.
         */
        private long remainingMillis;

        public CountDownTask(long remainingMillis) {
            this.remainingMillis = remainingMillis;
        }

        @Override
        public void run() {
            // The second is subtracted before the first display, so the button first shows one
            // second less than the delay passed in. Once the count reaches zero or below, the task
            // stops rescheduling itself and re-enables the button unless the late-hour cut-off applies.
            remainingMillis -= 1000;
            // The next tick is scheduled only while time remains, so the chain stops by itself at
            // zero.
            if (remainingMillis > 0) {
                getHandler().postDelayed(this, 1000);
            } else {
                getHandler().removeCallbacks(this);
            }

            // While counting, the button shows hh:mm:ss followed by the start-sale text.
            if (remainingMillis > 0) {
                buyNowButton.setText(formatCountDown(remainingMillis) + getString(R.string.invest_start_sell));
            } else {
                isCountingDown = false;
                buyNowButton.setEnabled(true);
                buyNowButton.setText(R.string.invest_buy_now);
                // The late-hour cut-off is applied again for non-P2P products, so a countdown
                // ending after 23:00 leaves the button disabled.
                if (!isP2p) {
                    disableBuyAfterHour();
                }
            }
        }
    }

    /**
     * Disables the buy button and starts the ticking task at once on the handler.
     */
    private void startCountDown(long remainingMillis) {
        // Removes a running chain before re-posting, so the same task never ticks twice per
        // second.
        if (isCountingDown && countDownTask != null) {
            getHandler().removeCallbacks(countDownTask);
        }

        // Only the first call creates the task; later calls re-post the existing task, which keeps
        // its own remaining time rather than the value passed in.
        if (countDownTask == null) {
            countDownTask = new CountDownTask(remainingMillis);
        }

        isCountingDown = true;
        buyNowButton.setEnabled(false);
        getHandler().post(countDownTask);
    }

    /**
     * Formats milliseconds as zero-padded hh:mm:ss. For example, 3,723,000 ms gives hours 1,
     * minutes 2 and seconds 3, so "01:02:03". Hours above 99 simply print more digits.
     */
    private String formatCountDown(long remainingMillis) {
        int hours = (int) (remainingMillis / (3600 * 1000));
        int mins = (int) (remainingMillis % (3600 * 1000) / (60 * 1000));
        int secs = (int) (remainingMillis % (60 * 1000) / 1000);

        StringBuilder builder = new StringBuilder();
        // Each part below 10 gets a leading zero.
        builder.append(hours < 10 ? ("0" + hours) : String.valueOf(hours)).append(":").append(mins < 10 ? ("0" + mins) : String.valueOf(mins))
                .append(":").append(secs < 10 ? ("0" + secs) : String.valueOf(secs));

        return builder.toString();
    }

    /**
     * Passes the detail, amount and summary to the invest screen and waits for its result under
     * REQUEST_CODE_INVEST.
     */
    private void openInvestActivity() {
        Intent intent = new Intent(this, InvestActivity.class);

        intent.putExtra("productDetail", productDetail);
        intent.putExtra("investAmount", investAmount);
        intent.putExtra("product", productInfo);

        startActivityForResult(intent, REQUEST_CODE_INVEST);
    }

    /**
     * Shared buy path for the main button and the calculator. It needs a loaded detail with a
     * product id, then the account checks, then the risk test.
     */
    private void tryInvest() {
        if (productDetail == null || productDetail.getProductId() == null) {
            return;
        }

        // P2P products need an activated deposit account and are routed to open one otherwise.
        // Other products need checkLoginState to pass.
        if (!TextUtils.isEmpty(productDetail.getPrdType()) && productDetail.getPrdType().contains("28")) {
            if (UserSession.getUser() != null && UserSession.getUser().getP2pDepositState() != P2pDepositState.activated) {
                DepositRouter.openDepositAccount(ProductDetailActivity.this, AccountType.invest);
                return;
            }
        } else {
            if (!checkLoginState()) {
                return;
            }
        }

        // The invest screen opens only when showRiskTestIfNeeded returns false. The check always
        // uses the term-invest type, whatever the product's own invest type.
        if (!AccountGuard.showRiskTestIfNeeded(this, InvestType2.termInvest)) {
            openInvestActivity();
        }
    }

    /**
     * Returns the result of AccountGuard.ensureAccountReady with code 3; callers stop their flow
     * when it is false.
     */
    private boolean checkLoginState() {
        return AccountGuard.ensureAccountReady(this, 3);
    }

    /**
     * Starts tracing for this activity after the base class has created it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The post-create and post-resume events are reported before the base calls.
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
        // Start and stop are reported to the application state monitor before the base lifecycle
        // calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
