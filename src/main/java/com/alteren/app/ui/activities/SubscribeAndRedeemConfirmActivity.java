/*
 * Confirms a fund subscription or redemption by collecting the payment password and submitting it
 * for the trade type passed in the starting Intent. initData reads the bank, type, amount and
 * redeem-mode extras, then refreshView fills the labels for that type and shows either the short
 * secure-password control or the normal text box, depending on UserSession.isShortPwd(). A
 * complete password reaches checkPassword either from the secure control's listener or from the
 * confirm button, and submitTrade then calls the RechargeManager API that matches tradeType. Each
 * API callback posts a message coded 1 for an error, 2 for a purchase success or 3 for a redeem
 * success. handleMessage turns that message into an error display, or into a success screen
 * followed by setResult(RESULT_SUCCESS) and finish().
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
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.FundRedeemInfo;
import com.alteren.app.logic.model.FundProfitInfo;
import com.alteren.app.logic.model.PurchaseRecord;
import com.alteren.app.logic.model.RedemptionRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.module.common.widgets.CommonDialog;
import com.alteren.app.ui.util.BankLogoResolver;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SecurityPasswordEditText;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/*****
 * 认购/赎回交易确认界面
 */
@NBSInstrumented
public class SubscribeAndRedeemConfirmActivity extends BasePayPwdActivity implements TraceFieldInterface {
    private final int typeSubscribe = 1;
    private final int typeRedeem = 2;
    private final int typeOther = 3;
    /**交易类型：赎回至银行卡*/
    public static final int TYPE_REDEEM_MODEL = 2;
    /**交易类型：账户认购*/
    public static final int TYPE_REDEEM_FUND = 3;
    /**交易类型：赎回至账户*/
    public static final int TYPE_REDEEM_OTHER = 4;
    /**
     * 交易类型：基金认购
     */
    public static final int TYPE_FUND_SUBSCRIBE = 5;

    /**
     * 交易类型：YM赎回
     */
    public static final int TYPE_YM_REDEEM = 6;

    /**页面参数：银行代码*/
    public static final String EXTRA_BANK_CODE = "bankCode";
    /**页面参数：银行名称*/
    public static final String EXTRA_BANK_NAME = "bankName";
    /**页面参数：银行账号*/
    public static final String EXTRA_BANK_ACCOUNT = "bankAccount";
    /**页面参数：交易类型*/
    public static final String EXTRA_TYPE = "type";
    /**页面参数：交易金额*/
    public static final String EXTRA_TRADE_AMOUNT = "tradeAmount";
    /**页面参数：赎回模式*/
    public static final String EXTRA_REDEEM_MODEL = "redeemModel";

    /**交易金额标签*/
    private TextView labelAmount = null;
    /**交易金额*/
    private TextView tradeAmountView = null;
    /**交易账号标签*/
    private TextView labelBankAccount = null;
    /**银行LOGO*/
    private ImageView bankLogo = null;
    /**银行名称*/
    private TextView bankNameView = null;
    /**银行卡号尾号*/
    private TextView bankCardTailView = null;

    /**安全密码控件*/
    private SecurityPasswordEditText securityPasswordEdit = null;
    /**普通密码控件容器*/
    private LinearLayout normalPasswordLayout = null;
    /**普通密码输入框(由GjfaxEditText控件封装)*/
    private AlterenEditText passwordEdit = null;
    /**确定按钮*/
    private Button confirmButton = null;

    /**交易成功的返回码*/
    public static final int RESULT_SUCCESS = 1;

    /**银行代码*/
    private String bankCode = null;
    /**银行名称*/
    private String bankName = null;
    /**银行账号*/
    private String bankAccount = null;
    /**银行账户尾号*/
    private String cardTail = "--";

    /**交易类型*/
    private int tradeType = 0;

    /**交易金额*/
    private double tradeAmount = 0.;

    /**赎回模式*/
    private int redeemModel = 0;

    /**
     * 加载按钮
     */
    private CircleLoadingButton loadingButton;


    /**交易类型：银行卡认购*/
    public static final int TYPE_SUBSCRIBE_ALT  = 1;


    /**
     * 安全密码输入回调接口
     **/
    private SecurityPasswordEditText.PasswordInputListener securityListener = new SecurityPasswordEditText.PasswordInputListener() {
        /*****
         * 安全密码输入完成
         */
        @Override
        public void onInputComplete(String securityPassword) {
            // Runs once the secure control reports a full entry: the keyboard is hidden first,
            // then the same checkPassword used by the confirm button validates and submits.
            hideKeyboard(); //如果密码输入完成，尝试隐藏键盘

            //检查密码是否合法
            checkPassword(securityPassword);
        }

        // Partial entries need no handling here, because only a complete entry starts validation.
        @Override
        public void onInputChanged(String cachedString) {
            //do nothing
        }
    };

    //---------------------------------------------生命周期---------------------------------------------//

    @Override
    protected int getContentLayoutId() {
        // Layout whose ids initView looks up; it holds both password controls, and refreshView
        // chooses which one is visible.
        return R.layout.activity_fund_trade_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //交易金额标签
        this.labelAmount = (TextView) findViewById(R.id.tv_label_amount);
        //交易金额
        this.tradeAmountView = (TextView) findViewById(R.id.tv_trade_amount);

        //交易账号
        this.labelBankAccount = (TextView) findViewById(R.id.tv_label_bank_account);
        //银行LOGO
        this.bankLogo = (ImageView) findViewById(R.id.iv_bank_logo);
        //银行名称
        this.bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        //银行卡号尾号
        this.bankCardTailView = (TextView) findViewById(R.id.tv_bank_card_tail_number);

        //安全密码控件
        this.securityPasswordEdit = (SecurityPasswordEditText) findViewById(R.id.edt_sec_pwd);

        //普通密码控件
        this.normalPasswordLayout = (LinearLayout) findViewById(R.id.ll_normal_password);
        // refreshView hands the wrapper's inner edit box to bindInput, while reading the text and
        // attaching the watcher go through the wrapper itself.
        this.passwordEdit = (AlterenEditText) findViewById(R.id.et_password);

        //确定按钮
        this.confirmButton = (Button) findViewById(R.id.btn_ok);

        //加载按钮
        this.loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Wires the short-password path, so a complete entry in the secure control goes straight
        // to checkPassword without pressing confirm.
        this.securityPasswordEdit.setSecurityEditListener(this.securityListener);

        // Ties the confirm button's enabled state to whether the normal password box has any text.
        this.passwordEdit.addTextWatcher(this.amountWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //标题
        setTitleResId(R.string.title_input_pay_pwd);

        //获取页面必要参数
        this.bankCode = getIntent().getStringExtra(EXTRA_BANK_CODE);    //银行Code
        this.bankName = getIntent().getStringExtra(EXTRA_BANK_NAME); //银行名称
        this.bankAccount = getIntent().getStringExtra(EXTRA_BANK_ACCOUNT); //银行账号

        // A missing type defaults to 0, which matches no TYPE_ constant, so refreshView and
        // submitTrade fall to their default branches.
        this.tradeType = getIntent().getIntExtra(EXTRA_TYPE, 0); //交易类型
        // When the extras are absent, the amount and redeem mode fall back to the fields' initial
        // values, 0.0 and 0.
        this.tradeAmount = getIntent().getDoubleExtra(EXTRA_TRADE_AMOUNT, this.tradeAmount); //交易金额
        this.redeemModel = getIntent().getIntExtra(EXTRA_REDEEM_MODEL, this.redeemModel); //赎回模式

        //获取银行卡尾号
        if (!TextUtils.isEmpty(this.bankAccount)) {
            // Only an account longer than four characters yields a tail, so a null, empty or
            // exactly four-character account keeps the placeholder "--"; for example, "1234567890"
            // gives substring(6, 10) = "7890".
            if ( this.bankAccount.length() > 4) {
                String tail = this.bankAccount.substring(this.bankAccount.length() - 4, this.bankAccount.length());
                this.cardTail = tail;
            }
        }

        // The loading spinner stays hidden until submitTrade shows it on the normal-password path.
        this.loadingButton.setVisibility(View.INVISIBLE);

        //刷新显示
        refreshView();
    }

    @Override
    protected void onPreLoad() {
        /**do nothing*/
    }

    @Override
    protected void onPostLoad() {
        /**do nothing*/
    }

    @Override
    protected void handleMessage(Message msg) {
        // Before the result code is handled, whatever submitTrade showed is undone: the progress
        // dialog for short-password users, or the spinner, the hidden confirm button and the
        // disabled inputs for normal-password users.
        if (UserSession.getInstance().isShortPwd()) {
            hideProgress();
        }else {
            this.loadingButton.setVisibility(View.INVISIBLE);
            this.confirmButton.setVisibility(View.VISIBLE);
            setInputEnabled(true);
        }

        // The codes come from the callbacks built in submitTrade: 1 carries an ErrorInfo, 2 a
        // purchase result and 3 a redemption result; any other code gets only the UI restore
        // above.
        switch (msg.what) {
            case 1: { //错误
                hideProgress();
                // The cast relies on every code-1 message carrying an ErrorInfo, as each onError
                // callback in submitTrade builds it.
                ErrorInfo errorInfo = (ErrorInfo)msg.obj;//获取错误信息

                //根据错误码-提交错误提示
                if(errorInfo.getErrorCode() == ErrorCode.subscribeOver.getErrorCode()) { //认购超过限额
                    // Limit errors get a single-button dialog that the user has to dismiss,
                    // instead of a toast.
                    showErrorDialog(getString(R.string.f_subscribe_over));

                } else if(errorInfo.getErrorCode() == ErrorCode.redeemOver.getErrorCode()) { //赎回超过限额
                    showErrorDialog(getString(R.string.f_redeem_over));

                } else if(errorInfo.getErrorCode() == ErrorCode.redeemLess.getErrorCode()) { //赎回小于限额
                    showErrorDialog(getString(R.string.f_redeem_less));

                } else if(errorInfo.getErrorCode() == ErrorCode.wrongPayPwd.getErrorCode()
                        || errorInfo.getErrorCode() == ErrorCode.wrongPayPwdFreq.getErrorCode()) { //密码错误
                    // Both wrong-password codes are passed, with the server message, to the base
                    // class handler showPayPwdError.
                    showPayPwdError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());

                } else {
                    // Other errors show the server message when there is one, and a generic
                    // failure string otherwise.
                    if(!TextUtils.isEmpty(errorInfo.getErrorMsg())) {
                        ToastUtil.showToast(errorInfo.getErrorMsg());
                    }else {
                        ToastUtil.showToast(this, R.string.ym_operation_fail);
                    }
                }

                //清空密码输入框
                this.securityPasswordEdit.clearInput();
                // Both inputs are cleared after any error, whichever one is visible; emptying the
                // normal box also disables confirm through amountWatcher.
                this.passwordEdit.setText("");
                break;
            }

            case 2: { //认购成功
                hideProgress();

                /**更新资产信息*/
                SingletonFactory.getInstance(AssetController.class).refresh(SubscribeAndRedeemConfirmActivity.this);

                //认购成功页面
                Intent intent = new Intent(SubscribeAndRedeemConfirmActivity.this, SubscribeSucActivity.class);
                // The payload class depends on which API answered: TYPE_FUND_SUBSCRIBE gets a
                // PurchaseRecord from subscribeFund, while TYPE_SUBSCRIBE_ALT and TYPE_REDEEM_FUND
                // get a FundProfitInfo, so the cast has to match the type.
                if (TYPE_FUND_SUBSCRIBE == this.tradeType){
                    PurchaseRecord fundInfo = (PurchaseRecord) msg.obj;
                    // The product name, the product code and this screen's amount are filled in
                    // from the starting Intent's fundName and fundCode extras before the record is
                    // passed on.
                    fundInfo.setProductName(getIntent().getStringExtra("fundName"));
                    fundInfo.setProductId(getIntent().getStringExtra("fundCode"));
                    fundInfo.setTradeAmount(this.tradeAmount);
                    intent.putExtra("fundProduct", fundInfo);
                }else {
                    FundProfitInfo fundInfo = (FundProfitInfo) msg.obj;
                    fundInfo.setTradeAmount(this.tradeAmount);
                    fundInfo.setFundName(getIntent().getStringExtra("fundName"));
                    intent.putExtra("fundProduct", fundInfo);
                }
                // The trade type travels with fundProduct, because the class of fundProduct
                // differs between the two branches above.
                intent.putExtra("type", this.tradeType); //传递type(Integer)
                startActivity(intent);
                // Set before finish() so that the caller receives RESULT_SUCCESS (1) when this
                // screen closes.
                setResult(RESULT_SUCCESS); //设置请求成功
                finish();
                break;
            }

            case 3: { //赎回成功
                /**更新资产信息*/
                SingletonFactory.getInstance(AssetController.class).refresh(SubscribeAndRedeemConfirmActivity.this);
                // TYPE_YM_REDEEM gets a RedemptionRecord from redeemYm and opens
                // YMRedeemSucActivity; TYPE_REDEEM_MODEL and TYPE_REDEEM_OTHER get a
                // FundRedeemInfo and open RedeemSucActivity.
                if (TYPE_YM_REDEEM == this.tradeType){
                    RedemptionRecord fundInfo = (RedemptionRecord)msg.obj;
                    fundInfo.setTradeAmount(this.tradeAmount);
                    fundInfo.setProductId(getIntent().getStringExtra("fundCode"));
                    fundInfo.setProductName(getIntent().getStringExtra("fundName"));

                    Intent intent = new Intent(this, YMRedeemSucActivity.class);
                    intent.putExtra("fundProduct", fundInfo);
                    startActivity(intent);
                }else {
                    FundRedeemInfo fundInfo = (FundRedeemInfo)msg.obj;
                    fundInfo.setTradeAmount(this.tradeAmount);
                    //赎回成功页面
                    Intent intent = new Intent(SubscribeAndRedeemConfirmActivity.this, RedeemSucActivity.class);
                    // For redemption to a card, redeemType is 1 when redeemModel is 1 and 2 (the
                    // value of TYPE_REDEEM_MODEL) otherwise, so redeemModel 0 gives 2; redemption
                    // to the account sends 0.
                    if (TYPE_REDEEM_MODEL == tradeType){
                        intent.putExtra("redeemType", 1 == redeemModel?1:TYPE_REDEEM_MODEL);
                    }else if (TYPE_REDEEM_OTHER == tradeType){
                        intent.putExtra("redeemType", 0);
                    }
                    intent.putExtra("fundProduct", fundInfo);
                    startActivity(intent);
                }
                setResult(RESULT_SUCCESS); //设置请求成功
                finish();
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    protected void refreshView(Object... params) {
        // Only the labels, the logo and the account line change with the type, and a type without
        // a case keeps the layout's default labels.
        switch (this.tradeType) {
            // Both subscription types keep the default amount label and show the bank logo, the
            // bank name and the card tail.
            case TYPE_SUBSCRIBE_ALT:
            case TYPE_FUND_SUBSCRIBE:{ //认购
                //银行LOGO
                this.bankLogo.setImageResource(BankLogoResolver.getLogoResId(this.bankCode));
                //银行名称
                this.bankNameView.setText(this.bankName);
                //银行卡号
                this.bankCardTailView.setText("（尾号" + this.cardTail + "）");
                break;
            }
            case TYPE_REDEEM_MODEL: {//赎回
                this.labelAmount.setText(R.string.f_redeem_money);
                this.labelBankAccount.setText(R.string.f_trade_account);
                //银行LOGO
                this.bankLogo.setImageResource(BankLogoResolver.getLogoResId(this.bankCode));
                //银行名称
                this.bankNameView.setText(this.bankName);
                //银行卡号
                this.bankCardTailView.setText("（尾号" + this.cardTail + "）");
                break;
            }
            // The account-based types show the app account name instead of a bank and hide the
            // card tail; TYPE_REDEEM_FUND also keeps the default labels.
            case TYPE_REDEEM_FUND: {
                //银行名称
                this.bankNameView.setText(getResources().getString(R.string.f_alteren_account));
                //银行卡号
                this.bankCardTailView.setVisibility(View.GONE);
                break;
            }
            case TYPE_REDEEM_OTHER:{
                this.labelAmount.setText(R.string.f_redeem_money);
                this.labelBankAccount.setText(R.string.f_trade_account);
                //银行名称
                this.bankNameView.setText(getResources().getString(R.string.f_alteren_account));
                //银行卡号
                this.bankCardTailView.setVisibility(View.GONE);
                break;
            }

            // YM redemption has its own amount label but otherwise shows the bank card the same
            // way TYPE_REDEEM_MODEL does.
            case TYPE_YM_REDEEM:{
                this.labelAmount.setText(R.string.ym_redeem_amount);
                this.labelBankAccount.setText(R.string.f_trade_account);
                //银行LOGO
                this.bankLogo.setImageResource(BankLogoResolver.getLogoResId(this.bankCode));
                //银行名称
                this.bankNameView.setText(this.bankName);
                //银行卡号
                this.bankCardTailView.setText("（尾号" + this.cardTail + "）");
                break;
            }

            default: {

                break;
            }
        }

        //交易金额
        this.tradeAmountView.setText(MoneyFormatter.format(this.tradeAmount));

        //根据用户类型，指定密码输入框样式
        if(UserSession.getInstance().isShortPwd()) {
            //显示短密码控件
            this.securityPasswordEdit.setVisibility(View.VISIBLE);
            // Exactly one password control is visible; isShortPwd() picks it, and the same flag
            // decides in submitTrade and handleMessage whether progress appears as a dialog or as
            // the inline spinner.
            this.normalPasswordLayout.setVisibility(View.GONE);
            //开启密码输入
            bindSecurePasswordInput(this.securityPasswordEdit);
        }else {
            //显示普通密码控件
            this.securityPasswordEdit.setVisibility(View.GONE);
            this.normalPasswordLayout.setVisibility(View.VISIBLE);
            //开启密码输入
            bindInput(this.passwordEdit.getAlterenEdt());
        }

        super.refreshView(params);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            // Only the normal-password path uses this button, because the secure control submits
            // through securityListener.
            case R.id.btn_ok: { //确定按钮
                //检查密码是否合法
                checkPassword(this.passwordEdit.getText());
                break;
            }
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onWrongPasswordRetry() {
        // Retrying after a wrong password empties both inputs and reopens the keyboard for a fresh
        // entry.
        this.securityPasswordEdit.clearInput();
        this.passwordEdit.setText("");

        showKeyboard();
    }

    @Override
    protected void onForgetPasswordClicked() {
        // Forgot-password clears both inputs but, unlike retry, does not reopen the keyboard.
        this.securityPasswordEdit.clearInput();
        this.passwordEdit.setText("");
    }


    //---------------------------------------------业务方法---------------------------------------------//
    /*****
     * 检查密码是否合法
     */
    private void checkPassword(String payPassword) {
        // Empty input asks for a password, fewer than 6 characters reports a format error, and 6
        // or more is submitted; for example, "12345" (5 characters) is rejected and "123456" is
        // sent.
        if (payPassword.length() <= 0) {
            ToastUtil.showErrorToast("请输入交易密码");

        } else if (payPassword.length() < 6) {
            ToastUtil.showErrorToast("交易密码格式输入有误");
        } else {
            //提交交易申请
            submitTrade(payPassword);
        }
    }

    /**
     * 根据交易类型提交交易
     *
     * @param payPassword 交易密码
     */
    private void submitTrade(String payPassword) {
        // Input is locked while the request is out, with a progress dialog for short-password
        // users or the spinner in place of the confirm button and disabled inputs; handleMessage
        // reverses this for every result code.
        if(UserSession.getInstance().isShortPwd()) {
            showProgress(); //显示进度
        }else {
            this.loadingButton.setVisibility(View.VISIBLE);
            this.confirmButton.setVisibility(View.INVISIBLE);
            setInputEnabled(false);
        }

        // Each type calls its own API and overrides only the callback that API delivers, mapping
        // it to message code 2 (purchase) or 3 (redeem), while every error maps to code 1.
        switch (this.tradeType) {
            case TYPE_SUBSCRIBE_ALT: {
                // The amount is sent as String.valueOf(double), so 100 becomes "100.0".
                RechargeManager.getRechargeApi().subscribe(this, String.valueOf(this.tradeAmount), payPassword
                        , new FundCallback() {
                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            sendMessage(buildMessage(1, errorInfo));
                        }

                        @Override
                        public void onFundPurchaseResult(FundProfitInfo fundProfitInfo) {
                            sendMessage(buildMessage(2, fundProfitInfo));
                        }
                    }
                );
                break;
            }

            case TYPE_REDEEM_MODEL: {
                // Redemption to a card also passes redeemModel, read from the starting Intent.
                RechargeManager.getRechargeApi().redeem(this, String.valueOf(this.tradeAmount), this.redeemModel, payPassword,
                        new FundCallback() {
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                sendMessage(buildMessage(1, errorInfo));
                            }

                            @Override
                            public void onFundRedeemResult(FundRedeemInfo fundRedeemInfo) {
                                sendMessage(buildMessage(3, fundRedeemInfo));
                            }
                        }
                );
                break;
            }
            case TYPE_REDEEM_FUND: {
                // TYPE_REDEEM_FUND answers through the purchase callback, so it reaches
                // handleMessage's code 2 branch carrying a FundProfitInfo.
                RechargeManager.getRechargeApi().requestSubscribeHbd(this, String.valueOf(this.tradeAmount), payPassword,
                        new FundCallback() {
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                sendMessage(buildMessage(1, errorInfo));
                            }

                            @Override
                            public void onFundPurchaseResult(FundProfitInfo fundProfitInfo) {
                                sendMessage(buildMessage(2, fundProfitInfo));
                            }
                        }
                );
                break;
            }
            case TYPE_REDEEM_OTHER: {
                // TYPE_REDEEM_OTHER answers with a FundRedeemInfo and reaches code 3, where
                // redeemType 0 is added.
                RechargeManager.getRechargeApi().requestRedeemHbd(this, String.valueOf(this.tradeAmount), payPassword,
                        new FundCallback() {
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                sendMessage(buildMessage(1, errorInfo));
                            }

                            @Override
                            public void onFundRedeemResult(FundRedeemInfo fundRedeemInfo) {
                                sendMessage(buildMessage(3, fundRedeemInfo));
                            }
                        }
                );
                break;
            }

            case TYPE_FUND_SUBSCRIBE: {
                // Fund subscription and YM redemption send the amount as a double, together with
                // the fundCode extra, instead of as a string.
                RechargeManager.getRechargeApi().subscribeFund(this, getIntent().getStringExtra("fundCode"), this.tradeAmount, payPassword,
                        new FundCallback() {
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                sendMessage(buildMessage(1, errorInfo));
                            }

                            @Override
                            public void onPurchaseRecord(PurchaseRecord record) {
                                sendMessage(buildMessage(2, record));
                            }
                        }
                );
                break;
            }

            case TYPE_YM_REDEEM: {
                RechargeManager.getRechargeApi().redeemYm(this, getIntent().getStringExtra("fundCode"), this.tradeAmount, payPassword,
                        new FundCallback() {
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                sendMessage(buildMessage(1, errorInfo));
                            }

                            @Override
                            public void onRedemptionRecord(RedemptionRecord record) {
                                sendMessage(buildMessage(3, record));
                            }
                        });
                break;
            }

            default:
                break;
        }

    }

    /**
     * 显示错误对话框
     */
    private void showErrorDialog(String errorMsg) {
        // Builds a one-button dialog that closes itself on confirm; handleMessage uses it for
        // limit errors.
        CommonDialog.Builder errorBuilder = new CommonDialog.Builder(this);
        //错误信息
        errorBuilder.setMessage(errorMsg);
        //按钮
        errorBuilder.setConfirmText(getString(R.string.common_btn_haode));
        errorBuilder.setHideCancel(true);
        errorBuilder.setDismissOnConfirm(true);
        errorBuilder.create().show();
    }

    /**
     * Both inputs are toggled together, whichever one is visible.
     */
    private void setInputEnabled(boolean enabled) {
        this.securityPasswordEdit.setEnabled(enabled);
        this.passwordEdit.setEnabled(enabled);
    }

    /**监听密码输入，有内容时才可点击确定*/
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Confirm is enabled only while the normal password box holds at least one character,
            // and checkPassword still enforces the 6-character minimum.
            if (!TextUtils.isEmpty(editable.toString())){
                confirmButton.setEnabled(true);
            }else {
                confirmButton.setEnabled(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The trace start is recorded after the base onCreate, while each lifecycle hook below
        // records its event before calling super.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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
