/*
 * Confirmation and payment page for an insurance purchase. It receives the checked policy and the
 * product through extras, shows the insured amount and the initial fee, and, based on the user
 * session, shows either the secure short-password widget or the normal password field. Finishing
 * the short password, or tapping the confirm button, calls submitInvest, which posts the
 * underwriting API result as a message. Wrong-password errors go to the base class's retry
 * handling; every other error, and any success, opens the result page and finishes this page with
 * RESULT_OK.
 */
package com.alteren.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.InsurancePolicy2;
import com.alteren.app.logic.model.InsuranceResult;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * 保险投保(确认投保详情页)
 */
@NBSInstrumented
public class InsuranceConfirmActivity extends BasePayPwdActivity implements TraceFieldInterface {

    /**
     * Codes the underwriting callback posts to handleMessage.
     */
    private final int MSG_ERROR = 0x0001;
    private final int MSG_SUCCESS = 0x0002;

    /** 支付金额 */
    protected TextView totalAmountView = null;
    /** 初始费用 */
    protected TextView originAmountView = null;
    /** 安全密码输入框 */
    protected SecurityPasswordEditText securityPasswordInput = null;
    /** 常规密码输入框 */
    private LinearLayout normalPasswordLayout = null;
    protected AlterenEditText payPasswordInput = null;
    /** 投资按钮 */
    protected Button confirmButton = null;


    private InsurancePolicy2 insuranceCheck = null;
    /**
     * Extra keys read in initData; both values must be present, because showDetail uses both
     * straight away.
     */
    public static final String EXTRA_INSURANCE_CHECK = "insuranceCheck";
    private InsuranceProduct insuranceBO = null;
    public static final String EXTRA_INSURANCE_BO = "insuranceBO";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_insurance_confirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        totalAmountView = (TextView) findViewById(R.id.tv_total_amount);
        originAmountView = (TextView) findViewById(R.id.tv_origin_amount);

        securityPasswordInput = (SecurityPasswordEditText) findViewById(R.id.edt_sec_pwd);

        normalPasswordLayout = (LinearLayout) findViewById(R.id.ll_normal_password);
        payPasswordInput = (AlterenEditText) findViewById(R.id.et_pay_pwd);

        confirmButton = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Each password input gets its own listener: the secure widget submits on completion, and
        // the normal field only enables the confirm button.
        securityPasswordInput.setSecurityEditListener(securityEditListener);
        payPasswordInput.addTextWatcher(passwordWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        setTitleResId( R.string.title_input_pay_pwd);

        Intent intent = getIntent();
        insuranceCheck = (InsurancePolicy2) intent.getSerializableExtra(EXTRA_INSURANCE_CHECK);
        insuranceBO = (InsuranceProduct) intent.getSerializableExtra(EXTRA_INSURANCE_BO);

        // Called with no arguments; it fills the amounts and picks the password input.
        showDetail();
    }

    @Override
    protected void onPreInit() {
    }

    @Override
    protected void onPostInit() {
    }

    @Override
    protected void handleMessage(Message msg) {
        switch( msg.what ) {
            case MSG_ERROR:
                dismissLoadingDialog();
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                // Only the two wrong-password codes stay on this page for a retry; any other error
                // goes to the result page instead.
                if (errorInfo.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()
                        || errorInfo.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode()) {
                    //支付密码错误
                    showPayPwdError( errorInfo.getErrorCode(), errorInfo.getErrorMsg() );
                }
                else {
                    // The ErrorInfo is sent as the result page's extra, so openResultPage's
                    // Serializable cast requires it to be serializable.
                    openResultPage( errorInfo );
                }
                break;

            case MSG_SUCCESS:
                dismissLoadingDialog();
                InsuranceResult result = (InsuranceResult)msg.obj;
                // The API result lacks the product name, so it is filled in from the product
                // passed in the extras.
                result.setProductName(insuranceBO.getShortName());
                openResultPage(result);
                break;
        }
    }

    @Override
    protected void showDetail(Object... params) {
        totalAmountView.setText( MoneyFormatter.formatMoney( insuranceCheck.getInsuredAmount() ));
        // The initial fee is the insured amount times the product's fee rate; for example, 10000
        // at a rate of 0.01 shows 100, formatted with formatAmount rather than formatMoney.
        originAmountView.setText( MoneyFormatter.formatAmount( insuranceCheck.getInsuredAmount() * insuranceBO.getOriginFeeRate()) );

        // Users with a short password get the secure digit widget; all others get the normal
        // field. Each input is handed to the base class's binding.
        if ( UserSession.getUserInfo().isShortPwd() ) {
            securityPasswordInput.setVisibility( View.VISIBLE );
            normalPasswordLayout.setVisibility( View.GONE );

            bindSecurePasswordInput( securityPasswordInput );
        }
        else {
            securityPasswordInput.setVisibility( View.GONE );
            normalPasswordLayout.setVisibility( View.VISIBLE );

            bindInput( payPasswordInput.getAlterenEdt() );
        }

        super.showDetail( params );
    }

    @Override
    public void onClick( View v ) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick( v );

        switch( v.getId() ) {
            //投资
            case R.id.btn_ok:
                // Takes the text from the normal field, since the secure widget submits by itself
                // through its completion listener.
                submitInvest( payPasswordInput.getText() );
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //输入密码错误
    @Override
    protected void onWrongPasswordRetry() {
        // Clears both inputs, whichever is visible, and reopens the keyboard so the user can type
        // again.
        securityPasswordInput.clearInput();
        payPasswordInput.setText("");
        showKeyboard();
    }

    //清空密码输入
    @Override
    protected void onForgetPasswordClicked() {
        securityPasswordInput.clearInput();
        payPasswordInput.setText("");
    }

    /** 安全密码输入监听, 输入密码完成后接口提交投资 */
    private SecurityPasswordEditText.PasswordInputListener securityEditListener = new SecurityPasswordEditText.PasswordInputListener() {
        @Override
        public void onInputChanged(String password) {
        }

        @Override
        public void onInputComplete(String password) {
            // Hides the keyboard before submitting, so it is not left open over the loading
            // dialog.
            hideKeyboard();
            submitInvest( password );
        }
    };

    /** 常规密码输入监听 */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The confirm button is enabled only while the normal password field holds text.
            if (!TextUtils.isEmpty(s.toString())) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    };

    /** 提交投保 */
    private void submitInvest( String payPassword ) {
        //友盟统计 -- 点击保险投保
        MobclickAgent.onEvent(this, "CLICK_INSURANCE_INVEST");

        // The loading dialog is dismissed in handleMessage for both outcomes.
        showLoadingDialog();

        // The purchase is submitted by the checked policy's number together with the entered
        // password.
        ApiFactory.getApi().underwriter(this, insuranceCheck.getPolicyNo(), payPassword, new ProductListener() {

            @Override
            public void onError(ErrorInfo error) {
                sendMessage( createMessage(MSG_ERROR, error) );
            }

            @Override
            public void onInsuranceResult(InsuranceResult orderResult) {
                sendMessage( createMessage(MSG_SUCCESS, orderResult) );
            }
        });
    }

    private void openResultPage( Object orderResult ) {
        Intent intent = new Intent( InsuranceConfirmActivity.this, InsuranceResultActivity.class );
        intent.putExtra( "orderResult", (Serializable) orderResult );
        startActivity( intent );

        // Both successes and non-password errors finish with RESULT_OK, so the caller cannot tell
        // them apart by the result code.
        finishWithResult();
    }

    private void finishWithResult() {
        setResult( Activity.RESULT_OK );
        finish();
    }

    /**
     * Starts NBS tracing after the base class has created the page; the overrides below report the
     * remaining lifecycle events.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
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
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
