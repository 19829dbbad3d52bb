/*
 * Runs the first step of recovering a login password: the user enters a mobile number, asks for an
 * SMS code, then submits both to move on. Tapping send first asks AccountManager for the account's
 * certificate status, and only on success is the code sent through the SmsVerifyCodeView. Tapping
 * next validates the input and checks number and code through the loan service. Every callback
 * result is posted as a Message and acted on in handleMessage, where the what codes below choose
 * the branch. The mobile field is shared state: it is captured on the send tap and reused by the
 * check and by the next screen.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 找回密码第一步
 */
@NBSInstrumented
public class VerifyMobileActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Request code for the next screen; onActivityResult closes this activity only when that
     * screen returns result code 1.
     */
    public final static int REQUEST_CODE_VERIFY_ID = 11; // 跳转下一步的请求码

    /**
     * What codes for handleMessage: SEND codes carry the outcome of the next-step check, CHECK
     * codes the outcome of the account status check made before an SMS is sent.
     */
    private static final int MSG_SEND_SUCCESS = 0;
    private static final int MSG_SEND_ERROR   = 1;
    private static final int MSG_CHECK_SUCCESS   = 2;
    private static final int MSG_CHECK_ERROR   = 3;

    private AlterenEditText mobileEditText = null;
    private InputErrorLayout mobileErrorLayout;
    private Button nextButton = null;
    private CircleLoadingButton loadingButton;
    private SmsVerifyCodeView verifyCodeView = null;
    private InputErrorLayout verifyCodeErrorLayout;
    /**
     * Assigned only in the send-code listener, so the check on next and the extra for the next
     * screen use the number as it was at the last send tap, not whatever the field holds now.
     */
    private String mobile = null;
    /**
     * Read from the code view only once next has passed its mobile checks; used only for the check
     * request.
     */
    private String verifyCode = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        mobileEditText = (AlterenEditText) findViewById(R.id.et_mobile);
        mobileEditText.setAlterenEditTextType(InputType.tel);
        nextButton = (Button) findViewById(R.id.btn_next_step);
        loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
        mobileErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_phone);
        verifyCodeView = (SmsVerifyCodeView)findViewById(R.id.v_sms_verify_code);
        verifyCodeErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_verify_code);
    }

    @Override
    protected void setListeners(Bundle savedInstanceState) {
        nextButton.setOnClickListener(nextClickListener);
        mobileEditText.addTextWatcher(textWatcher);
        mobileEditText.getAlterenEdt().setOnFocusChangeListener(focusChangeListener);
        verifyCodeView.setOnSendOrResendClickListener(sendCodeClickListener);
        verifyCodeView.addTextWatcher(textWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitle(getString(R.string.retrieve_pwd_title));
        // Its visibility also serves as the busy flag: onClick ignores back while it is VISIBLE,
        // and handleMessage hides it again when a check reply arrives.
        loadingButton.setVisibility(View.INVISIBLE); // 初始时隐藏
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void loadData() {
        requestData();
    }

    /**
     * Only result code 1 for REQUEST_CODE_VERIFY_ID closes this screen too; any other result or
     * request code leaves it open so the user can try again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CODE_VERIFY_ID:
                switch (resultCode){
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every exit path calls onClickEventExit to balance this enter call, including the early
        // return for back while loading.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1://返回
               // A check is in flight while the indicator shows, and its reply still has to
               // restore the buttons and input, so back is ignored until then.
               if (loadingButton.getVisibility() == View.VISIBLE) {
                   NBSEventTraceEngine.onClickEventExit();
                   return; // 加载过程中不响应返回
               }
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // 手机号码(负责获得焦点时隐藏错误提示，失去焦点时进行合法性检验)
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
               if (mobileErrorLayout.isErrorShowing()) {
                   mobileErrorLayout.hideError();
               }
            }else{
                // Validation runs only when the field loses focus, so a half-typed number shows no
                // error while the user is still typing; TextFormatUtils.isMobileNumber decides
                // what counts as valid.
                if (!TextFormatUtils.isMobileNumber(mobileEditText.getText())) {
                    mobileErrorLayout.showError(getString(R.string.reg_toast_right_mobile));
                }
            }
        }
    };

    // 输入事件监听
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Attached to both the mobile field and the code view, so it runs after every edit in
        // either. Next is enabled only when the mobile has at least 11 characters and the code is
        // non-empty; for example a 10-character number with code 123456 keeps it disabled. Format
        // and code length are checked on click, not here.
        @Override
        public void afterTextChanged(Editable s) {
            // 根据输入状态改变下一步按钮状态
            if (!TextUtils.isEmpty(mobileEditText.getText()) && mobileEditText.getText().length() >= 11
                    && !TextUtils.isEmpty(verifyCodeView.getVerifyCode())) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }

            // Any edit clears a shown code error, whichever field was changed.
            if (verifyCodeErrorLayout.isShown()) {
                verifyCodeErrorLayout.hideError();
            }

            // Finds which field changed by comparing the hash code of the edited Editable with
            // each widget's Editable, then clears that field's error.
            if (s.hashCode() == mobileEditText.getEditable().hashCode()) {
                mobileErrorLayout.hideError();
            } else if (s.hashCode() == verifyCodeView.getEditable().hashCode()) {
                verifyCodeErrorLayout.hideError();
            }
        }
    };

    // 下一步
    private OnClickAvoidForceListener nextClickListener =  new OnClickAvoidForceListener() {
        // Checks run in order: empty mobile, mobile format, empty code, code shorter than 6
        // characters; the first failing check shows its error and no request is made. For example
        // a valid number with code 1234 shows the invalid-code error.
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_next_step:
                    if (TextUtils.isEmpty(mobileEditText.getText())) {
                        mobileErrorLayout.showError(getString(R.string.reg_toast_right_mobile));
                    } else if (!TextFormatUtils.isMobileNumber(mobileEditText.getText())) {
                        mobileErrorLayout.showError(getString(R.string.reg_toast_right_mobile));
                    } else {
                        verifyCode = verifyCodeView.getVerifyCode();

                        if (verifyCode.length() <= 0) {// 验证码为空
                            verifyCodeErrorLayout.showError(getResources().getString(R.string.input_error_txt_empty_verify_code));
                        } else if (verifyCode.length() < 6) {
                            verifyCodeErrorLayout.showError(getResources().getString(R.string.input_error_txt_valid_verify_code));
                        } else {

                            // From here the screen is locked: the loading indicator replaces next
                            // and the mobile field is disabled until MSG_SEND_SUCCESS or
                            // MSG_SEND_ERROR restores them.
                            mobileErrorLayout.hideError();
                            loadingButton.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.INVISIBLE);
                            setInputEnabled(false);

                            // Sends the mobile stored at the last send tap with the entered code.
                            // A setLoading callback is posted as MSG_SEND_SUCCESS carrying its
                            // boolean, which handleMessage uses to choose the next screen; onError
                            // is posted as MSG_SEND_ERROR.
                            LoanServiceLocator.getService().checkMobileVerifyCode(VerifyMobileActivity.this,
                                                                mobile,
                                                                verifyCode,
                                                                new LoanCallback() {
                                @Override
                                public void onError(ErrorInfo errorInfo) {
                                    sendMessage(obtainMessage(MSG_SEND_ERROR, errorInfo));
                                }

                                @Override
                                public void setLoading(boolean isLoading) {
                                    sendMessage(obtainMessage(MSG_SEND_SUCCESS, isLoading));
                                }
                            });
                        }

                    }
                    break;
            }
        }
    };

    /**
     * Captures the mobile and, when its format is valid, asks AccountManager for the user's
     * certificate status before any code is sent; success leads to the send in MSG_CHECK_SUCCESS,
     * failure to an error under the mobile in MSG_CHECK_ERROR.
     */
    private OnClickAvoidForceListener sendCodeClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            mobile = mobileEditText.getText();
            if(!TextFormatUtils.isMobileNumber(mobile)) {
                mobileErrorLayout.showError(getString(R.string.reg_toast_right_mobile));
            } else {
                // 验证用户状态
                AccountManager.getInstance().checkUserIsSetCert(VerifyMobileActivity.this, mobile, new AccountCallback() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        sendMessage(obtainMessage(MSG_CHECK_ERROR, errorInfo));
                    }

                    @Override
                    public void onUserCertChecked(String userName, boolean isFirstTime) {
                        sendMessage(obtainMessage(MSG_CHECK_SUCCESS, isFirstTime));
                    }
                });
            }
        }
    };

    /**
     * Runs all UI reactions to the callbacks; both outcomes of the next-step check first restore
     * the loading indicator, next button and mobile field so the screen is usable again.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CHECK_SUCCESS:
                // The code is sent at once when the view already has a pending request for
                // findLoginPwd, or when PermissionHelper.requestPermissions returns false;
                // otherwise nothing is sent from this branch.
                if (verifyCodeView.hasPendingRequest(BusinessType.findLoginPwd) || !PermissionHelper.requestPermissions(VerifyMobileActivity.this, 128)) {
                    SmsMngImpl smsInfo = SmsMngLocator.getSmsInfoBuilder().setMobile(mobile).setBusinessType(BusinessType.findLoginPwd).build();
                    verifyCodeView.sendCode(VerifyMobileActivity.this, smsInfo, true);
                }
                break;
            case MSG_CHECK_ERROR:
                mobileErrorLayout.showError(((ErrorInfo)msg.obj).getErrorMsg());
                break;
            case MSG_SEND_SUCCESS:
                hideLoading();
                loadingButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                setInputEnabled(true);

                Intent intent = new Intent();
                // The boolean from the setLoading callback picks the screen: true opens
                // VerifyIDActivity, false opens SetLoginPwdActivity. Both get the mobile and the
                // same request code, so a result of 1 from either also closes this screen.
                if ((boolean)msg.obj) {
                    intent.setClass(VerifyMobileActivity.this, VerifyIDActivity.class);
                    intent.putExtra("extra_mobile", mobile);
                    startActivityForResult(intent, REQUEST_CODE_VERIFY_ID);
                } else {
                    intent.setClass(VerifyMobileActivity.this, SetLoginPwdActivity.class);
                    intent.putExtra("extra_mobile", mobile);
                    startActivityForResult(intent, REQUEST_CODE_VERIFY_ID);
                }

                // Called after navigation starts, so resetSendTime for findLoginPwd runs on every
                // accepted check.
                SmsMngLocator.getSmsMng().resetSendTime(BusinessType.findLoginPwd);
                break;
            case MSG_SEND_ERROR:
                loadingButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                setInputEnabled(true);
                hideLoading();

                ErrorInfo info = (ErrorInfo)msg.obj;
                // Errors are routed by code: mobile errors show under the number,
                // verification-code errors under the code; any other code only restores the UI and
                // shows nothing.
                if(info.getErrorCode() == ErrorCode.mobileError.getErrorCode()){ // 手机错误
                    mobileErrorLayout.showError(info.getErrorMsg());
                }else if(info.getErrorCode() == ErrorCode.vCodeError.getErrorCode()){ // 验证码错误
                    verifyCodeErrorLayout.showError(info.getErrorMsg());
                }
                break;
            default:
                break;
        }
    }

    // 设置组件有效性
    private void setInputEnabled(boolean enabled) {
        // Only the mobile field is toggled; the code view and its send button stay enabled while a
        // check runs.
        mobileEditText.setEnabled(enabled);
    }

    /**
     * Each lifecycle override reports to the tracing agent: onCreate starts tracing after super,
     * while the others report before calling super.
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
