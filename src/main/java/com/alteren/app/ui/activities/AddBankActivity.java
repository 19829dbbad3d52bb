/*
 * Lets the user bind a bank card by entering or scanning the card number, the holder's name, ID
 * number, phone and an SMS code, then sends these to the backend for verification. Network
 * callbacks never touch views directly: they post Messages, and handleMessage forwards them as
 * {what, obj} arrays to onResultData, which updates the UI on the UI thread. The bank list and the
 * card's bound info load in parallel at start. Every change to the card number re-runs
 * BankCardResolver, which fills bankName, bankCode and epayCode. An SMS code must be requested
 * first, because its reply stores orderNo and smsToken, and the bind call cannot run without them.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.common.enums.AccountType;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.BankCardInfo;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BankSupportInfo;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.BankCardResolver;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * 添加银行卡Activity
 */
@NBSInstrumented
public class AddBankActivity extends BaseActivity {

    /**
     * Request code for AddAccountActivity; a RESULT_OK reply from it closes this screen.
     */
    public static final int REQUEST_ADD_ACCOUNT = 77;

    /**
     * 姓名
     */
    private AlterenEditText realNameEdit = null;
    /**
     * 身份证
     */
    private AlterenEditText idEdit = null;
    /**
     * 银行卡号
     */
    private AlterenEditText bankNoEdit = null;
    /**
     * 电话号码
     */
    private AlterenEditText telEdit = null;
    /**
     * 验证码
     */
    private SmsVerifyCodeView smsCodeView = null;
    /**
     * Shows the resolved bank name, followed by the recharge-limit text when the bank is
     * supported.
     */
    private TextView bankInfoNameText = null;
    /**
     * 下一步
     */
    private Button bindButton = null;
    /**
     * nfc信用卡读卡
     */
    private Button nfcButton = null;
    /**
     * 银行信息层
     */
    private RelativeLayout bankInfoLayout = null;
    /**
     * 不支持提示层
     */
    private LinearLayout unsupportTipLayout = null;
    /**
     * Message of the tip layout; handleSupportState switches it between the unsupported-bank text
     * and the unrecognized-card text.
     */
    private TextView unsupportTipText = null;
    /**
     * Clickable text in the tip layout that opens BankListActivity; its label depends on
     * supportState.
     */
    private TextView unsupportClickText = null;

    /**
     * 功能提示
     */
    private LinearLayout functionTipLayout = null;
    /**
     * 描述
     */
    private TextView tipDescText = null;
    /**
     * 功能
     */
    private TextView tipFunctionText = null;
    /**
     * 主scrollview
     */
    private ScrollView scrollView = null;
    /**
     * Covers the form while the bound card info loads; its retry button calls loadBankInfo again
     * through loadingListener.
     */
    private LoadingView loadingView = null;
    /**
     * 顶部提示
     */
    private TextView topTipText = null;
    /**
     * 固定身份信息
     */
    private LinearLayout fixedIdInfoLayout = null;
    /**
     * 可编辑身份信息
     */
    private LinearLayout idInfoLayout = null;
    /**
     * 姓名
     */
    private TextView realNameText = null;
    /**
     * 身份证号
     */
    private TextView idText = null;
    /**
     * 活期
     */
    private LinearLayout currentLayout = null;
    /**
     * P2P账户
     */
    private LinearLayout ptpLayout = null;
    /**
     * Underlined in initData; it opens the current-account notice dialog.
     */
    private TextView currentButton = null;
    /**
     * Underlined in initData; it starts the deposit account opening flow.
     */
    private TextView ptpButton = null;

    /**
     * Each of these five layouts shows a server or local validation message for one input;
     * inputWatcher and bankNoWatcher hide the matching one as soon as that input changes.
     */
    private InputErrorLayout bankNoError = null;
    private InputErrorLayout realNameError = null;
    private InputErrorLayout telError = null;
    private InputErrorLayout idError = null;
    private InputErrorLayout smsError = null;
    /**
     * Shown in place of bindButton while a bind request is in flight; onClick uses its visibility
     * to ignore back and NFC taps during that time.
     */
    private CircleLoadingButton loadingButton;
    //银行名称
    private String bankName = null;
    //银行编码
    private String bankCode = null;
    //电话号码
    private String phone = null;
    /**
     * Card number as last read from bankNoEdit; it is refreshed in the send-code and bind handlers
     * before use.
     */
    private String bankNo;
    //姓名
    private String realName = null;
    //身份证号码
    private String certiCode = null;
    /**
     * Intent extras that BankListActivity returns when the user picks a bank by hand;
     * EXTRA_BANK_LIMIT is appended to the bank name.
     */
    public static final String EXTRA_BANK_NAME = "bank_name";
    public static final String EXTRA_BANK_CODE = "bank_code";
    /**
     * The epay code travels with the SMS request and with the bind request, so a manual pick must
     * supply it as well.
     */
    public static final String EXTRA_EPAY_CODE = "epay_code";
    public static final String EXTRA_BANK_LIMIT = "bank_limit";
    /**
     * Boolean extra of the launching intent; when true, the top tip and, for users whose deposit
     * account is not activated, the P2P entry are shown.
     */
    public static final String EXTRA_SHOW_OTHERS = "show_others";
    /**
     * Message codes for the UI handler. handleMessage passes the last three on to onResultData
     * together with their payload.
     */
    private static final int MSG_ERROR = 1;
    private static final int MSG_RELOAD = 2;
    private static final int MSG_BANK_INFO = 3;
    private static final int MSG_LOAD_ERROR = 4;
    private static final int MSG_SUPPORT_INFO = 5;
    /**
     * Support states returned by BankCardResolver; handleSupportState also handles the literal 3
     * (supported bank), and updateBankInfo never stores state 4.
     */
    private static final int SUPPORT_NONE = 0;
    private static final int SUPPORT_UNSUPPORTED = 1;
    private static final int SUPPORT_UNRECOGNIZED = 2;
    /**
     * Request codes for onActivityResult. They share no namespace with the MSG_ codes, so the same
     * value 5 in both is harmless.
     */
    public static final int REQUEST_BANK_LIST = 5;
    public static final int REQUEST_FINISH = 6;
    public static final int REQUEST_NFC_CARD = 7;
    /**
     * epay银行编码
     */
    private String epayCode = null;
    /**
     * 下单结果orderNo
     */
    private String orderNo = null;
    /**
     * 下单结果token
     */
    private String smsToken = null;
    /**
     * 充值限额文本
     */
    private String rechargeLimitText = null;
    /**
     * 银行信息
     */
    private BankCardLists bankInfo = null;
    /**
     * 银行信息状态
     */
    private int supportState = SUPPORT_NONE;
    /**
     * The loading overlay is skipped on the first loadBankInfo call and shown on every later one,
     * such as a retry or a reload after login.
     */
    private boolean firstLoad = true;
    private boolean showOthers = false;

    /**
     * Layout inflated by BaseActivity before initViews runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    /**
     * Only looks up views and sets the input type of the card, ID and phone fields; listeners are
     * attached later in bindListeners.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        realNameEdit = (AlterenEditText) findViewById(R.id.et_real_name);
        idEdit = (AlterenEditText) findViewById(R.id.et_id);
        idEdit.setAlterenEditTextType(InputType.ide);
        bankNoEdit = (AlterenEditText) findViewById(R.id.et_bank_no);
        bankNoEdit.setAlterenEditTextType(InputType.bankCard);
        bankInfoNameText = (TextView) findViewById(R.id.tv_bankinfo_name);
        telEdit = (AlterenEditText) findViewById(R.id.et_tel_no);
        telEdit.setAlterenEditTextType(InputType.tel);
        smsCodeView = (SmsVerifyCodeView) findViewById(R.id.et_sms_code);
        bindButton = (Button) findViewById(R.id.btn_bind);
        nfcButton = (Button) findViewById(R.id.btn_nfc);
        bankInfoLayout = (RelativeLayout) findViewById(R.id.rl_bankinfo);
        unsupportTipText = (TextView) findViewById(R.id.tv_unsupport_tip);
        unsupportTipLayout = (LinearLayout) findViewById(R.id.ll_unsupport_tip);
        unsupportClickText = (TextView) findViewById(R.id.tv_unsupport_click);
        functionTipLayout = (LinearLayout) findViewById(R.id.ll_function_tip);
        tipDescText = (TextView) findViewById(R.id.tv_tip_desc);
        tipFunctionText = (TextView) findViewById(R.id.tv_tip_function_click);
        scrollView = (ScrollView) findViewById(R.id.sv_scrollview);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        bankNoError = (InputErrorLayout) findViewById(R.id.error_layout_bank_no);
        realNameError = (InputErrorLayout) findViewById(R.id.error_layout_real_name);
        idError = (InputErrorLayout) findViewById(R.id.error_layout_id);
        telError = (InputErrorLayout) findViewById(R.id.error_layout_tel_no);
        smsError = (InputErrorLayout) findViewById(R.id.error_layout_sms_code);
        loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
        topTipText = (TextView) findViewById(R.id.tv_top_tip);
        fixedIdInfoLayout = (LinearLayout) findViewById(R.id.ll_fixed_id_info);
        idInfoLayout = (LinearLayout) findViewById(R.id.ll_id_info);
        realNameText = (TextView) findViewById(R.id.tv_real_name);
        idText = (TextView) findViewById(R.id.tv_id);
        currentLayout = (LinearLayout) findViewById(R.id.ll_current);
        currentButton = (TextView) findViewById(R.id.btn_current);
        ptpLayout = (LinearLayout) findViewById(R.id.ll_ptp);
        ptpButton = (TextView) findViewById(R.id.btn_ptp);
    }

    /**
     * Wires every input to a watcher, focus listener or click listener. The bank number has its
     * own watcher because each edit must re-run the support check.
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        currentButton.setOnClickListener(clickListener);
        ptpButton.setOnClickListener(clickListener);
        loadingView.setOnLoadingViewListener(loadingListener);
        unsupportClickText.setOnClickListener(clickListener);
        bindButton.setOnClickListener(clickListener);
        bankNoEdit.addTextWatcher(bankNoWatcher);
        realNameEdit.addTextWatcher(inputWatcher);
        idEdit.addTextWatcher(inputWatcher);
        // 在已有过滤器后追加输入过滤器
        InputFilter[] idFilters = idEdit.getAlterenEdt().getFilters();
        // Copies the existing filters into an array one slot longer, so any filters the custom
        // edit text already set (such as a length limit) are kept. For example, one existing
        // filter gives an array of length 2 with the ID filter at index 1.
        InputFilter[] newIdFilters = Arrays.copyOf(idFilters, idFilters.length + 1);
        newIdFilters[newIdFilters.length - 1] = TextFormatUtils.idCardInputFilter();
        idEdit.getAlterenEdt().setFilters(newIdFilters);
        InputFilter[] nameFilters = realNameEdit.getAlterenEdt().getFilters();
        // Same append pattern for the name field; its new last filter comes from
        // chineseOnlyInputFilter.
        InputFilter[] newNameFilters = Arrays.copyOf(nameFilters, nameFilters.length + 1);
        newNameFilters[newNameFilters.length - 1] = TextFormatUtils.chineseOnlyInputFilter();
        realNameEdit.getAlterenEdt().setFilters(newNameFilters);
        telEdit.addTextWatcher(inputWatcher);
        smsCodeView.addTextWatcher(inputWatcher);
        smsCodeView.setOnSendOrResendClickListener(sendCodeListener);
        bankNoEdit.setOnFocusChangeListener(focusListener);
        realNameEdit.setOnFocusChangeListener(focusListener);
        smsCodeView.setOnFocusChangeListener(focusListener);
        idEdit.setOnFocusChangeListener(focusListener);
        telEdit.setOnFocusChangeListener(focusListener);
        tipFunctionText.setOnClickListener(clickListener);
    }

    /**
     * Runs after the views and listeners are set up. It registers for EventBus events
     * (unregistered in onDestroy) and starts both network loads. The bind button's loading
     * indicator starts hidden and the inputs start enabled.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.add_bank_card));
        EventBus.getDefault().register(this);
        showOthers = getIntent().getBooleanExtra(EXTRA_SHOW_OTHERS, false);
        // ORs in the underline flag, so any other paint flags already on the text are kept.
        currentButton.getPaint().setFlags(currentButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ptpButton.getPaint().setFlags(ptpButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Both loads are asynchronous, and their results may arrive in either order.
        // MSG_SUPPORT_INFO from the list and MSG_BANK_INFO from the card info each update the
        // views on their own.
        loadBankList();
        loadBankInfo();
        loadingButton.setVisibility(View.INVISIBLE);
        setInputsEnabled(true);
    }

    /**
     * Receives the {what, payload} arrays that handleMessage builds. The first element must be an
     * Integer message code and the second its payload, or no branch matches and only the base
     * class sees the data.
     */
    @Override
    protected void onResultData(Object... resultData) {
        if (resultData != null && resultData.length > 1 && ((Integer) resultData[0]) == MSG_BANK_INFO) {
            BankCardInfo bankInfo = (BankCardInfo) resultData[1];
            // The P2P entry is shown only when the user's deposit state is known and is not
            // activated; a null state keeps it hidden.
            if (showOthers) {
                topTipText.setVisibility(View.VISIBLE);
                if (UserSession.getUser().getP2pDepositState() != null
                        && UserSession.getUser().getP2pDepositState() != P2pDepositState.activated) {
                    ptpLayout.setVisibility(View.VISIBLE);
                }
            }
            // For a card already bound, every bank and identity field is prefilled from the server
            // record. Bank name and code come from here, not from the resolver.
            if (bankInfo.isBind()) {
                bankNo = bankInfo.getFundBankAccount();
                bankCode = bankInfo.getFundBankCode();
                bankName = bankInfo.getFundBankName();
                epayCode = bankInfo.getEpayCode();
                realName = bankInfo.getRealName();
                certiCode = bankInfo.getCertiCode();
                phone = bankInfo.getFundReservedPhone();
                bankNoEdit.setText(bankNo);
                bankInfoNameText.setText(bankName);
                telEdit.setText(phone);
                if (bankInfo.isGJSAccept()) {//银行可用
                    unsupportTipLayout.setVisibility(View.GONE);
                    // Updates the tip for banks whose code needs extra account-opening steps; for
                    // other codes the tip is hidden.
                    updateFunctionTip(bankCode);
                } else {
                    unsupportTipLayout.setVisibility(View.VISIBLE);
                    unsupportTipText.setText(R.string.unsupport_bank_card);
                    unsupportClickText.setText(getString(R.string.bank_detail));
                }
            } else {
                unsupportTipLayout.setVisibility(View.GONE);
                bankInfoLayout.setVisibility(View.GONE);
            }
            if (UserSession.getUser() != null) {
                // For certified users the fields keep the full name and ID, while the views show
                // masked text. sendCodeListener takes the values from the session again, so the
                // masked text is never submitted.
                if (UserSession.getUser().isSetCert()) {
                    realName = UserSession.getUser().getRealName();
                    certiCode = UserSession.getUser().getCertiCodeAll();
                    realNameText.setText(TextFormatUtils.maskFirstChar(realName));
                    idText.setText(TextFormatUtils.maskCardTail(certiCode));
                    realNameEdit.setText(TextFormatUtils.maskFirstChar(realName));
                    idEdit.setText(TextFormatUtils.maskCardTail(certiCode));
                    // Certification flags 1 and 2 lock the name and ID. A null key listener blocks
                    // typing, the clear icons are removed and the read-only layout replaces the
                    // editable one. Any other flag leaves them editable, even though masked text
                    // is shown.
                    if (UserSession.getUser().getCertiFlag() == 2
                            || UserSession.getUser().getCertiFlag() == 1) {//通过人工审核或自动审核
                        realNameEdit.setKeyListener(null);
                        idEdit.setKeyListener(null);
                        realNameEdit.setShowClear(false);
                        idEdit.setShowClear(false);
                        fixedIdInfoLayout.setVisibility(View.VISIBLE);
                        idInfoLayout.setVisibility(View.GONE);
                    } else {
                        fixedIdInfoLayout.setVisibility(View.GONE);
                        idInfoLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    fixedIdInfoLayout.setVisibility(View.GONE);
                    idInfoLayout.setVisibility(View.VISIBLE);
                }
                // Runs after the bound card's reserved phone was set, so a non-empty account
                // mobile replaces it.
                if (UserSession.getUser().getMobile() != null
                        && !UserSession.getUser().getMobile().equals("")) {
                    telEdit.setText(UserSession.getUser().getMobile());
                }
            }
            // NFC state 0 means the device has no adapter, so the scan button is hidden and
            // disabled. A disabled adapter (state 1) still shows it, so the user can be prompted
            // to turn NFC on.
            if (getNfcState() == 0) {
                nfcButton.setVisibility(View.GONE);
                nfcButton.setEnabled(false);
            } else {
                nfcButton.setVisibility(View.VISIBLE);
                nfcButton.setEnabled(true);
            }
            // Must run after all fields are filled, because the enabled state depends on which
            // inputs are non-empty.
            updateBindButton();
            loadingView.hideDelayed();
        } else if (resultData != null && resultData.length > 1 && ((Integer) resultData[0]) == MSG_LOAD_ERROR) {
            loadingView.showRequestError((ErrorInfo) resultData[1]);
        } else if (resultData != null && resultData.length > 1 && ((Integer) resultData[0]) == MSG_SUPPORT_INFO) {
            handleSupportState((BankSupportInfo) resultData[1]);
        }
        super.onResultData(resultData);
    }

    /**
     * Every message first restores the idle look: loading indicator hidden, bind button visible,
     * inputs enabled. As a result, a support-info message from typing also ends the in-flight look
     * that bindCard set.
     */
    @Override
    protected void handleMessage(Message msg) {
        loadingButton.setVisibility(View.INVISIBLE);
        bindButton.setVisibility(View.VISIBLE);
        setInputsEnabled(true);
        switch (msg.what) {
            case MSG_ERROR:
                ToastUtil.showToast(this, (ErrorInfo) msg.obj);
                break;
            case MSG_RELOAD:
                // MSG_RELOAD is posted by both bind callbacks; the idle reset above is what ends
                // the bind-in-progress state.
                hideLoadingDialog();
                break;
            case MSG_BANK_INFO:
                onResultData(new Object[]{MSG_BANK_INFO, msg.obj});
                break;
            case MSG_LOAD_ERROR:
                onResultData(new Object[]{MSG_LOAD_ERROR, msg.obj});
                break;
            case MSG_SUPPORT_INFO:
                onResultData(new Object[]{MSG_SUPPORT_INFO, msg.obj});
                break;
            default:
                break;
        }
    }

    /**
     * 处理各页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code first, then on the result code; any pair not listed here
        // is ignored.
        switch (requestCode) {
            case REQUEST_BANK_LIST:
                switch (resultCode) {
                    case RESULT_OK:
                        // A manual pick shows the bank at once, without calling the resolver. It
                        // hides the unsupported tip and clears a pending card-number error, so the
                        // user can send the SMS with this bank code.
                        if (data.getStringExtra(EXTRA_BANK_NAME) != null) {
                            bankName = data.getStringExtra(EXTRA_BANK_NAME);
                            bankCode = data.getStringExtra(EXTRA_BANK_CODE);
                            epayCode = data.getStringExtra(EXTRA_EPAY_CODE);
                            bankInfoLayout.setVisibility(View.VISIBLE);
                            unsupportTipLayout.setVisibility(View.GONE);
                            bankInfoNameText.setText(bankName + " " + data.getStringExtra(EXTRA_BANK_LIMIT));
                            updateFunctionTip(bankCode);
                            if (bankNoError.isErrorShowing())
                                bankNoError.hideError();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_FINISH:
                switch (resultCode) {
                    case RESULT_OK:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_NFC_CARD:
                switch (resultCode) {
                    // Result code 2 means the NFC reader returned a card number, which is written
                    // into the field and checked at once against the loaded bank list.
                    case 2:
                        String bankNo = data.getStringExtra("bank_no");
                        bankNoEdit.setText(bankNo);
                        sendMessage(obtainMessage(MSG_SUPPORT_INFO, BankCardResolver.checkBankCardSupport(supportState, bankNo, bankInfo)));
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_ADD_ACCOUNT:
                switch (resultCode) {
                    case RESULT_OK:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            // After login, a cancel closes this screen and result code 1 reloads both the card
            // info and the bank list for the new session.
            case AppConstants.LOGIN_REQUEST_CODE:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        finish();
                        break;
                    case 1:
                        loadBankInfo();
                        loadBankList();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles only the title back button and the NFC button; the other buttons go through the
     * OnClickAvoidForceListener below.
     */
    @Override
    public void onClick(View v) {
        // The trace enter call is paired with an onClickEventExit on every return path, including
        // the two early returns.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1://返回按钮
                // Back is ignored while a bind request is in flight, which keeps the activity
                // alive until the callback arrives.
                if (loadingButton.getVisibility() == View.VISIBLE) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                LogManager.logError(this.getClass().getName(), ViewUtils.getViewDescription(v));
                finish();
                break;
            case R.id.btn_nfc:
                if (loadingButton.getVisibility() == View.VISIBLE) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                MobclickAgent.onEvent(AddBankActivity.this, "CLICK_ADD_BANK_CARD_NFC");
                // getNfcState is read again at click time, so the choice follows the current
                // adapter state and not the one from page load.
                if (getNfcState() == 1) {//如果nfc未开启，显示提示框
                    showNfcDialog();
                } else if (getNfcState() == 2) {//如果已开启nfc
                    Intent intent = new Intent();
                    intent.setClass(this, NFCardActivity.class);
                    startActivityForResult(intent, REQUEST_NFC_CARD);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 绑定银行卡
     */
    private void bindCard(String smsCode, String orderNo, String token, String bankPhone, String epayCode) {
        // Locks the form before the network call. Whichever callback arrives posts MSG_RELOAD, and
        // handleMessage then unlocks the form again.
        loadingButton.setVisibility(View.VISIBLE);
        bindButton.setVisibility(View.INVISIBLE);
        setInputsEnabled(false);
        DetailManager.getDetailApi().verifyBindCardVCode(AddBankActivity.this, orderNo, token, smsCode, bankPhone, epayCode,
                new DetailCallback() {

                    @Override
                    public void onMessage(String msg) {
                        // On success the local session is updated to a certified user with a bound
                        // card and flag 2. This mirrors the server state without a reload, and the
                        // next screen depends on whether a trade password is already set.
                        bindButton.setEnabled(true);
                        sendMessage(obtainMessage(MSG_RELOAD, new ErrorInfo(ErrorCode.unknown.getErrorCode(), msg)));
                        if (UserSession.getUser() != null) {
                            UserSession.getUser().setIsSetCert(true);
                            UserSession.getUser().setCertiCodeAll(certiCode);
                            UserSession.getUser().setRealName(realName);
                            UserSession.getUser().setIsBindCard(true);
                            UserSession.getUser().setCertiFlag(2);
                            UserSession.getUser().setP2pDepositState(P2pDepositState.realUser);
                            if (UserSession.getUser().isSetDealPwd()) {
                                Intent intent = new Intent();
                                intent.setClass(AddBankActivity.this, BindCardSucActivity.class);
                                startActivity(intent);
                            } else {
                                //用户没有设置交易密码走设置交易密码流程
                                Intent intent = new Intent();
                                // Forwards this screen's own extras to the password screen, adding
                                // resultPage 1.
                                intent.putExtras(getIntent());
                                intent.putExtra("resultPage", 1);
                                intent.setClass(AddBankActivity.this, SetPayPwdActivity.class);
                                startActivity(intent);
                            }
                        }
                        // Clears the SMS send timestamp for this business type, so a later bind
                        // flow does not start in a countdown.
                        SmsMngLocator.getSmsMng().resetSendTime(BusinessType.bingCard);
                        // Pushes the updated session user to FundAccountManager to refresh the
                        // account; onEventMainThread here also listens for FundAccountManager
                        // events.
                        SingletonFactory.getInstance(FundAccountManager.class).setAccountAndRefresh(AddBankActivity.this, UserSession.getUser());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ErrorInfo status) {
                        bindButton.setEnabled(true);
                        sendMessage(obtainMessage(MSG_RELOAD, status));
                        // Any error other than a wrong verification code resets the SMS view and
                        // sends again, since the order from the last send is not reused after such
                        // a failure.
                        if (status.getErrorCode() != ErrorCode.verificationCodeError.getErrorCode()) {
                            smsCodeView.resetAndSend(true, BusinessType.bingCard);
                        }
                        int errorCode = status.getErrorCode();
                        // The generic unknown code opens a dedicated failure screen. The codes
                        // that follow show their message under the matching input, and any other
                        // code falls back to a toast.
                        if (status.getErrorCode() == ErrorCode.unknown.getErrorCode()) {
                            Intent intent = new Intent();
                            intent.setClass(AddBankActivity.this, AddBankCardFailActivity.class);
                            startActivity(intent);
                        } else if (errorCode == ErrorCode.addBankCardCardNo.getErrorCode()) {
                            bankNoError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.addBankCardUserName.getErrorCode()) {
                            realNameError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.addBankCardUserId.getErrorCode()) {
                            idError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.addBankCardPhone.getErrorCode()) {
                            telError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.addBankCardSmsCode.getErrorCode() || errorCode == ErrorCode.smsCodeError.getErrorCode()) {
                            smsError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.bindCardNotOpenOnlinePay.getErrorCode()) {
                            bankNoError.showError(status.getErrorMsg());
                        } else {
                            ToastUtil.showToast(AddBankActivity.this, status);
                        }
                    }
                });
    }

    /**
     * Shows the loading overlay only on reload, then queries the bound card info. Both outcomes go
     * through the message handler, so onResultData runs on the UI thread.
     */
    private void loadBankInfo() {
        if (!firstLoad)
            loadingView.showState(0, null);
        else
            firstLoad = false;
        RechargeManager.getRechargeApi().queryBankCardInfo(AddBankActivity.this, new FundCallback() {

            @Override
            public void onError(ErrorInfo status) {
                sendMessage(obtainMessage(MSG_LOAD_ERROR, status));
            }

            @Override
            public void onFundBankSupportInfo(BankCardInfo bankinfo) {
                sendMessage(obtainMessage(MSG_BANK_INFO, bankinfo));
            }
        });
    }

    /**
     * 获取nfc开启状态
     *
     * @return 返回nfc状态
     */
    private int getNfcState() {
        // Returns 0 with no adapter, 1 when the adapter exists but is off, and 2 when it is on.
        // onClick and onResultData compare against these literal values.
        int nfcState = 0;
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter == null) {
            //设备不支持NFC
            nfcState = 0;
        } else if (!mNfcAdapter.isEnabled()) {
            //设置NFC未启用
            nfcState = 1;
        } else {
            //nfc已启用
            nfcState = 2;
        }
        return nfcState;
    }

    /**
     * The negative button does nothing more than let the dialog close; only the positive button
     * leaves for the system settings.
     */
    private void showNfcDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(getString(R.string.is_open_nfc));
        builder.setNegativeText(getString(R.string.un_open_nfc));
        builder.setPositiveText(getString(R.string.open_nfc));
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openNfcSettings();
            }
        });
        CommonDialog setDialog = builder.create();
        setDialog.show();
    }

    /**
     * 打开nfc设置页面
     */
    private void openNfcSettings() {
        // Some devices have no activity for the NFC settings action. In that case starting it
        // throws, and the general settings screen opens instead. Request code 0 falls to the
        // default branch of onActivityResult.
        try {
            startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), 0);
        } catch (Exception e) {
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }

    /**
     * Loads the supported bank list into bankInfo, then checks the card number already typed
     * against it. Without this, a number entered before the list arrived would stay unresolved
     * until the next edit.
     */
    private void loadBankList() {
        DetailManager.getDetailApi().queryBankList(AddBankActivity.this, BankListInfo.alteren,
                new DetailCallback() {

                    @Override
                    public void onBankCardListsLoaded(BankCardLists bankCardLists) {
                        bankInfo = bankCardLists;
                        String bankNo = bankNoEdit.getText();
                        sendMessage(obtainMessage(MSG_SUPPORT_INFO, BankCardResolver.checkBankCardSupport(supportState, bankNo, bankInfo)));
                    }

                    @Override
                    public void onError(ErrorInfo status) {
                    }
                });
    }

    /**
     * 底部按钮点击监听
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            // Clicks pass through OnClickAvoidForceListener, which wraps the plain click listener.
            Intent bankList = null;
            switch (v.getId()) {
                case R.id.tv_unsupport_click://不支持页面点击查额度列表
                    bankList = new Intent(AddBankActivity.this, BankListActivity.class);
                    // Tells the bank list whether the card could not be recognized, so the list
                    // can offer a manual choice for either tip.
                    if (supportState == SUPPORT_UNRECOGNIZED) {
                        bankList.putExtra("not_reconalize", true);
                    } else {
                        bankList.putExtra("not_reconalize", false);
                    }
                    bankList.putExtra("bankList", BankListInfo.alteren);
                    startActivityForResult(bankList, REQUEST_BANK_LIST);
                    break;
                case R.id.btn_bind:
                    // The checks run in order and stop at the first failure. There must be a
                    // number of at least 16 characters, a prior SMS send (orderNo or smsToken set)
                    // and a valid phone, then a six-character code. For example, "1234" fails the
                    // length check before the SMS state is looked at.
                    bankNo = bankNoEdit.getText();
                    if (bankNo.length() <= 0) {
                        bankNoError.showError(getString(R.string.add_bank_input_correct_bank_number));
                    } else if (bankNo.length() < 16) {
                        bankNoError.showError(
                                getString(R.string.wrong_bank_no_pattern_tip));
                    } else if (TextFormatUtils.isEmpty(orderNo) && TextFormatUtils.isEmpty(smsToken)) {
                        smsError.showError(getString(R.string.plz_send_vcode));
                        return;
                    } else if (!TextFormatUtils.isMobileNumber(phone)) {
                        telError.showError(getString(R.string.wrong_tel_pattern));
                        return;
                    } else {
                        String smsCode = smsCodeView.getVerifyCode();
                        if (smsCode.length() <= 0) {
                            smsError.showError(getString(R.string.plz_input_vcode));
                        } else if (smsCode.length() < 6) {
                            smsError.showError(getString(R.string.plz_input_vcode));
                        } else {
                            // Disabling the button here, before bindCard shows the loading view,
                            // blocks a second tap from sending a duplicate bind request.
                            bindButton.setEnabled(false);
                            bindCard(smsCode, orderNo, smsToken, phone, epayCode);
                        }
                    }
                    break;
                case R.id.tv_tip_function_click:
                    showOpenAccountDialog();
                    break;
                case R.id.btn_ptp:
                    DepositRouter.openDepositAccount(AddBankActivity.this, AccountType.account);
                    break;
                case R.id.btn_current:
                    showCurrentNotice();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发送验证码
     */
    private OnClickAvoidForceListener sendCodeListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            // Reads every input into the fields first; requestSmsCode builds the SMS request from
            // these fields rather than from the views.
            realName = realNameEdit.getText();
            certiCode = idEdit.getText();
            bankNo = bankNoEdit.getText();
            phone = telEdit.getText();
            // An empty bankCode means neither the resolver nor a manual pick has identified the
            // bank, so the card is reported as unrecognized. Valid numbers have 16 to 21
            // characters, so 15 or 22 characters fail.
            if (bankNo.length() <= 0 || TextFormatUtils.isEmpty(bankCode)) {
                bankNoError.showError(getString(R.string.unreconalize_bank_card));
            } else if (bankNo.length() < 16 || bankNo.length() > 21) {
                bankNoError.showError(
                        getString(R.string.wrong_bank_no_pattern_tip));
            } else {
                // Certified users' inputs may hold masked text, so the real name and ID are taken
                // from the session instead.
                if (UserSession.getUser() != null && UserSession.getUser().isSetCert()) {
                    realName = UserSession.getUser().getRealName();
                    certiCode = UserSession.getUser().getCertiCodeAll();
                }
                // Names must have 2 to 32 characters; the ID must pass the format check and have
                // at least 15 characters.
                if (realName.length() < 2) {// 姓名验证
                    realNameError.showError(
                            getString(R.string.wrong_name_pattern_toast));
                } else if (realName.length() > 32) {
                    realNameError.showError(
                            getString(R.string.beyond_name_lenth_toast));
                } else if (!TextFormatUtils.isIdCardNumber(certiCode)
                        || (certiCode.length() < 15)) {// 身份证验证
                    idError.showError(
                            getString(R.string.wrong_identity_no_toast));
                } else if (!checkAdult(certiCode)) {
                } else {
                    // After the adult check passes, the phone is the last field checked before any
                    // network call.
                    if (!TextFormatUtils.isMobileNumber(phone)) {// 手机号码验证
                        telError.showError(getString(R.string.wrong_tel_pattern));
                        return;
                    }
                    // The code is requested at once when the view already has a pending request of
                    // this type, or when the permission helper returns false. Otherwise
                    // onRequestPermissionsResult triggers the request.
                    if (smsCodeView.hasPendingRequest(BusinessType.bingCard) || !PermissionHelper.requestPermissions(AddBankActivity.this, 128)) {
                        requestSmsCode();
                    }
                }
            }
        }
    };

    /**
     * Puts the view in its sending state, then sends every field under the bingCard business type.
     * A successful reply stores the order number and token that the bind step requires.
     */
    private void requestSmsCode() {
        smsCodeView.startSending();
        SmsMngLocator.getSmsInfoBuilder().setBusinessType(BusinessType.bingCard)
                .setMobile(phone).setCardNo(bankNo).setBankName(bankName).setUserName(realName)
                .setBankCode(bankCode).setIdNumber(certiCode).setEpayCode(epayCode).build()
                .sendSms(this, new SmsCallback() {
                    @Override
                    public void onError(ErrorInfo status) {
                        int errorCode = status.getErrorCode();
                        if (errorCode == ErrorCode.addBankCardCardNo.getErrorCode()) {
                            bankNoError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.addBankCardUserName.getErrorCode()) {
                            realNameError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.addBankCardUserId.getErrorCode()) {
                            idError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.addBankCardPhone.getErrorCode()) {
                            telError.showError(status.getErrorMsg());
                        } else if (errorCode == ErrorCode.addBankCardSmsCode.getErrorCode()
                                || errorCode == ErrorCode.smsCodeError.getErrorCode()) {
                            smsError.showError(status.getErrorMsg());
                        } else {
                            ToastUtil.showToast(AddBankActivity.this, status);
                        }
                        // Besides the field-level message, the SMS view itself is told about the
                        // failure, whatever the code.
                        smsCodeView.showError(status);
                    }

                    @Override
                    public void onSmsData(OrderRetryInfo orderData) {
                        // Starts the resend countdown with the retry interval from the server. It
                        // also stores the order data that bindCard needs; a later send replaces
                        // both values.
                        smsCodeView.postCountDown(orderData.getReryInterval());
                        orderNo = orderData.getOrderNo();
                        smsToken = orderData.getToken();
                    }
                });

    }

    /**
     * Tells the inputs apart by comparing the hash of each view's text with the hash of each
     * field's Editable.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            // The check reads v.hasFocus() rather than the hasFocus argument.
            if (v.hasFocus()) {
                //银行卡号，姓名不滚动，其余自动点击滚动
                int hashcode = ((EditText) v).getText().hashCode();
                // The bank number and name fields are excluded, so focusing them never scrolls;
                // the ID, phone and SMS fields trigger the posted scroll.
                if (hashcode != bankNoEdit.getEditable().hashCode()
                        && hashcode != realNameEdit.getEditable().hashCode()) {
                    // The scroll is posted so it runs after this focus change, and focus is
                    // requested again afterwards. Certified users scroll to the top of fixedIdInfoLayout, others
                    // to the top of idInfoLayout.
                    getUiHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (UserSession.getUser() != null && UserSession.getUser().isSetCert())
                                scrollView.scrollTo(0, fixedIdInfoLayout.getTop());
                            else
                                scrollView.smoothScrollTo(0, idInfoLayout.getTop());
                            v.requestFocus();
                        }
                    });
                }
            } else if (idEdit.getEditable().hashCode() == ((EditText) v).getText().hashCode()) {//失焦验证是否成年
                // When the ID field loses focus, the adult check runs, so the error appears before
                // the user taps send.
                checkAdult(idEdit.getText());
            }
        }
    };

    private TextWatcher bankNoWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears any card-number error and re-evaluates the bind button before the support
            // check runs.
            bankNoError.hideError();
            updateBindButton();
            // Spaces are stripped before the support check, so a number grouped as "6222 0000
            // 0000" is checked as "622200000000".
            String bankNo = bankNoEdit.getText().replace(" ", "");
            // Goes through the handler and not straight to handleSupportState, so it takes the
            // same path as the NFC result and the bank list load.
            sendMessage(obtainMessage(MSG_SUPPORT_INFO, BankCardResolver.checkBankCardSupport(supportState, bankNo, bankInfo)));
        }

    };

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Finds the edited field by comparing Editable hashes and hides only that field's
            // error. The name check is null-guarded, and any input that matches none of these
            // still updates the button.
            if (realNameEdit.getEditable() != null && realNameEdit.getEditable().hashCode() == s.hashCode())
                realNameError.hideError();
            else if (telEdit.getEditable().hashCode() == s.hashCode())
                telError.hideError();
            else if (idEdit.getEditable().hashCode() == s.hashCode())
                idError.hideError();
            else if (smsCodeView.getEditable().hashCode() == s.hashCode())
                smsError.hideError();

            updateBindButton();
        }
    };

    /**
     * updateBankInfo runs first, so the case branches below see the bank name, code and limit text
     * from this result.
     */
    private void handleSupportState(BankSupportInfo bankInfo) {
        updateBankInfo(bankInfo);
        switch (bankInfo.getSupportState()) {
            // With no card state, the bank fields are cleared as well, so a later send reports the
            // card as unrecognized until a new number resolves.
            case SUPPORT_NONE://无操作
                unsupportTipLayout.setVisibility(View.GONE);
                bankInfoLayout.setVisibility(View.GONE);
                functionTipLayout.setVisibility(View.GONE);
                clearBankInfo();
                break;
            case SUPPORT_UNSUPPORTED://不支持银行
                unsupportTipText.setText(getString(R.string.unsupport_bank_card));
                unsupportClickText.setText(getString(R.string.bank_detail));
                unsupportTipLayout.setVisibility(View.VISIBLE);
                bankInfoLayout.setVisibility(View.GONE);
                // The name text is set even though its layout is hidden; it becomes visible again
                // only through the supported-bank branch or a manual pick.
                bankInfoNameText.setText(bankName);
                break;
            case SUPPORT_UNRECOGNIZED://不可识别的银行卡
                unsupportTipText.setText(getString(R.string.unreconalize_bank_card));
                unsupportClickText.setText(getString(R.string.hand_choose));
                unsupportTipLayout.setVisibility(View.VISIBLE);
                bankInfoLayout.setVisibility(View.GONE);
                break;
            // The supported state shows the name and limit text together. When no limit is known,
            // the text ends with " null", because a null rechargeLimitText is concatenated as
            // "null".
            case 3://支持银行
                unsupportTipLayout.setVisibility(View.GONE);
                bankInfoLayout.setVisibility(View.VISIBLE);
                bankInfoNameText.setText(bankName + " " + rechargeLimitText);
                updateFunctionTip(bankCode);
                break;
            default:
                break;
        }
    }

    /**
     * 更新状态及各类数据
     */
    private void updateBankInfo(BankSupportInfo bankInfo) {
        // 状态4不记录
        if (bankInfo.getSupportState() != 4) {
            // Passed back into BankCardResolver on the next check and read by the unsupported-tip
            // click, so a skipped state 4 leaves the previous state in effect.
            supportState = bankInfo.getSupportState();
        }
        BankInfo2 bankBO = bankInfo.getBankBO();
        if (bankBO != null) {
            bankName = bankBO.getBankName();
            bankCode = bankBO.getBankId();
            epayCode = bankBO.getEpayCode();
            //充值限额
            TransactionLimit2 onlineLimit = bankBO.getRechargeLimit();
            // Builds text of the form "限额:" + once amount and unit + per-time label, then "," +
            // daily amount and unit + per-day label. For example, a once limit of 5 and a daily
            // limit of 0 produce only the first part, with no comma.
            StringBuilder rechargeLimit = new StringBuilder("");
            if (onlineLimit != null) {
                if (onlineLimit.getOnceLimitAmount() > 0 || onlineLimit.getDailyLimitAmount() > 0) {
                    rechargeLimit.append("限额:");
                    if (onlineLimit.getOnceLimitAmount() > 0) {
                        rechargeLimit.append((onlineLimit.getOnceLimitAmount() + onlineLimit.getOnceLimitUnit()));
                        rechargeLimit.append(getString(R.string.each_limit_unit));
                    }
                    if (onlineLimit.getDailyLimitAmount() > 0) {
                        if (onlineLimit.getOnceLimitAmount() > 0)
                            rechargeLimit.append(",");
                        rechargeLimit.append((onlineLimit.getDailyLimitAmount() + onlineLimit.getDailyLimitUnit()));
                        rechargeLimit.append(getString(R.string.day_limit_unit));
                    }
                    // When both limits are zero or absent, nothing is assigned, so the previous
                    // limit text stays in place.
                    if (!rechargeLimit.toString().equals(rechargeLimitText)) {
                        rechargeLimitText = rechargeLimit.toString();
                    }
                }
            }
        }
    }

    /**
     * Resets every bank field that handleSupportState or a manual pick sets.
     */
    private void clearBankInfo() {
        bankName = null;
        bankCode = null;
        epayCode = null;
        rechargeLimitText = null;
    }

    /**
     * 更新绑定按钮显示
     */
    private void updateBindButton() {
        // Certified users need only the card number, phone and SMS code; everyone else also needs
        // the name and ID. This only enables the button, and the click handler does the real
        // validation.
        if (UserSession.getUser() != null && UserSession.getUser().isSetCert()) {
            if (bankNoEdit.getText().isEmpty()
                    || telEdit.getText().isEmpty()
                    || smsCodeView.getVerifyCode().isEmpty()) {
                bindButton.setEnabled(false);
            } else {
                bindButton.setEnabled(true);
            }
        } else {
            if (bankNoEdit.getText().isEmpty()
                    || realNameEdit.getText().isEmpty()
                    || idEdit.getText().isEmpty()
                    || telEdit.getText().isEmpty()
                    || smsCodeView.getVerifyCode().isEmpty()) {
                bindButton.setEnabled(false);
            } else {
                bindButton.setEnabled(true);
            }
        }
    }

    /**
     * Two groups of bank codes show different account-opening hints. showOpenAccountDialog uses
     * the same groups, so both lists must be changed together.
     */
    private void updateFunctionTip(String bankCode) {
        if ("YZYH".equals(bankCode)
                || "PFYH".equals(bankCode)
                || "ZXYH".equals(bankCode)
                || "SHYH".equals(bankCode)) {
            functionTipLayout.setVisibility(View.VISIBLE);
            tipFunctionText.setText(R.string.add_bank_how_open_account);
            tipDescText.setText(R.string.add_bank_open_count_tip_yl);
        } else if ("GDYH".equals(bankCode)) {
            functionTipLayout.setVisibility(View.VISIBLE);
            tipFunctionText.setText(R.string.add_bank_how_open_account);
            tipDescText.setText(R.string.add_bank_open_count_tip_ol);
        } else {
            functionTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示开通添加方式弹层
     */
    private void showOpenAccountDialog() {
        // With no bank code, or a code outside the two groups, no dialog is shown.
        if (bankCode == null) return;
        String message = "";
        if ("YZYH".equals(bankCode)
                || "PFYH".equals(bankCode)
                || "ZXYH".equals(bankCode)
                || "SHYH".equals(bankCode)) {
            message = getString(R.string.add_bank_open_account_way_yl);
        } else if ("GDYH".equals(bankCode)) {
            message = getString(R.string.add_bank_open_account_way_ol);
        } else {
            return;
        }
        new AlterenDialog.Builder(AddBankActivity.this).setTitle(getString(R.string.common_dialog_title))
                .setMessage(message)
                .setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(true).build().show();
    }

    /**
     * Calls requestSmsCode whether the first permission was granted or denied; the request code is
     * not checked, and an empty result array sends nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestSmsCode();
        } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            requestSmsCode();
        }
    }

    /**
     * Toggles every input together with the two tappable tip texts. It is called with false when a
     * bind starts, and with true when any message arrives.
     */
    private void setInputsEnabled(boolean isEnabled) {
        bankNoEdit.setEnabled(isEnabled);
        realNameEdit.setEnabled(isEnabled);
        idEdit.setEnabled(isEnabled);
        telEdit.setEnabled(isEnabled);
        telEdit.setEnabled(isEnabled);
        smsCodeView.setEnabled(isEnabled);
        unsupportClickText.setEnabled(isEnabled);
        tipFunctionText.setEnabled(isEnabled);
    }

    /**
     * The retry button of the loading view reloads only the card info, not the bank list.
     */
    private LoadingViewListener loadingListener = new LoadingViewListener() {

        @Override
        public void onRetry() {
            loadBankInfo();
        }
    };

    /**
     * 显示活期提示
     */
    private void showCurrentNotice() {
        // The dialog shows a fixed notice, and confirming it opens AddAccountActivity under
        // REQUEST_ADD_ACCOUNT, whose RESULT_OK closes this screen.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_current_notice, null);
        TextView noticeView = (TextView) view.findViewById(R.id.tv_notice);
        AlterenDialog noticeDialog = new AlterenDialog.Builder(this)
                .setContentView(view)
                .setConfirmText(getString(R.string.common_continue_to_add_account))
                .setTitle(getString(R.string.common_subscribe_need_to_know))
                .setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClass(AddBankActivity.this, AddAccountActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_ACCOUNT);
                    }
                })
                .build();
        noticeView.setText(R.string.current_notice_add_account);
        noticeDialog.show();
    }

    /**
     * 监听账户变化和绑卡完成事件
     */
    public void onEventMainThread(Object event) {
        // EventBus calls this on the main thread for any posted object. Only a FundAccountManager
        // event and the deposit-finish event type have an effect; all others are ignored.
        if (event instanceof FundAccountManager) {
            updateTipVisibility(((FundAccountManager) event).getAccount());
        } else if (event == EventType.DEPOSIT_BANK_FINISH_SHOW) {
            finish();
        }
    }

    /**
     * 账户更新时更新ui
     */
    private void updateTipVisibility(UserInfo2 account) {
        // A null account hides the top tip and both entry layouts. The current-account layout
        // stays hidden on every branch here.
        if (account == null) {
            topTipText.setVisibility(View.GONE);
            currentLayout.setVisibility(View.GONE);
            ptpLayout.setVisibility(View.GONE);
        } else {
            if (showOthers) {
                topTipText.setVisibility(View.VISIBLE);
                currentLayout.setVisibility(View.GONE);
                // The P2P state is read from the session user, not from the account passed in.
                if (UserSession.getUser().getP2pDepositState() != null
                        && UserSession.getUser().getP2pDepositState() != P2pDepositState.activated) {
                    ptpLayout.setVisibility(View.VISIBLE);
                } else {//其他情况不显示
                    ptpLayout.setVisibility(View.GONE);
                }
            } else {
                topTipText.setVisibility(View.GONE);
                currentLayout.setVisibility(View.GONE);
                ptpLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the adult-age error itself, so callers only need the boolean result.
     */
    private boolean checkAdult(String idCardNum) {
        if (!TextFormatUtils.isAdult(idCardNum)) {
            idError.showError(getString(R.string.common_need_to_be_adult));
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lifecycle overrides from here on only report activity events to the NetworkBench
        // tracing agent around the default calls to the superclass.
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
