/*
 * Shows the fund risk evaluation prompt and, on confirm, refreshes the account session before
 * opening the evaluation URL from the intent in a web page. The OK button submits only when that
 * URL is non-empty. The title back buttons and the right title button, labelled with common_pass,
 * just close the page. While the session refresh is pending, loading is shown, and onPrepare
 * starts the base class loadData.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.util.Navigator;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 基金风险评测
 */
@NBSInstrumented
public class YMFundEvaluateActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Intent extra key for the evaluation URL, read once in initData.
     */
    public static final String EXTRA_EVALUATE_URL = "evaluateUrl";
    private String evaluateUrl          = null;
    private Button submitButton         = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ym_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        submitButton    = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        submitButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The right title button gets the common_pass label and, in onClick, finishes the page
        // just as the back buttons do.
        setRightButtonText(getString(R.string.common_pass));
        setTitleText(getString(R.string.f_fund_test));

        // The field stays null when the caller supplies no URL; the OK handler checks it before
        // submitting.
        evaluateUrl = getIntent().getStringExtra(EXTRA_EVALUATE_URL);
    }

    @Override
    protected void onPrepare() {
        loadData();
    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.ibtn_title_back_1:
            case R.id.ibtn_title_back_2:
            // The back buttons and the right title button all close the page without starting an
            // evaluation.
            case R.id.btn_title_right_2:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()){
                case R.id.btn_ok:
                    // 提交评测
                    if(!TextUtils.isEmpty(evaluateUrl)){
                        submitEvaluate();
                    }
                    break;
            }
        }
    };

    private void submitEvaluate(){
        // Loading stays visible until one of the refreshSession callbacks hides it.
        showLoading();
        // Both handled outcomes hide loading and close the page. Only onFinish opens the
        // test page first.
        AccountManager.getInstance().refreshSession(this, new AccountCallback() {
            @Override
            public void onError(ErrorInfo error) {
                // 评测出错关闭页面
                hideLoading();
                finish();
            }

            @Override
            public void onFinish() {
                // 关闭页面并打开测试页面
                hideLoading();
                // The web page uses the same fund test title string as this page.
                Navigator.openWebPage(YMFundEvaluateActivity.this,getString(R.string.f_fund_test),evaluateUrl);
                finish();
            }
        });
    }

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
