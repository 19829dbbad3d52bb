/*
 * Shows the result page after a successful withdrawal: the amount from the intent extra, formatted
 * for display, plus links onward. Creating the page asks the AssetController instance from
 * SingletonFactory to refresh, with this page as context. The next-step and title back buttons
 * close the page. The two link rows open the activity center or the asset records, and onRelease
 * calls loadData.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 提现成功页面
 */
@NBSInstrumented
public class WithdrawSucActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Must match WithdrawConfirmActivity.EXTRA_WITHDRAW_AMOUNT, which the confirm page uses when
     * starting this one.
     */
    public static final String EXTRA_WITHDRAW_AMOUNT        = "withdrawAmount";

    private TextView  amountView         = null;
    private LinearLayout centerButton   = null;
    private LinearLayout recordButton   = null;



    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_next_step:
            // Both the next-step button and the title back button just finish the page; other ids
            // reach this handler without effect.
            case R.id.ibtn_title_back_1:
                // 关闭当前页面
                this.finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_suc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        amountView = (TextView) findViewById(R.id.tv_withdraw_value);
        centerButton = (LinearLayout) findViewById(R.id.ll_activity_center);
        recordButton = (LinearLayout) findViewById(R.id.ll_assets_record);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The link rows use clickListener rather than onClick, so they are handled apart from the
        // buttons above.
        centerButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText("提现结果");

        Intent intent = this.getIntent();
        // The display and the asset refresh both sit inside this check; with no intent the amount
        // is not set and no refresh is made.
        if (intent != null) {
            // A missing extra shows as 0.
            double amount = intent.getDoubleExtra(EXTRA_WITHDRAW_AMOUNT, 0);
            amountView.setText(MoneyFormatter.format(amount));
            SingletonFactory.getInstance(AssetController.class).refresh(this);
        }
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onRelease() {
        // Unlike onPrepare, which does nothing, onRelease triggers the base class loadData.
        loadData();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);

            // One empty Intent is built per click; only the two known row ids give it a target
            // class and start it.
            Intent intent = new Intent();
            switch (v.getId()){
                case R.id.ll_activity_center:
                    intent.setClass(WithdrawSucActivity.this,ActivityCenterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_assets_record:
                    intent.setClass(WithdrawSucActivity.this,AssetsRecordActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }

            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The lifecycle overrides here and below only add tracing calls around the base class
        // calls.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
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
