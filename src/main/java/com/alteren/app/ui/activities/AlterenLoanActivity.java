/*
 * Loan entry screen: fetches the user's loan product info, renders the limit, agreement and
 * repayment sections for the returned state, and gates the apply button. loadData shows the
 * loading view and calls the plan service. Its callback stores the result in creditInfo and posts
 * a UI message, and handleMessage then runs showContent or showEmpty. showContent sets the button
 * from the line type first, then lets the used-limit, overdue and zero-total checks override text
 * and enabled state, in that order. The activity stays registered on EventBus from initData to
 * onDestroy and reloads on balance or placeholder events, on retry, and after certain activity
 * results.
 */
package com.alteren.app.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.event.BalanceState;
import com.alteren.app.logic.event.EmptyState;
import com.alteren.app.logic.event.PlaceholderModel;
import com.alteren.app.logic.model.CreditInfo;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.LoanLimitView;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import de.greenrobot.event.EventBus;

/**
 * 贷款
 */
@NBSInstrumented
public class AlterenLoanActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {

    /**
     * 申请贷款
     */
    private final static int REQUEST_CODE_LOGIN = 110;

    /**
     * The message codes handled in handleMessage. Each message carries the callback payload as
     * obj, but the handlers read the creditInfo field instead.
     */
    public static final int MESSAGE_SHOW_CONTENT = 1;
    public static final int MESSAGE_SHOW_EMPTY = 2;

    /**
     * Intent extra key under which the current CreditInfo is handed to ApplyLoanRecordActivity.
     */
    public static final String CREDIT_EXTENSION_INFO_EXTRA = "creditExtensionInfoExtra";

    /**
     * Values of CreditInfo.getType() used by showContent and the apply button. TYPE_NORMAL may
     * apply; TYPE_APPLYING has an application pending.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_APPLYING = 1;

    /**
     * These repeat the values of TYPE_NORMAL and TYPE_APPLYING; LIMIT_TYPE_USED (2) is the third
     * branch of the same type switch in showContent.
     */
    public static final int LIMIT_TYPE_NORMAL = 0;
    public static final int LIMIT_TYPE_APPLYING = 1;

    public static final int LIMIT_TYPE_USED = 2;

    /**
     * Request code for the runtime permission request made from the apply button and checked in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_PERMISSION = 1001;
    /**
     * Set once any result for REQUEST_CODE_PERMISSION arrives; from then on the apply button skips
     * the permission step for the life of this activity.
     */
    private boolean permissionGranted;
    private LoadingView loadingView;
    private LoanLimitView loanLimitView;
    private RelativeLayout protocolContainer;
    private LinearLayout repaymentContainer;
    private CheckBox protocolCheckBox;
    private TextView zhengxinProtocolView;
    private TextView personalProtocolView;
    private TextView dayRateView;
    private TextView paymentTypeView;
    private ModeAlterenButton btnLoan;

    /**
     * Latest loan product info, written by the loadData callback and read by showContent, the
     * apply button and the record dialog. It is null until the first successful load.
     */
    private CreditInfo creditInfo;

    private Dialog loanDialog;

    /**
     * Product code of the first loan product, set in showContent and passed on to the verification
     * screen.
     */
    private String productCode;

    /**
     * 点击申请贷款
     */
    private OnClickAvoidForceListener btnClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_loan:
                    // Permissions are requested only while this activity has not yet had a
                    // permission result and PermissionHelper reports a request is needed;
                    // otherwise the tap goes straight on to the loan flow.
                    if (!permissionGranted
                            && PermissionHelper.requestPermissions(AlterenLoanActivity.this, 140)) {
                        ActivityCompat.requestPermissions(AlterenLoanActivity.this, new String[]{
                                Manifest.permission.READ_SMS,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_CALL_LOG}, REQUEST_CODE_PERMISSION);
                    } else {
                        // Reads creditInfo directly, so a load must have finished by the time the
                        // button is tapped. TYPE_NORMAL leads to verification; any other type
                        // leads to the risk warning screen.
                        if (creditInfo.getType() == TYPE_NORMAL) {
                            // Continues only if AccountGuard accepts the account and one of these
                            // holds: face detection is on, no app config or setting is available,
                            // or certificate verification is off. When none holds, nothing is
                            // started from here.
                            if (AccountGuard.ensureAccountReady(AlterenLoanActivity.this, 3) &&
                                    (ServerConfig.isFaceDetection(AlterenLoanActivity.this) ||
                                            CacheStore.getAppConfig() == null || CacheStore.getAppConfig().getSetting() == null
                                            || !CacheStore.getAppConfig().getSetting().isCertVerify())) {
                                startActivity(new Intent(AlterenLoanActivity.this, LoanVerifyResultActivity.class)
                                        .putExtra("productCode", productCode));
                            }
                        } else {
                            startActivity(new Intent(AlterenLoanActivity.this, LoanRishWarnActivity.class));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Receives the messages posted by the loadData callbacks and switches to the content or
        // empty state; the callbacks themselves touch no views.
        switch (msg.what) {
            case MESSAGE_SHOW_CONTENT:
                showContent();
                break;
            case MESSAGE_SHOW_EMPTY:
                showEmpty();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alteren_loan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loanLimitView = (LoanLimitView) findViewById(R.id.loan_view);
        protocolContainer = (RelativeLayout) findViewById(R.id.rl_protocol_container);
        repaymentContainer = (LinearLayout) findViewById(R.id.ll_repayment_container);
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_loan_protocol);
        zhengxinProtocolView = (TextView) findViewById(R.id.tv_loan_zhengxin_authorize_protocol);
        personalProtocolView = (TextView) findViewById(R.id.tv_loan_personal_authorize_protocol);
        dayRateView = (TextView) findViewById(R.id.tv_loan_day_rate);
        paymentTypeView = (TextView) findViewById(R.id.tv_loan_payment_type);
        btnLoan = (ModeAlterenButton) findViewById(R.id.btn_loan);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        btnLoan.setOnClickListener(btnClickListener);
        personalProtocolView.setOnClickListener(this);
        zhengxinProtocolView.setOnClickListener(this);
        // Retry from the error state reruns the whole load.
        loadingView.setOnLoadingViewListener(new LoadingViewListener() {

            @Override
            public void onRetry() {
                loadData();
            }
        });
        // Ticking the agreement box sets the button's enabled state directly from the box,
        // whatever showContent set before.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnLoan.setEnabled(true);
                } else {
                    btnLoan.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBarBackground(R.drawable.head_list_bg);
        setTitleText(getString(R.string.alteren_loan));
        // Registration lasts until onDestroy; the onEventMainThread handlers below depend on it.
        EventBus.getDefault().register(this);
        // ORs the underline flag into the existing paint flags, keeping the others, so the
        // protocol names are drawn underlined.
        personalProtocolView.getPaint().setFlags(personalProtocolView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        zhengxinProtocolView.getPaint().setFlags(zhengxinProtocolView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading state, then asks the plan service for product info; both outcomes go
     * through sendUiMessage instead of updating views in the callback.
     */
    protected void loadData() {
        loadingView.showState(0, null);
        PlanManager.getPlanService().getLoanProductInfo(this, new PlanCallback() {
            @Override
            public void onError(ErrorInfo info) {
                sendUiMessage(obtainUiMessage(MESSAGE_SHOW_EMPTY, info));
            }

            @Override
            public void onLoanProductInfo(CreditInfo info) {
                // Stored before posting so showContent can read the field; a later load replaces
                // it.
                creditInfo = info;
                sendUiMessage(obtainUiMessage(MESSAGE_SHOW_CONTENT, info));
            }
        });
    }

    private void showEmpty() {
        // Error state with a generic no-data text; the ErrorInfo carried in the message is not
        // shown.
        loadingView.showState(2, getString(R.string.common_no_data));
    }

    private void showContent() {
        // No info, or an empty product list, shows a separate state; everything below uses only
        // the first product in the list.
        if (creditInfo == null || creditInfo.getLoanProductList().size() <= 0) {
            loadingView.showState(3, null);
        } else {
            loadingView.setVisibility(View.GONE);
            productCode = creditInfo.getLoanProductList().get(0).getProductCode();
            // The switch sets the base layout for each type; the checks after it may overwrite the
            // button text and enabled state.
            switch (creditInfo.getType()) {
                case TYPE_NORMAL:
                    btnLoan.setText(getString(R.string.alteren_apply_loan));
                    protocolContainer.setVisibility(View.VISIBLE);
                    repaymentContainer.setVisibility(View.GONE);
                    loanLimitView.setmCenterText(creditInfo.getLoanProductList().get(0).getLoansAmountDesc());
                    loanLimitView.setmTipContent(getString(R.string.repayment_desc));

                    // A normal line starts with the button enabled only if the agreement box is
                    // checked.
                    btnLoan.setEnabled(protocolCheckBox.isChecked());
                    // The remind dialog appears only the first time a normal line is shown,
                    // because the flag in AppPrefs is saved right after showing it.
                    if (!AppPrefs.getHasShowLoanDialog(this)) {
                        showRemindDialog(creditInfo.getLoanRemind());
                        AppPrefs.setHasShowLoanDialog(this, true);
                    }

                    break;
                case TYPE_APPLYING:
                    btnLoan.setText(getString(R.string.alteren_applying_loan));
                    btnLoan.setEnabled(false);
                    protocolContainer.setVisibility(View.GONE);
                    repaymentContainer.setVisibility(View.GONE);
                    loanLimitView.setmCenterText(creditInfo.getLoanProductList().get(0).getLoansAmountDesc());
                    loanLimitView.setmTipContent(getString(R.string.repayment_desc));

                    break;
                // Used limit: hides the agreement and shows the available and total amounts
                // through MoneyFormatter; the button text here comes from the checks after the
                // switch.
                case LIMIT_TYPE_USED:
                    protocolContainer.setVisibility(View.GONE);
                    repaymentContainer.setVisibility(View.VISIBLE);
                    loanLimitView.setmAboveText(getString(R.string.can_use_max_amount_title));
                    loanLimitView.setmCenterText(MoneyFormatter.formatAmount(
                            creditInfo.getLoanProductList().get(0).getAvailableAmount()));
                    loanLimitView.setmBelowTextOne(getString(R.string.total_limit_amount));
                    loanLimitView.setmBelowTextTwo(MoneyFormatter.formatAmount(
                            creditInfo.getLoanProductList().get(0).getTotalAmount()));

                    break;
                // Other types change no view, so container visibility left from an earlier load
                // stays as it was.
                default:
                    break;
            }
            // Applies only to a used limit with no overdue. An available amount above zero offers
            // borrowing; otherwise the button reads out of limit and is disabled. Example:
            // available 0, overdue 0 gives out_of_limit, disabled.
            if (creditInfo.getType() == LIMIT_TYPE_USED && creditInfo.getLoanProductList().get(0).getAvailableAmount() > 0 &&
                    creditInfo.getOverdue() == 0) {
                btnLoan.setText(getString(R.string.goto_borrow_money));
            } else if (creditInfo.getType() == LIMIT_TYPE_USED &&
                    creditInfo.getLoanProductList().get(0).getAvailableAmount() <= 0 &&
                    creditInfo.getOverdue() == 0) {
                btnLoan.setText(getString(R.string.out_of_limit));
                btnLoan.setEnabled(false);
            }

            // Overdue 1 replaces any earlier text and disables the button for every type.
            if (creditInfo.getOverdue() == 1) {
                btnLoan.setText(getString(R.string.over_due));
                btnLoan.setEnabled(false);
            }

            // A visible repayment container replaces the text set above. A total of zero or less
            // shows dashes with a disabled "borrow" button. Example: used, overdue 1, total 0 ends
            // as goto_borrow_money, disabled. Otherwise the rate is scaled by 100: 0.0005 becomes
            // 0.05 before formatting, then "%" is appended.
            if (repaymentContainer.getVisibility() == View.VISIBLE) {
                if (creditInfo.getLoanProductList().get(0).getTotalAmount() <= 0) {
                    dayRateView.setText("一 一");
                    paymentTypeView.setText("一 一");
                    btnLoan.setText(getString(R.string.goto_borrow_money));
                    btnLoan.setEnabled(false);
                } else {
                    dayRateView.setText(MoneyFormatter.formatDecimal(creditInfo.getLoanProductList()
                            .get(0).getRate() * 100.0F) + "%");
                    paymentTypeView.setText(creditInfo.getLoanProductList().get(0).getPaymentTypeDesc());
                }
            }
            // The background follows the agreement section: while it is shown, the inactive
            // selector is used.
            if (protocolContainer.getVisibility() == View.VISIBLE) {
                btnLoan.setBackgroundResource(R.drawable.selector_loan_button_unactive);
            } else {
                btnLoan.setBackgroundResource(R.drawable.selector_loan_button);
            }
        }
    }

    /**
     * 如果有提示则弹出相关提示弹窗
     */
    private void showRemindDialog(String message) {
        // Shows the server's remind text; touching outside does not cancel the dialog, so only the
        // confirm button closes it.
        new AlterenDialog.Builder(this)
                .setTitle(getString(R.string.common_dialog_title))
                .setMessage(message)
                .setConfirmText(getString(R.string.already_know))
                .setPaddingBottom(dip2px(10))
                .setPaddingTop(dip2px(10))
                .setConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful REQUEST_CODE_LOGIN result marks the application as pending without
        // reloading. For the login code and 889, result 1 reloads and any other result closes the
        // screen.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                if (resultCode == RESULT_OK) {
                    btnLoan.setText(getString(R.string.alteren_applying_loan));
                    btnLoan.setEnabled(false);
                }
                break;
            case AppConstants.LOGIN_REQUEST_CODE:
            case 889:
                switch (resultCode) {
                    case 1:
                        loadData();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Base click handling runs first. Protocol links then open plain web pages by pageId, the
        // title-bar buttons close the screen or open the menu dialog, and the menu items dismiss
        // it before navigating.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_loan_personal_authorize_protocol:// 个人授权协议
                Navigator.openPlainWebPage(this, getResources()
                        .getString(R.string.loan_authorize_protocol_title), UrlBuilder
                        .buildUrl(this, ApiUrls.redirectPageUrl)
                        + "?pageId=21");
                break;
            case R.id.tv_loan_zhengxin_authorize_protocol: // 征信授权协议
                Navigator.openPlainWebPage(this, getResources()
                        .getString(R.string.loan_zhengxin_authorize_protocol_title), UrlBuilder
                        .buildUrl(this, ApiUrls.redirectPageUrl)
                        + "?pageId=22");
                break;
            case R.id.ibtn_title_back_4:
                finish();
                break;
            case R.id.ibtn_title_right_4:
                // The dialog is built on the first tap and reused afterwards.
                if (loanDialog == null) {
                    initLoanDialog();
                }
                loanDialog.show();
                break;
            case R.id.tv_common_question_apply_loan:
                // This id and tv_log_apply_loan exist only in the dialog layout, so loanDialog
                // exists whenever they are clicked.
                loanDialog.dismiss();
                String pageUrl = UrlBuilder.buildUrl(this, ApiUrls.redirectPageUrl)
                        + "?pageId=3&loanWhiteListFlag=1";
                Navigator.openPlainWebPage(this, getResources().getString(R.string.more_item_help), pageUrl);
                break;
            case R.id.tv_log_apply_loan:
                loanDialog.dismiss();
                Intent intent = new Intent(this, ApplyLoanRecordActivity.class);
                // A Serializable or Parcelable CreditInfo is attached as-is; it is null if no load
                // has succeeded yet.
                intent.putExtra(CREDIT_EXTENSION_INFO_EXTRA, creditInfo);
                startActivity(intent);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Inflates the record/question menu, wires its two items to this onClick and shows it as a
     * full-width sheet at the bottom; the null check makes repeated calls build it only once.
     */
    public void initLoanDialog() {
        if (loanDialog == null) {
            loanDialog = new Dialog(this, R.style.CommonDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loan_record_question, null);
            view.findViewById(R.id.tv_log_apply_loan).setOnClickListener(this);
            view.findViewById(R.id.tv_common_question_apply_loan).setOnClickListener(this);
            loanDialog.setContentView(view);
            Window window = loanDialog.getWindow();
            window.setWindowAnimations(R.style.popupAnimation);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            // Copies the current attributes so that only width and height change.
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.copyFrom(loanDialog.getWindow().getAttributes());
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            loanDialog.getWindow().setAttributes(wl);
        }
    }

    /**
     * EventBus delivers both events on the main thread; either one reloads the product info.
     */
    public void onEventMainThread(BalanceState state) {
        loadData();
    }

    public void onEventMainThread(PlaceholderModel occupation) {
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for this request marks permissions as handled, whatever grantResults holds,
        // and posts EmptyState for other subscribers.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            permissionGranted = true;
            EventBus.getDefault().post(new EmptyState());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This and the following overrides report lifecycle events to the trace engine by class
        // name around the base calls.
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
