/*
 * Collects the trading password and SMS code for a withdrawal of an amount the caller passes in,
 * then submits them through the risk service. On entry the page shows the amount and the masked
 * mobile number. It also sends an SMS code, either at once or after the permission result arrives.
 * Submitting disables the inputs and swaps the confirm button for a loading spinner. The service
 * callback then posts a message, and handleMessage switches on its what value. Success opens
 * WithdrawSucActivity with the same amount and finishes with RESULT_SUCCESS; failure restores the
 * inputs and reports the error.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.risk.api.RiskServiceLocator;
import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 提现确认页面
 */
@NBSInstrumented
public class WithdrawConfirmActivity  extends BasePayPwdActivity implements TraceFieldInterface{
    /**
     * Intent extra key for the amount as a double. It is read in initData and passed on under the
     * same key to WithdrawSucActivity, whose own constant has the same value.
     */
    public static final String EXTRA_WITHDRAW_AMOUNT    = "withdrawAmount";
    /**
     * 结果:成功
     */
    public static final int RESULT_SUCCESS = 1;
    /**
     * Values of msg.what that the withdraw callback posts to handleMessage: CODE_SUCCESS from
     * onWithdrawn, CODE_FAILURE (with an ErrorInfo in obj) from onError.
     */
    private final int CODE_SUCCESS                      = 1;
    private final int CODE_FAILURE                      = 2;

    private TextView amountView         = null;
    private TextView phoneView          = null;
    private SmsVerifyCodeView smsCodeView                     = null;
    private AlterenEditText payPwdEdit           = null;
    private Button confirmButton        = null;
    private CircleLoadingButton loadingButton       = null;
    /**
     * Withdrawal amount. It stays 0 when the intent has no amount extra, because the field's
     * current value is also the default given to getDoubleExtra.
     */
    private double amount               = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        confirmButton   = (Button) findViewById(R.id.btn_withdraw_confirm);
        payPwdEdit      = (AlterenEditText) findViewById(R.id.et_pay_pwd);
        smsCodeView     = (SmsVerifyCodeView) findViewById(R.id.v_sms_verify_code);
        amountView      = (TextView) findViewById(R.id.tv_withdraw_amount);
        phoneView       = (TextView) findViewById(R.id.tv_phone);
        loadingButton   = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Both watchers run the same check, so the confirm button is enabled only while both the
        // password and the SMS code are non-empty, whichever field changed.
        payPwdEdit.addTextWatcher(payPwdWatcher);
        smsCodeView.addTextWatcher(verifyCodeWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleResId(R.string.title_withdraw_check);

        amount = this.getIntent().getDoubleExtra(EXTRA_WITHDRAW_AMOUNT,amount);

        // The spinner stays hidden until submitWithdraw shows it in place of the confirm button.
        loadingButton.setVisibility(View.INVISIBLE);

        setInputsEnabled(true);

        // loadData fills in the amount and phone and may send the first SMS code, so it must run
        // after amount has been read from the intent.
        loadData();

        smsCodeView.getEditText().setMaxLength(6);

        UserInfo2 userInfo2 = UserSession.getCurrentUser();
        if (userInfo2 != null){
            if(userInfo2.isShortPwd()){
                // Short-password accounts get a six-character limit and others get sixteen; with
                // no current user no limit is set here. submitWithdraw separately rejects
                // passwords shorter than six characters.
                payPwdEdit.setMaxLength(6);
            }
            else {
                payPwdEdit.setMaxLength(16);
            }
        }

    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onRelease() {

    }

    @Override
    protected void loadData(Object... params) {
        // 根据密码类型切换交易密码的输入方式
        UserInfo2 userInfo2 = UserSession.getCurrentUser();
        if (userInfo2!=null){
            if (userInfo2.isShortPwd()) {
                payPwdEdit.setHint(R.string.common_input_six_pay_pwd);
                // Short passwords get the six-digit hint and are unbound from the base class input
                // handling; other accounts are bound to it instead.
                unbindInput(payPwdEdit.getAlterenEdt());
            } else {
                bindInput(payPwdEdit.getAlterenEdt());
            }
            //显示提现金额和手机号码
            amountView.setText(MoneyFormatter.formatAmount(amount));//显示提现金额
            //显示用户手机号码
            phoneView.setText(TextFormatUtils.maskMiddle(userInfo2.getMobile()));
            // The code is sent at once when the SMS view already has a pending withdraw request,
            // or when requestPermissions returns false. Otherwise sending is left to
            // onRequestPermissionsResult.
            if (smsCodeView.hasPendingRequest(BusinessType.withdraw)
                    || !PermissionHelper.requestPermissions(WithdrawConfirmActivity.this, 128)) {
                sendVerifyCode();
            }
        }

        super.loadData(params);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Every message, success or failure, first swaps the spinner back for the confirm button
        // and re-enables both inputs.
        confirmButton.setVisibility(View.VISIBLE);
        loadingButton.setVisibility(View.INVISIBLE);
        setInputsEnabled(true);
        switch (msg.what) {
            case CODE_SUCCESS:
                hideLoading();
                // Resets the SMS code view for the withdraw business type, passing false, before
                // the page closes.
                smsCodeView.resetAndSend(false,BusinessType.withdraw);
                // 关闭当前页面,弹出成功页面
                Intent intent = new Intent(this, WithdrawSucActivity.class);
                // The success page reads the amount under this same key.
                intent.putExtra(EXTRA_WITHDRAW_AMOUNT, amount);
                startActivity(intent);
                // The result is set before finish so the calling page receives RESULT_SUCCESS.
                setResult(RESULT_SUCCESS);
                this.finish();
                break;
            case CODE_FAILURE:
                hideLoading();
                // onError always posts its ErrorInfo as obj, so for CODE_FAILURE this cast holds.
                ErrorInfo info = (ErrorInfo) msg.obj;
                //密码输入错误,交易密码多次错误
                if (info.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()||
                        info.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode() ){
                    // Both wrong-password codes go to the base class password error display with
                    // the code and message. strongError opens the account feedback error, and any
                    // other code is shown as a toast.
                    showPayPwdError(info.getErrorCode(),info.getErrorMsg());
                }
                else if(info.getErrorCode() == ErrorCode.strongError.getErrorCode()){
                    AccountGuard.showFeedbackErrorForUser(this);
                }
                else {
                    ToastUtil.showToast(this, info);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles its clicks first; this switch only adds the confirm button and
        // the password dialog close icon.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_withdraw_confirm: // 点击确认按钮
                submitWithdraw();
                break;
            case R.id.iv_pay_dialog_close://交易密码框关闭按钮
                // Closing the password dialog is only logged, with the view's description, at
                // error level.
                LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onWrongPasswordRetry() {
        // Clears the rejected password and reopens the keyboard for a new attempt.
        payPwdEdit.setText("");
        showKeyboard();
    }

    @Override
    protected void onForgetPasswordClicked() {
        payPwdEdit.setText("");
    }

    /**
     * 提交提现请求
     */
    private void submitWithdraw() {
        // The password is trimmed before the checks, so surrounding spaces don't count toward its
        // length. The SMS code is used as returned.
        String payPwd = payPwdEdit.getText().trim();
        String smsCode = smsCodeView.getVerifyCode();
        // 密码不能为空
        if (payPwd.length() <= 0) {
            ToastUtil.showErrorToast("请输入交易密码");
            return;
        }
        //密码不能小于6位
        if (payPwd.length() < 6){
            ToastUtil.showErrorToast("交易密码格式输入有误");
            return;
        }
        // 动态码不能为空
        if(smsCode.length()<=0){
            ToastUtil.showErrorToast("请输入验证码");
            return;
        }
        //短信验证码不能小于6位
        if (smsCode.length() < 6){
            ToastUtil.showErrorToast("验证码格式输入有误");
            return;
        }
        // 提交提现请求
        loadingButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.INVISIBLE);
        setInputsEnabled(false);
        RiskServiceLocator.getService().withdraw(this, UserSession.getCurrentUser().getUserName(), amount, smsCode, payPwd,
                new RiskCallback() {
                    @Override
                    public void onError(ErrorInfo info) {
                        // The callbacks don't touch views themselves; they post to handleMessage,
                        // which restores the UI and acts on the outcome.
                        sendMessage(obtainMessage(CODE_FAILURE, info));
                    }

                    @Override
                    public void onWithdrawn() {
                        sendMessage(obtainMessage(CODE_SUCCESS, null));
                    }
                });
    }

    /**
     * Enables or disables the SMS code view and the password field together. The confirm button is
     * handled separately, by visibility and by the watchers.
     */
    private void setInputsEnabled(boolean enabled) {
        smsCodeView.setEnabled(enabled);
        payPwdEdit.setEnabled(enabled);
    }

    private TextWatcher payPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads both fields rather than the edited text s, so the result doesn't depend on
            // which field changed.
            if (TextUtils.isEmpty(payPwdEdit.getText()) || TextUtils.isEmpty(smsCodeView.getVerifyCode())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    };

    private TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same check as payPwdWatcher; for example, a typed code with an empty password keeps
            // the button disabled.
            if (TextUtils.isEmpty(payPwdEdit.getText()) || TextUtils.isEmpty(smsCodeView.getVerifyCode())) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted or a denied first result both send the code, while a null or empty result
        // array sends nothing. The request code is not checked.
        if (grantResults != null && grantResults.length > 0 &&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendVerifyCode();
        }else if (grantResults != null && grantResults.length > 0 &&grantResults[0] == PackageManager.PERMISSION_DENIED) {
            sendVerifyCode();
        }
    }


    private void sendVerifyCode(){
        // Builds the SMS request for the withdraw business type from the current user's mobile,
        // user name and the withdrawal amount. The true flag is passed straight to sendCode.
        SmsMngImpl smsMng = SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.withdraw)
                .setMobile(UserSession.getCurrentUser().getMobile())
                .setUserName(UserSession.getCurrentUser().getUserName())
                .setAmount(amount)
                .build();
        smsCodeView.sendCode(this, smsMng, true);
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
