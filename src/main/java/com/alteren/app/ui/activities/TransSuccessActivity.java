/*
 * Shows the outcome of a transfer from four intent extras: initData reads the product name and
 * three amounts under the KEY_ constants, with each amount defaulting to 0, and calls updateView
 * once to fill the text views. The sign of the price difference picks the rise or cut label and
 * color. The back button and the done button both just finish the screen, and the lifecycle
 * overrides only report to the NetworkBench agent around the base calls.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class TransSuccessActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Extra names a caller must use to start this screen; the three amount keys are read as
     * doubles, so an extra stored under another type falls back to 0.
     */
    public static final String KEY_CAPITAL = "capital";
    public static final String KEY_DIFF_PRICE = "diffPrice";
    public static final String KEY_TRANSFER_PRICE = "transferPrice";
    public static final String KEY_PRODUCT_NAME = "productName";
    private TextView productNameView = null;
    private TextView priceChangeView = null;
    private TextView changePriceView = null;
    private TextView investCapitalView = null;
    private TextView transferPriceView = null;
    private String productName = null;
    private double diffPrice = 0;
    private double capital = 0;
    private double transferPrice = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_suc;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        productNameView = (TextView) findViewById(R.id.tv_trans_product);
        priceChangeView = (TextView) findViewById(R.id.tv_price_change);
        changePriceView = (TextView) findViewById(R.id.tv_change_price);
        investCapitalView = (TextView) findViewById(R.id.tv_invest_capital);
        transferPriceView = (TextView) findViewById(R.id.tv_trans_price);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_transfer_result));

        productName = getIntent().getStringExtra(KEY_PRODUCT_NAME);
        capital = getIntent().getDoubleExtra(KEY_CAPITAL, 0);
        diffPrice = getIntent().getDoubleExtra(KEY_DIFF_PRICE, 0);
        transferPrice = getIntent().getDoubleExtra(KEY_TRANSFER_PRICE, 0);

        // Called without parameters; the fields set just above are the view data, so they must be
        // read first.
        updateView();
    }

    @Override
    protected void onInitViewsDone() {

    }

    @Override
    protected void onInitDataDone() {

    }

    @Override
    protected void updateView(Object... params) {
        productNameView.setText(productName);
        // Only a strictly positive difference counts as a rise; zero shows the cut label with 0,
        // and -150 shows 150 under the cut label in blue.
        if (diffPrice > 0) {
            changePriceView.setText(R.string.my_transfer_rise_price);
            priceChangeView.setText(MoneyFormatter.formatGrouped(diffPrice) + getString(R.string.common_label_yuan));
            priceChangeView.setTextColor(getResources().getColor(R.color.common_orange));
        } else {
            changePriceView.setText(R.string.my_transfer_cut_price);
            priceChangeView.setText(MoneyFormatter.formatGrouped(Math.abs(diffPrice)) + getString(R.string.common_label_yuan));
            priceChangeView.setTextColor(getResources().getColor(R.color.common_blue));
        }
        investCapitalView.setText(MoneyFormatter.formatGrouped(capital));
        transferPriceView.setText(MoneyFormatter.formatGrouped(transferPrice));
        super.updateView(params);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
            // Done and title back both close the screen without setting a result.
            case R.id.btn_transfer_done:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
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
