/*
 * Shows the result of a finished point exchange using the CouponType passed from the confirm
 * screen, then offers ways to leave it. The invest button opens the main screen, the check link
 * opens the ticket list, and the back and right-hand title buttons simply close this screen; every
 * one of these paths finishes this activity. The lifecycle overrides only report to the NBS
 * tracing agent around their base-class calls.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CouponType;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.ViewUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class GjfToGjqSucActivity extends BaseActivity implements TraceFieldInterface {
    
    public TextView amountView = null;
    public TextView investAmountView = null;
    public TextView validTimeView = null;
    public TextView investTimeView = null;
    public TextView checkGjqView = null;
    public Button investButton = null;
    
    private CouponType gjqInfo = null;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gjf_to_gjq_suc;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        amountView = (TextView) findViewById(R.id.tv_amount);
        investAmountView = (TextView) findViewById(R.id.tv_invest_amount);
        validTimeView = (TextView) findViewById(R.id.tv_valid_time);
        investTimeView = (TextView) findViewById(R.id.tv_invest_time);
        investButton = (Button) findViewById(R.id.btn_invest);
        checkGjqView = (TextView) findViewById(R.id.tv_check_gjq);
    }
    
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        investButton.setOnClickListener(clickListener);
        checkGjqView.setOnClickListener(clickListener);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The right-hand title offers to continue exchanging; its button, btn_title_right_2, is
        // handled in onClick and just finishes this screen.
        setRightTitle(getString(R.string.gjq_continue_exchange));
        setTitle(getString(R.string.point_conversion_result_title));
        // This literal must match GjfToGjqConfirmActivity.EXTRA_GJQ_INFO; a missing extra makes
        // the getters below throw.
        gjqInfo = (CouponType) getIntent().getSerializableExtra("gjqInfo");
        
        amountView.setText(gjqInfo.getFaceValue() + "");
        // As on the confirm screen, the int cast drops any fractional part of the minimum amount.
        investAmountView.setText(String.valueOf((int)gjqInfo.getMinAmount()) + "");
        validTimeView.setText(gjqInfo.getExpire());
        investTimeView.setText(gjqInfo.getMinTerm() + "");
        
        loadData();
    }
    
    @Override
    protected void onBeforeLoad() {
    
    }
    
    @Override
    protected void onAfterLoad() {
    
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_2:
                // Only the back button logs, passing the tapped view's description to
                // LogManager.logError before closing.
                LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
                finish();
                break;
            case R.id.btn_title_right_2:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * 事件监听器
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_invest:
                    // Opens the main screen with 3 and finishes this one, so going back from there
                    // does not return to this result page.
                    Navigator.startMainActivity(GjfToGjqSucActivity.this, 3);
                    finish();
                    break;
                case R.id.tv_check_gjq:
                    // Opens the ticket list and finishes this screen, so back from that list skips
                    // the result page.
                    startActivity(new Intent(GjfToGjqSucActivity.this, MyAlterenTicketActivity.class));
                    finish();
                    break;
            }
        }
    };
    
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
