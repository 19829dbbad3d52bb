/*
 * Lets a user bind a bank card to a fund account by entering the card number, name, ID number and
 * reserved phone, requesting an SMS code, and then submitting that code. Callbacks from the
 * bank-list load, the SMS send and the bind call post handler messages. handleMessage restores the
 * inputs and passes bank-support results through refreshView to applyBankSupport and
 * parseBankInfo, which set the shared bankName, bankCode, bankLimitText and bankSupportState. The
 * SMS request carries the card and identity details, while the bind button submits only the code.
 * Text watchers and the agreement checkbox enable the bind button only while every required field
 * is filled.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.BankAccount;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BankSupportInfo;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.util.BankCardResolver;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

/**
 * 页面名:添加YM账户(绑定银行卡)
 */
@NBSInstrumented
public class AddYMAccountActivity extends BaseActivity implements TraceFieldInterface {

    /* ===================================================== 页面控件 =========================================================== */
    private AlterenEditText etRealName = null;             // 证件姓名Edt
    private AlterenEditText etIdNo = null;                 // 证件号码Edt
    /**
     * Holds the card number. bankCardWatcher re-resolves the bank on each edit, and both submit
     * paths read the card number from here.
     */
    private AlterenEditText etBankNo = null;               // 银行卡Edt
    private AlterenEditText etTelNo = null;                // 手机号码Edt
    /**
     * Supplies the code checked on bind, the send/resend click that starts the SMS request, the
     * countdown after sending, and its own error display.
     */
    private SmsVerifyCodeView smsCodeView = null;        // 短信验证码View
    private TextView tvBankInfoName = null;              // 银行信息显示框
    private TextView tvBankInfoLimit = null;             // 银行限额显示信息框
    /**
     * updateBindButtonState enables this only when card, name, ID and phone are non-empty and the
     * agreement is ticked. A tap disables it until handleMessage re-enables it for a bind result.
     */
    private ModeAlterenButton btnBind = null;              // 绑定按钮
    private Button btnNfc = null;                        // NFC按钮
    private RelativeLayout rlBankInfo = null;            // 银行信息布局
    private LinearLayout llUnsupportTip = null;          // 不支持银行信息布局
    private TextView tvUnsupportTip = null;              // 不支持银行信息提示Tv
    private TextView tvUnsupportClick = null;            // 不支持银行信息点击Tv
    private TextView tvElectronicProtocol = null;        // 电子协议Tv
    private TextView tvPayProtocol = null;               // 支付协议Tv
    private CheckBox cbAgreed = null;                    // 同意协议Cb
    private ScrollView svScrollView = null;              // ScrollView
    /**
     * Shows card errors from local checks, from a failed bind and from a missing bank list. Each
     * card edit hides it.
     */
    private InputErrorLayout bankNoErrorLayout = null;   // 银行卡号错误提示Layout
    private InputErrorLayout realNameErrorLayout = null; // 证件姓名错误提示Layout
    private InputErrorLayout telNoErrorLayout = null;    // 手机号码错误提示Layout
    private InputErrorLayout idErrorLayout = null;       // 证件号码错误提示Layout
    private InputErrorLayout smsCodeErrorLayout = null;  // 验证码错误提示Layout
    /**
     * Shown instead of llIdInfo when the session user's certificate flag is 1 or 2, which is also
     * when the name and ID fields are locked.
     */
    private LinearLayout llFixedIdInfo = null;           // 证件信息固定布局Layout
    private LinearLayout llIdInfo = null;                // 证件信息布局Layout(未设置证件信息情况展示)
    private TextView tvRealName = null;                  // 证件姓名TV
    private TextView tvId = null;                        // 证件信息
    /** 按钮加载动画 */
    private CircleLoadingButton circleLoadingButton;

    /* ================================================= Activity跳转标记位 ========================================================= */
    /** 银行列表页标记位 */
    public static final int REQUEST_BANK_LIST = 0x000005;
    /** 关闭页面标记位 */
    public static final int REQUEST_CLOSE_PAGE = 0x000006;
    /** NFC卡页面标记位 */
    public static final int REQUEST_NFC_CARD = 0x000007;

    /* ================================================= 异步消息 ========================================================= */
    /** 短信发送失败 */
    private static final int MSG_ERROR = 0x000001;
    /** 绑卡请求 成功 */
    private static final int MSG_BIND_SUCCESS = 0x000002;
    /** 银行信息返回 */
    private static final int MSG_BANK_INFO = 0x000005;
    /** 绑卡请求 失败 */
    private static final int MSG_BIND_FAILED = 0x000003;

    /* ================================================= 输入信息 ========================================================= */
    /** 输入信息 银行名称 */
    private String bankName;
    /** 输入信息 银行编码 */
    private String bankCode;
    /** 输入信息 银行卡号 */
    private String bankCardNo;
    /** 输入信息 预留手机号码 */
    private String reservedPhone;
    /** 输入信息 证件姓名 */
    private String realName;

    /* ================================================= 参数Bundle Key ========================================================= */
    /** 参数key 银行名称 */
    public static final String BANK_NAME_KEY = "bank_name";
    /** 参数key 银行限额 */
    public static final String BANK_LIMIT_KEY = "bank_limit";
    /** 参数key 银行编码 */
    public static final String BANK_CODE_KEY = "bank_code";

    /* ================================================= 数据类变量 ========================================================= */
    /** 证件号码 */
    private String certiCode = null;
    /** 银行限额描述 */
    private String bankLimitText = null;
    /** 银行列表信息 */
    private BankCardLists bankCardLists = null;
    /** 银行卡支持状态 */
    private int bankSupportState = 0;
    /** 之前绑定的账号信息 */
    private BankAccount bankAccountInfo = null;

    /* ===================================================== 常量或状态 =========================================================== */
    /** 银行标记位状态-NONE */
    private static final int STATE_NONE = 0x000000;
    /** 银行标记位状态-不支持 */
    private static final int STATE_UNSUPPORTED = 0x000001;
    /** 银行标记位状态-没识别出来 */
    private static final int STATE_UNRECOGNIZED = 0x000002;

    /* ===================================================== 点击或响应事务 =========================================================== */
    /**
     * 点击或响应事务 事物统一监听响应方法
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            // Each case maps one clickable view to its action. The base listener class wraps these
            // clicks.
            switch (view.getId()) {
                case R.id.tv_unsupport_click:          // 其他支持银行点击
                    // 跳转银行列表
                    Intent intent = new Intent(AddYMAccountActivity.this, BankListActivity.class);
                    // true is sent only in the unrecognised state. Every other state, including
                    // unsupported, sends false.
                    if (bankSupportState == STATE_UNRECOGNIZED) {
                        intent.putExtra("not_reconalize", true);         // 未识别出来
                    } else {
                        intent.putExtra("not_reconalize", false);        // 不支持银行
                    }
                    intent.putExtra("bankList", BankListInfo.yingmi);    // 银行列表类型
                    // A chosen bank comes back through onActivityResult under REQUEST_BANK_LIST,
                    // which sets bankName, bankCode and the limit text.
                    startActivityForResult(intent, REQUEST_BANK_LIST);
                    break;
                case R.id.btn_bind:                       // 绑定账户按钮
                    // Reads the displayed bank name and the card number at tap time. It does not
                    // reuse the values captured when the SMS was requested.
                    bankName = tvBankInfoName.getText().toString();
                    bankCardNo = etBankNo.getText();
                    // Accepts 16 to 21 characters inclusive: a 15-character number fails, 16 and
                    // 21 pass, and 22 fails.
                    if (bankCardNo.length() < 16 || bankCardNo.length() > 21) {
                        bankNoErrorLayout.showError(getString(R.string.wrong_bank_no_pattern_tip));
                        return;
                    }
                    // Until the bank list has loaded, a tap shows the unrecognised-card error and
                    // loads the list again.
                    if (bankCardLists != null) {
                        // 判断银行类型
                        if (TextFormatUtils.isEmpty(bankCode)) {
                            // An empty bankCode means no bank was resolved from the card or chosen
                            // from the list, so the bind cannot name a bank.
                            bankNoErrorLayout.showError(getString(R.string.unreconalize_bank_card));
                            return;
                        }
                        // 手机号码判断
                        if (!TextFormatUtils.isMobileNumber(reservedPhone)) {
                            telNoErrorLayout.showError(getString(R.string.wrong_tel_pattern));
                            return;
                        }
                        String verifyCode = smsCodeView.getVerifyCode();
                        // 判断验证码
                        if (verifyCode.length() != 6) {
                            smsCodeErrorLayout.showError(getString(R.string.plz_input_vcode));
                            return;
                        }

                        if (!cbAgreed.isChecked()) {
                            ToastUtil.showToast(getString(R.string.f_protocal_tip));
                            return;
                        }
                        // Disabling first blocks repeat taps while the request runs. handleMessage
                        // enables the button again on success or failure.
                        btnBind.setEnabled(false);
                        // Shows the spinner in place of this button and locks the inputs before
                        // the network call.
                        submitBindSms(verifyCode);
                    } else {
                        bankNoErrorLayout.showError(getString(R.string.unreconalize_bank_card));
                        // A successful reload fills bankCardLists and posts MSG_BANK_INFO, so a
                        // later tap can get past this branch.
                        loadYmBankInfo();
                    }
                    break;
                case R.id.tv_electronic_protocol:         // 电子协议
                    // Both protocol links open a PDF from the redirect-page URL. They differ only
                    // in the pageId query value.
                    FileOpener.openFile(AddYMAccountActivity.this, FileType.FILE_TYPE_PDF, UrlBuilder.buildUrl(AddYMAccountActivity.this, ApiUrls.redirectPageUrl) + "?pageId=15");
                    break;
                case R.id.tv_pay_protocol:                // 支付协议
                    FileOpener.openFile(AddYMAccountActivity.this, FileType.FILE_TYPE_PDF,UrlBuilder.buildUrl(AddYMAccountActivity.this, ApiUrls.redirectPageUrl) + "?pageId=16");
                    break;
            }
        }
    };
    /**
     * 点击或响应事务 银行卡号码监听器
     */
    private TextWatcher bankCardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any card edit clears the card error before the card is checked again.
            bankNoErrorLayout.hideError();
            // Spaces are removed before matching, so "6222 0000" is checked as "62220000".
            String bankCardNo = editable.toString().replace(" ", "");
            // The resolver gets the previous support state and the loaded list, which is null
            // until loading finishes. Its result reaches applyBankSupport through MSG_BANK_INFO
            // and handleMessage.
            BankSupportInfo info = BankCardResolver.checkBankCardSupport(bankSupportState, bankCardNo, bankCardLists);
            sendMessage(obtainMessage(MSG_BANK_INFO, info));
        }
    };


    /**
     * 点击或响应事务 输入框监听器
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // One watcher serves four fields. The editable that changed is matched against each
            // field's editable so that only that field's error is cleared.
            if (etRealName.getEditable().hashCode() == editable.hashCode()) {
                realNameErrorLayout.hideError();
            } else if (etTelNo.getEditable().hashCode() == editable.hashCode()) {
                telNoErrorLayout.hideError();
            } else if (etIdNo.getEditable().hashCode() == editable.hashCode()) {
                idErrorLayout.hideError();
            } else if (smsCodeView.getEditable().hashCode() == editable.hashCode()) {
                smsCodeErrorLayout.hideError();
            }
            // Every edit in these fields re-evaluates whether the bind button may be enabled.
            updateBindButtonState();
        }
    };

    /**
     * 点击或响应事务 选择框监听器
     */
    private CompoundButton.OnCheckedChangeListener agreeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Ticking or unticking the agreement is one of the conditions for the bind button.
            updateBindButtonState();
        }
    };

    /**
     * 短信按钮监听器
     */
    private OnClickAvoidForceListener sendCodeClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View view) {
            // Captures all inputs at click time. submitBindCard sends these fields, and a
            // successful bind writes realName and certiCode into the session user.
            realName = etRealName.getText();
            certiCode = etIdNo.getText();
            bankName = tvBankInfoName.getText().toString();
            bankCardNo = etBankNo.getText();
            reservedPhone = etTelNo.getText();

            // 如果已设置证件信息，则使用已经设置的证件信息，而非输入的证件信息
            if(UserSession.getUser() != null && UserSession.getUser().isSetCert()) {
                realName = UserSession.getUser().getRealName();
                certiCode = UserSession.getUser().getCertiCodeAll();
            }

            // 填写信息判断
            if (bankCardNo.length() <= 0) {
                bankNoErrorLayout.showError(getString(R.string.ym_input_bank_card));
                return;
            }
            // While no bank list is loaded, the click does nothing further and no SMS is sent.
            if (bankCardLists != null) {
                // 判断银行类型
                if (bankCardNo.length() < 16 || TextFormatUtils.isEmpty(bankCode)) {
                    bankNoErrorLayout.showError(getString(R.string.ym_input_right_bank_card));
                    return;
                }
                // 判断证件信息
                if (realName.length() < 2) {
                    realNameErrorLayout.showError(getString(R.string.f_plz_input_real_name));
                    return;
                }
                if (realName.length() > 32) {
                    realNameErrorLayout.showError(getString(R.string.beyond_name_lenth_toast));
                    return;
                }
                // The ID number must pass the format check and also be at least 15 characters
                // long.
                if (!TextFormatUtils.isIdCardNumber(certiCode) || certiCode.length() < 15) {
                    idErrorLayout.showError(getString(R.string.ym_input_right_certicode));
                    return;
                }
                // 手机号码判断
                if (reservedPhone.length() <= 0) {
                    telNoErrorLayout.showError(getString(R.string.ym_input_phone));
                    return;
                }
                if (!TextFormatUtils.isMobileNumber(reservedPhone)) {
                    telNoErrorLayout.showError(getString(R.string.ym_input_right_phone));
                    return;
                }
                // The permission prompt is tried only when no SMS request is pending for this
                // business type. A click while a request is pending submits directly.
                if (!smsCodeView.hasPendingRequest(BusinessType.addYMAccount)) {
                    // 如果有短信权限，则提交绑卡请求，进而获取验证码；如果没有，则弹出提示授权信息
                    if(!PermissionHelper.requestPermissions(AddYMAccountActivity.this, 128)) {
                        // 已有读短信权限，提交绑卡
                        submitBindCard();
                    }
                } else {
                    submitBindCard();
                }
            }

        }
    };

    /**
     * 焦点监听器
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View view, boolean hasFocus) {
            // The scroll is posted so it runs after the current focus event. Focus is then
            // requested again because fullScroll can move focus to another view.
            if (view.hasFocus()) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        svScrollView.fullScroll(View.FOCUS_DOWN);
                        view.requestFocus();
                    }
                });
            }
        }
    };

    /* ===================================================== 重载Activity Method ======================================================================= */

    /**
     * 功能描述: 获取Activity需要显示的布局
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ym_account;
    }

    /**
     * 功能描述: 初始化控件
     *
     * @param savedInstanceState 保存的入参Bundle
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Every view field must be looked up here before bindListeners and initData dereference
        // it.
        etRealName = (AlterenEditText) findViewById(R.id.et_real_name);
        etIdNo = (AlterenEditText) findViewById(R.id.et_id);
        // The ID, card and phone fields get their input type here, before bindListeners reads
        // their current filters.
        etIdNo.setAlterenEditTextType(InputType.ide);
        etBankNo = (AlterenEditText) findViewById(R.id.et_bank_no);
        etBankNo.setAlterenEditTextType(InputType.bankCard);
        tvBankInfoName = (TextView) findViewById(R.id.tv_bankinfo_name);
        tvBankInfoLimit = (TextView) findViewById(R.id.tv_bankinfo_limit);
        etTelNo = (AlterenEditText) findViewById(R.id.et_tel_no);
        etTelNo.setAlterenEditTextType(InputType.tel);
        smsCodeView = (SmsVerifyCodeView) findViewById(R.id.et_sms_code);
        btnBind = (ModeAlterenButton) findViewById(R.id.btn_bind);
        btnNfc = (Button) findViewById(R.id.btn_nfc);
        rlBankInfo = (RelativeLayout) findViewById(R.id.rl_bankinfo);
        tvUnsupportTip = (TextView) findViewById(R.id.tv_unsupport_tip);
        llUnsupportTip = (LinearLayout) findViewById(R.id.ll_unsupport_tip);
        tvUnsupportClick = (TextView) findViewById(R.id.tv_unsupport_click);
        tvElectronicProtocol = (TextView) findViewById(R.id.tv_electronic_protocol);
        tvPayProtocol = (TextView) findViewById(R.id.tv_pay_protocol);
        cbAgreed = (CheckBox) findViewById(R.id.cb_agreed);
        svScrollView = (ScrollView) findViewById(R.id.sv_scrollview);
        bankNoErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_bank_no);
        realNameErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_real_name);
        idErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_id);
        telNoErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_tel_no);
        smsCodeErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_sms_code);
        circleLoadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
        llFixedIdInfo = (LinearLayout) findViewById(R.id.ll_fixed_id_info);
        llIdInfo = (LinearLayout) findViewById(R.id.ll_id_info);
        tvRealName = (TextView) findViewById(R.id.tv_real_name);
        tvId = (TextView) findViewById(R.id.tv_id);
    }

    /**
     * 功能描述: 绑定监听器
     *
     * @param savedInstanceState 保存的入参Bundle
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        tvUnsupportClick.setOnClickListener(clickListener);             // 其他支持银行点击
        btnBind.setOnClickListener(clickListener);                      // 绑定账户按钮
        tvElectronicProtocol.setOnClickListener(clickListener);         // 电子协议
        tvPayProtocol.setOnClickListener(clickListener);                // 支付协议
        etBankNo.addTextWatcher(bankCardWatcher);   // 银行卡号码监听器
        etRealName.addTextWatcher(inputWatcher);    // 输入框监听器
        etIdNo.addTextWatcher(inputWatcher);        // 输入框监听器
        // The ID-card filter is appended to a copy of the field's existing filters instead of
        // replacing them, so the filters already set keep working.
        InputFilter[] oringinFilters = etIdNo.getAlterenEdt().getFilters();
        InputFilter[] filters = Arrays.copyOf(oringinFilters, oringinFilters.length + 1);
        filters[filters.length - 1] = TextFormatUtils.idCardInputFilter();
        InputFilter[] nameFilters = etRealName.getAlterenEdt().getFilters();
        InputFilter[] newOriginNameFilters = Arrays.copyOf(nameFilters, nameFilters.length + 1);
        // The name field uses the same append approach and gains a Chinese-only filter.
        newOriginNameFilters[newOriginNameFilters.length - 1] = TextFormatUtils.chineseOnlyInputFilter();
        etRealName.getAlterenEdt().setFilters(newOriginNameFilters);
        etIdNo.getAlterenEdt().setFilters(filters);
        etTelNo.addTextWatcher(inputWatcher);       // 输入框监听器
        smsCodeView.addTextWatcher(inputWatcher);   // 输入框监听器
        cbAgreed.setOnCheckedChangeListener(agreeCheckListener); // 选择框监听器
        // Focusing the SMS code field scrolls the form to the bottom.
        smsCodeView.setOnFocusChangeListener(focusChangeListener);  // 焦点监听器
        // The send/resend button runs the validation and SMS request in sendCodeClickListener.
        smsCodeView.setOnSendOrResendClickListener(sendCodeClickListener);  // 短信按钮监听器
    }

    /**
     * 功能描述: 初始化数据及控件显示
     *
     * @param savedInstanceState 保存的入参Bundle
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.f_add_account));

        Intent intent = getIntent();
        // An existing account from the caller pre-fills the form in refreshView. It may be null.
        bankAccountInfo = (BankAccount)intent.getSerializableExtra("bankAccountInfo");

        // 读取银行列表
        loadYmBankInfo();

        // 刷新页面
        refreshView(new Object[]{});

        // 隐藏按钮加载动画
        circleLoadingButton.setVisibility(View.INVISIBLE);
        // The page starts with the spinner hidden and all inputs editable.
        setInputsEnabled(true);
    }

    /**
     * 功能描述: 显示
     * 建    议: 所有View展示逻辑都可放在此方法中
     *
     * @param args 接口参数
     */
    @Override
    protected void refreshView(Object... args) {
        // Only a call with MSG_BANK_INFO as its first argument and a BankSupportInfo as its second
        // updates bank support. Any other call, including the empty calls from initData and after
        // login, redraws the whole form.
        if (null == args || args.length <= 1 || (Integer)args[0] != MSG_BANK_INFO) {

            // A passed-in account that has a bank code pre-fills card, bank, identity and phone.
            // These become the state that later submissions use until the next send click captures
            // new values.
            if(bankAccountInfo != null && !TextUtils.isEmpty(bankAccountInfo.getBankCode())) {
                bankCardNo = bankAccountInfo.getCardNo();
                bankCode = bankAccountInfo.getBankCode();
                bankName = bankAccountInfo.getBankName();
                realName = bankAccountInfo.getAccountName();
                certiCode = bankAccountInfo.getIdNumber();
                reservedPhone = bankAccountInfo.getReservedPhone();

                //读取原银行卡信息
                tvBankInfoName.setText(bankName);
                // This text change also reaches bankCardWatcher once that watcher is attached, so
                // the card is checked against the bank list.
                etBankNo.setText(bankCardNo);
                etTelNo.setText(reservedPhone);

                llUnsupportTip.setVisibility(View.GONE);

            } else{//银行信息不见
                llUnsupportTip.setVisibility(View.GONE);
                rlBankInfo.setVisibility(View.GONE);
            }

            // For a user with a certificate, the session name and full code replace any loaded
            // values, and the visible fields get masked copies.
            if (UserSession.getUser() != null && UserSession.getUser().isSetCert()) {
                // 如果证件信息为空，则使用用户之前设置的证件信息
                if(TextUtils.isEmpty(realName) || TextUtils.isEmpty(certiCode)) {
                    realName = UserSession.getUser().getRealName();
                    certiCode = UserSession.getUser().getCertiCodeAll();
                }

                tvRealName.setText(TextFormatUtils.maskFirstChar(realName));
                tvId.setText(TextFormatUtils.maskCardTail(certiCode));

                // realName and certiCode are always taken from the session here, even when the
                // bank account supplied non-empty values.
                realName = UserSession.getUser().getRealName();
                etRealName.setText(TextFormatUtils.maskFirstChar(realName));
                certiCode = UserSession.getUser().getCertiCodeAll();
                etIdNo.setText(TextFormatUtils.maskCardTail(certiCode));
                // Certificate flag 1 or 2 removes the key listeners and clear buttons of the name
                // and ID fields and switches to the fixed identity layout. Other flags keep the
                // editable layout.
                if(2 == UserSession.getUser().getCertiFlag() || 1 == UserSession.getUser().getCertiFlag()) {
                    etRealName.setKeyListener(null);
                    etIdNo.setKeyListener(null);
                    etRealName.setShowClear(false);
                    etIdNo.setShowClear(false);
                    llFixedIdInfo.setVisibility(View.VISIBLE);
                    llIdInfo.setVisibility(View.GONE);
                } else {
                    llFixedIdInfo.setVisibility(View.GONE);
                    llIdInfo.setVisibility(View.VISIBLE);
                }
            } else {
                llFixedIdInfo.setVisibility(View.GONE);
                llIdInfo.setVisibility(View.VISIBLE);
            }


            // 没有NFC模块时隐藏NFC按钮
            if (getNfcState() == STATE_NONE) {
                btnNfc.setVisibility(View.GONE);
                btnNfc.setEnabled(false);
            } else {
                btnNfc.setVisibility(View.VISIBLE);
                btnNfc.setEnabled(true);
            }

            // Redrawing the fields may change which are filled, so the bind button state is
            // recomputed.
            updateBindButtonState();

        } else { // 交易限额等信息刷新
            // Bank-support results skip the form redraw and only update the bank info area.
            applyBankSupport((BankSupportInfo)args[1]);

        }

        // The base class also receives the arguments after this page has updated its views.
        super.refreshView(args);
    }

    /**
     * 功能描述: 异步事务处理控制
     *
     * @param msg handler接受的msg
     */
    @Override
    protected void handleMessage(Message msg) {
        // 隐藏按钮加载动画
        circleLoadingButton.setVisibility(View.INVISIBLE);
        // Every message first ends any loading state: the spinner is hidden, the bind button is
        // shown and the inputs are unlocked.
        btnBind.setVisibility(View.VISIBLE);
        setInputsEnabled(true);

        switch (msg.what) {
            case MSG_ERROR: // 错误处理
                ToastUtil.showToast(this, (ErrorInfo) msg.obj);
                break;
            case MSG_BANK_INFO:           // 银行列表
                // The what code is wrapped together with the object so that refreshView takes its
                // bank-support branch.
                refreshView(new Object[]{msg.what, msg.obj});
                break;
            case MSG_BIND_SUCCESS:      // 绑卡成功
                dismissLoading();
                btnBind.setEnabled(true);

                if (UserSession.getUser() != null) {

                    // Success marks the session user as having a certificate and a bound card. It
                    // stores the realName and certiCode captured by the send click and sets flag
                    // 2, which refreshView later uses to lock those fields.
                    UserSession.getUser().setIsSetCert(true);
                    UserSession.getUser().setCertiCodeAll(certiCode);
                    UserSession.getUser().setRealName(realName);
                    UserSession.getUser().setIsBindYMFundCard(true);
                    UserSession.getUser().setCertiFlag(2);
                    UserSession.getUser().setYmFundEvaluState(getString(R.string.f_hb_conservative));

                    //如果用户有设置交易密码,那么跳转到绑卡成功页,没有则绑定成功后进入设置交易密码页
                    if (UserSession.getUser().isSetDealPwd()) {
                        // With a deal password set, the success page gets the evaluation URL from
                        // the bind callback. Without one, the pay-password page opens with
                        // resultPage 2.
                        Intent intent = new Intent();
                        intent.setClass(this, AddYMAccountSucActivity.class);
                        intent.putExtra("evaluateUrl", (String) msg.obj);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("resultPage", 2);
                        intent.setClass(this, SetPayPwdActivity.class);
                        startActivity(intent);
                    }
                }
                // Resets the SMS send time for this business type once the bind is done.
                SmsMngLocator.getSmsMng().resetSendTime(BusinessType.addYMAccount);
                // Pushes the updated session user to the fund account manager so it can refresh.
                SingletonFactory.getInstance(FundAccountManager.class).setAccountAndRefresh(this, UserSession.getUser());
                // RESULT_OK tells the caller that the bind succeeded before this page closes.
                setResult(RESULT_OK);
                finish();
                break;

            case MSG_BIND_FAILED:           // 绑卡失败
                // dismissLoading runs for both bind outcomes but not for MSG_ERROR or
                // MSG_BANK_INFO.
                dismissLoading();
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                btnBind.setEnabled(true);
                // reset验证码
                smsCodeView.resetAndSend(true, BusinessType.addYMAccount);
                // Known error codes show under the matching field. Any other code falls back to a
                // toast, with a default message when the server text is empty.
                if (errorInfo.getErrorCode() == ErrorCode.addBankFundCardNo.getErrorCode()) {
                    bankNoErrorLayout.showError(errorInfo.getErrorMsg());
                } else if (errorInfo.getErrorCode() == ErrorCode.addBankFundUserName.getErrorCode()) {
                    realNameErrorLayout.showError(errorInfo.getErrorMsg());
                } else if (errorInfo.getErrorCode() == ErrorCode.addBankFundUserId.getErrorCode()) {
                    idErrorLayout.showError(errorInfo.getErrorMsg());
                } else if (errorInfo.getErrorCode() == ErrorCode.addBankFundPhone.getErrorCode()) {
                    telNoErrorLayout.showError(errorInfo.getErrorMsg());
                } else if (errorInfo.getErrorCode() == ErrorCode.addBankFundSms.getErrorCode()) {
                    smsCodeErrorLayout.showError(errorInfo.getErrorMsg());
                } else {
                    // 错误信息为空时提示默认文案
                    if (TextUtils.isEmpty(errorInfo.getErrorMsg())) {
                        ToastUtil.showToast(this, R.string.ym_add_account_fail);
                    } else {
                        ToastUtil.showToast(errorInfo.getErrorMsg());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述: 页面返回结果处理(银行列表、NFC扫描等)
     *
     * @param requestCode 请求代码
     * @param resultCode  返回代码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A child page opened with REQUEST_CLOSE_PAGE also closes this page when it returns
            // RESULT_OK.
            case REQUEST_CLOSE_PAGE:
                switch (resultCode) {
                    case RESULT_OK:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_BANK_LIST:
                switch (resultCode) {
                    case RESULT_OK:
                        // A result without a bank name leaves the current bank untouched.
                        if (data.getStringExtra(BANK_NAME_KEY) != null) {
                            bankName = data.getStringExtra(BANK_NAME_KEY);
                            bankCode = data.getStringExtra(BANK_CODE_KEY);
                            // A manual choice shows the bank area and sets bankCode directly,
                            // which the bind checks require. bankSupportState is not changed here.
                            rlBankInfo.setVisibility(View.VISIBLE);
                            llUnsupportTip.setVisibility(View.GONE);
                            tvBankInfoName.setText(bankName);
                            tvBankInfoLimit.setText(data.getStringExtra(BANK_LIMIT_KEY));
                            if (bankNoErrorLayout.isErrorShowing()) {
                                bankNoErrorLayout.hideError();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_NFC_CARD:
                switch (resultCode) {
                    // The card reader returns result code 2 with the card number. Setting the text
                    // triggers bankCardWatcher, which resolves the bank.
                    case 2:
                        String bankNo = data.getStringExtra("bank_no");
                        etBankNo.setText(bankNo);
                        break;
                    default:
                        break;
                }
                break;
            case AppConstants.LOGIN_REQUEST_CODE:
                switch (resultCode) {
                    // After login, result 0 closes the page and result 1 reloads the bank list and
                    // redraws the form. This case then falls into default, which does nothing.
                    case 0:
                        finish();
                        break;
                    case 1:
                        loadYmBankInfo();
                        refreshView(); // 重新刷新银行卡信息
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    /**
     * 功能描述: 全局View的点击事件
     *
     * @param view 点击事件的输入View
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_nfc:                  // NFC按钮
                // NFC clicks are ignored while a bind submission shows the spinner.
                if (circleLoadingButton.getVisibility() == View.VISIBLE) {
                    // 验证中
                    NBSEventTraceEngine.onClickEventExit();
                    // Each early return must also close the trace event that was opened on entry.
                    return;
                }
                MobclickAgent.onEvent(this, "CLICK_ADD_BANK_CARD_NFC");
                // A disabled adapter prompts the user to open NFC settings. An enabled one opens
                // the card reader, whose result arrives as REQUEST_NFC_CARD.
                if (getNfcState() == STATE_UNSUPPORTED) {
                    showNfcDisabledDialog();
                } else if (getNfcState() == STATE_UNRECOGNIZED) {
                    Intent intent = new Intent();
                    intent.setClass(this, NFCardActivity.class);
                    startActivityForResult(intent, REQUEST_NFC_CARD);
                }
                break;
            case R.id.ibtn_title_back_1:
                // Back is ignored while the spinner shows, so the page cannot close during a bind
                // request.
                if (circleLoadingButton.getVisibility() == View.VISIBLE) {
                    // 验证中
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(view));
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the code view without the flag used on bind failure, then clears the stored send
        // time.
        if (smsCodeView != null) {
            smsCodeView.resetView(false);
        }
        SmsMngLocator.getSmsMng().resetSendTime(BusinessType.addYMAccount);
    }

    /* ===================================================== 子事务函数 =========================================================== */
    /**
     * 功能描述: 提交验证码
     *
     * @param verifyCode 验证码
     */
    private void submitBindSms(String verifyCode) {
        // 显示按钮加载动画
        circleLoadingButton.setVisibility(View.VISIBLE);
        // Replaces the bind button with the spinner and locks the inputs. handleMessage undoes
        // this for any result.
        btnBind.setVisibility(View.INVISIBLE);
        setInputsEnabled(false);
        // Both callbacks post messages so the view changes happen in handleMessage. Success
        // carries the evaluation URL used by the success page.
        RechargeManager.getRechargeApi().submitBindVerifyCode(this, verifyCode, new FundCallback() {
            @Override
            public void onEvaluationUrl(final String evaluationUrl) {
                sendMessage(obtainMessage(MSG_BIND_SUCCESS, evaluationUrl));
            }

            @Override
            public void onErrorInfo(ErrorInfo errorInfo) {
                sendMessage(obtainMessage(MSG_BIND_FAILED, errorInfo));
            }
        });
    }

    /**
     * 功能描述: 获取NFC状态
     *
     * @return NFC状态
     */
    private int getNfcState() {
        // The default STATE_UNRECOGNIZED means the adapter exists and is enabled, because the
        // bank-state constants are reused for NFC.
        int nfcState = STATE_UNRECOGNIZED;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter == null) { // 没有NFC模块
            nfcState = STATE_NONE;
        } else if (!adapter.isEnabled()) { // 有NFC模块，但未打开
            nfcState = STATE_UNSUPPORTED;
        }
        return nfcState;
    }

    /**
     * 功能描述: NFC 弹框
     */
    private void showNfcDisabledDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(getString(R.string.is_open_nfc));
        builder.setCancelText(getString(R.string.un_open_nfc));
        builder.setConfirmText(getString(R.string.open_nfc));
        // Cancel only closes the dialog. Confirm opens the NFC settings.
        builder.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                openNfcSettings();
            }
        });
        // The builder is fully configured before the dialog is created and shown.
        builder.create().show();
    }

    /**
     * 功能描述: 打开NFC设置
     */
    private void openNfcSettings() {
        // If launching the NFC settings screen throws, for example because no activity handles it,
        // general settings open instead.
        try {
            startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), 0);
        } catch (Exception e) {
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }

    /**
     * 功能描述: 请求银行列表
     */
    private void loadYmBankInfo() {
        // On success the current card number is checked right away, so a card typed before loading
        // finished still resolves.
        DetailManager.getDetailApi().loadBankList(this, BankListInfo.yingmi, new DetailCallback() {
            @Override
            public void onBankCardListsLoaded(BankCardLists lists) {
                bankCardLists = lists;
                String bankCardNo = etBankNo.getText();
                BankSupportInfo info = BankCardResolver.checkBankCardSupport(bankSupportState, bankCardNo, bankCardLists);
                sendMessage(obtainMessage(MSG_BANK_INFO, info));
            }

            @Override
            public void onErrorInfo(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 功能描述: 提交绑卡信息
     */
    private void submitBindCard() {
        // Puts the code view into its sending state before the request goes out.
        smsCodeView.startSending();
        // The card, bank code, name, ID and phone all come from the fields captured by the last
        // send click.
        SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.addYMAccount).setMobile(reservedPhone).setCardNo(bankCardNo)
                .setBankCode(bankCode).setUserName(realName).setIdNumber(certiCode).build()
                .sendSms(AddYMAccountActivity.this, new SmsCallback() {
                    @Override
                    public void onErrorInfo(ErrorInfo errorInfo) {
                        // A failure both shows a toast through MSG_ERROR and puts the error in the
                        // code view.
                        AddYMAccountActivity.this.sendMessage(AddYMAccountActivity.this.obtainMessage(MSG_ERROR, errorInfo));
                        AddYMAccountActivity.this.smsCodeView.showError(errorInfo);
                    }

                    // On success the resend countdown starts from the retry interval in the
                    // server's reply.
                    @Override
                    public void onSmsData(OrderRetryInfo data) {
                        // 重试时间控制
                        smsCodeView.postCountDown(data.getReryInterval());
                    }
                });
    }

    /**
     * 功能描述: 页面刷新
     *
     * @param result 结果
     */
    private void applyBankSupport(BankSupportInfo result) {
        // parseBankInfo must run first, because the switch below reads the bankSupportState that
        // it updates.
        parseBankInfo(result);
        switch (bankSupportState) {
            // With no card, both areas are hidden and name, code and limit are cleared, so the
            // bind check finds an empty bankCode.
            case STATE_NONE: // 无卡
                llUnsupportTip.setVisibility(View.GONE);
                rlBankInfo.setVisibility(View.GONE);
                resetBankInfo();
                break;
            // An unsupported card shows the tip with a bank-details link and keeps the bank area
            // hidden. bankCode still holds any bank that parseBankInfo resolved.
            case STATE_UNSUPPORTED: // 不支持
                tvUnsupportTip.setText(getString(R.string.unsupport_bank_card));
                tvUnsupportClick.setText(getString(R.string.bank_detail));
                llUnsupportTip.setVisibility(View.VISIBLE);
                rlBankInfo.setVisibility(View.GONE);
                tvBankInfoName.setText(bankName);
                break;
            // An unrecognised card offers manual selection. Its click opens the bank list with
            // not_reconalize set to true.
            case STATE_UNRECOGNIZED: // 未识别
                tvUnsupportTip.setText(getString(R.string.unreconalize_bank_card));
                tvUnsupportClick.setText(getString(R.string.hand_choose));
                llUnsupportTip.setVisibility(View.VISIBLE);
                rlBankInfo.setVisibility(View.GONE);
                break;
            // State 3 shows the resolved bank name and its limit text, or an empty limit when none
            // was built.
            case 3: // 正常
                llUnsupportTip.setVisibility(View.GONE);
                rlBankInfo.setVisibility(View.VISIBLE);
                tvBankInfoName.setText(bankName);
                tvBankInfoLimit.setText(bankLimitText != null ? bankLimitText : "");
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述: 银行信息解析
     *
     * @param result 结果
     */
    private void parseBankInfo(BankSupportInfo result) {
        int supportState = result.getSupportState();
        // A support state of 4 keeps the previous bankSupportState. Any other value replaces it.
        if (supportState != 4) {
            bankSupportState = supportState;
        }
        // 更新result数据
        BankInfo2 bankBO = result.getBankBO();
        // A resolved bank sets the name and code that the bind check and the SMS request use.
        if (bankBO != null) {
            bankName = bankBO.getBankName();
            bankCode = bankBO.getBankId();
            TransactionLimit2 rechargeLimit = bankBO.getRechargeLimit();
            StringBuilder sb = new StringBuilder("");
            // Text is built only when at least one amount is positive. Example: once 5000 and
            // daily 0 give "限额:" followed by 5000, its unit and the per-transaction suffix, with
            // no comma. When both are positive, a comma separates the two parts.
            if (rechargeLimit != null && !(rechargeLimit.getOnceLimitAmount() <= 0 && rechargeLimit.getDailyLimitAmount() <= 0)) {
                sb.append("限额:");
                if (rechargeLimit.getOnceLimitAmount() > 0) {
                    sb.append(rechargeLimit.getOnceLimitAmount()).append(rechargeLimit.getOnceLimitUnit());
                    sb.append(getString(R.string.each_limit_unit));
                }
                if (rechargeLimit.getDailyLimitAmount() > 0) {
                    if (rechargeLimit.getOnceLimitAmount() > 0) {
                        sb.append(",");
                    }
                    sb.append(rechargeLimit.getDailyLimitAmount()).append(rechargeLimit.getDailyLimitUnit());
                    sb.append(getString(R.string.day_limit_unit));
                }
                if (!sb.toString().equals(bankLimitText)) {
                    bankLimitText = sb.toString();
                }
            }
            // When the limit is missing or both amounts are zero, the limit text is cleared.
            bankLimitText = sb.toString();
        } else if (supportState == STATE_UNRECOGNIZED) {
            resetBankInfo();
        }
    }

    /**
     * 功能描述: 数据重置
     *
     */
    private void resetBankInfo() {
        // Clearing bankCode makes both submit paths reject the card until a bank is resolved or
        // chosen.
        bankName = null;
        bankCode = null;
        bankLimitText = null;
    }

    /**
     * 功能描述: 按钮状态更新
     *
     */
    private void updateBindButtonState() {
        // The SMS code is not part of this check. Its length is checked only when the bind button
        // is tapped.
        if (!etBankNo.getText().isEmpty() && !etRealName.getText().isEmpty() && !etIdNo.getText().isEmpty()
            && !etTelNo.getText().isEmpty() && cbAgreed.isChecked()) {
            btnBind.setEnabled(true);
        } else {
            btnBind.setEnabled(false);
        }
    }

    /**
     * 功能描述: 权限弹框回调接口
     * @param requestCode 请求Code
     * @param permissions 权限列表
     * @param grantResults 请求结果列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any request code is handled the same way. Both grant and denial submit the SMS request,
        // and denial adds a toast that the code cannot be auto-filled. An empty result array
        // submits nothing.
        if(null != grantResults && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 已获取读短信权限
            submitBindCard();
        }else if(null != grantResults && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // 未获取读短信权限 Toast
            ToastUtil.showToast("未获取读短信权限，无法自动填充验证码");
            submitBindCard();
        }
    }

    /**
     * 功能描述: 设置输入框是否可操作
     * @param enable  是否可操作
     */
    private void setInputsEnabled(boolean enable) {
        // Locks or unlocks the text fields and the protocol and bank-list links. The bind and NFC
        // buttons are handled by their callers.
        etBankNo.setEnabled(enable);
        etRealName.setEnabled(enable);
        etIdNo.setEnabled(enable);
        etTelNo.setEnabled(enable);
        smsCodeView.setEnabled(enable);
        tvElectronicProtocol.setEnabled(enable);
        tvPayProtocol.setEnabled(enable);
        tvUnsupportClick.setEnabled(enable);
    }

    /* ===================================================== 生命周期Method(性能监控埋点) =========================================================== */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts performance tracing for this page. The other lifecycle overrides report
        // post-create, post-resume, start and stop to the same monitoring library.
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
