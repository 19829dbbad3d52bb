/*
 * Lists three protocol rows and closes the screen when any of them, or the title back button, is
 * clicked. initViews binds the rows and initListeners makes this activity their click listener.
 * initData prepares the title bar and sets its text from a string resource. The lifecycle
 * overrides only wrap the superclass calls with tracing-agent hooks.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class LoanProtocolActivity extends BaseActivity implements View.OnClickListener,
        TraceFieldInterface {
    /**
     * Row views for the three protocol entries; they are bound in initViews and must be non-null
     * before initListeners attaches this activity to them.
     */
    private RippleCommonItemView jujianProtocolItem;
    private RippleCommonItemView daikouProtocolItem;
    private RippleCommonItemView borrowMoneyProtocolItem;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_protocol;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        jujianProtocolItem = (RippleCommonItemView) findViewById(R.id.view_item_jujian_protocol);
        daikouProtocolItem = (RippleCommonItemView) findViewById(R.id.view_item_daikou_protocol);
        borrowMoneyProtocolItem = (RippleCommonItemView) findViewById(R.id.view_item_borrow_monney_protocol);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // All three rows share this activity as listener, and onClick tells them apart by view id.
        jujianProtocolItem.setOnClickListener(this);
        daikouProtocolItem.setOnClickListener(this);
        borrowMoneyProtocolItem.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title bar is set up first, and the title text comes from loan_protocol_title.
        initTitleBar();
        setTitle(getString(R.string.loan_protocol_title));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Matches the title back button and the three row ids; an unmatched id does nothing, but
        // the trace exit call below still runs, keeping enter and exit paired.
        switch (v.getId()){
            case R.id.ibtn_title_back_1:
                finish();
                break;
            case R.id.view_item_jujian_protocol:
                finish();
                break;
            case R.id.view_item_daikou_protocol:
                finish();
                break;
            case R.id.view_item_borrow_monney_protocol:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
