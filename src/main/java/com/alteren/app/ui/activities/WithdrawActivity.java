/*
 * Runs the withdrawal screen, where the user enters an amount to move to a bound bank card for one
 * of two platforms picked by an intent extra. initData reads the available balance and platform,
 * then loadWithdrawInfo posts any cached card at once and also asks the risk service for fresh
 * card data. Results reach handleMessage, which for P2P then fetches the usable P2P asset, and
 * passes card data to onDataResult to fill the bank, limit and trading-hours views. Each edit is
 * checked by the amount watcher against the card limits and, for ALTEREN, the trading window. On
 * submit, ALTEREN opens a confirm screen whose result closes this one, and P2P hands off to
 * DepositRouter and closes on an EventBus event.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.deposit.DepositProvider;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.risk.api.RiskServiceLocator;
import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.CardChannel;
import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.P2pAssetInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.edit.DecimalTextWatcher;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 提现页面
 */
@NBSInstrumented
public class WithdrawActivity extends BaseActivity implements TraceFieldInterface{
    /**
     * Message codes for the card query (0 and 1). They serve both as Message.what in handleMessage
     * and as the first element passed to onDataResult.
     */
    private static final int MSG_CARD_LOADED = 0;
    private static final int MSG_CARD_FAILED = MSG_CARD_LOADED + 1;

    /**
     * Stays false until card data arrives, and is set only for ALTEREN, so the amount watcher
     * keeps the next button off for ALTEREN until a card inside its window has loaded.
     */
    private boolean inTradingHours = false;
    private AlterenEditText amountInput = null;
    private TextView cardTailView = null;
    private TextView bankNameView = null;
    private TextView usedMoneyView = null;
    private ImageView bankLogoView = null;
    private ModeAlterenButton nextButton = null;
    private TextView hintView = null;
    private LoadingView loadingView = null;
    private TextView limitView = null;
    /**
     * Null until the first MSG_CARD_LOADED. While it is null the watcher keeps the next button
     * disabled, so submitWithdraw is reached only after a card is set.
     */
    private BankCardInfo2 bankCardInfo = null;
    private InputErrorLayout inputErrorLayout;
    /**
     * Intent extra giving the balance that can be withdrawn. If it is absent, validAmount keeps
     * its 0 default.
     */
    public static final String EXTRA_VALID_AMOUNT = "validAmount";
    public static final String EXTRA_WITHDRAW_PLAT_FORM = "withdrawPlatForm";  // 提现平台：withdrawPlatFormAlteren 或 withdrawPlatFormP2p
    /**
     * Compared with equalsIgnoreCase everywhere, so the extra's case does not matter. An empty or
     * missing extra is treated as ALTEREN.
     */
    public static final String PLATFORM_ALTEREN = "withdrawPlatFormAlteren";
    public static final String PLATFORM_P2P = "withdrawPlatFormP2p";
    /**
     * Upper bound checked on submit and the value filled in by "withdraw all". For ALTEREN it
     * comes only from the intent, and for P2P it is replaced once the asset query returns.
     */
    private double validAmount = 0d;

    /**
     * Codes 5 and 6 stay apart from the card codes 0 and 1, so one handleMessage switch can serve
     * both queries.
     */
    private static final int MSG_P2P_ASSET_LOADED = 5;
    private static final int MSG_P2P_ASSET_FAILED = 6;
    /**
     * Request code for the confirm screen. onActivityResult matches it to finish on result code 1.
     */
    public static final int REQUEST_CODE_CONFIRM = 0x3;



    private CircleProgressBarView progressBar;
    private CircleLoadingButton loadingButton;

    private TextView withdrawAllView;

    // Data variable start
    private String withdrawPlatform;
    // Data variable end

    // Listener start
    private LoadingViewListener loadingViewListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            // Retrying repeats the full card load: cache lookup, input lock and network query.
            loadWithdrawInfo(true);
        }

    };

    /**
     * Rules are checked in order: no text or no card, then ALTEREN outside hours, then the opt
     * amount, then the single limit, then the daily limit. The first rule that fails disables the
     * button. Single and daily limits of 0 or below are skipped. Example: single limit 5000 and
     * input 6000 disables the button and shows the over-limit error.
     */
    private DecimalTextWatcher amountWatcher = new DecimalTextWatcher() {
        @Override
        public void onValueChanged(String newValue) {
            // Writes the value passed in by the decimal watcher back into the field before it is
            // read and checked.
            amountInput.setText(newValue);
            final String amountString = amountInput.getText().trim();
            if (TextUtils.isEmpty(amountString) || bankCardInfo == null) {
                nextButton.setEnabled(false);
            } else if (withdrawPlatform.equalsIgnoreCase(PLATFORM_ALTEREN) && !inTradingHours) {
                nextButton.setEnabled(false);
            } else {
                double amount = NumberUtils.parseDouble(amountString, 0d);
                // The opt amount is compared without a positive guard, so an amount above it
                // always fails here, before the single and daily limits are checked.
                if (bankCardInfo != null && bankCardInfo.getWithdrawLimit() != null && bankCardInfo.getWithdrawLimit().getOptAmount() < amount) {
                    nextButton.setEnabled(false);
                    inputErrorLayout.showError(getString(R.string.withdraw_out_of_bank_limit)); // 超出银行限额
                } else if (bankCardInfo != null && bankCardInfo.getWithdrawLimit() != null && bankCardInfo.getWithdrawLimit().getOnceLimitAmount() > 0 && amount > bankCardInfo.getWithdrawLimit().getOnceLimitAmount()) {
                    nextButton.setEnabled(false);
                    inputErrorLayout.showError(getString(R.string.common_over_bank_card_limit_amount_withdraw)); // 大于银行单笔限额
                } else if (bankCardInfo != null && bankCardInfo.getWithdrawLimit() != null && bankCardInfo.getWithdrawLimit().getDailyLimitAmount() > 0 && amount > bankCardInfo.getWithdrawLimit().getDailyLimitAmount()) {
                    nextButton.setEnabled(false);
                    inputErrorLayout.showError(getString(R.string.common_over_bank_card_limit_amount_withdraw)); // 大于银行单日限额
                } else {
                    // Only a positive amount enables the button. Zero or a parse failure (which
                    // gives 0) still clears any shown error.
                    if (amount <= 0d) {
                        nextButton.setEnabled(false);
                    } else {
                        nextButton.setEnabled(true);
                    }
                    if (inputErrorLayout.isErrorShowing()) {
                        inputErrorLayout.hideError();
                    }
                }
            }
        }
    };
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            switch (view.getId()) {
                case R.id.btn_next_step:
                    submitWithdraw();
                    break;
                case R.id.tv_withdraw_all:
                    // Fills the field with the full validAmount in plain format. Submit then
                    // checks it against the same validAmount.
                    amountInput.setText(MoneyFormatter.toPlainAmount(validAmount));
                    break;
                default:
                    break;
            }
        }
    };
    // Listener end

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        usedMoneyView = (TextView) findViewById(R.id.tv_used_money_value);
        amountInput = (AlterenEditText) findViewById(R.id.et_recharge_value);
        cardTailView = (TextView) findViewById(R.id.tv_bank_card_tail_number);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
        nextButton = (ModeAlterenButton) findViewById(R.id.btn_next_step);
        hintView = (TextView) findViewById(R.id.tv_withdraw_hint);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        limitView = (TextView) findViewById(R.id.tv_limit_amount);
        inputErrorLayout = (InputErrorLayout) findViewById(R.id.error_layout_widthdraw_count);
        progressBar = (CircleProgressBarView) findViewById(R.id.circle_loading_view);
        loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
        withdrawAllView = (TextView) findViewById(R.id.tv_withdraw_all);
        // The field is declared further down, near setAmountEnabled.
        timeTipContainer = (LinearLayout) findViewById(R.id.ll_withdraw_time_tip_container);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // The watcher works on bankCardInfo and withdrawPlatform, which are set later in initData
        // and onDataResult. Its null and platform checks cover edits made before those are ready.
        amountInput.addTextWatcher(amountWatcher);
        loadingView.setOnLoadingViewListener(loadingViewListener);
        nextButton.setOnClickListener(clickListener);
        withdrawAllView.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // validAmount is passed as the default, so a missing extra leaves it at 0.
        validAmount = getIntent().getDoubleExtra(EXTRA_VALID_AMOUNT, validAmount);
        withdrawPlatform = getIntent().getStringExtra(EXTRA_WITHDRAW_PLAT_FORM);
        loadingButton.setVisibility(View.GONE);

        // A missing or empty platform falls back to ALTEREN.
        if (TextUtils.isEmpty(withdrawPlatform)) {
            withdrawPlatform = PLATFORM_ALTEREN;
        }
        // ALTEREN shows the intent balance at once. P2P leaves the balance view for
        // MSG_P2P_ASSET_LOADED, and it registers on EventBus here, matching the P2P-only
        // unregister in onDestroy.
        if (withdrawPlatform.equalsIgnoreCase(PLATFORM_ALTEREN)) {
            initDefaultTitleBar();
            setTitleText(getString(R.string.title_withdraw));
            this.usedMoneyView.setText(MoneyFormatter.toDisplayAmount(validAmount) + getString(R.string.money_unit));
            timeTipContainer.setVisibility(View.VISIBLE);
        } else {
            initP2pTitleBar();
            setTitleText(getString(R.string.title_p2p_withdraw));
            EventBus.getDefault().register(this);
            timeTipContainer.setVisibility(View.GONE);
        }
        // Must come after withdrawPlatform is settled, because the card channel is chosen from it.
        loadWithdrawInfo(true); // Load bank card information.
    }

    /**
     * Runs only after a P2P card message. The callback stores the usable asset in validAmount, and
     * handleMessage stores it again when it shows the value.
     */
    private void loadP2pAssets() {
        DepositProvider.getDepositApi().getLoanRemainAmount(this, new DepositListener() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_P2P_ASSET_FAILED, error));
            }

            @Override
            public void onP2pAssetInfo(P2pAssetInfo event) {
                super.onP2pAssetInfo(event);
                validAmount = event.getP2pCanUseAsset();
                sendMessage(obtainMessage(MSG_P2P_ASSET_LOADED, event));
            }
        });
    }

    @Override
    protected void onPreload() {
        // Empty
    }

    @Override
    protected void onPostLoad() {
    }

    @Override
    protected void onDataResult(Object... objs) {
        // Each result resets the button. It turns on again only when the amount watcher next runs
        // and passes its checks.
        this.nextButton.setEnabled(false);
        // objs[0] is the message code and objs[1] its payload, a card for the loaded case and an
        // ErrorInfo for the failed case.
        if (objs != null && objs.length > 1 && ((int) objs[0]) == MSG_CARD_LOADED) {
            bankCardInfo = (BankCardInfo2) objs[1];
            this.bankNameView.setText(bankCardInfo.getBankName());
            this.bankLogoView.setImageResource(BankLogoResolver.getLogoResId(bankCardInfo.getBankCode()));
            // Shows the last four characters between two note strings. For example "6222001234"
            // shows "1234". Card numbers of four characters or fewer leave the view unchanged.
            if (bankCardInfo != null && bankCardInfo.getCardNo() != null && bankCardInfo.getCardNo().length() > 4) {
                String tempCardnumber = bankCardInfo.getCardNo();
                this.cardTailView.setText(getString(R.string.recharge_limit_note) + tempCardnumber.substring(tempCardnumber.length() - 4, tempCardnumber.length()) + getString(R.string.recharge_limit_note_second));
            }
            // The test is on the opt amount description, but the text shown is the limit
            // description. When the test fails the view is cleared.
            if (!TextUtils.isEmpty(bankCardInfo.getWithdrawLimit().getOptAmountDesc())) {
                this.limitView.setText(getString(R.string.recharge_limit) + bankCardInfo.getWithdrawLimit().getLimitDesc());
            } else {
                this.limitView.setText("");
            }

            if (this.withdrawPlatform.equalsIgnoreCase(PLATFORM_ALTEREN)) {
                // The weekday flag only picks which prefix is used. The span colors the time
                // string itself, from the prefix length to prefix plus time length. Example:
                // prefix length 5 and "09:00-17:00" gives the span 5 to 16.
                if (bankCardInfo.getWithdrawLimit().isOptWeekday()) {
                    this.hintView.setText(getString(R.string.withdraw_hint_week_front) + bankCardInfo.getWithdrawLimit().getOptTimeStr() + getString(R.string.withdraw_hint_back));
                    SpannableStringBuilder style = new SpannableStringBuilder(this.hintView.getText());
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), getString(R.string.withdraw_hint_week_front).length(), (getString(R.string.withdraw_hint_week_front) + bankCardInfo.getWithdrawLimit().getOptTimeStr()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.hintView.setText(style);
                } else {
                    this.hintView.setText(getString(R.string.withdraw_hint_front) + bankCardInfo.getWithdrawLimit().getOptTimeStr() + getString(R.string.withdraw_hint_back));
                    SpannableStringBuilder style = new SpannableStringBuilder(this.hintView.getText());
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), getString(R.string.withdraw_hint_front).length(), (getString(R.string.withdraw_hint_front) + bankCardInfo.getWithdrawLimit().getOptTimeStr()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.hintView.setText(style);
                }
                // Computed only for ALTEREN. Outside the window the button is disabled here and
                // stays off in the watcher.
                inTradingHours = isWithinTradingHours(bankCardInfo.getWithdrawLimit().getOptTimeStr(), bankCardInfo.getWithdrawLimit().isOptWeekday());
                if (!inTradingHours) {
                    this.nextButton.disable();
                }
            }

            // Hidden only on success. The failure branch below swaps the loading view into an
            // error state that offers retry.
            this.loadingView.hideDelayed();
        } else if (objs != null && objs.length > 1 && ((int) objs[0]) == MSG_CARD_FAILED) {
            // Network errors get the offline view. Any other code shows the request error with its
            // details.
            if (((ErrorInfo) objs[1]).getErrorCode() == ErrorCode.networkError.getErrorCode()) {
                loadingView.showNetworkDisabled();
            } else {
                loadingView.showRequestError((ErrorInfo) objs[1]);
            }
        }
        // The base class is called after this class's view updates in both branches.
        super.onDataResult(objs);
    }

    /**
     * Expects "HH:mm-HH:mm" with both ends inclusive, counted in minutes from midnight. Example:
     * "09:00-17:30" gives 540 to 1050, so 16:45 (1005) is inside. With the weekday flag set,
     * Saturday and Sunday always return false. A window whose start is after its end never
     * matches.
     */
    private boolean isWithinTradingHours(String timeStr, boolean isWeekday) {
        Calendar calendar = Calendar.getInstance();
        if (isWeekday && (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)) {
            return false;
        }
        // The string must be longer than five characters and have a dash after its first
        // character, or the hours are treated as closed.
        if (timeStr == null || timeStr.length() <= 5 || timeStr.indexOf('-') <= 0) {
            return false;
        }
        String[] temps = timeStr.split("-");
        if (temps.length != 2) {
            return false;
        }
        String startTimeStr = temps[0];
        String endTimeStr = temps[1];
        // Returns false only when neither part has a colon.
        if (startTimeStr.indexOf(":") <= 0 && endTimeStr.indexOf(":") <= 0) {
            return false;
        }

        int startTimesum = Integer.parseInt(startTimeStr.split(":")[0]) * 60 + Integer.parseInt(startTimeStr.split(":")[1]);
        int endTimesum = Integer.parseInt(endTimeStr.split(":")[0]) * 60 + Integer.parseInt(endTimeStr.split(":")[1]);
        int nowTimesum = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        if (nowTimesum >= startTimesum && nowTimesum <= endTimesum) {
            return true;
        }
        return false;
    }

    /**
     * For P2P a loaded card triggers the asset query and leaves the input locked until that query
     * answers. Card data is still applied through onDataResult. A cached card followed by the
     * network card delivers MSG_CARD_LOADED twice, so for P2P the asset query can run twice.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CARD_LOADED:
                if (withdrawPlatform.equalsIgnoreCase(PLATFORM_P2P)) {
                    loadP2pAssets();
                } else {
                    amountInput.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    setAmountEnabled(true);
                }
                onDataResult(MSG_CARD_LOADED, msg.obj);

                break;
            case MSG_CARD_FAILED:
                // A failed card load still unlocks the input, so the loading view's retry is the
                // only way back to card data.
                amountInput.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                setAmountEnabled(true);
                onDataResult(MSG_CARD_FAILED, msg.obj);

                break;
            case MSG_P2P_ASSET_LOADED:
                amountInput.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                setAmountEnabled(true);

                // The usable asset becomes the new cap for submit and "withdraw all", and is shown
                // with the money unit.
                validAmount = ((P2pAssetInfo) msg.obj).getP2pCanUseAsset();
                this.usedMoneyView.setText(MoneyFormatter.toDisplayAmount(validAmount) + getString(R.string.money_unit));
                break;
            case MSG_P2P_ASSET_FAILED:
                amountInput.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                setAmountEnabled(true);
                // An asset failure unlocks the input and shows a toast, with no retry. validAmount
                // keeps its earlier value.
                ToastUtil.show(((ErrorInfo) msg.obj).getErrorMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Both title-bar back and close log the click and finish. The trace enter and exit calls
        // wrap every click, including ignored ones.
        NBSEventTraceEngine.onClickEventEnter(view, this);switch (view.getId()) {
            case R.id.ibtn_title_back_1:
            case R.id.ibtn_title_close_7:
				LogManager.trackClick(getClass().getName(), ViewUtils.getViewDescription(view));finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Result code 3 finishes for any request code. For the confirm request, result code 1 also
        // finishes.
        if (resultCode == 3) {
            finish();
        }
        switch (requestCode) {
            case WithdrawActivity.REQUEST_CODE_CONFIRM:
                switch (resultCode) {
                    case 1:
                        finish();
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     *
     * 从 Service 获取数据
     */
    private void loadWithdrawInfo(boolean isNetRequest) {
        // The ALTEREN card channel is the default, and only the P2P platform switches to the p2p
        // channel.
        int cardChannel = CardChannel.alterenCard.getValue();
        if (withdrawPlatform.equalsIgnoreCase(PLATFORM_ALTEREN)) {
            cardChannel = CardChannel.alterenCard.getValue();
        } else if (withdrawPlatform.equalsIgnoreCase(PLATFORM_P2P)) {
            cardChannel = CardChannel.p2p.getValue();
        }

        // A cached card is posted at once so it shows before the network reply. Without one, the
        // full loading view is shown instead.
        BankCardInfo2 bankCardInfo = CacheStore.getBankCardInfo(cardChannel, FundInfo.withdrawPaymentType);
        if (bankCardInfo != null) {
            sendMessage(obtainMessage(MSG_CARD_LOADED, bankCardInfo));
        } else {
            loadingView.showLoading(0, null);
        }
        // The amount input is locked and the spinner shown until one of the handler messages
        // unlocks them.
        amountInput.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        setAmountEnabled(false);

        // The network query runs even on a cache hit, and its reply posts another MSG_CARD_LOADED
        // that overwrites the cached card.
        RiskServiceLocator.getService().queryBankCard(this, cardChannel, new RiskCallback() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_CARD_FAILED, error));
            }

            @Override
            public void onBankCardInfo(BankCardInfo2 info) {
                sendMessage(obtainMessage(MSG_CARD_LOADED, info));
            }
        }, FundInfo.withdrawPaymentType);
    }

    /**
     * 提交提现金额
     */
    private void submitWithdraw() {
        // An empty field shows the prompt error and stops here.
        if (TextUtils.isEmpty(amountInput.getText())) {
            inputErrorLayout.showError(getString(R.string.plz_input_withdraw_value));
        } else {
            // The field's text is parsed directly. The watcher has already kept the button off
            // unless the amount parsed above zero.
            double amount = Double.parseDouble(amountInput.getText());
            // For ALTEREN, cards with epay code "02002" need at least 100. This is checked before
            // the balance rule.
            if ("02002".equals(bankCardInfo.getEpayCode()) && withdrawPlatform.equalsIgnoreCase(PLATFORM_ALTEREN) && amount < 100d) {
                inputErrorLayout.showError(getString(R.string.input_withdraw_single_limit_quickmoney));
            } else if (amount > validAmount) {
                // 大于现有余额
                inputErrorLayout.showError(getString(R.string.input_withdraw_single_limit_values));
            } else if (withdrawPlatform.equalsIgnoreCase(PLATFORM_ALTEREN)) {
                // ALTEREN goes through the confirm screen, whose result is handled in
                // onActivityResult. P2P hands off to DepositRouter.
                Intent intent = new Intent(this, WithdrawConfirmActivity.class);
                // The confirm screen receives the amount under the key "withdrawAmount".
                intent.putExtra("withdrawAmount", amount);
                startActivityForResult(intent, REQUEST_CODE_CONFIRM);
            } else if (withdrawPlatform.equalsIgnoreCase(PLATFORM_P2P)) {
                // P2P passes the card's bank code, card number, epay code and the amount to the
                // deposit router. Closing this screen after that depends on the EventBus event.
                DepositRouter.openWithdraw(this, bankCardInfo.getBdBankCode(), bankCardInfo.getCardNo(), bankCardInfo.getEpayCode(), amount);
            }
        }
    }

    /**
     * Set in bindViews. Shown for ALTEREN and hidden for P2P in initData.
     */
    private LinearLayout timeTipContainer;

    /**
     * Both branches pass flag to amountInput.setEnabled. Callers also set the field directly
     * alongside this call.
     */
    private void setAmountEnabled(boolean flag) {
        if (flag) {
            amountInput.setEnabled(flag);
        } else {
            amountInput.setEnabled(flag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only P2P registered in initData, so only P2P unregisters here.
        if (withdrawPlatform.equalsIgnoreCase(PLATFORM_P2P)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread by EventBus for every posted object. The screen closes only
     * when the object is the DEPOSIT_BANK_FINISH_SHOW constant, compared by reference.
     */
    public void onEventMainThread(Object e) {
        if (e == EventType.DEPOSIT_BANK_FINISH_SHOW) {
            finish();
        }
    }

    /**
     * Starts a trace for this class after the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());super.onPostResume();
    }

    /**
     * Start and stop report the activity to the application state monitor before calling the base
     * method.
     */
    @Override
    public void onStart() {NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());super.onStart();
    }

    @Override
    public void onStop() {NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());super.onStop();
    }

}
