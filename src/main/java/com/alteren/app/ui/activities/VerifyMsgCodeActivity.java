/*
 * Verifies an SMS code for one of two flows chosen by the EXTRA_VERIFY_TYPE extra: recovering a
 * login password, optionally with an identity number, or unbinding a card. initData reads the
 * mobile and account extras, shows the identity field only when the caller says one is set, and
 * may send the code at once; otherwise sending waits for the permission result. Submit validates
 * input and calls the loan service or the detail API. Their callbacks are posted as Messages and
 * handled in handleMessage, which restores the UI and then shows a toast, finishes after an
 * unbind, or opens SetLoginPwdActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 验证码验证
 */
@NBSInstrumented
public class VerifyMsgCodeActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Selects the flow; any value other than 1 or 2, including the default 0, matches no branch,
     * so no code is sent and submit does nothing.
     */
    public static final String EXTRA_VERIFY_TYPE = "verify_type";
    public static final int VERIFY_TYPE_LOGIN_PWD = 1;
    public static final int VERIFY_TYPE_UNBIND_CARD = 2;

    /**
     * Intent extra keys; EXTRA_MOBILE has the same string as the key VerifyMobileActivity uses,
     * and EXTRA_MOBILE, EXTRA_V_CODE and EXTRA_CERTI_CODE are also passed on to
     * SetLoginPwdActivity.
     */
    public static final String EXTRA_MOBILE = "extra_mobile";
    public static final String EXTRA_V_CODE = "extra_v_code";
    public static final String EXTRA_ACCOUNT = "extra_account";
    public static final String EXTRA_IS_SET_CERT = "extra_is_set_cert";
    public static final String EXTRA_CERTI_CODE = "extra_certi_code";

    /**
     * What codes for handleMessage: one error code shared by both flows, then the success code of
     * each flow.
     */
    private static final int MSG_CHECK_ERROR  = 1;
    private static final int MSG_UNBIND_SUCCESS  = 2;
    private static final int MSG_SET_PWD = 3;
    private TextView phoneText = null;
    private SmsVerifyCodeView verifyCodeView = null;
    private Button submitButton = null;

    private CircleLoadingButton loadingButton;

    private RelativeLayout cardNoLayout = null;
    private AlterenEditText cardNoEditText = null;

    /**
     * Comes only from the intent and is used both for the masked label and for every request and
     * SMS send.
     */
    private String mobile = null;
    private String verifyCode = null;

    private int verifyType = 0;
    private String account = null;
    /**
     * Read from the identity field on submit only when isSetCert is true; otherwise it stays null
     * and is passed as null to checkCertiCode and to SetLoginPwdActivity.
     */
    private String certiCode = null;
    private boolean isSetCert = false; // 是否设置了证件号码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_msg_code;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        cardNoLayout = (RelativeLayout) findViewById(R.id.rl_card_no);
        cardNoEditText = (AlterenEditText) findViewById(R.id.et_card_no);
        cardNoEditText.setAlterenEditTextType(InputType.ide);
        phoneText = (TextView) findViewById(R.id.tv_tel);
        submitButton = (Button) findViewById(R.id.btn_submit);
        verifyCodeView = (SmsVerifyCodeView)findViewById(R.id.v_sms_verify_code);
        loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
    }

    @Override
    protected void setListeners(Bundle savedInstanceState) {
        submitButton.setOnClickListener(submitClickListener);
        // The code view also gets the submit listener, but that listener acts only on the submit
        // button's id, so clicks on the view itself do nothing there.
        verifyCodeView.setOnClickListener(submitClickListener);
        cardNoEditText.addTextWatcher(textWatcher);
        verifyCodeView.addTextWatcher(textWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitle(getString(R.string.id_verify));
        loadingButton.setVisibility(View.INVISIBLE); // 初始时隐藏
        // A missing or empty mobile leaves the phone label as laid out; maskMiddle is applied only
        // to a non-empty number.
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        if (!TextUtils.isEmpty(mobile)) {
            phoneText.setText(TextFormatUtils.maskMiddle(mobile));
        }

        // Defaults to 0 when the extra is absent, which matches neither flow below.
        verifyType = getIntent().getIntExtra(EXTRA_VERIFY_TYPE, 0);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);

        switch (verifyType) {
            case VERIFY_TYPE_LOGIN_PWD:
                // 判断是否有身份证号
                isSetCert = getIntent().getBooleanExtra(EXTRA_IS_SET_CERT, false);

                // Its visibility is what the text watcher later uses to decide whether an identity
                // number is required before submit is enabled.
                if(isSetCert){
                    cardNoLayout.setVisibility(View.VISIBLE);
                }else{
                    cardNoLayout.setVisibility(View.GONE);
                }

                // Sends the code at once when a request for this business type is already pending
                // or PermissionHelper.requestPermissions returns false; otherwise the send happens
                // in onRequestPermissionsResult.
                if (verifyCodeView.hasPendingRequest(BusinessType.findLoginPwd) || !PermissionHelper.requestPermissions(VerifyMsgCodeActivity.this, 128)) {
                    loadVerifyCodeFromSms();
                }
                break;
            case VERIFY_TYPE_UNBIND_CARD:
                cardNoLayout.setVisibility(View.GONE);
                if (verifyCodeView.hasPendingRequest(BusinessType.unBindCard) || !PermissionHelper.requestPermissions(VerifyMsgCodeActivity.this, 128)) {
                    loadVerifyCodeFromSms();
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1://返回
              // Back is ignored while a request runs, since its reply still has to restore the
              // buttons and inputs.
              if (loadingButton.getVisibility() == View.VISIBLE) {
                  NBSEventTraceEngine.onClickEventExit();
                  return;
              }

                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void loadData() {
        requestData();
    }

    /**
     * Result code 1 for request 11 is passed up as this screen's own result 1 before closing, so a
     * caller waiting for that result can close as well; other results leave the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 11:
                switch (resultCode){
                    case 1:
                        // 结束当前页面
                        setResult(1);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what){
            // Shared failure path for both flows: restore the indicator, submit button and inputs,
            // then show the error as a toast.
            case MSG_CHECK_ERROR:
                hideLoading();
                loadingButton.setVisibility(View.INVISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                setInputEnabled(true);

                ToastUtil.showToast(VerifyMsgCodeActivity.this, (ErrorInfo) msg.obj);
                break;
            case MSG_UNBIND_SUCCESS:
                hideLoading();
                loadingButton.setVisibility(View.INVISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                setInputEnabled(true);
                // The cached user is marked as having no bound card before the fund account is
                // refreshed with that same user; the screen then returns RESULT_OK and closes.
                UserSession.getUserInfo().setIsBindCard(false);
                Intent intent = new Intent();
                intent.setClass(VerifyMsgCodeActivity.this, UnBindCardSuccessActivity.class);
                startActivity(intent);

                SmsMngLocator.getSmsMng().resetSendTime(BusinessType.unBindCard);

                FundAccountManager mng = SingletonFactory.getInstance(FundAccountManager.class);
                mng.setAccountAndRefresh(VerifyMsgCodeActivity.this, UserSession.getUserInfo());

                setResult(RESULT_OK);
                finish();
                break;
            case MSG_SET_PWD:
                hideLoading();
                loadingButton.setVisibility(View.INVISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                setInputEnabled(true);

                Intent i = new Intent();
                i.setClass(VerifyMsgCodeActivity.this, SetLoginPwdActivity.class);
                i.putExtra(EXTRA_MOBILE, mobile);
                i.putExtra(EXTRA_V_CODE, verifyCode);
                i.putExtra(EXTRA_CERTI_CODE, certiCode);
                // Request code 11 matches onActivityResult, so a result of 1 from the password
                // screen closes this one too.
                startActivityForResult(i, 11);

                // Called only after the password screen is opened, so resetSendTime for
                // findLoginPwd runs on every accepted check.
                SmsMngLocator.getSmsMng().resetSendTime(BusinessType.findLoginPwd);
                break;
        }
    }

    // 提交
    private OnClickAvoidForceListener submitClickListener =  new OnClickAvoidForceListener() {
        // Acts only on the submit button id. In the password flow with an identity field, the
        // number must pass isIdCardNumber and have at least 15 characters, or a toast shows and
        // nothing else runs. In both flows an empty code or one under 6 characters shows an error
        // toast; for example 12345 gives the wrong-code toast.
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    switch (verifyType) {
                        case VERIFY_TYPE_LOGIN_PWD:
                            if(isSetCert){
                                certiCode = cardNoEditText.getText();
                                if (!TextFormatUtils.isIdCardNumber(certiCode) || certiCode.length() < 15) {
                                    ToastUtil.showToast(VerifyMsgCodeActivity.this, R.string.wrong_identity_no_toast);
                                    return;
                                }
                            }

                            verifyCode = verifyCodeView.getVerifyCode();

                            if (verifyCode.length() <= 0) {
                                ToastUtil.showErrorToast("请输入验证码");
                            } else if (verifyCode.length() < 6) {
                                ToastUtil.showErrorToast("短信验证码错误");
                            } else {
                                verifyCertiCode(mobile, verifyCode, certiCode);
                            }

                            break;
                        case VERIFY_TYPE_UNBIND_CARD:
                            verifyCode = verifyCodeView.getVerifyCode();

                            if (verifyCode.length() <= 0) {
                                ToastUtil.showErrorToast("请输入验证码");
                            } else if (verifyCode.length() < 6) {
                                ToastUtil.showErrorToast("短信验证码错误");
                            } else {
                                // Unbinding uses the session user name, the account from the
                                // intent, the entered code and the mobile from the intent.
                                verifyCardAndCode(UserSession.getUserInfo().getUserName(), account, verifyCode, mobile);
                            }
                            break;
                    }
                    break;

            }
        }
    };

    /**
     * Locks the UI, then asks the detail API to unbind; onMessage is posted as MSG_UNBIND_SUCCESS
     * and onError as MSG_CHECK_ERROR, and both handlers unlock the UI again.
     */
    private void verifyCardAndCode(String userName, String account, String vCode, String mobile) {
        loadingButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        setInputEnabled(false);
        DetailManager.getDetailApi().unBindCard(VerifyMsgCodeActivity.this, userName, account, vCode, mobile, new DetailCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(obtainMessage(MSG_CHECK_ERROR, errorInfo));
            }

            @Override
            public void onMessage(String msg) {
                sendMessage(obtainMessage(MSG_UNBIND_SUCCESS, msg));
            }
        });
    }

    /**
     * Same locking pattern for the password flow; onMessage is posted as MSG_SET_PWD, which opens
     * the password screen, and onError as MSG_CHECK_ERROR.
     */
    private void verifyCertiCode(String mobile, String vCode, String certiCode) {
        loadingButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        setInputEnabled(false);
        LoanServiceLocator.getService().checkCertiCode(VerifyMsgCodeActivity.this,
                mobile, vCode, certiCode, new LoanCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(obtainMessage(MSG_CHECK_ERROR, errorInfo));
            }

            @Override
            public void onMessage(String msg) {
                sendMessage(obtainMessage(MSG_SET_PWD, msg));
            }
        });
    }

    // 输入事件监听
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Shared by the code view and the identity field. Submit is enabled only with a non-empty
        // code and, when the identity field is visible, a non-empty identity number; the full
        // length and format checks wait for the click.
        @Override
        public void afterTextChanged(Editable s) {
            // 根据输入状态改变提交按钮状态
            if (!TextUtils.isEmpty(verifyCodeView.getVerifyCode())) { // 验证码不能为空
                if(cardNoLayout.getVisibility() == View.VISIBLE){ // 输入证件号码
                    if (!TextUtils.isEmpty(cardNoEditText.getText())) {
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setEnabled(false);
                    }
                }else { // 没有输入框
                    submitButton.setEnabled(true);
                }
            } else {
                submitButton.setEnabled(false);
            }
        }
    };

    /**
     * Toggles the code view and identity field but not the submit button, which callers hide and
     * show themselves.
     */
    private void setInputEnabled(boolean enabled) {
        verifyCodeView.setEnabled(enabled);
        cardNoEditText.setEnabled(enabled);
        verifyCodeView.setEnabled(enabled);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either a grant or a denial of the first requested permission still sends the code; a
        // denial only adds a toast saying the code cannot be filled in automatically. An empty
        // result array sends nothing.
        if(grantResults != null && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 申请成功
            loadVerifyCodeFromSms();
        } else if(grantResults != null && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtil.showToast("未获取读短信权限，无法自动填充验证码");
            loadVerifyCodeFromSms();
        }
    }

    /**
     * Builds the SMS request from the intent's mobile and the business type of the current flow
     * and lets the code view send it; any other verify type sends nothing.
     */
    private void loadVerifyCodeFromSms() {
        switch (verifyType) {
            case VERIFY_TYPE_LOGIN_PWD:
                SmsMngImpl smsInfo = SmsMngLocator.getSmsInfoBuilder().setMobile(mobile).setBusinessType(BusinessType.findLoginPwd).build();
                verifyCodeView.sendCode(VerifyMsgCodeActivity.this, smsInfo, true);
                break;
            case VERIFY_TYPE_UNBIND_CARD:
                smsInfo = SmsMngLocator.getSmsInfoBuilder().setMobile(mobile).setBusinessType(BusinessType.unBindCard).build();
                verifyCodeView.sendCode(VerifyMsgCodeActivity.this, smsInfo, true);
                break;
        }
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
