/*
 * Shows a tip screen before a bank card upgrade, phone check or card change, and picks a status
 * query from the launching intent's extras. initData sets bindStep and starts either
 * queryCardByAccount, which stores checkState and checkFailReason and posts code 2, or
 * queryCardList, which posts the card list. Each network callback posts a message. handleMessage
 * sends the display codes to updateView to set the tip text and button. It handles code 3 and
 * MSG_PTP_CARD_STATE by opening the next screen. bindStep and checkState are shared by rendering
 * and navigation, so the button's action follows the last query result.
 */
package com.alteren.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.model.UserAccount;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.network.http.model.vo.BankCardInfoItem;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.AccountGuard;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * Screen state lives in bindStep, checkState, checkFailReason and ptpCardState, all written before
 * the message that reads them is posted.
 */
@NBSInstrumented
public class UpgradeBankTipActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Read as an int with default 0, so a missing extra matches no UPGRADE_TYPE_* case in
     * initData.
     */
    public static final String EXTRA_UPGRADE_TYPE = "upgrade_type";//保存参数,升级类型

    public static final String EXTRA_PLATFORM = "platform";//平台,不传默认为0

    /**
     * A missing extra reads as false, which sends initData into the platform branch instead of
     * mapping the upgrade type.
     */
    public static final String EXTRA_CHANNEL_ENABLED = "channel_enabled";//通道状态


    /**
     * initData maps types to steps by meaning, not by number: type 1 goes to STEP_CHANGE_CARD (3),
     * type 2 to STEP_VERIFY_CODE (2) and type 3 to STEP_UPGRADE_BANK (1).
     */
    public static final int UPGRADE_TYPE_ONE = 1;//升级类型 更换银行卡

    public static final int UPGRADE_TYPE_TWO = 2;//升级类型 验证手机号

    public static final int UPGRADE_TYPE_THREE = 3;//升级类型 升级银行卡

    public static final int UPGRADE_TYPE_FOUR = 4;//升级类型 更换一点通银行卡


    /**
     * These codes share handleMessage with the literal codes 1 to 4 posted by the callbacks, so a
     * new code must not reuse any of those values.
     */
    private static final int MSG_BANK_CARD_LIST = 44;//更换一点通,查询银行卡列表消息

    private static final int MSG_PTP_CARD_STATE = 55;//更换一点通,查询更换一点通银行卡状态消息

    /**
     * Shown as the tip text in the card list and STEP_CHANGE_PTP_CARD paths; getStringExtra gives
     * null when the extra is absent.
     */
    public static final String EXTRA_DISABLE_DESC = "disable_desc";//通道未开通时文案

    private static final int STEP_UPGRADE_BANK = 1;//升级银行卡

    private static final int STEP_VERIFY_CODE = 2;//验证手机号

    private static final int STEP_CHANGE_CARD = 3;//更换银行卡

    private static final int STEP_CHANGE_PTP_CARD = 4;//更换一点通银行卡

    private static final int STEP_DEFAULT = STEP_UPGRADE_BANK;//默认操作

    /**
     * Stays 0 when the channel is enabled but the upgrade type is not 1, 2 or 3, or on the
     * platform list path. No bindStep case in updateView or handleMessage matches 0.
     */
    private int bindStep = 0;//步骤
    /**
     * Matched in onActivityResult. REQUEST_VERIFY_CODE is also used to launch
     * ChangeBindCardActivity and ChangePtpCardActivity, so RESULT_OK from any of these closes this
     * screen.
     */
    private final int REQUEST_UPGRADE_BANK = 777;//升级银行卡
    private final int REQUEST_VERIFY_CODE = 666;//验证手机号

    private LoadingView loadingView = null;
    private TextView safeUpdateText = null;
    private Button safeUpdateButton = null;
    /**
     * Holds -1 until checkUnBindCardValid answers. updateView treats 2 as checking and 3 as
     * failed, and STEP_CHANGE_CARD renders -1 the same way as 0 and 1.
     */
    private int checkState = -1;
    /**
     * Message returned with checkState. It is passed on only when checkState is 3, as the failure
     * reason for ChangeBindCardFailActivity.
     */
    private String checkFailReason = null;
    /**
     * Set from the queryPtpCardState result. 0 routes through DepositRouter, 1 opens
     * ChangePtpCardActivity, and any other value only hides the loading overlay.
     */
    private int ptpCardState = 0; //更换一点通的银行卡状态

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success from a launched step closes this tip screen. A login result instead restarts the
        // status query.
        switch (requestCode) {
            case REQUEST_UPGRADE_BANK:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        finish();
                        break;
                }
                break;
            case REQUEST_VERIFY_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        finish();
                        break;
                }
                break;
            case AppConstants.LOGIN_REQUEST_CODE://登录结果
                switch (resultCode) {
                    case 0:
                        // Login result 0 leaves the screen in loading view state 2 with the
                        // session timeout text rather than closing it.
                        loadingView.showState(2, getString(R.string.login_session_time_out));
                        break;
                    case 1:
                        // Same choice as initData and onRetry: the account status query when the
                        // channel is enabled or platform is 0, otherwise the card list.
                        if (getIntent().getBooleanExtra(EXTRA_CHANNEL_ENABLED, false)
                                || getIntent().getIntExtra(EXTRA_PLATFORM, 0) == 0) {
                            queryCardByAccount();
                        } else {
                            queryCardList();
                        }
                        break;
                }
                break;
            // Request code 1 is handled as a literal; only result 3 closes the screen.
            case 1:
                switch (resultCode) {
                    case 3:
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_bank_tip;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        safeUpdateButton = (Button) findViewById(R.id.btn_safe_update);
        safeUpdateText = (TextView) findViewById(R.id.safe_update_text);
        loadingView = (LoadingView) findViewById(R.id.v_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        safeUpdateButton.setOnClickListener(safeUpdateClickListener);
        loadingView.setOnLoadingViewListener(loadingViewListener);
    }

    @Override
    protected void onBeforeInit() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.safe_update_title));

        //通道状态
        boolean channelState = getIntent().getBooleanExtra(EXTRA_CHANNEL_ENABLED, false);
        // Example: channel_enabled=false with platform=0 gives bindStep=4 and the account query.
        // With platform=2, bindStep stays 0 and the card list query runs instead.
        if (channelState) {
            loadingView.showState(0, null);
            switch (getIntent().getIntExtra(EXTRA_UPGRADE_TYPE, 0)) {
                case UPGRADE_TYPE_ONE:
                    bindStep = STEP_CHANGE_CARD;
                    break;
                case UPGRADE_TYPE_TWO:
                    bindStep = STEP_VERIFY_CODE;
                    break;
                case UPGRADE_TYPE_THREE:
                    bindStep = STEP_UPGRADE_BANK;
                    break;
            }
            // When ensureAccountReady returns false, no query starts here. The LOGIN_REQUEST_CODE
            // branch of onActivityResult can start it once a login result arrives.
            if (AccountGuard.ensureAccountReady(this, 1)) {
                // Returning here skips the query, which reads the user name from
                // UserSession.getUser(). It also skips the final updateView call.
                if (UserSession.getUser() == null) {
                    return;
                }
                queryCardByAccount();
            }
        } else {
            if (getIntent().getIntExtra(EXTRA_PLATFORM, 0) == 0) {
                loadingView.showState(0, null);
                bindStep = STEP_CHANGE_PTP_CARD;
                if (AccountGuard.ensureAccountReady(this, 1)) {
                    if (UserSession.getUser() == null) {
                        return;
                    }
                    queryCardByAccount();
                }
            } else {
                loadingView.showState(0, null);
                if (AccountGuard.ensureAccountReady(this, 1)) {
                    if (UserSession.getUser() == null) {
                        return;
                    }
                    queryCardList();
                }
            }
        }
        // Called with no arguments, data is an empty array. No branch below matches, so this call
        // renders nothing and the query callbacks drive the real rendering.
        updateView();
    }

    @Override
    protected void onAfterInit() {
    }

    @Override
    protected void updateView(Object... data) {
        // data[0] is the message code and data[1] its payload, as passed from handleMessage.
        if (data != null && data.length > 1
                && (Integer) data[0] == MSG_BANK_CARD_LIST) {
            List<BankCardInfoItem> list = (List<BankCardInfoItem>) data[1];
            if (list == null || list.size() == 0) {
                loadingView.showNoData("\u67e5\u8be2\u5361\u7684\u72b6\u6001\u4fe1\u606f\u63a5\u53e3\u6570\u636e\u4e3a\u7a7a");
                return;
            }
            // Only the first card with type 3 is used. State 0 enables the change button and state
            // 1 shows it disabled as checking. Any other state keeps the layout's button text, and
            // a list without a type 3 card still hides the overlay. Example: [type 1, type 3 with
            // state 1] gives a disabled checking button.
            for (BankCardInfoItem item : list) {
                if (item.getCardType() != 3) {
                    continue;
                }
                safeUpdateText.setText(getIntent().getStringExtra(EXTRA_DISABLE_DESC));
                if (item.getCardState() == 0) {
                    safeUpdateButton.setText(R.string.change_ptp_card);
                    safeUpdateButton.setEnabled(true);
                } else if (1 == item.getCardState()) {
                    safeUpdateButton.setText(R.string.change_ptp_card_checking);
                    safeUpdateButton.setEnabled(false);
                }
                break;
            }
            loadingView.hideDelayed();
        } else if (data != null && data.length > 0
                && (Integer) data[0] == 2) {
            switch (bindStep) {
                case STEP_UPGRADE_BANK:
                    if (checkState == 2) {//校验中
                        safeUpdateText.setText(R.string.safe_update_text_three);
                        safeUpdateButton.setText(R.string.checking);
                        safeUpdateButton.setEnabled(false);
                    } else {
                        safeUpdateText.setText(R.string.safe_update_text_one);
                        safeUpdateButton.setText(R.string.safe_update_btn_one);
                        safeUpdateButton.setEnabled(true);
                    }
                    break;
                case STEP_VERIFY_CODE:
                    safeUpdateText.setText(R.string.safe_update_text_two);
                    safeUpdateButton.setText(R.string.safe_update_btn_two);
                    safeUpdateButton.setEnabled(true);
                    break;
                case STEP_CHANGE_CARD:
                    // -1 means no result yet. It shows the same start state as 0 and 1, so the
                    // button stays usable before the check answers.
                    if (checkState == 0 || checkState == 1 || checkState == -1) {
                        safeUpdateText.setText(R.string.safe_update_text_two);
                        safeUpdateButton.setText(R.string.safe_update_btn_two);
                        safeUpdateButton.setEnabled(true);
                    } else if (checkState == 2) {//校验中
                        safeUpdateText.setText(R.string.safe_update_text_three);
                        safeUpdateButton.setText(R.string.checking);
                        safeUpdateButton.setEnabled(false);
                    } else if (checkState == 3) {//校验失败
                        safeUpdateText.setText(R.string.safe_update_text_two);
                        safeUpdateButton.setText(R.string.check_fail);
                        safeUpdateButton.setEnabled(true);
                    } else {//无结果
                        safeUpdateText.setText(R.string.safe_update_text_two);
                        safeUpdateButton.setText(R.string.safe_update_btn_two);
                        safeUpdateButton.setEnabled(true);
                    }
                    break;
                case STEP_CHANGE_PTP_CARD:
                    safeUpdateText.setText(getIntent().getStringExtra(EXTRA_DISABLE_DESC));
                    // A checkState outside 0 to 3 sets the tip text but leaves the button text and
                    // enabled state unchanged.
                    switch (checkState) {
                        case 1:
                            safeUpdateButton.setText(R.string.safe_update_btn_two);
                            safeUpdateButton.setEnabled(true);
                            break;
                        case 0:
                            safeUpdateButton.setText(R.string.safe_update_btn_two);
                            safeUpdateButton.setEnabled(true);
                            break;
                        case 2:
                            safeUpdateButton.setText(R.string.checking);
                            safeUpdateButton.setEnabled(false);
                            break;
                        case 3:
                            safeUpdateButton.setText(R.string.check_fail);
                            safeUpdateButton.setEnabled(true);
                            break;
                    }
                    break;
            }
            loadingView.hideDelayed();
        } else if (data != null && data.length > 1
                && (Integer) data[0] == 1) {
            // Code 1 comes from the initial status queries, so the error is shown inside the
            // loading view, where onRetry can rerun the query.
            loadingView.showRequestError((ErrorInfo) data[1]);
        } else if (data != null && data.length > 1
                && (Integer) data[0] == 4) {
            // Code 4 comes from the button-triggered queries. The overlay is hidden and only a
            // toast is shown, so the rendered tip stays usable.
            hideLoading();
            ToastUtil.showToast(this, (ErrorInfo) data[1]);
        }

    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler and must stay paired around any
        // new case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
            case R.id.ibtn_title_close_7:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Only queryBindCard posts code 3, and the button starts it only when platform is 0.
            // Each bindStep decides the target screen, and checkState chooses between the change
            // and failure screens.
            case 3://查询绑定卡成功
                hideLoading();
                UserAccount user = (UserAccount) msg.obj;
                Intent intent = new Intent();
                switch (bindStep) {
                    case STEP_UPGRADE_BANK:
                        intent.setClass(this, UpgradeBankActivity.class);
                        intent.putExtra("bankinfo", user);
                        intent.putExtra(EXTRA_UPGRADE_TYPE, getIntent().getIntExtra(EXTRA_UPGRADE_TYPE, 0));
                        startActivityForResult(intent, REQUEST_UPGRADE_BANK);
                        break;
                    case STEP_VERIFY_CODE:
                        intent.setClass(this, VerifyMsgCodeActivity.class);
                        intent.putExtra("verify_type", 2);
                        intent.putExtra("extra_account", user.getBankNo());
                        // Reads the mobile number from the current session user rather than from
                        // the loaded account.
                        intent.putExtra("extra_mobile", UserSession.getUser().getMobile());
                        startActivityForResult(intent, REQUEST_VERIFY_CODE);
                        break;
                    case STEP_CHANGE_CARD:
                        if (checkState == 3) {//审核失败
                            intent.putExtra("extra_bank_no", user.getBankNo());
                            intent.putExtra("extra_change_card_fail_reason", checkFailReason);
                            intent.setClass(this, ChangeBindCardFailActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(this, ChangeBindCardActivity.class);
                            startActivityForResult(intent, REQUEST_VERIFY_CODE);
                        }
                        break;
                    case STEP_CHANGE_PTP_CARD:
                        switch (checkState) {
                            case 0://初始化失败
                                intent.setClass(this, VerifyMsgCodeActivity.class);
                                intent.putExtra("verify_type", 2);
                                intent.putExtra("extra_account", user.getBankNo());
                                intent.putExtra("extra_mobile", UserSession.getUser().getMobile());
                                startActivityForResult(intent, REQUEST_VERIFY_CODE);
                                break;
                            case 1://已初始化
                                intent.setClass(this, ChangeBindCardActivity.class);
                                startActivityForResult(intent, REQUEST_VERIFY_CODE);
                                break;
                            // Nothing is launched while checking; updateView disables the button
                            // in this state.
                            case 2://校验中
                                break;
                            case 3://审核失败
                                intent.putExtra("extra_bank_no", user.getBankNo());
                                intent.putExtra("extra_change_card_fail_reason", checkFailReason);
                                intent.setClass(this, ChangeBindCardFailActivity.class);
                                startActivity(intent);
                                break;
                        }
                        break;
                }
                break;

            case 1://请求失败
            case 2://通道状态结果
            case 4://提示错误
            case MSG_BANK_CARD_LIST:
                // Forwards the code as data[0] and the payload as data[1], the layout updateView
                // expects.
                updateView(msg.what, msg.obj);
                break;
            case MSG_PTP_CARD_STATE:
                hideLoading();
                // The status arrives boxed as an Integer from queryPtpCardState and is unboxed
                // here.
                ptpCardState = (Integer) msg.obj;
                if (ptpCardState == 0) {//未初始化,去电子账号体系
                    DepositRouter.openChangeCard(this);
                } else if (1 == ptpCardState) {//直接开启
                    Intent intent_ptp = new Intent(this, ChangePtpCardActivity.class);
                    startActivityForResult(intent_ptp, REQUEST_VERIFY_CODE);
                }
                break;
        }
    }

    /**
     * Attached to the loading view in bindListeners.
     */
    private LoadingViewListener loadingViewListener = new LoadingViewListener() {

        @Override
        public void onRetry() {
            // The retry picks the same query as initData, based on channel state and platform.
            if (getIntent().getBooleanExtra(EXTRA_CHANNEL_ENABLED, false)
                    || getIntent().getIntExtra(EXTRA_PLATFORM, 0) == 0) {
                queryCardByAccount();
            } else {
                queryCardList();
            }
        }
    };

    /**
     * Shows loading before either query. The success paths hide it in handleMessage (code 3 and
     * MSG_PTP_CARD_STATE), and errors hide it through code 4 in updateView.
     */
    private OnClickAvoidForceListener safeUpdateClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            showLoading();

            // A platform of 0, including a missing extra, loads the bound card. Any other platform
            // queries the card change status instead.
            if (getIntent().getIntExtra(EXTRA_PLATFORM, 0) == 0) {
                queryBindCard();
            } else {
                queryPtpCardStatus();
            }
        }
    };

    // 查询绑定卡
    private void queryBindCard() {
        // Errors post code 4 (toast) rather than code 1, because this runs from the button on an
        // already rendered screen. Success posts code 3 with the UserAccount.
        DetailManager.getDetailApi().fetchBankCard(this, new DetailCallback() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(buildMessage(4, errorInfo));
            }

            @Override
            public void onUserAccountLoaded(UserAccount user) {
                sendMessage(buildMessage(3, user));
            }
        });
    }

    // 查询通道状态
    private void queryCardByAccount() {
        // Shows the loading state again because onRetry and the login result also call this. It
        // requires a non-null session user, which initData checks first.
        loadingView.showState(0, null);
        DetailManager.getDetailApi().checkUnBindCardValid(this, UserSession.getUser().getUserName(), new DetailCallback() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(buildMessage(1, errorInfo));
            }

            @Override
            public void onUnBindCardValidLoaded(int code, String msg) {
                // Both fields are stored before code 2 is posted, so updateView and the later code
                // 3 navigation read this result.
                checkState = code;
                checkFailReason = msg;
                sendMessage(buildMessage(2, null));
            }
        });
    }

    // 查询银行卡列表
    private void queryCardList() {
        // Errors post code 1 to show the retryable error in the loading view; the list goes to
        // updateView under MSG_BANK_CARD_LIST.
        loadingView.showState(0, null);
        RechargeManager.getRechargeApi().queryBankCards(this, new FundCallback() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(buildMessage(1, errorInfo));
            }

            @Override
            public void onBankCardList(List<BankCardInfoItem> list) {
                sendMessage(buildMessage(MSG_BANK_CARD_LIST, list));
            }
        });
    }

    //查询一点通银行卡审核状态
    private void queryPtpCardStatus() {
        // Errors use code 4 like queryBindCard, since this also runs from the button.
        DetailManager.getDetailApi().queryPtpCardState(this, new DetailCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(buildMessage(4, errorInfo));
            }

            @Override
            public void onFundStateLoaded(int status) {
                // The status is boxed so it can travel as the message object; handleMessage
                // unboxes it into ptpCardState.
                sendMessage(buildMessage(MSG_PTP_CARD_STATE, Integer.valueOf(status)));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts only after the base onCreate has run.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The lifecycle trace events are recorded before the matching super call.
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
        // Start and stop are reported to the app state monitor before the base class handles them,
        // keeping the two calls paired per activity.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
