/*
 * Shows the result after a recharge is submitted. It displays the formatted amount and a note and
 * steps that depend on the recharge channel. It also loads a recommended product behind a
 * LoadingView. The product request result and any error are posted as handler messages and applied
 * in handleStateChange. A failed request can be retried through the loading view. Leaving by back
 * or the next button returns RESULT_DONE to the caller.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.widgets.PercentageView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

/**
 * Unlike the processing screen, this activity does not observe account state. Everything it shows
 * comes from intent extras and the product request.
 */
@NBSInstrumented
public class RechargeSucActivity extends BaseActivity implements TraceFieldInterface {
    public static final String EXTRA_RECHARGE_AMOUNT = "rechargeAmount";

    /**
     * Result code set on both exit paths in onClick.
     */
    public static final int RESULT_DONE = 1;

    /**
     * Handler message codes, also used as the first argument of handleStateChange. Both carry
     * their payload in args[1].
     */
    private static final int CODE_PRODUCT = 0;
    private static final int CODE_ERROR = 1;

    private ProductSummary product = null;
    private LoadingView loadingView = null;
    private TextView dateLimitText = null;
    private TextView expAmountText = null;
    private PercentageView rateView = null;
    private LinearLayout newUserProductLayout = null;
    private TextView recommendTitleText = null;
    private TextView noteText = null;
    private LinearLayout stepsLayout = null;
    private ImageView secondIcon = null;
    private TextView secondText = null;
    private ImageView sucIcon = null;
    private TextView sucText = null;
    private Button nextButton = null;
    private TextView valueText = null;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
            case R.id.btn_next_step:
                // Back and next both report RESULT_DONE, so the caller cannot tell them apart.
                setResult(RESULT_DONE);
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case CODE_PRODUCT:
            case CODE_ERROR:
                handleStateChange(msg.what, msg.obj);
                break;
        }
    }

    @Override
    protected void handleStateChange(Object... args) {
        // Both branches require args[1]. Calls with fewer arguments skip straight to the
        // superclass.
        if (args != null && args.length > 1 && ((Integer) args[0]) == CODE_PRODUCT) {
            product = (ProductSummary) args[1];
            // A null product hides the recommendation section, but the loading view is still
            // dismissed below.
            if (product == null){
                newUserProductLayout.setVisibility(View.GONE);
                recommendTitleText.setVisibility(View.GONE);
            } else {
                newUserProductLayout.setVisibility(View.VISIBLE);
                recommendTitleText.setVisibility(View.VISIBLE);
                rateView.setTextColor(getResources().getColor(R.color.common_text_yellow));
                rateView.setPercentValue((float) MoneyFormatter.toPercentValue(MoneyFormatter.scale(
                        product.getInterestRate(), 1.0)));
                dateLimitText.setText(String.valueOf(product.getInvestTimeLimit()));
                expAmountText.setText(MoneyFormatter.format(product.getMinInvestAmount(), 0));
            }
            // The loading view is dismissed only after a product response; an error keeps it on
            // screen with the request error.
            loadingView.hideDelayed();
        } else if (args != null && args.length > 1 && ((Integer)args[0]) == CODE_ERROR){
            loadingView.showRequestError((ErrorInfo) args[1]);
        }
        // The superclass is called after the local handling, the opposite order of the processing
        // screen.
        super.handleStateChange(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_suc;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        valueText = (TextView) findViewById(R.id.tv_recharge_value);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        dateLimitText = (TextView) findViewById(R.id.tv_new_user_date_limit);
        expAmountText = (TextView) findViewById(R.id.tv_new_user_exp_amount);
        rateView = (PercentageView) findViewById(R.id.pv_new_user_interest_rate);
        newUserProductLayout = (LinearLayout) findViewById(R.id.ll_new_user_product);
        recommendTitleText = (TextView) findViewById(R.id.tv_recommend_title);
        noteText = (TextView) findViewById(R.id.tv_recharge_note);
        stepsLayout = (LinearLayout) findViewById(R.id.ll_recharge_steps);
        secondText = (TextView) findViewById(R.id.tv_recharge_second);
        secondIcon = (ImageView) findViewById(R.id.iv_recharge_second);
        sucIcon = (ImageView) findViewById(R.id.iv_recharge_suc);
        sucText = (TextView) findViewById(R.id.tv_recharge_suc);
        nextButton = (Button) findViewById(R.id.btn_next_step);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        newUserProductLayout.setOnClickListener(productClickListener);
        loadingView.setOnLoadingViewListener(loadingListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackTitleBar();
        setTitleText("充值结果");
        if (getIntent() != null){
            double amount = getIntent().getDoubleExtra(EXTRA_RECHARGE_AMOUNT, 0);
            // The quick-money channel swaps the success icon and text, marks the second step as
            // done and renames the next button. Other channels keep the layout defaults and show
            // only the generic note.
            if (getIntent().getBooleanExtra("rechargeChannelIsQuickMoney", false)){
                sucIcon.setImageResource(R.drawable.ic_sms);
                sucText.setText(getString(R.string.recharge_suc_quick));
                String phone = getIntent().getStringExtra("rechargeBankPhone");
                // The phone number from the extra is inserted between two string resources and
                // highlighted with a font tag rendered by Html.fromHtml.
                noteText.setText(Html.fromHtml(getString(R.string.recharge_suc_note_first)
                        + "<font color=\"#33A7C4\">" + phone + "</font>"
                        + getString(R.string.recharge_suc_note_second)));
                secondText.setTextColor(getResources().getColor(R.color.common_text_yellow));
                secondIcon.setImageResource(R.drawable.recharge_second_check);
                nextButton.setText(getString(R.string.recharge_suc_know));
            } else {
                noteText.setText(getString(R.string.recharge_suc_note));
            }
            // The amount defaults to 0 if the extra is missing. It is formatted by MoneyFormatter,
            // unlike the processing screen's String.valueOf.
            valueText.setText(MoneyFormatter.formatAmount(amount));
            loadProduct(true);
        }
    }

    @Override
    protected void onBeforeInit() {

    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the loading view first when showLoading is set. Both the first load and each retry
     * pass true.
     */
    private void loadProduct(boolean showLoading){
        if (showLoading)
            loadingView.showState(0, null);
        SyncManager.getInstance().requestRecommendProduct(this, new SyncCallback() {
            @Override
            public void onProductSummaryLoaded(ProductSummary product) {
                // Routed through handleMessage to the CODE_PRODUCT branch of handleStateChange.
                sendMessage(obtainMessage(CODE_PRODUCT, product));
            }

            @Override
            public void onError(ErrorInfo error) {
                // Routed through handleMessage to the CODE_ERROR branch of handleStateChange.
                sendMessage(obtainMessage(CODE_ERROR, error));
            }
        });
    }

    private View.OnClickListener productClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.ll_new_user_product:
                    MobclickAgent.onEvent(RechargeSucActivity.this, "CLICK_RECHARGE_SUC_RECOMMEND");
                    Intent detailIntent = null;
                    // Transfer-zone products open the transfer detail screen. Every other case
                    // opens the regular detail screen, including a null product.
                    if (product != null
                            && product.getInvestType() == InvestType2.transferZone) {
                        detailIntent = new Intent(RechargeSucActivity.this,
                                TransferProductDetailActivity.class);
                    } else {
                        detailIntent = new Intent(RechargeSucActivity.this,
                                ProductDetailActivity.class);
                    }
                    detailIntent.putExtra("product", product);
                    startActivity(detailIntent);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Retry issues a fresh product request with the loading state shown again.
     */
    private LoadingViewListener loadingListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadProduct(true);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The tracing calls in these lifecycle overrides report this activity by class name to the
        // NBS monitoring agent.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The start and stop events are reported to the state monitor before the superclass
        // handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
