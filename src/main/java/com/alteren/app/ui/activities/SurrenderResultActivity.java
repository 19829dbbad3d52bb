/*
 * Shows the outcome of a surrender request passed in the EXTRA_SURRENDER_RESULT intent extra: an
 * ApplyRecord means success, and an ErrorInfo means failure, with error code 2 routed to a
 * separate network-failure state. loadData sorts the extra into a state code and passes it with
 * the object to onUpdateData. onUpdateData calls showResultFragment, which fills the inherited
 * header views and swaps in the matching fragment, then stores the state in mState. Both click
 * handlers read mState, so a click only acts once a result is on screen.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.model.ApplyRecord;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.fragments.SurrenderFailFragment;
import com.alteren.app.ui.fragments.SurrenderSurFragment;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;

/**
 * <p>Description: 提交申请Activity </p>
 */
@NBSInstrumented
public class SurrenderResultActivity extends BaseResultActivity implements TraceFieldInterface {
    
    /**
     * The caller must put either an ApplyRecord or an ErrorInfo under this key; any other value,
     * or none, leaves the screen with no result and mState at 0.
     */
    public static final String EXTRA_SURRENDER_RESULT = "surrenderResult";
    
    /**
     * State codes travel as object[0] into onUpdateData and are kept in mState; they only need to
     * differ from each other and from the initial 0.
     */
    private static final int STATE_SUCCESS = 0x01;
    private static final int STATE_FAIL = 0x02;
    private static final int STATE_NETWORK_FAIL = 0x03;

    /**
     * Stays 0 until onUpdateData recognises a state, so clicks before that fall into the default
     * branches of onClick and mClickListener and do nothing.
     */
    private int mState = 0;

    @Override
    protected void onExtraInit() {}
    @Override
    protected void setListeners(Bundle savedInstanceState) {
        // mClickListener acts on btnNext only in the two failure states; showResultFragment makes
        // the button visible there and hides it on success.
        btnNext.setOnClickListener(mClickListener);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        setTitleRightText(getString(R.string.invest_result_label_finish));
        setTitleText(getString(R.string.surrender_title));
        // getSerializableExtra gives null when the extra is absent, and null fails both instanceof
        // checks below, so no state is set.
        Serializable result = getIntent().getSerializableExtra(EXTRA_SURRENDER_RESULT);
        if (result instanceof ErrorInfo) {
            ErrorInfo error = (ErrorInfo) result;
            // 网络错误
            if (error.getErrorCode() == 2) {
                onUpdateData(STATE_NETWORK_FAIL, error);
            } else {
                onUpdateData(STATE_FAIL, error);
            }
        } else if(result instanceof ApplyRecord){
            // showResultFragment casts this bean back to ApplyRecord to read its arrival notes and
            // build the success fragment.
            onUpdateData(STATE_SUCCESS, result);
        }
    }

    @Override
    protected void onExtraSetup() {}

    @Override
    protected void onUpdateData(Object... object) {
        super.onUpdateData(object);
        // object[0] is unboxed by a cast, so it must be an Integer; arrays shorter than two or
        // unknown codes change nothing after the superclass call.
        if(null != object && object.length>1 && (Integer) object[0] == STATE_SUCCESS){
            // 申请提交成功
            showResultFragment(STATE_SUCCESS, object[1]);
            mState = STATE_SUCCESS;
        } else if (null != object && object.length>1 && (Integer) object[0] == STATE_FAIL) {
            // 申请提交失败
            showResultFragment(STATE_FAIL, object[1]);
            mState = STATE_FAIL;
        } else if (null != object && object.length>1 && (Integer) object[0] == STATE_NETWORK_FAIL) {
            // 网络错误
            showResultFragment(STATE_NETWORK_FAIL, object[1]);
            mState = STATE_NETWORK_FAIL;
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Title-bar finish action: on success it opens MyInsuranceActivity with myInsurance
            // set to 1 and closes this screen; on either failure it only closes; in state 0 it
            // does nothing.
            case R.id.btn_title_right_5:
                switch (mState) {
                    case STATE_SUCCESS:
                        // 回到我的保险界面
                        Intent intent = new Intent(SurrenderResultActivity.this, MyInsuranceActivity.class);
                        intent.putExtra("myInsurance", 1);
                        startActivity(intent);
                        finish();
                        break;
                    case STATE_FAIL:
                    case STATE_NETWORK_FAIL:
                        finish();
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * <p>展现不同的Fragment</p>
     */
    private void showResultFragment(int state, Object bean){
        // Each call begins its own transaction, and only the three known states commit it; the
        // default branch leaves it uncommitted and the views untouched.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (state) {
            case STATE_SUCCESS:
                // The success branch hides btnNext, so the failure-only handling in mClickListener
                // cannot be reached in this state.
                ApplyRecord applyRecord = (ApplyRecord) bean;
                tvResultTitle.setText(getString(R.string.surrender_order_commit));
                btnNext.setVisibility(View.GONE);
                // 到账提示
                tvResultTips.setVisibility(View.VISIBLE);
                tvResultTips.setText(applyRecord.getArrivalNotes());
                // The fragment replaces whatever fl_result_content holds, so a restored fragment
                // does not stay under the new one. commitAllowingStateLoss lets the commit run
                // after state is saved, but the transaction may be lost on restore.
                transaction.replace(R.id.fl_result_content, SurrenderSurFragment.newInstance(applyRecord));
                transaction.commitAllowingStateLoss();
                break;
            case STATE_FAIL:
                // Both failure branches use the fail icon and SurrenderFailFragment; they differ
                // only in title and button text, and both leave btnNext enabled and visible.
                ivResultIcon.setImageResource(R.drawable.ic_fail);
                tvResultTitle.setText(getString(R.string.surrender_fail));
                // 更改btnNext
                btnNext.setText(getString(R.string.f_try_again));
                btnNext.setEnabled(true);
                btnNext.setVisibility(View.VISIBLE);
                transaction.replace(R.id.fl_result_content, SurrenderFailFragment.newInstance((ErrorInfo) bean));
                transaction.commitAllowingStateLoss();
                break;
            case STATE_NETWORK_FAIL:
                ivResultIcon.setImageResource(R.drawable.ic_fail);
                tvResultTitle.setText(getString(R.string.invest_fail_network));
                // 更改btnNext
                btnNext.setText(getString(R.string.surrender_re_resurrender));
                btnNext.setEnabled(true);
                btnNext.setVisibility(View.VISIBLE);
                transaction.replace(R.id.fl_result_content, SurrenderFailFragment.newInstance((ErrorInfo) bean));
                transaction.commitAllowingStateLoss();
                
                break;

            default:
                break;
        }
    }

    private OnClickAvoidForceListener mClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            // From btnNext only the failure states close the screen; success hides the button and
            // state 0 ignores the click.
            switch (view.getId()) {
                case R.id.btn_base_result:
                    switch (mState) {
                        case STATE_FAIL:
                        case STATE_NETWORK_FAIL:
                            finish();
                            break;

                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after super.onCreate, while the post-create, post-resume, start and stop
        // hooks below notify the NetworkBench agent before calling super.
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
        // onStart and onStop report to the agent's application state monitor in matching pairs,
        // both keyed by this class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
