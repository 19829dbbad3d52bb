/*
 * Runs the second registration step: an SMS code for the EXTRA_MOBILE number, a new login password
 * and agreement to the protocol. The code is sent from initData, either at once or after the
 * permission result. SMS results are held back so the sending text stays up for DELAY_MILLIS.
 * Submitting checks the input, asks the server to validate the password, then registers. Success
 * logs the user in and opens RegResultActivity. A failure maps the error code to feedback and
 * unlocks the form.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.loan.api.LoanServiceLocator;
import com.alteren.app.logic.loan.api.impl.LoanCallback;
import com.alteren.app.logic.loan.api.impl.PasswordType;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.push.handler.PushMessageHandler;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.LoginType;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.event.UserFlagObservable;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.NetworkUtil2;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.SafeKeyBoardView;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.NetworkUtil;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.regex.Pattern;

@NBSInstrumented
public class RegSecondActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Message.what values: the first two carry the registration outcome, MSG_SMS_SENT and
     * MSG_SMS_FAILED carry the SMS outcome.
     */
    private static final int MSG_REGISTER = 1;
    private static final int MSG_REGISTER_RESULT = 2;
    /**
     * Minimum time in milliseconds that the sending state stays visible, counted from
     * sendStartTime.
     */
    private static final int DELAY_MILLIS = 1200;
    private static final int MSG_SMS_SENT = 3;
    private static final int MSG_SMS_FAILED = 4;

    private ImageView eyeIcon = null;
    private AlterenEditText passwordInput = null;
    //注册、注册协议
    private TextView protocolText = null;
    //短信验证码
    private SmsVerifyCodeView smsCodeView = null;
    //发送的手机号
    private TextView mobileText = null;
    //注册按钮
    private Button registerButton = null;
    //安全键盘
    private SafeKeyBoardView keyboard;
    //短信发送状态
    private TextView smsStateText = null;
    //同意协议复选框
    private CheckBox agreeCheckBox = null;
    //短信验证码错误提示
    private InputErrorLayout verifyCodeError;
    //登录密码错误提示
    private InputErrorLayout passwordError;
    /**
     * Shown in place of registerButton while validation and registration run; onClick checks its
     * visibility to block the back button.
     */
    private CircleLoadingButton submitButton;
    private String mobile = null;
    private String invitationCode = null;

    /**
     * Intent extra keys read in initData; a missing or empty mobile closes the screen at once.
     */
    public static final String EXTRA_MOBILE = "extra_mobile";
    public static final String EXTRA_INVITATION = "extra_invitation";
    /**
     * Result code given to the caller after a successful registration, and also when the follow-up
     * login fails.
     */
    public static final int RESULT_SUCCESS = 1;
    private boolean passwordVisible = false;
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.iv_eye:
                    // Each tap flips the flag and switches both the icon and the input type
                    // between shown and hidden password.
                    passwordVisible = !passwordVisible;
                    if (passwordVisible) {
                        eyeIcon.setImageResource(R.drawable.ic_show_pwd);
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        eyeIcon.setImageResource(R.drawable.ic_hide_pwd);
                    }
                    // Changing the input type can move the cursor, so the safe keyboard puts it
                    // back at the end while the field has focus.
                    if (passwordInput.isFocused() && keyboard != null) {
                        keyboard.moveCursorToEnd();
                    }
                    break;

                case R.id.tv_reg_protocol:
                    startActivity(new Intent(RegSecondActivity.this, RelativeProtocolActivity.class));
                    break;
                case R.id.btn_register:
                    submitRegister();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uptime in milliseconds when the last send began; the SMS callbacks subtract it to work out
     * how long to hold their result.
     */
    private long sendStartTime = 0;

    private SmsCallback smsListener = new SmsCallback() {
        @Override
        public void onError(ErrorInfo error) {
            // This delay pads the reply out to DELAY_MILLIS: a reply 300 ms after sending is
            // posted 900 ms later, and one arriving after 1500 ms gets -300.
            long delayMillis = (DELAY_MILLIS - (SystemClock.uptimeMillis() - RegSecondActivity.this.sendStartTime));
            sendMessageDelayed(obtainMessage(MSG_SMS_FAILED, error), delayMillis);
        }

        @Override
        public void onSmsData(OrderRetryInfo data) {
            long delayMillis = (DELAY_MILLIS - (SystemClock.uptimeMillis() - RegSecondActivity.this.sendStartTime));
            // The server's retry interval becomes the countdown length that handleMessage passes
            // to postCountDown.
            sendMessageDelayed(obtainMessage(MSG_SMS_SENT, data.getReryInterval()), delayMillis);
        }

        @Override
        public void onWaitSeconds(int waitSeconds) {
            // A wait reported by the SMS manager is shown at once without padding; it reuses the
            // sent path so the countdown runs for waitSeconds.
            sendMessage(obtainMessage(MSG_SMS_SENT, waitSeconds));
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
            // Editing the code re-checks the Register button and clears a code error left by an
            // earlier submit or server reply.
            updateSubmitState();
            if (verifyCodeError.isShown()) {
                verifyCodeError.hideError();
            }
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Editing the password likewise re-checks the Register button and clears a password
            // error left by an earlier submit or server reply.
            updateSubmitState();
            if (passwordError.isShown()) {
                passwordError.hideError();
            }
        }
    };

    /**
     * Unchecking the box disables Register straight away through updateSubmitState.
     */
    CompoundButton.OnCheckedChangeListener agreeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateSubmitState();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_second;
    }

    @Override
    protected void initOptionalViews() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mobileText = (TextView) findViewById(R.id.tv_tel);
        smsCodeView = (SmsVerifyCodeView) findViewById(R.id.v_sms_verify_code);
        passwordInput = (AlterenEditText) findViewById(R.id.et_reg_password);
        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        protocolText = (TextView) findViewById(R.id.tv_reg_protocol);
        registerButton = (Button) findViewById(R.id.btn_register);
        smsStateText = (TextView) findViewById(R.id.tv_reg_sms_state);
        // The safe keyboard is built in code, not found in the layout; bindListeners attaches it
        // to the password field's inner edit text.
        keyboard = new SafeKeyBoardView(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreed);
        verifyCodeError=(InputErrorLayout)findViewById(R.id.error_layout_verify_code);
        passwordError=(InputErrorLayout)findViewById(R.id.error_layout_password);
        submitButton=(CircleLoadingButton)findViewById(R.id.circle_loading_button);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        protocolText.setOnClickListener(clickListener);
        eyeIcon.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        agreeCheckBox.setOnCheckedChangeListener(agreeListener);
        passwordInput.addTextWatcher(passwordWatcher);
        smsCodeView.addTextWatcher(verifyCodeWatcher);
        keyboard.bindEditText(passwordInput.getAlterenEdt());
    }

    @Override
    protected void initOptionalData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.set_login_pwd_title));
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        invitationCode = getIntent().getStringExtra(EXTRA_INVITATION);
        // Without a mobile number there is nothing to send a code to, so the screen closes.
        if (TextUtils.isEmpty(mobile)) {
            finish();

        } else {
            mobileText.setText(TextFormatUtils.maskMiddle(mobile));
            // The 16-character cap matches the upper bound that submitRegister checks.
            passwordInput.setMaxLength(16);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The code is requested at once when a registration send is already pending or when
            // requestPermissions returns false. Otherwise onRequestPermissionsResult makes the
            // request.
            if (smsCodeView.hasPendingRequest(BusinessType.reg) || !PermissionHelper.requestPermissions(this, 128)) {
                requestSmsCode();
            }
            protocolText.setText(Html.fromHtml(getString(R.string.reg_protocol)));
            // The form starts editable, with the Register button showing and the loading button
            // hidden.
            submitButton.setVisibility(View.INVISIBLE);
            setFormEnabled(true);
            handleData();
        }
    }

    @Override
    protected void onDestroy() {
        smsCodeView.release();
        super.onDestroy();
    }


    // ---------------start send sms---------------
    private void startSendSms() {
        // Records the start time for the callbacks' padding; the mobile label hides while the
        // sending text shows.
        sendStartTime = SystemClock.uptimeMillis();
        smsStateText.setText(getString(R.string.reg_sending_security_code));
        mobileText.setVisibility(View.INVISIBLE);
        smsCodeView.startSending();
    }

    @Override
    protected void handleData(Object... data) {
        super.handleData(data);
    }

    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            // ---------------handle sms state---------------
            case MSG_SMS_SENT:
                // obj is the retry interval or the wait in seconds, unboxed for the countdown; the
                // mobile label comes back with the sent text.
                smsCodeView.postCountDown((int) message.obj);
                mobileText.setVisibility(View.VISIBLE);
                smsStateText.setText(getString(R.string.vcode_to_phone));
                break;
            case MSG_SMS_FAILED:
                ErrorInfo error = (ErrorInfo) message.obj;
                smsCodeView.showError(error);
                mobileText.setVisibility(View.INVISIBLE);
                smsStateText.setText(getString(R.string.reg_sending_security_code_fail));
                break;
            // ---------------handle register event---------------
            case MSG_REGISTER:
                // 重置短信验证码
                SmsMngLocator.getSmsMng().resetSendTime(BusinessType.reg);
                // Registration succeeded, so the registration SMS send time is reset and the user
                // is logged in with the same mobile number and the password typed here.
                AccountManager.getInstance().login(this, LoginType.normal, mobile, passwordInput.getText(), new AccountCallback() {
                            @Override
                            public void onUserLoaded(UserInfo2 user) {
                                dismissLoading();
                                onRegisterSucceeded(user);
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                // A failed login after registration still reports RESULT_SUCCESS
                                // and closes this screen without opening the result screen.
                                setResult(RESULT_SUCCESS);
                                finish();
                            }

                            @Override
                            public void onUserUpdated(UserInfo2 user) {
                                dismissLoading();
                                onRegisterSucceeded(user);
                            }
                        }
                );
                break;
            case MSG_REGISTER_RESULT:
                dismissLoading();
                ErrorInfo errorInfo = (ErrorInfo) message.obj;
                // The error code decides the feedback. SMS-code errors go under the code field and
                // password errors under the password field. A strong error, or a network error
                // while the network is up and no VPN is in use, opens the contact dialog. Anything
                // else becomes a toast.
                int localCode = errorInfo.getErrorCode();
                if (localCode == ErrorCode.regSmsCode.getErrorCode() ||
                        localCode == ErrorCode.smsCodeError.getErrorCode()) {
                    verifyCodeError.showError(errorInfo.getErrorMsg());
                } else if (localCode == ErrorCode.regPasswd.getErrorCode()) {
                    passwordError.showError(errorInfo.getErrorMsg());
                } else if (localCode == ErrorCode.strongError.getErrorCode() ||
                        ((errorInfo.getErrorCode()==ErrorCode.networkError.getErrorCode())&&NetworkUtil.isNetworkAvailable(this)&&(!NetworkUtil2.isVpnUsed()))) {
                    AccountGuard.showContactErrorForUser(this);
                } else {
                    ToastUtil.showToast(this, (ErrorInfo) message.obj);
                }
            default:
                break;
        }
        // Runs only after a registration error, and restores the Register button and the
        // editable form.
        if (message.what == MSG_REGISTER_RESULT) {
            submitButton.setVisibility(View.INVISIBLE);
            registerButton.setVisibility(View.VISIBLE);
            setFormEnabled(true);
        }
    }

    /**
     * Starts background refreshes of rewards, assets, the fund account, point info, user flags,
     * cached pushes and the deposit account, then opens RegResultActivity without waiting for
     * them. A non-empty redirectUrl extra is passed on to that screen.
     */
    private void onRegisterSucceeded(final UserInfo2 infoBean){
        new ThreadTaskObject() {
            @Override
            public void run() {
                CouponServiceLocator.getService().getUnknownRewardList(ActivityStack.getAppContext(), 1, 1, null);
                SingletonFactory.getInstance(AssetController.class).loadAssets(ActivityStack.getAppContext(), (SyncCallback) null);
                SingletonFactory.getInstance(FundAccountManager.class).setAccountAndRefresh(ActivityStack.getAppContext(),infoBean);
                LoanServiceFactory.getService().requestPointBaseInfo(ActivityStack.getAppContext(), null);
                // Both user flags are reset to false for the newly registered account.
                SingletonFactory.getInstance(UserFlagObservable.class).setUnlocked(false);
                SingletonFactory.getInstance(UserFlagObservable.class).setVerified(false);
                SingletonFactory.getInstance(PushMessageHandler.class).handleCachedPush(ActivityStack.getAppContext());
                DepositRouter.ensureP2pAccount(ActivityStack.getAppContext(), (DepositListener) null);
            }
        }.start();
        Intent i = new Intent(this, RegResultActivity.class);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("redirectUrl"))) {
            i.putExtra("redirectUrl", getIntent().getStringExtra("redirectUrl"));
        }
        startActivity(i);
        setResult(RESULT_SUCCESS);
        RegSecondActivity.this.finish();
    }

    // ---------------submit event---------------
    private void submitRegister() {
        // The checks run in order and stop at the first failure: agreement, code present, code at
        // least 6 characters, password 6 to 16 characters, then the pattern.
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.showToast(this, R.string.f_protocal_tip);
            return;
        }
        final String code = smsCodeView.getVerifyCode();
        final String password = passwordInput.getText();
        if (code.length() <= 0) {
            verifyCodeError.showError(getResources().getString(R.string.input_error_txt_empty_verify_code));
        } else if (code.length() < 6) {
            verifyCodeError.showError(getResources().getString(R.string.input_error_txt_valid_verify_code));

        } else if (TextUtils.isEmpty(password) || password.length() < 6) {
            passwordError.showError(getResources().getString(R.string.input_error_txt_password_short));
        } else if (password.length() > 16) {
            passwordError.showError(getResources().getString(R.string.input_error_txt_password_short));
        } else {
            // find() succeeds when the password has characters from at least two of four classes:
            // upper case, lower case, digits and non-word characters. For example, abc123 passes
            // with lower case and digits, while abcdef fails.
            String pwdRuler="^(?=.{6,})((?=.*[A-Z])(?=.*[a-z]))|((?=.*[A-Z])(?=.*[0-9]))|((?=.*[a-z])(?=.*[0-9]))|((?=.*[A-Z])(?=.*\\W))|((?=.*[a-z])(?=.*\\W))|((?=.*[0-9])(?=.*\\W))|((?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*\\W)).*$";
            if(!Pattern.compile(pwdRuler).matcher(password).find()){
                passwordError.showError(getResources().getString(R.string.reg_toast_right_pwd));
                return;
            }
            // From here the form stays locked with the loading button showing until
            // MSG_REGISTER_RESULT restores it or success closes the screen.
            submitButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.INVISIBLE);
            setFormEnabled(false);
            LoanServiceLocator.getService().validatePwd(this, mobile, PasswordType.loginPwd.getValue(), password, new LoanCallback() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    sendMessage(obtainMessage(MSG_REGISTER_RESULT, errorInfo));
                }

                @Override
                public void onSuccess(String encryptString) {
                    // Registration starts only after the server accepts the password, and the
                    // device id is sent along with the form values.
                    String deviceId = PackageUtil.getDeviceId(RegSecondActivity.this);
                    doRegister(mobile, password, mobile, invitationCode, code, deviceId);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                // While a submit is running the back button is ignored, so the screen cannot close
                // in the middle of a request.
                if (submitButton.getVisibility() == View.VISIBLE) {
                    NBSEventTraceEngine.onClickEventExit();
                    break;
                }
                LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
                // There is no break here, so control falls into default and the click exit is
                // still recorded.
                finish();
            default:
                NBSEventTraceEngine.onClickEventExit();
                break;
        }
    }

    /**
     * Passes its arguments to AccountManager.register in the same order. Success posts
     * MSG_REGISTER with the token, and failure posts MSG_REGISTER_RESULT with the error.
     */
    private void doRegister(String confirmMobile, String confirmPsd,
                            String paramInvite, String fCode, final String verifyCode, String imei) {
        AccountManager.getInstance().register(this, confirmMobile, confirmPsd, paramInvite, fCode, verifyCode, imei, new AccountCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(obtainMessage(MSG_REGISTER_RESULT, errorInfo));
            }

            @Override
            public void onSuccess(String token) {
                sendMessage(obtainMessage(MSG_REGISTER, token));
            }
        });
    }

    private void updateSubmitState() {
        // Register is enabled only when both fields are non-empty and the box is checked; lengths
        // and the pattern are left to submitRegister.
        if (passwordInput.getText().isEmpty() || smsCodeView.getVerifyCode().isEmpty() || !agreeCheckBox.isChecked()) {
            registerButton.setEnabled(false);
        } else {
            registerButton.setEnabled(true);
        }

    }

    private void setFormEnabled(boolean enable) {
        // Disabling also hides the safe keyboard if it is showing, so it is not left open over the
        // locked form.
        if (keyboard.isKeyboardShowing() && !enable) {
            keyboard.hideKeyboard();
        }
        smsCodeView.setEnabled(enable);
        passwordInput.setEnabled(enable);
        protocolText.setEnabled(enable);
        eyeIcon.setEnabled(enable);
        agreeCheckBox.setEnabled(enable);
    }

    //---------------request sms code----------------
    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whether permission is granted or denied, the code is still requested; a denial only adds
        // a toast first.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestSmsCode();
        }
        else if(grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED){
            ToastUtil.showToast("未获取读短信权限，无法自动填充验证码");
            requestSmsCode();
        }
    }

    private void requestSmsCode() {
        // Builds an SMS manager for registration and this mobile, and binds it to the code view so
        // resends use the same manager and listener. It then shows the sending state before the
        // request so sendStartTime is set before any reply.
        final SmsMngImpl smsManager = SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.reg).setMobile(mobile).build();
        smsCodeView.bindSendAction(this, smsManager, smsListener);
        startSendSms();
        smsManager.sendSms(this, smsListener);
    }

    /**
     * These lifecycle overrides report events to the tracing agent alongside the base calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
