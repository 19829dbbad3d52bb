/*
 * Shows the loan amount and chosen bank card, collects the payment password, submits the loan
 * application and passes the outcome to a result screen. initData reads the credit info, card,
 * amount and term from the launching intent. It then picks one of two input modes from
 * UserSession.isShortPwd(): a secure field that submits as soon as entry is complete, or a
 * free-text field with a confirm button. submitLoan calls the plan service with a callback that
 * posts RESULT_SUCCESS or RESULT_FAILURE messages. handleMessage consumes them, restores the input
 * UI, and either opens ApplyLoanResultActivity or shows the error.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.CreditInfo;
import com.alteren.app.logic.model.LoanQuote;
import com.alteren.app.logic.network.http.model.vo.CreditInfoTermsItem;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class LoanMoneyConfirmActivity extends BasePayPwdActivity implements TraceFieldInterface {
    /**
     * Extra keys for the outgoing intent to ApplyLoanResultActivity, carrying the amount, the
     * returned quote and the selected term.
     */
    public static final String EXTRA_LOAN_AMOUNT = "loanMoneyAmount";
    public static final String EXTRA_LOAN_RESULT = "loanMoneyExtra";
    public static final String EXTRA_LOAN_TERM = "loanMoneyTerm";

    /**
     * Message.what codes posted from the applyLoan callback and dispatched in handleMessage;
     * msg.obj is a LoanQuote for success and an ErrorInfo for failure.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 1;


    private SecurityPasswordEditText securityPwdInput = null;
    private LinearLayout normalPwdLayout = null;
    private AlterenEditText normalPwdInput = null;
    private Button confirmButton = null;
    private TextView loanAmountView;
    private TextView bankNameView;
    private TextView bankCardTailView;
    private ImageView bankLogoView;
    /**
     * Filled from the launching intent in initData and read again in submitLoan, so initData must
     * have run before any submission.
     */
    private BankCardInfo2 bankCardInfo;
    private CreditInfo creditExtensionInfo;
    private CreditInfoTermsItem selectedTerm;
    /**
     * Defaults to 0 when the extra is absent; sent unchanged in the application and forwarded to
     * the result screen.
     */
    private double loanAmount;
    private CircleLoadingButton loadingButton;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_loan_money_confirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        loanAmountView = (TextView) findViewById(R.id.tv_loan_amount);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        bankCardTailView = (TextView) findViewById(R.id.tv_bank_card_tail_number);
        bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);

        securityPwdInput = (SecurityPasswordEditText) findViewById(R.id.et_pwd);
        normalPwdLayout = (LinearLayout) findViewById(R.id.ll_normal_password);
        normalPwdInput = (AlterenEditText) findViewById(R.id.et_password);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // Only the free-text field is watched here; the secure field reports through its own
        // listener, which is set in initData.
        normalPwdInput.addTextWatcher(passwordWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(getString(R.string.title_input_pay_pwd));

        // These incoming keys differ from the EXTRA_ constants, which are only used for the
        // outgoing intent. The card, credit info and term are dereferenced without null checks
        // below and in submitLoan, so the caller must supply them.
        creditExtensionInfo = (CreditInfo) getIntent().getSerializableExtra("creditExtensionInfoExtra");
        bankCardInfo = (BankCardInfo2) getIntent().getSerializableExtra("bankCardBo");
        loanAmount = getIntent().getDoubleExtra("loanAmount", 0);
        selectedTerm = (CreditInfoTermsItem) getIntent().getSerializableExtra("termId");


        bankLogoView.setImageResource(BankLogoResolver.getLogoResId(bankCardInfo.getBankCode()));
        String cardNo = bankCardInfo.getCardNo();
        bankNameView.setText(bankCardInfo.getBankName());
        // Shows only the last four characters of the card number between two fixed strings, e.g.
        // 6222020012345678 gives 5678; a card number shorter than four characters throws
        // StringIndexOutOfBoundsException here.
        bankCardTailView.setText(getString(R.string.recharge_limit_note) +
                cardNo.substring(cardNo.length()-4,cardNo.length()) + getString(R.string.recharge_limit_note_second));
        loanAmountView.setText(MoneyFormatter.formatAmount(loanAmount));

        // In short-password mode the secure field calls submitLoan from onInputComplete. The other
        // mode hides the loading button and waits for a click on btn_ok.
        if (UserSession.getInstance().isShortPwd()) {
            securityPwdInput.setVisibility(View.VISIBLE);
            normalPwdLayout.setVisibility(View.GONE);
            bindSecurePasswordInput(securityPwdInput);
            securityPwdInput.setSecurityEditListener(new SecurityPasswordEditText.PasswordInputListener() {
                @Override
                public void onInputComplete(String result) {
                    submitLoan(result);
                }

                @Override
                public void onInputChanged(String error) {
                }
            });
        } else {
            securityPwdInput.setVisibility(View.GONE);
            // INVISIBLE keeps the loading button's layout space, so swapping it with the confirm
            // button in submitLoan and handleMessage does not reflow the layout.
            loadingButton.setVisibility(View.INVISIBLE);
            normalPwdLayout.setVisibility(View.VISIBLE);
            bindInput(normalPwdInput.getAlterenEdt());
        }
    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables confirm only for non-empty text; deleting the last character disables it
            // again.
            if (!TextUtils.isEmpty(s.toString())) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    };

    /**
     * Retry hook after a wrong password: clears both inputs regardless of which mode is visible,
     * then reopens the keyboard.
     */
    @Override
    protected void onWrongPasswordRetry() {
        securityPwdInput.clearInput();
        normalPwdInput.setText("");
        showKeyboard();
    }

    @Override
    protected void onForgetPasswordClicked() {
        securityPwdInput.clearInput();
        normalPwdInput.setText("");
    }

    /**
     * Runs for every posted message and first undoes the waiting state that submitLoan set for the
     * active mode, so the input UI comes back on both success and failure.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (UserSession.getInstance().isShortPwd()) {
            hideLoading();
        } else {
            loadingButton.setVisibility(View.INVISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        switch (msg.what) {
            case RESULT_SUCCESS:
                hideLoading();
                LoanQuote quote = (LoanQuote)msg.obj;
                // Hands the amount, quote and selected term to the result screen, then finishes,
                // so going back does not return to this password screen.
                Intent intent = new Intent(this, ApplyLoanResultActivity.class);
                intent.putExtra(EXTRA_LOAN_AMOUNT, loanAmount);
                intent.putExtra(EXTRA_LOAN_RESULT, quote);
                intent.putExtra(EXTRA_LOAN_TERM, selectedTerm);
                startActivity(intent);
                finish();
                break;
            case RESULT_FAILURE:
                hideLoading();
                ErrorInfo error = (ErrorInfo)msg.obj;
                // Only the two wrong-password error codes are routed to showPayPwdError; any other
                // code is shown as a toast with its message.
                if (error.getErrorCode()== ErrorCode.wrongPayPwdFreq.getErrorCode()
                        ||error.getErrorCode()==ErrorCode.wrongPayPwd.getErrorCode()) {
                    showPayPwdError(error.getErrorCode(), error.getErrorMsg());
                } else {
                    ToastUtil.showToast(error.getErrorMsg());
                }
                break;
        }
    }

    /**
     * Shows the waiting state for the active mode, then sends the application. The result comes
     * back asynchronously and is posted as a message, so the callback itself touches no views.
     */
    private void submitLoan(String payPwd) {
        if (UserSession.getInstance().isShortPwd()) {
            hideKeyboard();
            showLoading();
        } else {
            loadingButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.INVISIBLE);
        }

        // only the last four digits of the card are sent
        String bankCardTail = bankCardInfo.getCardNo();
        bankCardTail = bankCardTail.substring(bankCardTail.length()-4,
                bankCardTail.length());

        // Uses the first loan product's code and rate, so the product list must be non-empty; the
        // term id and repayment type come from the selected term.
        PlanManager.getPlanService().applyLoan(this, creditExtensionInfo.getLoanProductList().get(0).getProductCode(),
                loanAmount, selectedTerm.getTermId(),
                creditExtensionInfo.getLoanProductList().get(0).getRate(),
                payPwd, bankCardTail, selectedTerm.getRepaymentType(), new PlanCallback() {
                    @Override
                    public void onRequestException(ErrorInfo errorInfo) {
                        sendMessage(buildMessage(RESULT_FAILURE, errorInfo));
                    }

                    @Override
                    public void onLoanQuote(LoanQuote quote) {
                        // Lets the superclass handler run before posting RESULT_SUCCESS with the
                        // quote as msg.obj.
                        super.onLoanQuote(quote);
                        sendMessage(buildMessage(RESULT_SUCCESS, quote));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch(view.getId()) {
            case R.id.btn_ok:
                // btn_ok is the free-text mode's submit; the text is sent as entered, and the
                // watcher disables the button whenever the field is emptied.
                submitLoan(normalPwdInput.getText());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
