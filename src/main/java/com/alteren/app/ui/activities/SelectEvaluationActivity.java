/*
 * Shows the result of either a risk test or an investment test, chosen by the evaluationType
 * extra, and lets the user retake the test or leave. initData shows the result passed in the
 * intent, or fetches it through the matching remote call when it is missing or has an empty level.
 * That call's callback posts a message, which handleMessage routes into handleData. handleData
 * then fills in the level and description, or shows the request error with a retry that repeats
 * the same fetch. Retaking refreshes the session first, then opens the matching web test page and
 * closes this screen.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.EvaluationInfo;
import com.alteren.app.logic.model.RiskEvaluation;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/** 选择投资测试 **/
@NBSInstrumented
public class SelectEvaluationActivity extends BaseActivity implements TraceFieldInterface {

    /** 等级结果 **/
    protected TextView tvLevelDesc = null;
    /** 等级描述 **/
    protected TextView tvDesc = null;
    /** 继续认购 **/
    protected ModeAlterenButton btnContinueSubscribe = null;
    /** 重新测评 **/
    protected ModeAlterenButton btnReEvaluation = null;
    /** loadingView **/
    private LoadingView loadingView = null;

    /** 风险评估数据 **/
    private RiskEvaluation riskEvaluationInfo = null;
    /** 投资评估数据 **/
    private EvaluationInfo evaluationInfo = null;

    /** Intent.EXTRA_XXX **/
    public static final String EXTRA_EVALUATION_INFO = "evaluationInfo";
    /**
     * Callers pass TYPE_RISK_EVALUATION or TYPE_INVEST_EVALUATION, and EXTRA_EVALUATION_INFO must
     * then hold a RiskEvaluation or an EvaluationInfo to match; initData loads and shows nothing
     * for any other type value.
     */
    public static final String EXTRA_EVALUATION_TYPE = "evaluationType";
    /** 风险测试 **/
    public static final int TYPE_RISK_EVALUATION = 1;
    /** 投资测试 **/
    public static final int TYPE_INVEST_EVALUATION = 2;
    /**
     * Defaults to the investment test, as does the intent read in initData; later branches compare
     * only against the two TYPE_ constants.
     */
    private int evaluationType = 2;

    /** Handler.Message **/
    private static final int MSG_LOAD_RISK = 1;
    /**
     * MSG_LOAD_RISK is posted with a successful result of either test type, and MSG_LOAD_INVEST
     * with the ErrorInfo of a failed fetch of either type; handleData branches on these codes, not
     * on the test type.
     */
    private static final int MSG_LOAD_INVEST = 2;

    /** 点击事件 **/
    private OnClickAvoidForceListener avoidForceClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            // Retake goes through a session refresh before leaving, while continue just finishes
            // this screen.
            switch (v.getId()) {

                case R.id.btn_re_evaluation:
                    resetEvaluation();
                    break;

                case R.id.btn_continue_subscribe:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    /** 加载失败重试 **/
    private LoadingViewListener loadingRetryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            // Repeats the fetch that matches the test type; any value other than the investment
            // type, including an unknown one, retries the risk fetch.
            if (evaluationType == TYPE_INVEST_EVALUATION) {
                loadInvestEvaluation();
            } else {
                loadRiskEvaluation();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_evaluation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvLevelDesc = (TextView) findViewById(R.id.tv_level_desc);
        tvDesc = (TextView) findViewById(R.id.tv_desc);

        btnContinueSubscribe = (ModeAlterenButton) findViewById(R.id.btn_continue_subscribe);
        btnReEvaluation = (ModeAlterenButton) findViewById(R.id.btn_re_evaluation);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        btnContinueSubscribe.setOnClickListener(avoidForceClickListener);
        btnReEvaluation.setOnClickListener(avoidForceClickListener);
        loadingView.setOnLoadingViewListener(loadingRetryListener);
    }

    @Override
    protected void onPreLoad() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.f_fund_test));

        // A missing extra falls back to the investment test.
        evaluationType = getIntent().getIntExtra(EXTRA_EVALUATION_TYPE, TYPE_INVEST_EVALUATION);
        if (evaluationType == TYPE_INVEST_EVALUATION) {
            evaluationInfo = (EvaluationInfo) getIntent().getSerializableExtra(EXTRA_EVALUATION_INFO);

            // A passed result with a null or empty level counts as absent, so the screen fetches a
            // fresh one instead of showing empty text.
            if (evaluationInfo == null || TextUtils.isEmpty(evaluationInfo.getLevel())) {
                // 重新加载数据
                loadInvestEvaluation();
            } else {
                // 显示数据
                handleData(MSG_LOAD_RISK, evaluationInfo);
            }
        } else if (evaluationType == TYPE_RISK_EVALUATION) {
            // The same extra key holds a RiskEvaluation here, so the caller must match the
            // object's class to EXTRA_EVALUATION_TYPE or this cast fails.
            riskEvaluationInfo = (RiskEvaluation) getIntent().getSerializableExtra(EXTRA_EVALUATION_INFO);

            if (riskEvaluationInfo == null || TextUtils.isEmpty(riskEvaluationInfo.getLevel())) {
                // 重新加载数据
                loadRiskEvaluation();
            } else {
                // 显示数据
                handleData(MSG_LOAD_RISK, riskEvaluationInfo);
            }
        }
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_RISK:
            case MSG_LOAD_INVEST:
                // The code is passed first so handleData gets the same (code, payload) pair it
                // receives when initData calls it directly.
                handleData(msg.what, msg.obj);
                break;

            default:
                break;
        }
    }

    @Override
    protected void handleData(Object... params) {
        // params[0] is the message code and params[1] the payload; with fewer than two params, or
        // any other code, only the superclass call runs.
        if (params != null && params.length > 1 && (Integer) params[0] == MSG_LOAD_RISK) {

            // The payload's class follows evaluationType, not the message code: the risk type
            // casts to RiskEvaluation and every other type to EvaluationInfo, and the button label
            // is set to match.
            if (evaluationType == TYPE_RISK_EVALUATION) {
                riskEvaluationInfo = (RiskEvaluation) params[1];
                tvLevelDesc.setText(riskEvaluationInfo.getLevel());
                tvDesc.setText(riskEvaluationInfo.getDesc());
                btnContinueSubscribe.setText(getString(R.string.continue_to_subscribe));
            } else {
                evaluationInfo = (EvaluationInfo) params[1];
                tvLevelDesc.setText(evaluationInfo.getLevel());
                tvDesc.setText(evaluationInfo.getDesc());
                btnContinueSubscribe.setText(getString(R.string.continue_to_invest));
            }

            // The loading view is hidden only on success; a failure keeps it up to show the error
            // and offer retry.
            loadingView.hideDelayed();
        } else if (params != null && params.length > 1 && (Integer) params[0] == MSG_LOAD_INVEST) {
            loadingView.showRequestError((ErrorInfo) params[1]);
        }

        // The superclass receives every call, whether success, failure or unmatched.
        super.handleData(params);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            // The title-bar back button logs the tapped view's description at error level before
            // closing.
            case R.id.ibtn_title_back_1:
                LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
                finish();
                break;

            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /** 加载风险评估 **/
    private void loadRiskEvaluation() {
        // Switches the loading view before the request is sent; the message posted by the callback
        // later either hides it or shows the error in it.
        loadingView.showState(0, null);

        // The callbacks touch no views; they post the result or error through sendUiMessage so
        // that handleMessage applies it.
        RechargeManager.getRechargeApi().queryRiskEvaluation(this, new FundCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                sendUiMessage(obtainUiMessage(MSG_LOAD_INVEST, errorInfo));
            }

            @Override
            public void onRiskEvaluation(RiskEvaluation evaluation) {
                sendUiMessage(obtainUiMessage(MSG_LOAD_RISK, evaluation));
            }
        });
    }

    /** 加载投资评估 **/
    private void loadInvestEvaluation() {
        loadingView.showState(0, null);

        // Uses the same pattern as loadRiskEvaluation with the investment-test API, and success
        // and failure use the same two message codes.
        ApiFactory.getApi().getAlterenEvaluationResult(this, new ProductListener() {

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                sendUiMessage(obtainUiMessage(MSG_LOAD_INVEST, errorInfo));
            }

            @Override
            public void onEvaluationResult(EvaluationInfo evaluationInfo) {
                sendUiMessage(obtainUiMessage(MSG_LOAD_RISK, evaluationInfo));
            }
        });
    }

    /** 重新评估 **/
    private void resetEvaluation() {
        // A progress dialog covers the session refresh; both outcomes dismiss it and finish this
        // screen.
        showProgressDialog();

        AccountManager.getInstance().refreshSession(this, new AccountCallback() {

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                dismissProgressDialog();
                // If the refresh fails, the screen closes without opening any test page.
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

                // The investment test opens the built redirect URL with a fixed pageId query
                // appended. The risk test uses the URL held by the stored RiskEvaluation, so that
                // branch needs riskEvaluationInfo to have been set by initData or by a successful
                // load.
                if (evaluationType == TYPE_INVEST_EVALUATION) {
                    // 跳转投资测试页面
                    Navigator.openWebPage(SelectEvaluationActivity.this, getString(R.string.f_fund_test),
                            UrlBuilder.getUrl(SelectEvaluationActivity.this, ApiUrls.redirectPageUrl)
                            + "?pageId=17");
                } else {
                    // 跳转风险测试页面
                    Navigator.openWebPage(SelectEvaluationActivity.this, getString(R.string.f_fund_test),
                                riskEvaluationInfo.getEvaluationUrl());
                }

                // Finishing after opening the web page means the test page takes this screen's
                // place instead of stacking above it.
                finish();
            }

        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts a trace named after this class once the superclass has created the activity; the
        // following lifecycle overrides only add agent calls around their super calls.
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
