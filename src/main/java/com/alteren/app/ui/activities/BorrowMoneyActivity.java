/*
 * Runs a loan request form: it loads the user's bank card, from cache or a remote query, then the
 * loan product info, and only after the product info arrives does it set up the amount hint,
 * protocol checkbox, term picker and usage picker. Load callbacks post messages that handleMessage
 * applies to the views. The entered amount is checked against the first product's minimum,
 * maximum, available amount and step. Errors, the payment preview panel and the confirm button are
 * updated from text, focus, checkbox and picker events. Confirm and preview pass the product info,
 * term and amount to the next screen as intent extras.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.event.PlaceholderModel;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.CreditInfo;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.model.vo.CreditInfoLoanProductListItem;
import com.alteren.app.logic.network.http.model.vo.CreditInfoTermsItem;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.logic.risk.api.RiskServiceLocator;
import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.edit.DecimalTextWatcher;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.BorrowMoneySelectPeriodDialog;
import com.alteren.app.ui.widgets.BorrowMoneySelectUsageDialog;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.alteren.app.ui.widgets.expannablelayout.ExpandableLayout;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the title back button; form clicks go through the
 * separate clickListener field.
 */
@NBSInstrumented
public class BorrowMoneyActivity extends BaseActivity implements View.OnClickListener, TraceFieldInterface {

    /**
     * Extra keys shared with LoanMoneyConfirmActivity and RepaymentPlanActivity; the product info
     * extra uses an inline literal key instead of a constant.
     */
    public static final String BANK_CARD_KEY = "bankCardBo";
    public static final String TERM_ID_KEY = "termId";
    public static final String LOAN_AMOUNT_KEY = "loanAmount";

    /**
     * Message codes posted from the load callbacks and handled in handleMessage; bank card and
     * product results each have a success code and a failure code.
     */
    public static final int MSG_BANK_CARD_LOADED = 1;
    public static final int MSG_BANK_CARD_FAILED = 2;
    public static final int MSG_PRODUCT_FAILED = 3;
    public static final int MSG_PRODUCT_LOADED = 4;

    private TextView loanAmountTip;
    private TextView bankNameView;
    private TextView bankCardTailView;
    private TextView protocolView;
    private AlterenEditText amountEdit;
    private InputErrorLayout errorLayout;
    private RippleCommonItemView periodItem;
    private RippleCommonItemView paymentPlanItem;
    private CheckBox protocolCheckBox;
    private ModeAlterenButton loanButton;
    private CircleLoadingButton loadingButton;
    private ImageView bankLogoView;
    private LoadingView loadingView;
    /**
     * Payment plan preview panel; the amount watcher expands it only for a valid amount, and
     * clearing the input collapses it.
     */
    private ExpandableLayout expandableLayout;
    private RippleCommonItemView usageItem;

    /**
     * Handles the messages posted by loadBankCard and loadCreditInfo, so the views are updated for
     * async results here.
     */
    @Override
    protected void handleMessage(Message mainLooperMessage) {
        super.handleMessage(mainLooperMessage);
        switch (mainLooperMessage.what) {
            case MSG_BANK_CARD_LOADED:
                // The stored card is the one later passed to the confirm screen.
                bankCard = (BankCardInfo2) mainLooperMessage.obj;
                bankLogoView.setImageResource(BankLogoResolver.getLogoResId(bankCard.getBankCode()));
                String cardNo = bankCard.getCardNo();
                bankNameView.setText(bankCard.getBankName());
                // Shows only the last four digits of the card number between two string resources;
                // a number ending in 1234 shows just 1234.
                bankCardTailView.setText(getString(R.string.recharge_limit_note) + cardNo.substring(cardNo.length() - 4,
                        cardNo.length()) + getString(R.string.recharge_limit_note_second));
                break;
            case MSG_BANK_CARD_FAILED:
                // A card failure shows the same no-data state as a product failure, and the
                // LoadingView retry listener then restarts from loadBankCard.
                loadingView.showState(2, getString(R.string.common_no_data));
                break;
            case MSG_PRODUCT_LOADED:
                // The loading overlay is hidden only once product info has arrived, even if the
                // card loaded earlier.
                loadingView.setVisibility(View.GONE);
                showLoanInfo();
                break;

            case MSG_PRODUCT_FAILED:
                loadingView.showState(2, getString(R.string.common_no_data));
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        loanAmountTip = (TextView) findViewById(R.id.tv_loan_amount_tip);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        bankCardTailView = (TextView) findViewById(R.id.tv_bank_card_tail_number);
        protocolView = (TextView) findViewById(R.id.tv_loan_relative_protocol);
        amountEdit = (AlterenEditText) findViewById(R.id.et_loan_amount);
        errorLayout = (InputErrorLayout) findViewById(R.id.error_layout_loan_amount);
        periodItem = (RippleCommonItemView) findViewById(R.id.view_item_loan_period);
        paymentPlanItem = (RippleCommonItemView) findViewById(R.id.view_item_preview_payment_plan);
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_loan_protocol);
        loanButton = (ModeAlterenButton) findViewById(R.id.btn_loan_money);
        loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
        bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        expandableLayout = (ExpandableLayout) findViewById(R.id.expandable_layout);
        usageItem = (RippleCommonItemView) findViewById(R.id.view_item_loan_usage);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // All form clicks share one listener that dispatches by view id.
        protocolView.setOnClickListener(clickListener);
        periodItem.setOnClickListener(clickListener);
        paymentPlanItem.setOnClickListener(clickListener);
        usageItem.setOnClickListener(clickListener);
        loanButton.setOnClickListener(clickListener);
        loadingView.setOnLoadingViewListener(new LoadingViewListener() {

            @Override
            public void onRetry() {
                // Retry restarts the whole chain: card first, then product info.
                loadBankCard();
            }
        });
        amountEdit.setmCleanDataLinstener(new AlterenEditText.CleanDataListener() {

            @Override
            public void onClean() {
                // Clearing the input collapses the preview because an empty amount is never valid.
                expandableLayout.collapse(true);
            }
        });
        amountEdit.getAlterenEdt().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean arrow) {
                // On focus loss the button is first recomputed, then possibly overridden by the
                // first product's rules below.
                if (!arrow) {
                    updateConfirmButton();
                    // Any exception, such as a non-numeric entry or product info not loaded yet,
                    // is swallowed and leaves the button and error as set so far.
                    try {
                        // Empty input counts as 0, so with a positive minimum, leaving the field
                        // empty shows the minimum error and disables the button.
                        int amount = 0;

                        if (!TextUtils.isEmpty(amountEdit.getText())) {
                            amount = Integer.parseInt(amountEdit.getText().replace(" ", "").trim());
                        }

                        // Order is minimum, then step, then upper limits; an amount above max or
                        // available matches no branch and keeps whatever updateConfirmButton set.
                        if (amount < creditInfo.getLoanProductList().get(0).getMinAmount()) {
                            loanButton.setEnabled(false);
                            errorLayout.showError(String.format(getString(R.string.current_loan_min_amount),
                                    MoneyFormatter.formatGrouped(creditInfo.getLoanProductList().get(0).getMinAmount())));
                        } else if ((amount - creditInfo.getLoanProductList().get(0).getMinAmount())
                                % creditInfo.getLoanProductList().get(0).getIncreaseAmount() >= 1) {
                            // Step rule: with min 1000 and step 500, 3200 leaves a remainder of
                            // 200 and fails, while 3000 leaves 0 and passes.
                            loanButton.setEnabled(false);
                            errorLayout.showError(getString(R.string.loan_money_increase_amount_tip,
                                    MoneyFormatter.formatGrouped(creditInfo.getLoanProductList().get(0).getIncreaseAmount())));
                        } else if (amount <= creditInfo.getLoanProductList().get(0).getMaxAmount()
                                && amount <= creditInfo.getLoanProductList().get(0).getAvailableAmount()) {
                            // The error is hidden only when the amount passes all three rules.
                            if (errorLayout.isErrorShowing()) {
                                errorLayout.hideError();
                            }
                            loanButton.setEnabled(true);
                        }

                    } catch (Exception exception) {
                    }
                }
            }
        });
    }

    /**
     * Receives the formatted text on each change, writes it back to the field, then updates the
     * preview, the error and the button.
     */
    private DecimalTextWatcher amountChangeListener = new DecimalTextWatcher() {

        @Override
        public void onValueChanged(String formattedString) {
            // Empty input uses the small size and any digits use the large size; setupAmountInput
            // applies the same rule once at setup.
            if (TextUtils.isEmpty(formattedString)) {
                amountEdit.getAlterenEdt().setTextSize(15f);
            } else {
                amountEdit.getAlterenEdt().setTextSize(33f);
            }
            amountEdit.setText(formattedString);
            try {
                // Spaces added by formatting are stripped before parsing, and 0 is passed as the
                // fallback value.
                int amount = NumberUtils.parseInt(formattedString.replace(" ", "").trim(), 0);
                // The payment preview expands only when the amount lies between min and available
                // and is a whole number of steps above the minimum. With min 1000 and step 500,
                // 3000 expands and 3200 collapses.
                if (amount >= creditInfo.getLoanProductList().get(0).getMinAmount()
                        && amount <= creditInfo.getLoanProductList().get(0).getAvailableAmount()
                        && (amount - creditInfo.getLoanProductList().get(0).getMinAmount())
                        % creditInfo.getLoanProductList().get(0).getIncreaseAmount() < 1) {
                    expandableLayout.expand(true);
                } else {
                    expandableLayout.collapse(true);
                }
                // Errors are ranked max, then available, then step, so only the first broken rule
                // shows. There is no minimum branch: below the minimum, Java's remainder is zero
                // or negative, e.g. (700 - 1000) % 500 is -300, so no error shows and only
                // updateConfirmButton keeps the button disabled.
                if (amount > creditInfo.getLoanProductList().get(0).getMaxAmount()) {
                    errorLayout.showError(String.format(getString(R.string.current_loan_max_amount_once),
                            MoneyFormatter.formatGrouped((creditInfo.getLoanProductList().get(0).getMaxAmount()))));
                } else if (amount > creditInfo.getLoanProductList().get(0).getAvailableAmount()) {
                    errorLayout.showError(String.format(getString(R.string.current_loan_max_amount),
                            MoneyFormatter.formatGrouped((creditInfo.getLoanProductList().get(0).getAvailableAmount()))));

                } else if ((amount - creditInfo.getLoanProductList().get(0).getMinAmount())
                        % creditInfo.getLoanProductList().get(0).getIncreaseAmount() >= 1) {
                    errorLayout.showError(getString(R.string.loan_money_increase_amount_tip,
                            MoneyFormatter.formatGrouped((creditInfo.getLoanProductList().get(0).getIncreaseAmount()))));
                } else {
                    if (errorLayout.isErrorShowing()) {
                        errorLayout.hideError();
                    }
                }
                // The button is recomputed after the error is settled because updateConfirmButton
                // also reads isErrorShowing.
                updateConfirmButton();
            } catch (Exception exception) {
            }
        }
    };
    /**
     * Term picked in the period dialog; it is set to the first term when the selector is built,
     * and confirm and preview require it.
     */
    private CreditInfoTermsItem selectedTerm;
    private BorrowMoneySelectPeriodDialog periodDialog;
    /**
     * Index of selectedTerm in the terms list, fed back to the dialog so it opens on the current
     * choice; it starts at 0, matching the default first term.
     */
    private int selectedPeriodIndex;
    /**
     * Card delivered through MSG_BANK_CARD_LOADED and forwarded to the confirm screen.
     */
    private BankCardInfo2 bankCard;
    /**
     * Loan product info, written by the loadCreditInfo callback; only its first product is read
     * anywhere in this class.
     */
    private CreditInfo creditInfo;
    private BorrowMoneySelectUsageDialog usageDialog;
    /**
     * Usage label picked in the usage dialog; it stays null until a pick is made, which keeps the
     * confirm button disabled.
     */
    private String selectedUsage;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View view) {

            switch (view.getId()) {
                case R.id.tv_loan_relative_protocol: {
                    // Builds the agreements query from the product code, the trimmed amount text
                    // and the term id; each value is empty when its source is empty.
                    StringBuilder stringBuilder = new StringBuilder("");
                    // Without a loaded product list the click opens nothing.
                    if (creditInfo != null && creditInfo.getLoanProductList() != null
                            && creditInfo.getLoanProductList().size() > 0) {

                        // The term id is added only when the period item shows a description, and
                        // that description is set together with selectedTerm.
                        stringBuilder.append("prdCode=")
                                .append(!TextFormatUtils.isEmpty(creditInfo.getLoanProductList().get(0).getProductCode())
                                        ? creditInfo.getLoanProductList().get(0).getProductCode() : "").append("&loanAmount=")
                                .append(!TextFormatUtils.isEmpty(amountEdit.getText().trim()) ? amountEdit.getText().trim() : "")
                                .append("&loanTerm=").append(
                                        !TextFormatUtils.isEmpty(periodItem.getDesc()) ? selectedTerm.getTermId() : "");

                        // Opens the agreements page with the session id from UserSession passed
                        // along.
                        Navigator.openWebPageWithSession(BorrowMoneyActivity.this,
                                getResources().getString(R.string.loan_relative_protocol),
                                UrlBuilder.buildUrl(BorrowMoneyActivity.this, ApiUrls.getAgreeList3Url) + "?" + stringBuilder.toString(),
                                UserSession.getSid());
                    }
                }
                    break;
                case R.id.btn_loan_money:
                    // Checks run in the order term, protocol, usage, amount text, number format,
                    // then minimum and step; the first failure shows its message and stops the
                    // click.
                    if (selectedTerm == null) {
                        ToastUtil.showToast(getString(R.string.borrow_money_period_tip));
                        return;
                    }
                    if (!protocolCheckBox.isChecked()) {
                        ToastUtil.showToast(getString(R.string.borrow_money_protocol_tip));
                        return;
                    }
                    if (TextUtils.isEmpty(selectedUsage)) {
                        ToastUtil.showToast(getString(R.string.pelase_select_usage));
                        return;
                    }

                    if (TextUtils.isEmpty(amountEdit.getText().trim())) {
                        ToastUtil.showToast(getString(R.string.hint_borrow_money));
                        return;
                    }
                    double amount;
                    try {
                        // Parsed as a double here, unlike the int parsing in the watcher and the
                        // focus check.
                        amount = Double.parseDouble(amountEdit.getText().trim());
                    } catch (Exception e) {
                        ToastUtil.showToast(getString(R.string.borrow_money_edt_container_error));
                        return;
                    }
                    // Only the minimum and step rules are checked here; the max and available
                    // limits are left to the button's enabled state.
                    if (amount < creditInfo.getLoanProductList().get(0).getMinAmount()) {
                        // This minimum message is built from an inline string rather than the
                        // current_loan_min_amount resource used on focus loss.
                        errorLayout.showError("单笔借款金额最低为"
                                + MoneyFormatter.formatGrouped(creditInfo.getLoanProductList().get(0).getMinAmount())
                                + "元");
                        return;
                    } else if ((amount - creditInfo.getLoanProductList().get(0).getMinAmount())
                            % creditInfo.getLoanProductList().get(0).getIncreaseAmount() >= 1) {
                        errorLayout.showError(getString(R.string.loan_money_increase_amount_tip,
                                MoneyFormatter.formatGrouped(creditInfo.getLoanProductList().get(0).getIncreaseAmount())));
                        return;
                    }
                    // Passes the product info, the card, the parsed amount and the selected term
                    // object, the last under TERM_ID_KEY, to the confirm screen.
                    Intent intent = new Intent(BorrowMoneyActivity.this, LoanMoneyConfirmActivity.class);
                    intent.putExtra("creditExtensionInfoExtra", creditInfo);
                    intent.putExtra(BANK_CARD_KEY, bankCard);
                    intent.putExtra(LOAN_AMOUNT_KEY, amount);
                    intent.putExtra(TERM_ID_KEY, selectedTerm);
                    startActivity(intent);
                    break;
                case R.id.view_item_loan_period: {
                    // The dialog exists only if the first product had terms; a click while it is
                    // already showing does nothing.
                    if (null != periodDialog && !periodDialog.isShowing()) {
                        if (null != selectedTerm) {
                            // Reopens on the last chosen term.
                            periodDialog.getBuilder().setSelectedIndex(selectedPeriodIndex);
                        }
                        periodDialog.show();
                    }
                }
                break;
                case R.id.view_item_preview_payment_plan:
                    preview();
                    break;
                case R.id.view_item_loan_usage:
                    // The usage dialog is built in setupUsageSelector after product info has
                    // loaded.
                    usageDialog.show();
                    break;
            }
        }
    };

    /**
     * Opens the repayment plan preview with the same extras as confirm except the card. It needs a
     * term and a numeric amount, but it does not check the amount's range.
     */
    private void preview() {
        if (selectedTerm == null) {
            ToastUtil.showToast(getString(R.string.borrow_money_period_tip));
            return;
        }

        String amountStr = amountEdit.getText().trim();
        double amount;
        try {
            // Empty text also fails to parse and shows the format toast.
            amount = Double.parseDouble(amountStr);
        } catch (Exception e) {
            ToastUtil.showToast(getString(R.string.borrow_money_edt_container_error));
            return;
        }
        Intent intent = new Intent(BorrowMoneyActivity.this, RepaymentPlanActivity.class);
        intent.putExtra("creditExtensionInfoExtra", creditInfo);
        intent.putExtra(TERM_ID_KEY, selectedTerm);
        intent.putExtra(LOAN_AMOUNT_KEY, amount);
        startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.borrow_money));
        // Adds the underline flag to the protocol link's existing paint flags.
        protocolView.getPaint().setFlags(protocolView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // This registration pairs with the unregister in onDestroy and enables onEventMainThread.
        EventBus.getDefault().register(this);
        // Starts the load chain; the loading state stays up until product info arrives or a load
        // fails.
        loadBankCard();
        // No usage is chosen yet here, so the confirm button starts disabled.
        if (TextUtils.isEmpty(selectedUsage)) {
            loanButton.setEnabled(false);
        }
    }

    /**
     * Form setup runs only for a non-empty product list; otherwise the overlay is already hidden
     * and the pickers and watcher are never set up.
     */
    private void showLoanInfo() {
        if (creditInfo.getLoanProductList() != null && creditInfo.getLoanProductList().size() > 0) {
            setupAmountInput();
            setupProtocolCheckBox();
            setupPeriodSelector();
            setupUsageSelector();
        }
    }

    private void loadBankCard() {
        // 0: loading state
        loadingView.showState(0, null);
        // A cached card skips the remote query; product info is requested before the card message
        // is posted.
        BankCardInfo2 bankCard = CacheStore.getBankCardInfo(0, FundInfo.defaultPaymentType);
        if (null != bankCard) {
            loadCreditInfo();
            Message msg = obtainMessage(MSG_BANK_CARD_LOADED, bankCard);
            sendMessage(msg);
        } else {
            // On a cache miss the card is queried remotely, and product info is requested only
            // after a card arrives, so a card failure never loads products.
            RiskServiceLocator.getService().queryBankCard(this, 0, new RiskCallback() {

                @Override
                public void onError(ErrorInfo errorInfo) {
                    Message msg = obtainMessage(MSG_BANK_CARD_FAILED, errorInfo);
                    sendMessage(msg);
                }

                @Override
                public void onBankCardInfo(BankCardInfo2 card) {
                    Message msg = obtainMessage(MSG_BANK_CARD_LOADED, card);
                    sendMessage(msg);
                    loadCreditInfo();
                }
            }, FundInfo.defaultPaymentType);
        }
    }

    private void loadCreditInfo() {
        // The callback writes creditInfo before posting the message, so handleMessage can read it
        // when MSG_PRODUCT_LOADED arrives.
        PlanManager.getPlanService().getLoanProductInfo(this, new PlanCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Message msg = obtainMessage(MSG_PRODUCT_FAILED, errorInfo);
                sendMessage(msg);
            }

            @Override
            public void onLoanProductInfo(CreditInfo creditInfo) {
                BorrowMoneyActivity.this.creditInfo = creditInfo;
                Message msg = obtainMessage(MSG_PRODUCT_LOADED, creditInfo);
                sendMessage(msg);
            }
        });
    }

    /**
     * Sets the text size for the current contents, attaches the amount watcher and writes the
     * range hint.
     */
    private void setupAmountInput() {
        if (TextUtils.isEmpty(amountEdit.getText())) {
            amountEdit.getAlterenEdt().setTextSize(15f);
        } else {
            amountEdit.getAlterenEdt().setTextSize(33f);
        }

        amountEdit.addTextWatcher(amountChangeListener);
        // The hint's upper bound is the smaller of available and max; min 1000, available 5000 and
        // max 8000 give a range of 1000 to 5000.
        if (creditInfo.getLoanProductList().get(0).getAvailableAmount() < creditInfo.getLoanProductList().get(0).getMaxAmount()) {
            loanAmountTip.setText(String.format(getString(R.string.borrow_money_loan_amount_tip),
                    MoneyFormatter.formatGrouped(creditInfo.getLoanProductList().get(0).getMinAmount()),
                    MoneyFormatter.formatGrouped(creditInfo.getLoanProductList().get(0).getAvailableAmount())));
        } else {
            loanAmountTip.setText(String.format(getString(R.string.borrow_money_loan_amount_tip),
                    MoneyFormatter.formatGrouped(creditInfo.getLoanProductList().get(0).getMinAmount()),
                    MoneyFormatter.formatGrouped(creditInfo.getLoanProductList().get(0).getMaxAmount())));
        }
    }

    /**
     * Builds the period dialog from the first product's term names and preselects the first term.
     * With no terms, selectedTerm and periodDialog stay null and confirm stays blocked.
     */
    private void setupPeriodSelector() {
        if (creditInfo.getLoanProductList().get(0).getTerms() == null
                || creditInfo.getLoanProductList().get(0).getTerms().size() == 0) {
            return;
        }

        final List<CreditInfoTermsItem> termsList = creditInfo.getLoanProductList().get(0).getTerms();
        List<String> optionList = new ArrayList<String>();
        for (CreditInfoTermsItem termsItem : termsList) {
            optionList.add(termsItem.getTermName());
        }
        selectedTerm = creditInfo.getLoanProductList().get(0).getTerms().get(0);
        periodItem.setDesc(selectedTerm.getTermName());
        periodDialog = new BorrowMoneySelectPeriodDialog.Builder(this)
                .setOnPeriodSelectedListener(new BorrowMoneySelectPeriodDialog.OnPeriodSelectedListener() {

                    @Override
                    public void onSelected(int index) {
                        selectedPeriodIndex = index;
                        // The pick is looked up by index in the same list the names came from, so
                        // the names and the terms stay aligned.
                        selectedTerm = creditInfo.getLoanProductList().get(0).getTerms().get(index);
                        periodItem.setDesc(selectedTerm.getTermName());
                        updateConfirmButton();
                    }
                }).setItems(optionList).create();
    }

    private void setupUsageSelector() {
        // Four fixed usage labels from string resources; the chosen label text is stored, not its
        // index.
        final List<String> usageList = new ArrayList<>();
        usageList.add(getString(R.string.borrow_money_loan_usage_consume));
        usageList.add(getString(R.string.borrow_money_loan_usage_lvyou));
        usageList.add(getString(R.string.borrow_money_loan_usage_jiaoyu));
        usageList.add(getString(R.string.borrow_money_loan_usage_yiliao));
        usageDialog = new BorrowMoneySelectUsageDialog.Builder(this).setOnUsageSelectedListener(new BorrowMoneySelectUsageDialog.OnUsageSelectedListener() {
            @Override
            public void onSelected(int index) {
                selectedUsage = usageList.get(index);
                usageItem.setDesc(selectedUsage);
                // Once a choice is made, the description switches to the normal text color.
                usageItem.setDescColor(getResources().getColor(R.color.common_text_normal));
                updateConfirmButton();
            }
        }).setItems(usageList).create();
    }

    /**
     * Decides the confirm button's enabled state in one place; the listeners for the amount,
     * checkbox, term and usage each call it.
     */
    private void updateConfirmButton() {

        // Requires the protocol to be checked, a non-empty amount, a term and a usage.
        boolean isClickable = protocolCheckBox.isChecked() && !TextUtils.isEmpty(amountEdit.getText().trim())
                && selectedTerm != null && !TextUtils.isEmpty(selectedUsage);
        try {
            if (!TextUtils.isEmpty(amountEdit.getText()) && creditInfo != null) {
                // Text is only trimmed here, not stripped of spaces, and 0 is given as the parse
                // fallback, which fails a positive minimum.
                int amount = NumberUtils.parseInt(amountEdit.getText().trim(), 0);
                // Range rule: min <= amount <= available and amount <= max, and any shown error
                // also disables the button, which is how the step rule applies here. With min 1000
                // and available 5000, 4000 passes and 6000 fails.
                if (amount < creditInfo.getLoanProductList().get(0).getMinAmount()
                        || amount > creditInfo.getLoanProductList().get(0).getAvailableAmount()
                        || amount > creditInfo.getLoanProductList().get(0).getMaxAmount() || errorLayout.isErrorShowing()) {
                    isClickable = false;
                }
            }
        } catch (Exception exception) {
            // Any exception, such as an empty product list, disables the button.
            isClickable = false;
        }

        loanButton.setEnabled(isClickable);
    }

    private void setupProtocolCheckBox() {

        boolean isChecked;
        // Pre-checks the box when a stored flag is set, or when available is below total, e.g.
        // 3000 of 10000; the second case also stores the flag for later visits.
        if (AppPrefs.getHasBorrowMoneySuc(this)) {
            isChecked = true;
        } else {
            if (creditInfo.getLoanProductList().get(0).getAvailableAmount()
                    < creditInfo.getLoanProductList().get(0).getTotalAmount()) {
                AppPrefs.setHasBorrowMoneySuc(this, true);
                isChecked = true;
            } else {
                isChecked = false;
            }
        }

        protocolCheckBox.setChecked(isChecked);
        // The listener is attached after setChecked, so the initial state does not trigger
        // updateConfirmButton.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean arrow) {
                updateConfirmButton();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Trace enter and exit calls wrap the click; only the title back button is handled, and it
        // finishes the screen.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {

            case R.id.ibtn_title_back_1:
                finish();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // For the login request code and 889, result code 1 reloads product info, and any other
        // result closes the screen.
        switch (requestCode) {

            case AppConstants.LOGIN_REQUEST_CODE:
            case 889:

                if (resultCode == 1) {
                    loadCreditInfo();
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PlaceholderModel event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracing calls in this method and in the lifecycle methods below report the class
        // name around the base calls.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState){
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
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
