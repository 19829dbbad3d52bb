/*
 * Shows the bank-card failure result page, whose layout and title come from getLayoutResId and
 * initData. The back-to-modify button and the title back button both just finish the activity,
 * which returns to the screen that opened it. onPostInit calls updateView with no arguments, and
 * the lifecycle overrides report each event to the NBS tracing agent.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class UpgradeBankFailActivity extends BaseActivity implements TraceFieldInterface {
    // 返回去修改按钮
    private Button backButton = null;

    /**
     * 获取布局资源ID
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upgrade_bank_fail;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        backButton = (Button) findViewById(R.id.btn_back_to_modify);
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
        // Assumes initViews has already assigned backButton.
        backButton.setOnClickListener(backClickListener);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.initTitleBar();
        this.setTitleText(getString(R.string.add_bank_fail));
    }

    /**
     * 处理View的点击事件
     */
    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the id switch so every click is recorded; only
        // the title back id closes the page here.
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
        // updateView receives an empty argument list, so no page-specific data is passed to it.
        this.updateView();
    }

    /**
     * Because of the id check, attaching this listener to any view other than btn_back_to_modify
     * would do nothing.
     */
    private OnClickAvoidForceListener backClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
            case R.id.btn_back_to_modify:// 返回去修改按钮
                UpgradeBankFailActivity.this.finish();
                break;
            default:
                break;
            }
        }
    };

    /**
     * onCreate starts tracing after super.onCreate, while the other overrides report to the agent
     * before calling super.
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
