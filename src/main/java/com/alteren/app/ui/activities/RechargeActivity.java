/*
 * Runs the recharge screen for one of two platforms, chosen by an intent extra. Bank card loads
 * and P2P balance lookups run asynchronously and post messages to handleMessage, which passes card
 * results on to updateView. The fields platform, bankCard, inTradeTime and availableAmount are
 * shared by the text watcher, the checkbox handler and submitRecharge, which together decide
 * whether next step is enabled. A valid submission opens RechargeConfirmActivity for
 * PLATFORM_ALTEREN or DepositRouter for P2P. The confirm screen's result code then closes this
 * page, sets this page's own result, or clears the input and reloads the card.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.deposit.DepositProvider;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.risk.api.RiskServiceLocator;
import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.common.enums.CardChannel;
import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.P2pAssetInfo;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.edit.DecimalTextWatcher;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.util.Navigator;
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
 * 充值页面
 */
@NBSInstrumented
public class RechargeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        TraceFieldInterface {
    /**
     * Inline error slot under the amount field: the amount watcher hides it on every change and
     * shows it again when a limit check fails.
     */
    private InputErrorLayout errorLayout;

    /**
     * Each updateView call resets this to disabled, and only the amount watcher and
     * onCheckedChanged turn it back on.
     */
    private ModeAlterenButton nextStepButton;
    private TextView bankCardTailText;
    /**
     * Spinner shown while the bank card loads and, for P2P, while the balance loads. It is hidden
     * only once every awaited result has arrived.
     */
    private CircleProgressBarView progressView;
    private AlterenEditText amountEditText;
    private TextView usedMoneyText;
    private TextView limitAmountText;
    private ImageView bankLogoView;
    private RelativeLayout bankLayout;
    private TextView bankNameText;

    private CheckBox lawCheckBox;
    private TextView lawDescText;
    private LinearLayout lawProtocolLayout;

    /**
     * 请求码与结果码
     */
    public static final int REQUEST_CODE_CONFIRM = 0x03;
    /**
     * Returned to the caller of this activity when the confirm screen answers REQUEST_CODE_CONFIRM
     * with result 1; RESULT_CODE_FAILURE is returned for result 2.
     */
    public static final int RESULT_CODE_SUCCESS = 0x04;
    public static final int RESULT_CODE_FAILURE = 0x05;

    /**
     * Intent参数
     */
    public static final String EXTRA_VALID_AMOUNT = "validAmount";
    /**
     * Key for the platform string. initData reads it, and every handler calls equalsIgnoreCase on
     * the value, so callers must supply a non-null value.
     */
    public static final String EXTRA_RECHARGE_PLATFORM = "rechargePlatForm";
    /**
     * Values expected under EXTRA_RECHARGE_PLATFORM; the comparisons ignore case.
     */
    public static final String PLATFORM_ALTEREN = "rechargePlatFormAlteren";
    public static final String PLATFORM_P2P = "rechargePlatFormP2p";


    private String platform;
    /**
     * Set by the first MSG_CARD_LOADED and never reset, so cached and fresh card messages count as
     * one arrival.
     */
    private boolean cardLoaded;
    /**
     * Set by MSG_P2P_ASSET. For P2P the progress view hides only after both this flag and
     * cardLoaded are true, whichever message comes second.
     */
    private boolean assetLoaded;

    /**
     * Values used both as Message.what and as args[0] in updateView, so all five must stay
     * distinct.
     */
    private final int MSG_CARD_LOADED = 0;
    private final int MSG_CARD_FAILED = 1;
    private final int MSG_P2P_ASSET = 6;  /*P2P资产*/
    private final int MSG_P2P_ERROR = 7;

    private final int MSG_CLEAR_INPUT = 2;  // 清空当前信息

    /**
     * Starts from the intent extra and stays 0 when the extra is absent. The P2P balance callback
     * or, for PLATFORM_ALTEREN, an asset event can overwrite it, and it is shown with the money
     * unit suffix. The field just below it is recomputed from the card's time window each time a
     * card loads on the PLATFORM_ALTEREN path; it stays false for P2P and until the first card
     * arrives.
     */
    private double availableAmount = 0;

    /**
     * 当前时间交易状态
     */
    private boolean inTradeTime = false;

    /**
     * Latest card from cache or network; null until the first MSG_CARD_LOADED. submitRecharge
     * reads its phone, codes and number.
     */
    private BankCardInfo2 bankCard;
    /**
     * Full-page state view that replaces the form while a card is being fetched with no cached
     * copy, or after a request error; its retry calls loadingRetryListener.
     */
    private LoadingView loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Binds every widget field; the listeners and data setup that follow depend on these being
     * non-null.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        usedMoneyText = (TextView) findViewById(R.id.tv_used_money_value);
        amountEditText = (AlterenEditText) findViewById(R.id.et_recharge_value);
        bankCardTailText = (TextView) findViewById(R.id.tv_bank_card_tail_number);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
        nextStepButton = (ModeAlterenButton) findViewById(R.id.btn_next_step);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        limitAmountText = (TextView) findViewById(R.id.tv_limit_amount);
        errorLayout = (InputErrorLayout) findViewById(R.id.error_layout_recharge_count);
        progressView = (CircleProgressBarView) findViewById(R.id.circle_loading_view);
        bankLayout = ((RelativeLayout) findViewById(R.id.rl_bank));

        lawCheckBox = ((CheckBox) findViewById(R.id.cb_law_protocol));
        lawDescText = ((TextView) findViewById(R.id.ctv_law_desc));
        lawProtocolLayout = ((LinearLayout) findViewById(R.id.ll_law_protocal));
    }

    /**
     * One click listener serves next step, the bank row and the protocol text. The checkbox
     * reports to this activity's onCheckedChanged.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        amountEditText.addTextWatcher(amountChangedListener);
        loadingView.setOnLoadingViewListener(loadingRetryListener);
        nextStepButton.setOnClickListener(clickListener);
        bankLayout.setOnClickListener(clickListener);

        lawCheckBox.setOnCheckedChangeListener(this);
        lawDescText.setOnClickListener(clickListener);
    }

    /**
     * Registers with EventBus before anything else so that asset and deposit events are caught.
     * The title bar, protocol row and hint are set per platform, and then the card load starts
     * with the field locked.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        availableAmount = this.getIntent()
                .getDoubleExtra(EXTRA_VALID_AMOUNT, availableAmount);
        platform = this.getIntent().getStringExtra(EXTRA_RECHARGE_PLATFORM);

        // The platform extra is compared case-insensitively. A value matching neither constant
        // sets up neither view but still loads the card as PLATFORM_ALTEREN.
        if (platform.equalsIgnoreCase(PLATFORM_ALTEREN)){
            // PLATFORM_ALTEREN uses the default title bar and shows the recharge protocol row,
            // whose text is HTML from resources.
            initDefaultTitleBar();
            setTitleText(getString(R.string.title_recharge));

            lawProtocolLayout.setVisibility(View.VISIBLE);
            lawDescText.setText(Html.fromHtml(getString(R.string.label_recharge_protocol)));
            amountEditText.setHint(getString(R.string.recharge_time_desc));
        }else if (platform.equalsIgnoreCase(PLATFORM_P2P)){
            // P2P has its own title bar and no protocol, so the checkbox never affects its next
            // step button.
            initP2pTitleBar();
            setTitleText(getString(R.string.title_p2p_recharge));

            lawProtocolLayout.setVisibility(View.GONE);
            amountEditText.setHint(getString(R.string.recharge_hint));
        }
        // Passing true locks the amount field and shows the spinner until a card result arrives.
        loadBankCard(true);
    }

    /**
     * Unregisters to balance the register call in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * For P2P the spendable balance is refetched on every resume, so a return from the deposit
     * flow shows a fresh figure.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (platform.equalsIgnoreCase(PLATFORM_P2P)){
            progressView.setVisibility(View.VISIBLE);

            // 加载P2P资金信息
            DepositProvider.getDepositApi().getLoanRemainAmount(this,new DepositListener(){
                @Override
                public void onError(ErrorInfo error){
                    // Errors are posted as a message so the toast is raised from handleMessage
                    // rather than from the callback.
                    sendMessage(obtainMessage(MSG_P2P_ERROR,error));
                }

                @Override
                public void onP2pAssetInfo(P2pAssetInfo info){
                    super.onP2pAssetInfo(info);
                    // Assigned here and again from the same info in handleMessage, so the handler
                    // never reads a stale value.
                    availableAmount = info.getP2pCanUseAsset();
                    sendMessage(obtainMessage(MSG_P2P_ASSET,info));
                }
            });
        }
    }

    /**
     * Dispatches on args[0] with the payload in args[1]; handleMessage calls it as
     * updateView(msg.what, msg.obj), so args always has length 2 on that path.
     */
    @Override
    protected void updateView(Object... args) {
        // Only PLATFORM_ALTEREN refreshes the balance label here; P2P writes it when its asset
        // message arrives.
        if (platform.equalsIgnoreCase(PLATFORM_ALTEREN)) {      // 金斧充值信息
            usedMoneyText.setText(MoneyFormatter.format(availableAmount) +
                    getString(R.string.money_unit));
        }
        nextStepButton.setEnabled(false);
        // Card-loaded branch. It runs once for a cached card and again for the network result, so
        // each run fully rewrites the card row, limit text and hint.
        if (args != null && args.length > 1 && (Integer) args[0] == MSG_CARD_LOADED) {
            amountEditText.setEnabled(true);
            bankCard = (BankCardInfo2) args[1];
            bankNameText.setText(bankCard.getBankName());
            bankLogoView.setImageResource(BankLogoResolver
                    .getLogoResId(bankCard.getBankCode()));
            if (bankCard != null && bankCard.getCardNo() != null
                    && bankCard.getCardNo().length() > 4) {
                // Shows the last four digits between two resource strings; for card number
                // "1234567890", size is 10 and substring(6, 10) gives "7890".
                String endText = bankCard.getCardNo();
                int size = endText.length();
                bankCardTailText.setText(getString(R.string.recharge_limit_note)
                        + endText.substring(size - 4, size) + getString(R.string.recharge_limit_note_second));
            }
            /**单笔限额为负时不显示限额*/
            if (bankCard.getRechargeLimit().getOnceLimitAmount() >= 0) {
                // A once limit of zero or more shows the card's limit description after the label,
                // while a negative one leaves the text empty.
                limitAmountText.setText(getString(R.string.recharge_limit) + bankCard.getRechargeLimit().getLimitDesc());
            } else {
                limitAmountText.setText("");
            }

            // 如果是金斧
            if (PLATFORM_ALTEREN.equalsIgnoreCase(platform)) {
                // PLATFORM_ALTEREN waits for no balance request, so the spinner can go as soon as
                // a card arrives.
                progressView.setVisibility(View.GONE);

                //文本提示内容
                if (bankCard.getRechargeLimit().isOptWeekday()) {
                    // 仅工作日受理
                    amountEditText
                            .setHint(getString(R.string.withdraw_hint_week_front)
                                    + bankCard.getRechargeLimit().getOptTimeStr()
                                    + getString(R.string.recharge_hint_back));
                } else {
                    // 每天受理
                    amountEditText
                            .setHint(getString(R.string.withdraw_hint_front)
                                    + bankCard.getRechargeLimit().getOptTimeStr()
                                    + getString(R.string.recharge_hint_back));
                }

                /*  检查交易时间  */
               inTradeTime = isInTradeTime(bankCard.getRechargeLimit().getOptTimeStr());
                // Outside the accepted window, PLATFORM_ALTEREN cannot proceed whatever amount is
                // entered.
                if (!inTradeTime){
                    // disable() rather than setEnabled(false); the amount watcher and checkbox
                    // both re-check inTradeTime, so neither can turn the button back on.
                    nextStepButton.disable();
                }
            }

            // Undoes the lock set by loadBankCard(true) now that limits are known for validation.
            setAmountEnabled(true);
            loadingView.hideDelayed();

        } else if (args != null && args.length > 1 && (Integer) args[0] == MSG_CARD_FAILED) {
            // Failure branch. A recharge amount error is shown inline, a network error gets the
            // network page, and any other error gets the request error page with retry.
            amountEditText.setEnabled(true);
            progressView.setVisibility(View.GONE);
            ErrorInfo info = (ErrorInfo) args[1];
            if (info.getErrorCode() == ErrorCode.rechargeAmount.getErrorCode()) {
                errorLayout.showError(info.getErrorMsg());
            } else if (info.getErrorCode() == ErrorCode.networkError.getErrorCode()) {
                loadingView.showNetworkDisabled();
            } else {
                loadingView.showRequestError((ErrorInfo) args[1]);
            }
        } else if (args != null && args.length > 0 &&
                (Integer) args[0] == MSG_CLEAR_INPUT) {

            // Runs after the confirm screen returns result 3: resets the field and reloads the
            // card so the limits and trade window are current.
            amountEditText.setHint(getString(R.string.plz_input_recharge_value));
            amountEditText.setText(null);
            loadBankCard(true);
        }
        // Runs for every branch, including calls that match none of the codes.
        super.updateView(args);
    }

    /**
     * 判断当前时间是否为交易时间
     * 交易时间文本:需要转成分钟比较
     * @param optTimeStr  格式如 00:30-19:30
     */
    private boolean isInTradeTime(String optTimeStr){
        // Converts both ends of the window and the current clock to minutes since midnight, and
        // both ends are inclusive. For "00:30-19:30", start is 30 and end is 1170; at 14:05 the
        // current time is 845, which lies in range, so the method returns true. At 19:31 (1171) it
        // returns false.
        boolean isInTime = false;
        // Uses the device's default time zone and locale for the hour and minute.
        Calendar calendar = Calendar.getInstance();
        // Needs more than five characters and a '-' after the first character, as in
        // "00:30-19:30". Anything else returns false, which disables next step on the
        // PLATFORM_ALTEREN path.
        if (optTimeStr != null && optTimeStr.length() > 5) {
            if (optTimeStr.indexOf('-') > 0) {
                // "00:30-19:30"
                String[] times = optTimeStr.split("-");
                // Exactly one dash is required, so both a start and an end part exist.
                if (times.length == 2) {
                    String starts = times[0];
                    String ends = times[1];
                    if (starts.indexOf(":") > 0 || ends.indexOf(":") > 0) {
                        // 判断是否在存款时间内
                        String[] start = starts.split(":");
                        // 改为分钟
                        int startTime = Integer.parseInt(start[0]) * 60
                                + Integer.parseInt(start[1]);

                        // The end part is split the same way and converted with hours times 60
                        // plus minutes.
                        String[] end = ends.split(":");
                        // 改为分钟
                        int endTime = Integer.parseInt(end[0]) * 60
                                + Integer.parseInt(end[1]);

                        // HOUR_OF_DAY is on the 24-hour clock, which matches the 24-hour format of
                        // the window text.
                        int currentTime =
                                calendar.get(Calendar.HOUR_OF_DAY) * 60
                                        + calendar.get(Calendar.MINUTE);
                        // 在交易时间
                        if (currentTime >= startTime && currentTime <= endTime) {
                            isInTime = true;
                        }
                    }
                }
            }
        }
        // Stays false unless every check passes and the clock falls inside the window.
        return isInTime;
    }

    @Override
    protected void handleMessage(Message msg) {
        // Receives the messages posted by the card, P2P balance and confirm-result paths.
        // Card-related codes are passed on to updateView with their payload.
        switch (msg.what) {
            case MSG_P2P_ASSET:
                // p2p平台资金信息
                assetLoaded = true;
                if (assetLoaded && cardLoaded){
                    progressView.setVisibility(View.GONE);
                }
                // The payload is the P2pAssetInfo from onResume's callback.
                availableAmount = ((P2pAssetInfo) msg.obj).getP2pCanUseAsset();
                usedMoneyText.setText(MoneyFormatter.format(availableAmount)
                        + getString(R.string.money_unit));

                break;
            case MSG_P2P_ERROR:
                // 获取P2P信息失败
                ToastUtil.showToast(((ErrorInfo)msg.obj).getErrorMsg());
                break;
            // The card payload may be a cached card or a fresh network result; both take this
            // path.
            case MSG_CARD_LOADED:   // 加载银行卡信息
                cardLoaded = true;
                // The card half of the same pair. For PLATFORM_ALTEREN the progress view is hidden
                // in updateView instead.
                if (platform.equalsIgnoreCase(PLATFORM_P2P) && assetLoaded) {
                    progressView.setVisibility(View.GONE);
                }
                updateView(msg.what, msg.obj);   // 更新页面内容
                break;
            // Payload is the ErrorInfo from the risk service, which updateView sorts by error
            // code.
            case MSG_CARD_FAILED:
                updateView(msg.what, msg.obj);
                break;
            // Payload is null; updateView tests only args[0] for this code.
            case MSG_CLEAR_INPUT:
                updateView(msg.what, msg.obj);
                break;
            default: break;
        }
    }

    /**
     * 接收资产刷新事件与存管开户完成事件
     * @param eventTag 事件对象
     */
    public void onEventMainThread(Object eventTag) {
        // Asset events change the stored amount only for PLATFORM_ALTEREN. For P2P the label is just
        // rewritten with the current value.
        if (eventTag instanceof AssetController) {
            // Takes any event object. With EventBus's onEventMainThread naming, delivery happens
            // on the main thread, so the views can be touched directly.
            AssetOverview result = ((AssetController) eventTag).getAssets();
            if (result != null && platform.equalsIgnoreCase(PLATFORM_ALTEREN)) {
                availableAmount = result.getAvailableCapital();
            }
            // Runs even when the overview is null, and then shows the current stored amount again.
            usedMoneyText.setText(MoneyFormatter.format(availableAmount)
                    + getString(R.string.money_unit));
        }else if(eventTag == EventType.DEPOSIT_BANK_FINISH_SHOW){
            finish();
        }
    }

    /**
     * Handles the title bar back and close buttons: it logs a description of the view and closes
     * the page. The NBS enter and exit calls bracket the click for the tracing agent.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
            case R.id.ibtn_title_close_7:
                LogManager.logError(getClass().getName(), ViewUtils.getViewDescription(v));
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // 点击监听
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        // Routes clicks from the next step button, the bank row and the protocol text.
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_next_step:
                    submitRecharge();
                    break;
                case R.id.rl_bank:
                    // Opens the bank card list filtered to the platform's list type; a platform
                    // value matching neither constant does nothing.
                    if (platform.equalsIgnoreCase(PLATFORM_ALTEREN)){
                        Navigator.openBankCardsFor(RechargeActivity.this, BankListInfo.alteren);
                    }else if (platform.equalsIgnoreCase(PLATFORM_P2P)){
                        Navigator.openBankCardsFor(RechargeActivity.this, BankListInfo.ptp);
                    }
                    break;
                case R.id.ctv_law_desc:{
                    // 打开充值协议文件
                    double value = NumberUtils.parseDouble(amountEditText.getText(),0.0);
                    FileOpener.openFile(RechargeActivity.this,
                            FileType.FILE_TYPE_PDF,
                            UrlBuilder.buildUrl(RechargeActivity.this, ApiUrls.getDocUrl) +
                                    "?type=1" + "&amount=" + value);
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 3 closes this page whatever the request code. For REQUEST_CODE_CONFIRM it also
        // posts MSG_CLEAR_INPUT below.
        if (resultCode == 3){
            finish();
        }
        switch (requestCode) {
            // Maps the confirm screen's results: 1 passes success to this page's caller, 2 passes
            // failure, and 3 clears and reloads.
            case REQUEST_CODE_CONFIRM:
                switch (resultCode) {
                    case 1:
                        setResult(RESULT_CODE_SUCCESS);
                        finish();
                        break;
                    case 2:
                        setResult(RESULT_CODE_FAILURE);
                        finish();
                        break;
                    case 3:
                        sendMessage(obtainMessage(MSG_CLEAR_INPUT,null));
                        break;
                }
                break;
        }
    }

    /**
     * Shows the cached card at once if there is one, then always asks the risk service for a fresh
     * card. Both answers arrive as MSG_CARD_LOADED, so the screen may update twice. The flag, when
     * true, locks input and shows the spinner.
     */
    private void loadBankCard(boolean flag){
        /*先从缓存中获取银行卡信息，再请求最新的银行卡信息  */
        int channel = CardChannel.alterenCard.getValue();
        // P2P cards live in their own channel; every other platform value uses the
        // PLATFORM_ALTEREN card channel.
        if (platform.equalsIgnoreCase(PLATFORM_P2P)){
            channel = CardChannel.p2p.getValue();
        }
        // The cache is keyed by channel and the recharge payment type, the same pair sent to the
        // network query below.
        BankCardInfo2 card = CacheStore.getBankCardInfo(channel,
                FundInfo.rechargePaymentType);
        if (card != null) {
            sendMessage(obtainMessage(MSG_CARD_LOADED, card));
        }else{
            // With no cached card the loading view takes over the page until a result arrives.
            this.loadingView.showState(0, null);
        }
        if (flag) {
            amountEditText.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            setAmountEnabled(false);
        }
        // The callback posts the result or the error as a message, and handleMessage handles it
        // later.
        RiskServiceLocator.getService().queryBankCard(this, channel, new RiskCallback() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_CARD_FAILED, error));
            }

            @Override
            public void onBankCardInfo(BankCardInfo2 result) {
                sendMessage(obtainMessage(MSG_CARD_LOADED, result));
            }
        }, FundInfo.rechargePaymentType);

    }

    // 错误重试监听
    private LoadingViewListener loadingRetryListener = new LoadingViewListener() {
        // Retry from the error page repeats the full locked load.
        @Override
        public void onRetry() {
            loadBankCard(true);
        }
    };

    // 输入监听
    private DecimalTextWatcher amountChangedListener = new DecimalTextWatcher() {
        // Runs on each accepted edit. Checks go in order: the card's opt amount, the once limit,
        // the daily limit, a non-positive amount, then the platform enable rules. Once and daily
        // limits of zero or less are skipped. For example, with a once limit of 5000 and a daily
        // limit of 20000, typing 6000 fails the once check and shows the over-limit message.
        @Override
        public void onValueChanged(String value) {
            // Clears any previous error first, so only the check that fails on this edit leaves a
            // message.
            if (errorLayout.isErrorShowing())
                errorLayout.hideError();
            // Writes the watcher's value back into the field, then reads it trimmed for the
            // checks.
            amountEditText.setText(value);
            value = amountEditText.getText().trim();
            // Empty input disables next step for P2P, and for PLATFORM_ALTEREN outside trade time.
            // Inside trade time it falls through, parses to 0.0 and is disabled by the amount <= 0
            // branch.
            if (TextUtils.isEmpty(value)) {
                if (platform.equalsIgnoreCase(PLATFORM_ALTEREN) && !inTradeTime) {
                    nextStepButton.setEnabled(false);
                    return;
                }
                if (platform.equalsIgnoreCase(PLATFORM_P2P)) {
                    nextStepButton.setEnabled(false);
                    return;
                }
            }
            // Unparseable text counts as 0.0, which the amount <= 0 branch disables.
            double amount = NumberUtils.parseDouble(value, 0.0);

            // The opt amount is compared with no zero-or-negative guard, unlike the once and daily
            // limits below.
            if (bankCard != null && bankCard.getRechargeLimit() != null && bankCard.getRechargeLimit().getOptAmount() < amount) {
                nextStepButton.setEnabled(false);
                errorLayout.showError(getString(R.string.recharge_out_of_bank_limit));
            } else if (bankCard != null
                    && bankCard.getRechargeLimit() != null
                    && bankCard.getRechargeLimit().getOnceLimitAmount() > 0
                    && amount > bankCard.getRechargeLimit().getOnceLimitAmount()) {
                nextStepButton.setEnabled(false);
                errorLayout.showError(getString(R.string.common_over_bank_card_limit_amount));
            } else if (bankCard != null
                    && bankCard.getRechargeLimit() != null
                    && bankCard.getRechargeLimit().getDailyLimitAmount() > 0
                    && amount > bankCard.getRechargeLimit().getDailyLimitAmount()) {
                nextStepButton.setEnabled(false);
                errorLayout.showError(getString(R.string.common_over_bank_card_limit_amount));
            } else if (amount <= 0) {
                // No branch below matches for PLATFORM_ALTEREN with the box unchecked, so the
                // button keeps its prior state, which onCheckedChanged set to disabled when the
                // box was cleared.
                nextStepButton.setEnabled(false);
            }else if(lawCheckBox.isChecked() && inTradeTime &&
                    platform.equalsIgnoreCase(PLATFORM_ALTEREN)){
                // 勾选充值协议后才能点击下一步
                nextStepButton.setEnabled(true);
            }else if (platform.equalsIgnoreCase(PLATFORM_P2P)){
                // P2P充值没有充值协议
                nextStepButton.setEnabled(true);
            }
        }
    };

    /**
     * 提交充值请求
     */
    private void submitRecharge() {
        // Empty text shows a prompt instead of submitting. Non-numeric text goes on as 0.0.
        if (TextUtils.isEmpty(amountEditText.getText())) {
            errorLayout.showError(getString(R.string.plz_input_recharge_value));
            return;
        }
        double amount = NumberUtils.parseDouble(amountEditText.getText(), 0.0);
        // 超过当前限额
        if (bankCard != null && bankCard.getRechargeLimit() != null && bankCard.getRechargeLimit().getOnceLimitAmount() > 0
                && amount > bankCard.getRechargeLimit().getOnceLimitAmount()) {
            // Repeats only the once-limit check from the watcher before leaving the page.
            errorLayout.showError(getString(R.string.common_over_bank_card_limit_amount));
        } else {

            /*金斧充值跳转*/
            if (PLATFORM_ALTEREN.equalsIgnoreCase(platform)) {
                // The confirm screen gets the amount and the card's reserved phone number and
                // answers with REQUEST_CODE_CONFIRM; onActivityResult handles the reply.
                Intent intent = new Intent(RechargeActivity.this, RechargeConfirmActivity.class);
                intent.putExtra("rechargeAmount", amount);
                intent.putExtra("rechargeMobile", bankCard.getReservedPhone());
                startActivityForResult(intent, REQUEST_CODE_CONFIRM);

            }else {  /*P2P充值跳转*/
                // P2P hands the card's codes, number and amount to DepositRouter and does not wait
                // for a result here.
                DepositRouter.openRecharge(RechargeActivity.this,
                        bankCard.getBdBankCode(), bankCard.getCardNo(),
                        bankCard.getEpayCode(), amount);
            }
        }
    }

    /**
     * 设置金额输入框的可编辑状态
     *
     * @param enable true为可编辑
     */
    private void setAmountEnabled(boolean enable) {
        // Both loadBankCard and updateView use this to lock and unlock input around card loading.
        amountEditText.setEnabled(enable);
    }

    /**
     * Re-checks the amount when the protocol box changes. An empty field or a time outside the
     * trade window keeps the button disabled. Otherwise it applies the once limit and the
     * positive-amount check, then follows the box state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_law_protocol:
                String value = amountEditText.getText().trim();
                // Only the PLATFORM_ALTEREN page shows this box. For P2P, inTradeTime is never set
                // and stays false.
                if (TextUtils.isEmpty(value) || !inTradeTime) {
                    nextStepButton.setEnabled(false);
                    return;
                }
                // Parses with a 0.0 default, matching the watcher, so "abc" is treated as zero and
                // disabled.
                double amount = NumberUtils.parseDouble(value, 0.0);

                if (bankCard != null
                        && bankCard.getRechargeLimit() != null
                        && bankCard.getRechargeLimit().getOnceLimitAmount() > 0
                        && amount > bankCard.getRechargeLimit().getOnceLimitAmount()) {
                    nextStepButton.setEnabled(false);
                } else if (amount <= 0) {
                    nextStepButton.setEnabled(false);
                }else if(lawCheckBox.isChecked()){
                    // 勾选充值协议后才能点击下一步
                    nextStepButton.setEnabled(true);
                } else {
                    nextStepButton.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Starts NBS tracing for this class after the base onCreate; the lifecycle overrides below
     * report their events to the same agent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    /**
     * Reports post-create to the tracing agent before the base call.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Reports post-resume to the tracing agent before the base call.
     */
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    /**
     * Tells the agent's state monitor this activity started, before the base call.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    /**
     * Tells the state monitor this activity stopped, before the base call.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
