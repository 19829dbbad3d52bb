/*
 * Shows one insurance product's details and leads the user into buying it. A product passed in the
 * intent is bound at once, and then loadProduct asks the API for fresh details. The listener posts
 * each reply as a handler message whose what code is sourceType for a product or targetType for an
 * error. handleMessage passes that code to handleResult, which either rebinds the views or shows
 * the error on the loading view. Buying goes through a login check and an account check before the
 * invest screen opens, and a return from login with result 1 resumes that path.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.InsuranceType;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.SurrenderRate;
import com.alteren.app.logic.network.http.model.vo.DescriptionItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.CommonItemView;
import com.alteren.app.ui.widgets.DescriptionItemView;
import com.alteren.app.ui.widgets.PercentageView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险产品详情
 */
public class InsuranceDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the product id. loadProduct uses this id only when no product object
     * came with the intent.
     */
    public static final String PRODUCT_ID = "productId";
    /**
     * Request code passed to AccountGuard.ensureAccountReady in openInvestPage.
     */
    private static final int PERMISSION_REQUEST_INVEST = 3;

    /**
     * Message what code for a successful detail reply, while targetType marks an error.
     * handleMessage and handleResult both match on these two values, so they must stay distinct.
     */
    private final int sourceType = 0;
    private final int targetType = 1;

    private final int defaultMode = 1;

    private Button buyNowButton = null;
    private PercentageView interestRateView = null;
    private TextView profitTitleView = null;
    private TextView timeLimitView = null;
    private TextView minAmountView = null;
    private TextView minRateView = null;

    private TextView hesitatedDayView = null;
    private TextView lockingTimeView = null;

    private LinearLayout tradeRuleLayout = null;
    private LinearLayout surrenderRateLayout = null;
    private LinearLayout introLayout = null;

    private CommonItemView moreIntroItem = null;
    private CommonItemView mustKnowItem = null;

    private LoadingView loadingView = null;

    /**
     * Current product: set from the intent and replaced by each successful reply. The click
     * handlers check it for null before they open any page.
     */
    private InsuranceProduct product = null;
    private String productId = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        buyNowButton = (Button) this.findViewById(R.id.btn_buy_now);
        interestRateView = (PercentageView) this
                .findViewById(R.id.pv_interest_rate);
        profitTitleView = (TextView) this.findViewById(R.id.tv_profit_title);
        timeLimitView = (TextView) this
                .findViewById(R.id.tv_insur_detail_time_limit);
        minAmountView = (TextView) this
                .findViewById(R.id.tv_insur_detail_min_amount);
        minRateView = (TextView) this
                .findViewById(R.id.tv_insur_detail_min_rate);

        hesitatedDayView = (TextView) this.findViewById(R.id.tv_hesitated_day);
        lockingTimeView = (TextView) this.findViewById(R.id.tv_locking_time);

        tradeRuleLayout = (LinearLayout) this
                .findViewById(R.id.ll_insur_detail_trade_rule);
        surrenderRateLayout = (LinearLayout) this
                .findViewById(R.id.ll_surrender_rate_list);
        introLayout = (LinearLayout) this
                .findViewById(R.id.ll_insur_detail_intro);

        moreIntroItem = (CommonItemView) this
                .findViewById(R.id.view_insur_detail_more_intro);
        mustKnowItem = (CommonItemView) this
                .findViewById(R.id.view_insur_detail_must_know);

        loadingView = (LoadingView) this.findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        buyNowButton.setOnClickListener(clickListener);
        moreIntroItem.setOnClickListener(clickListener);
        mustKnowItem.setOnClickListener(clickListener);
    }

    @Override
    protected void loadIntentData(Bundle savedInstanceState) {
        // The product object is read under the literal key "product", not under PRODUCT_ID.
        product = (InsuranceProduct) getIntent().getSerializableExtra(
                "product");
        productId = getIntent().getStringExtra(PRODUCT_ID);
        // The title bar is set up before any setTitleText call, including the one that bindProduct
        // makes.
        initTitleBar();
        if (product != null) {
            setTitleText(product.getProductName());
            // Binding the passed product right away fills the screen while the refresh request is
            // still pending.
            this.bindProduct(product);
        }
        // This is called whether or not a product was passed, so a passed copy is still refreshed.
        loadProduct();
    }

    @Override
    protected void onPreInit() {
    }

    @Override
    protected void onPostInit() {
    }

    @Override
    protected void handleResult(Object... data) {
        super.handleResult(data);
        // data[0] is the boxed what code that handleMessage passes, and data[1] is the message
        // object. The length check skips calls that carry no payload.
        if (data != null && data.length > 1
                && ((Integer) data[0]) == sourceType) {
            product = (InsuranceProduct) data[1];
            this.bindProduct(product);
        } else if (data != null && data.length > 1
                && ((Integer) data[0]) == targetType) {
            // A failed request shows the error on the loading view, and any product already bound
            // stays in the views beneath it.
            loadingView.showRequestError((ErrorInfo) data[1]);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only the two codes held in sourceType and targetType are forwarded to handleResult.
        switch (msg.what) {
            case sourceType:
            case targetType:
                handleResult(msg.what, msg.obj);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Both the login request code and 889, the code that onBuyNowClick passes to
            // AccountGuard.requireLogin, continue into openInvestPage, but only when resultCode is
            // 1.
            case AppConstants.LOGIN_REQUEST_CODE:
            case 889:
                switch (resultCode) {
                    case 1:
                        openInvestPage();
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Handles the buy button and the two info items. The info pages need URLs from the product, so
     * they open only after a product exists.
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_buy_now:
                    onBuyNowClick();
                    break;

                case R.id.view_insur_detail_more_intro:
                    // Until a product has arrived there is no URL to open, so the tap is ignored.
                    if (product == null) {
                        break;
                    }
                    Navigator.openPlainWebPage(
                            InsuranceDetailActivity.this,
                            getString(R.string.insurance_detail_more_intro),
                            product.getMoreIntroUrl());
                    break;

                case R.id.view_insur_detail_must_know:
                    if (product == null) {
                        break;
                    }
                    Navigator.openPlainWebPage(
                            InsuranceDetailActivity.this,
                            getString(R.string.insurance_detail_must_know),
                            product.getInvestNoticeUrl());
                    break;
            }
        }
    };

    /**
     * Fills the summary views. The minimum amount is grouped with two decimals, and the interest
     * rate gets "%" appended, so a value of 4.5 shows as "4.5%".
     */
    private void bindProduct(InsuranceProduct product) {
        setTitleText(this.product.getProductName());
        minAmountView.setText(MoneyFormatter.formatGroupedScale(product.getMinAmount(), 2));
        timeLimitView.setText(String.valueOf(product.getLimitTime()));

        interestRateView.setPercentValue(product.getLastMonthRate());
        minRateView.setText(product.getInterestRate() + "%");
        profitTitleView.setText(product.getRateDesc());

        hesitatedDayView.setText(product.getHesitateLimitTime());
        lockingTimeView.setText(product.getLockedLimitTime());

        // The detail rows and the surrender-rate rows are rebuilt on every bind, so a later reply
        // replaces what the intent product showed.
        bindProductDetail(product);
        bindSurrenderRates(product.getSurrenderRateList());
    }

    /**
     * Builds three fixed trade-rule rows and two intro rows from product fields, each with a
     * Chinese title, and hands them to the layout binders.
     */
    private void bindProductDetail(InsuranceProduct product) {
        List<DescriptionItem> tradeRuleList = new ArrayList<DescriptionItem>();
        DescriptionItem tradeRuleItem = new DescriptionItem();
        tradeRuleItem.setTitle("收益规则");
        tradeRuleItem.setContent(product.getIncomeRule());
        tradeRuleList.add(tradeRuleItem);
        tradeRuleItem = new DescriptionItem();
        tradeRuleItem.setTitle("初始费用");
        tradeRuleItem.setContent(product.getOriginFeeDesc());
        tradeRuleList.add(tradeRuleItem);
        tradeRuleItem = new DescriptionItem();
        tradeRuleItem.setTitle("退保规则");
        tradeRuleItem.setContent(product.getSurrenderRule());
        tradeRuleList.add(tradeRuleItem);
        bindTradeRules(tradeRuleList);

        List<DescriptionItem> introList = new ArrayList<DescriptionItem>();
        DescriptionItem introItem = new DescriptionItem();
        introItem.setTitle("产品类型");
        // Content is set only for the universal type; any other type still gets a "产品类型" row with
        // a title and no content.
        if (product.getInsuranceType() == InsuranceType.universal) {
            introItem.setContent("万能型");
        }
        introList.add(introItem);

        introItem = new DescriptionItem();
        introItem.setTitle("承保公司");
        introItem.setContent(product.getInsurers());

        introList.add(introItem);

        bindIntroItems(introList);
    }

    /**
     * Removing views before adding them means a second bind replaces the rows instead of appending
     * a duplicate set.
     */
    private void bindTradeRules(List<DescriptionItem> items) {
        tradeRuleLayout.removeAllViews();
        for (DescriptionItem item : items) {
            DescriptionItemView itemView = new DescriptionItemView(this, item);
            tradeRuleLayout.addView(itemView);
        }
    }

    /**
     * A null or empty list leaves any existing rows in place, because removeAllViews runs only
     * when there is at least one rate.
     */
    private void bindSurrenderRates(List<SurrenderRate> rates) {
        if (rates != null && rates.size() > 0) {
            surrenderRateLayout.removeAllViews();

            for (SurrenderRate rate : rates) {
                // Each rate inflates its own row from item_surrender_rate with no parent, then
                // fills the title and rate text before adding the row.
                LinearLayout item = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.item_surrender_rate, null);
                TextView titleView = (TextView) item
                        .findViewById(R.id.tv_title);
                TextView rateView = (TextView) item.findViewById(R.id.tv_rate);
                titleView.setText(rate.getTimeDesc());
                rateView.setText(rate.getRateDesc());
                surrenderRateLayout.addView(item);
            }
        }
    }

    /**
     * As with surrender rates, an empty or null list keeps the current intro rows.
     */
    private void bindIntroItems(List<DescriptionItem> items) {
        if (items != null && items.size() > 0) {
            introLayout.removeAllViews();
            for (DescriptionItem item : items) {
                DescriptionItemView itemView = new DescriptionItemView(
                        this, item);
                introLayout.addView(itemView);
            }
        }
    }

    /**
     * When requireLogin returns false, the purchase continues only through onActivityResult under
     * request code 889.
     */
    private void onBuyNowClick() {
        if (AccountGuard.requireLogin(this, 889)) {
            openInvestPage();
        }
    }

    /**
     * The invest screen receives the current product under "productDetail" and is started with
     * request code 1.
     */
    private void openInvestPage() {
        if (AccountGuard.ensureAccountReady(this, PERMISSION_REQUEST_INVEST)) {
            Intent intent = new Intent(this, InsuranceInvestActivity.class);
            intent.putExtra("productDetail", product);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * An id taken from a product object overrides the PRODUCT_ID extra that loadIntentData read.
     */
    private void loadProduct() {
        if (product != null) {
            productId = product.getProductId();
        }
        // The callbacks touch no views; they only post messages, and handleResult does the
        // binding.
        ApiFactory.getApi().refreshInsuranceProductDetail(this, productId, new ProductListener() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                sendHandlerMessage(
                        obtainHandlerMessage(targetType, errorInfo));
            }

            @Override
            public void onInsuranceProductDetail(InsuranceProduct product) {
                sendHandlerMessage(
                        obtainHandlerMessage(sourceType, product));
            }

            @Override
            public void onEmpty() {
                sendHandlerMessage(obtainHandlerMessage(3, null));
            }
        });
    }
}
