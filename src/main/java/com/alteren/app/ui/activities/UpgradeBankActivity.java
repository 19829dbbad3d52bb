/*
 * Shows the user's bank card details for an upgrade and binds the card once an SMS code is
 * verified. After the login check in initData, card data comes either from the intent extra or
 * from a fetch in loadBankInfo. Fetch results and submit errors are posted as messages, and
 * handleMessage passes card results on to updateView, which fills the masked fields. Sending an
 * SMS stores token and orderNo, and the submit listener later passes them with the entered code to
 * bindBankCard, so a send must come before submit for those values to be set. A successful bind
 * resets the SMS send time, sets RESULT_OK and closes the screen.
 */
package com.alteren.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.model.UserAccount;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 当前银行卡升级界面
 * 
 */
@NBSInstrumented
public class UpgradeBankActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Intent extra key for a serialized UserAccount; when it is present, initData and the login
     * results show the card without a network fetch.
     */
    public static final String EXTRA_BANK_INFO = "bankinfo";// 银行卡信息的key
    /**
     * Codes used by handleMessage and updateView. ACTION_SHOW_BANK_INFO is never sent as a
     * message, but it shares this numbering because updateView dispatches on its first argument,
     * so all four values must stay distinct.
     */
    private static final int MSG_SUBMIT_RESULT = 1;// 提交结果
    private static final int MSG_LOADING = 2;// 加载银行卡信息失败
    private static final int MSG_BANK_INFO_LOADED = 3;// 银行卡信息加载完毕
    private static final int ACTION_SHOW_BANK_INFO = 4;// 显示已有的银行卡信息

    // 银行卡户名
    private TextView bankOwnerView;
    // 证件号码
    private TextView identityNoView;
    // 银行卡卡号
    private TextView bankNumberView = null;
    // 加载中的View
    private LoadingView loadingView = null;
    // 手机号码
    private AlterenEditText telEditText = null;
    // 提交
    private Button submitButton = null;
    // 银行名称
    private TextView bankNameView = null;
    // 短信验证码
    private SmsVerifyCodeView smsVerifyCodeView = null;
    // 上下文
    private Context context = null;
    // 手机号码
    private String phone = null;
    // 升级类型
    private int upgradeType = 0;
    /**
     * Set by the latest successful SMS send and passed unchanged to verifyAuthBindCardVCode; both
     * stay null until a send succeeds.
     */
    private String token = null;
    private String orderNo = null;
    // 银行卡详情
    private UserAccount bankInfo = null;

    /**
     * 获取布局的资源ID
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upgrade_bank;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        bankOwnerView = (TextView) findViewById(R.id.tv_bank_owner);
        identityNoView = (TextView) findViewById(R.id.tv_identity_no);
        bankNumberView = (TextView) findViewById(R.id.tv_bank_number);
        telEditText = (AlterenEditText) findViewById(R.id.et_bank_card_tel_no);
        telEditText.setAlterenEditTextType(InputType.tel);
        smsVerifyCodeView = (SmsVerifyCodeView) findViewById(R.id.v_sms_verify_code);
        submitButton = (Button) findViewById(R.id.btn_submit);
        bankNameView = (TextView) findViewById(R.id.tv_bankinfo_name);
        loadingView = (LoadingView) findViewById(R.id.v_loading);
    }

    /**
     * 初始化预处理
     */
    @Override
    protected void onPreInit() {

    }

    /**
     * 绑定监听器
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Relies on initViews having assigned the views. The verify-code view shares the submit
        // listener, but that listener only acts on the btn_submit id.
        submitButton.setOnClickListener(submitClickListener);
        smsVerifyCodeView.setOnClickListener(submitClickListener);
        smsVerifyCodeView.setOnSendOrResendClickListener(new OnClickAvoidForceListener() {

            @Override
            public void onClickAvoidForce(View v) {
                // 获取手机号码
                phone = telEditText.getText();
                // The number is checked before startSending, so an invalid number leaves the code
                // view unchanged and nothing is sent.
                if (!TextFormatUtils.isMobileNumber(phone)) {
                    ToastUtil.showToast(getString(R.string.wrong_tel_pattern));
                    return;
                }
                // Builds an SMS sender for the auth business type; bindBankCard resets the send
                // time for this same type on success.
                SmsMngImpl smsMng = SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.auth).setMobile(phone).build();
                smsVerifyCodeView.startSending();
                smsMng.sendSms(UpgradeBankActivity.this, new SmsCallback() {
                    @Override
                    public void onError(ErrorInfo info) {
                        smsVerifyCodeView.showError(info);
                    }

                    @Override
                    public void onSmsData(OrderRetryInfo data) {
                        // Starts the resend countdown from the returned interval and keeps token
                        // and orderNo for the later submit; a second send overwrites both, so only
                        // the latest pair is submitted.
                        smsVerifyCodeView.postCountDown(data.getReryInterval());
                        token = data.getToken();
                        orderNo = data.getOrderNo();
                    }
                });
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.initTitleBar();
        this.setTitleText(getString(R.string.upgrade_bank));
        this.context = this;
        // 登录校验
        if (AccountGuard.requireLogin(UpgradeBankActivity.this, 889)) {
            this.bankInfo = (UserAccount) getIntent().getSerializableExtra(EXTRA_BANK_INFO);
            // The extra falls back to the current value, so without it upgradeType stays 0.
            this.upgradeType = getIntent().getIntExtra("upgrade_type", this.upgradeType);
            // 之前已加载了银行信息
            if (this.bankInfo != null) {
                // 直接显示当前银行信息
                this.updateView(ACTION_SHOW_BANK_INFO, this.bankInfo);
            } else {
                // 拉取银行卡信息
                this.loadBankInfo();
            }
        }
    }

    /**
     * 处理Activity返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two request codes are separate case labels, so LOGIN_REQUEST_CODE cannot equal 889.
        // Both branches re-read the intent extras and choose between showing the card and fetching
        // it.
        switch (requestCode) {
        case AppConstants.LOGIN_REQUEST_CODE:
            switch (resultCode) {
            case 1:
                this.bankInfo = (UserAccount) getIntent().getSerializableExtra(EXTRA_BANK_INFO);
                this.upgradeType = getIntent().getIntExtra("upgrade_type", this.upgradeType);
                if (this.bankInfo != null) {
                    // 直接显示当前银行信息
                    this.updateView(ACTION_SHOW_BANK_INFO, this.bankInfo);
                } else {
                    // 拉取银行卡信息
                    this.loadBankInfo();
                }
                break;
            default:
                break;
            }
            break;
        case 889:
            switch (resultCode) {
            case 1:// 登录成功
                // Branches the same way as initData.
                this.bankInfo = (UserAccount) getIntent().getSerializableExtra(EXTRA_BANK_INFO);
                this.upgradeType = getIntent().getIntExtra("upgrade_type", this.upgradeType);
                if (this.bankInfo != null) {
                    this.updateView(ACTION_SHOW_BANK_INFO, this.bankInfo);
                } else {
                    this.loadBankInfo();
                }
                break;
            // Closes the screen rather than leaving it open with no card data loaded.
            case 0:// 登录失败或用户取消
                this.finish();
                break;
            default:
                break;
            }
            break;
        }
    }

    /**
     * 处理View的点击事件
     */
    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the id switch, so the click is recorded whichever
        // id matched.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.ibtn_title_back_1:// 返回
            this.finish();
            break;
        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 初始化后处理
     */
    @Override
    protected void onPostInit() {

    }

    /**
     * 处理消息
     */
    @Override
    protected void handleMessage(Message msg) {
        // Callback results arrive here as messages. Card results are passed on with msg.what as
        // the first updateView argument so that updateView can tell a loaded card from a load
        // failure.
        switch (msg.what) {
        case MSG_SUBMIT_RESULT:// 提交结果
            // msg.obj is the ErrorInfo from the onError in bindBankCard; dismissing here closes
            // the waiting dialog that bindBankCard opened.
            ToastUtil.showToast(UpgradeBankActivity.this, (ErrorInfo) msg.obj);
            // 关闭等待框
            this.dismissWaitingDialog();
            break;
        case MSG_LOADING:// 加载银行卡信息失败
        case MSG_BANK_INFO_LOADED:// 银行卡信息加载完毕
            // 更新View
            this.updateView(msg.what, msg.obj);
            break;
        default:
            break;
        }
    }

    /**
     * 更新View
     */
    @Override
    protected void updateView(Object... data) {
        // Expects data[0] to be an Integer action code and data[1] its payload; with fewer than
        // two elements neither branch runs and only the superclass is called. The show and loaded
        // cases share this branch, which also stores the card in bankInfo.
        if (data != null && data.length > 1 && (((Integer) data[0]).intValue() == ACTION_SHOW_BANK_INFO || ((Integer) data[0]).intValue() == MSG_BANK_INFO_LOADED)) {
            this.bankInfo = (UserAccount) data[1];
            // 设置用户名
            this.bankOwnerView.setText(TextFormatUtils.maskFirstChar(this.bankInfo.getRealName()));
            // 设置证件号
            this.identityNoView.setText(TextFormatUtils.maskBankCard(this.bankInfo.getCertiCode()));
            // 设置银行卡号
            this.bankNumberView.setText(formatBankNumber(this.bankInfo.getBankNo()));
            // 设置手机号码
            this.telEditText.setText(this.bankInfo.getReservedPhone());
            // 设置银行名称
            this.bankNameView.setText(this.bankInfo.getBankName());
            // 隐藏View
            this.loadingView.hideDelayed();
        } else if (data != null && data.length > 1 && ((Integer) data[0]).intValue() == MSG_LOADING) {
            // Here data[1] is the ErrorInfo posted by the onError in loadBankInfo.
            this.loadingView.showRequestError((ErrorInfo) data[1]);
        }
        super.updateView(data);
    }

    /**
     * 绑卡
     * 
     * @param code
     *            短信验证码
     * @param orderNo
     *            订单号
     * @param token
     *            短信token
     */
    private void bindBankCard(String code, String orderNo, String token) {
        // 显示等待框
        this.showWaitingDialog(false);

        // The entered code is verified together with the orderNo and token saved from the SMS
        // send.
        DetailManager.getDetailApi().verifyAuthBindCardVCode(this.context, orderNo, token, code, new DetailCallback() {

            @Override
            public void onError(ErrorInfo error) {
                // With MSG_SUBMIT_RESULT, handleMessage shows the error and closes
                // the waiting dialog opened above.
                sendMessage(obtainMessage(MSG_SUBMIT_RESULT, error));
            }

            @Override
            public void onMessage(String orderNo) {
                // On success, closes the dialog, resets the stored send time for the auth business
                // type, then returns RESULT_OK to the caller and finishes.
                dismissWaitingDialog();
                SmsMngLocator.getSmsMng().resetSendTime(BusinessType.auth);
                setResult(Activity.RESULT_OK);
                UpgradeBankActivity.this.finish();
            }
        });
    }

    private OnClickAvoidForceListener submitClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
            case R.id.btn_submit:// 提交
                // 获取手机号码
                phone = telEditText.getText().toString();
                if (!TextFormatUtils.isMobileNumber(phone)) {
                    ToastUtil.showToast(getString(R.string.wrong_tel_pattern));
                    return;
                }

                // 获取短信验证码
                String code = smsVerifyCodeView.getVerifyCode();
                // Empty and short codes get separate messages; a code of 6 or more characters
                // passes, while 5 digits is rejected as malformed.
                if (code.length() <= 0) {
                    ToastUtil.showErrorToast("请输入验证码");
                    return;
                } else if (code.length() < 6) {
                    ToastUtil.showErrorToast("验证码格式输入有误");
                    return;
                }
                bindBankCard(code, orderNo, token);
                break;
            default:
                break;
            }
        }
    };

    /**
     * 格式化银行卡号
     * 
     * @param bankNo
     *            银行卡
     */
    private String formatBankNumber(String bankNo) {
        // Inserts a space at every fifth position, giving groups of four: for 1234567890, i=4
        // gives 1234 567890 and i=9 gives 1234 5678 90. The loop reads the growing length, so
        // later groups are spaced too. A null bankNo throws from the StringBuilder constructor.
        StringBuilder builder = new StringBuilder(bankNo);
        for (int i = 0; i < builder.length(); i++) {
            if ((i + 1) % 5 == 0) {
                builder.insert(i, ' ');
            }
        }
        return builder.toString();
    }

    /**
     * 加载银行卡信息
     */
    private void loadBankInfo() {
        // Puts the loading view into its loading state before the request. Both callbacks post
        // messages that handleMessage turns into updateView calls, which either hide this view or
        // show the request error on it.
        this.loadingView.showState(0, null);
        DetailManager.getDetailApi().fetchBankCard(this, new DetailCallback() {
            @Override
            public void onUserAccountLoaded(UserAccount bankInfo) {
                sendMessage(obtainMessage(MSG_BANK_INFO_LOADED, bankInfo));
            }

            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_LOADING, error));
            }

        });

    }

    /**
     * Each lifecycle override reports its event by class name to the NBS tracing agent alongside
     * the normal superclass call; onCreate starts tracing only after super.onCreate.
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
