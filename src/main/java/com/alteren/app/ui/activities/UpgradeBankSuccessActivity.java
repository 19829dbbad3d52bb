/*
 * Shows the bank-card upgrade success page and offers a recharge button as the next step. The
 * recharge listener opens RechargeActivity with a platform extra and the available capital read
 * from the shared AssetController singleton, then finishes this page. The title back button just
 * finishes, onPostInit calls updateView with no arguments, and the lifecycle overrides report to
 * the NBS tracing agent.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 升级银行卡成功结果页面
 * 
 */
@NBSInstrumented
public class UpgradeBankSuccessActivity extends BaseActivity implements TraceFieldInterface {
    // 充值按钮
    private Button rechargeButton = null;

    /**
     * 获取布局资源ID
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upgrade_bank_success;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        rechargeButton = (Button) findViewById(R.id.btn_recharge);
    }

    /**
     * 初始化前处理
     */
    @Override
    protected void onPreInit() {

    }

    /**
     * 绑定监听器
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Requires initViews to have set rechargeButton before this runs.
        rechargeButton.setOnClickListener(rechargeClickListener);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.initTitleBar();
        this.setTitleText(this.getString(R.string.add_bank_success));
    }

    /**
     * 处理View的点击事件
     */
    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the switch; only the title back id closes the
        // page here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.ibtn_title_back_1:// 返回
            this.finish();
            break;
        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 初始化后处理
     */
    @Override
    protected void onPostInit() {
        // updateView receives no arguments, so no result data reaches it.
        this.updateView();
    }

    private OnClickAvoidForceListener rechargeClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
            case R.id.btn_recharge:// 充值
                // The extras are read at click time, so validAmount reflects the assets
                // AssetController holds when the button is pressed; getAssets() must be non-null
                // by then or the call throws.
                Intent intent = new Intent();
                intent.setClass(UpgradeBankSuccessActivity.this, RechargeActivity.class);
                intent.putExtra("rechargePlatForm", "rechargePlatFormAlteren");
                intent.putExtra("validAmount",
                        SingletonFactory.getInstance(AssetController.class).getAssets().getAvailableCapital());
                // Finishing after startActivity removes this page from the back stack, so leaving
                // the recharge screen does not return here.
                startActivity(intent);
                // 升级成功结果页页面关闭
                finish();
                break;
            default:
                break;
            }
        }
    };

    /**
     * onCreate starts tracing after super.onCreate, while the other lifecycle overrides report to
     * the tracing agent before calling super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
