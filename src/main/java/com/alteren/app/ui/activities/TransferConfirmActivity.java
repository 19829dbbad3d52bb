/*
 * Runs the screen where a user confirms selling a held transfer item. initData reads the price,
 * validity time, product detail and entrust record from the launching Intent, then refreshView
 * shows the formatted amount and masked mobile number and starts the SMS code, either at once or
 * after a permission request. Two text watchers enable the confirm button only while both the pay
 * password and the SMS code are non-empty. submitTransfer sends everything through the route API.
 * Its callback posts a handler message, and handleMessage restores the inputs and then either
 * opens the success screen or shows the error.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.model.EntrustTransfer;
import com.alteren.app.logic.model.ProductDetail3;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.route.RouteApiProvider;
import com.alteren.app.logic.route.impl.RouteCallback;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.PermissionHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.SmsVerifyCodeView;
import de.greenrobot.event.EventBus;

/**
 * @ClassName: TransferConfirmActivity
 * @Description: 转让确认页
 */
public class TransferConfirmActivity extends BasePayPwdActivity {

    /**
     * 转让价格参数key
     */
    public static final String TRANSFER_PRICE_KEY = "transferPrice";

    /**
     * 有效期参数key
     */
    public static final String VALID_TIME_KEY = "validTime";

    /**
     * 转让产品信息参数key
     */
    public static final String TRANSFER_INFO_KEY = "transferInfo";

    /**
     * 我的转让项目参数key
     */
    public static final String MY_TRANSFER_KEY = "myTransfer";

    /**
     * 转让成功返回码
     */
    public static final int RESULT_OK_CODE = 1;

    /**
     * 转让成功
     */
    private final int MSG_SUCCESS = 1;

    /**
     * 转让失败
     */
    private final int MSG_FAILURE = 2;

    // views:
    private AlterenEditText payPwdEdit = null;
    private TextView totalAmountView = null;
    private TextView telView = null;
    private SmsVerifyCodeView verifyCodeView = null;
    private Button confirmButton = null;
    private CircleLoadingButton loadingButton;

    // attributes:
    private double transferAmount = 0;
    /**
     * Stays 0 when the Intent carries no validity extra, and is passed unchanged to
     * confirmTransfer.
     */
    private int validTime = 0;
    /**
     * Supplies the entrust number for the submit call and the product name for the success screen.
     */
    private EntrustTransfer transferRecord;
    /**
     * Supplies the base amount and balance that onTransferSuccess passes on to the success screen.
     */
    private ProductDetail3 transferInfo = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_trans_confirm;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        this.totalAmountView = (TextView) findViewById(R.id.tv_check_trans_total_amount);
        this.telView = (TextView) findViewById(R.id.tv_check_trans_tel);
        this.verifyCodeView = (SmsVerifyCodeView) findViewById(R.id.v_sms_verify_code);
        this.payPwdEdit = (AlterenEditText) findViewById(R.id.et_check_trans_pay_password);
        this.confirmButton = (Button) findViewById(R.id.btn_check_trans_confirm);
        this.loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
    }

    @Override
    protected void setListeners(Bundle savedInstanceState) {
        payPwdEdit.addTextWatcher(pwdWatcher);
        verifyCodeView.addTextWatcher(verifyCodeWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleResId(R.string.my_transfer_check_dialog_title_confirm_trans);

        // Each getter falls back to the field's current value, so a missing price or validity
        // extra leaves 0.
        transferAmount = getIntent().getDoubleExtra(TRANSFER_PRICE_KEY, transferAmount);
        validTime = getIntent().getIntExtra(VALID_TIME_KEY, validTime);
        transferInfo = (ProductDetail3) getIntent().getSerializableExtra(TRANSFER_INFO_KEY);
        transferRecord = (EntrustTransfer) getIntent().getSerializableExtra(MY_TRANSFER_KEY);

        // Runs after the extras are read, so the amount shown is the one from the Intent and not
        // the initial 0.
        refreshView();
    }

    @Override
    protected void onLoadStart() {
    }

    @Override
    protected void onLoadEnd() {
    }

    @Override
    protected void refreshView(Object... args) {
        UserInfo2 userInfo = UserSession.getCurrentUser();
        if (userInfo != null) {
            // A short pay password gets the six-digit hint and unbindInput on the inner edit text,
            // while other accounts get bindInput instead.
            if (userInfo.isShortPwd()) {
                payPwdEdit.setHint(R.string.common_input_six_pay_pwd);
                unbindInput(payPwdEdit.getAlterenEdt());
            } else {
                bindInput(payPwdEdit.getAlterenEdt());
            }
            // The whole block is skipped when no user is logged in, so no amount, phone or SMS
            // code is set up in that case.
            totalAmountView.setText(MoneyFormatter.formatAmount(transferAmount));
            telView.setText(TextFormatUtils.maskMiddle(userInfo.getMobile()));
            // 已有待处理请求或无需申请读短信权限时直接发送验证码
            if (verifyCodeView.hasPendingRequest(BusinessType.transfer)
                    || !PermissionHelper.requestPermissions(this, 128)) {
                // A code is sent here only when a transfer request is already pending or the
                // helper starts no permission request. When a request is started, sending waits
                // for onRequestPermissionsResult, so the code goes out once the dialog is
                // answered.
                sendSmsCode();
            }
        }
        // 摆放在最后，用于处理入参的args
        super.refreshView(args);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Both outcomes first hide the loading button, show the confirm button again and re-enable
        // the fields, undoing what submitTransfer did.
        switch (msg.what) {
            case MSG_SUCCESS: // 转让成功
                loadingButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                setInputEnabled(true);
                hideKeyboard();
                onTransferSuccess();
                break;

            case MSG_FAILURE: // 转让失败
                loadingButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                setInputEnabled(true);
                hideKeyboard();

                // obj holds the ErrorInfo that the route callback's onError put in the message.
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                // The two pay-password error codes go to the password error flow, which can lead
                // to onWrongPasswordRetry or onForgetPasswordClicked. Every other error is shown
                // as a toast.
                if (errorInfo.getErrorCode() == ErrorCode
                        .wrongPayPwdFreq.getErrorCode() ||
                        errorInfo.getErrorCode() == ErrorCode.wrongPayPwd
                                .getErrorCode()) {
                    showPayPwdError(errorInfo.getErrorCode(), errorInfo
                            .getErrorMsg());
                } else {
                    ToastUtil.showToast(this, errorInfo);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own clicks first, and only the confirm button is handled here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_check_trans_confirm: // 确认转让
                submitTransfer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onWrongPasswordRetry() {
        // Clears the rejected password before bringing the keyboard back so the user types a fresh
        // one.
        payPwdEdit.setText("");
        showKeyboard();
    }

    @Override
    protected void onForgetPasswordClicked() {
        payPwdEdit.setText("");
    }

    /**
     * 监听支付密码输入
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The same check sits in both watchers because a change in either field can complete
            // or break the pair. For example, deleting the last code digit disables the button
            // even when the password is filled.
            if (TextUtils.isEmpty(payPwdEdit.getText()) || TextUtils.isEmpty(verifyCodeView.getVerifyCode()))
                confirmButton.setEnabled(false);
            else
                confirmButton.setEnabled(true);
        }
    };

    /**
     * 监听验证码输入
     */
    private TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(payPwdEdit.getText()) || TextUtils.isEmpty(verifyCodeView.getVerifyCode()))
                confirmButton.setEnabled(false);
            else
                confirmButton.setEnabled(true);
        }
    };

    /**
     * 提交转让申请
     */
    private void submitTransfer() {
        // Reads both values before the fields are disabled, since the submit call uses what was
        // typed at the moment of the click.
        String payPwd = payPwdEdit.getText();
        String verifyCode = verifyCodeView.getVerifyCode();
        // Locks the fields and swaps the confirm button for the loading indicator, so there is
        // nothing to tap again until handleMessage swaps them back.
        setInputEnabled(false);
        loadingButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        // Sends the current user's mobile number, not the masked text shown on screen, together
        // with the code the user entered.
        RouteApiProvider.getRouteApi().confirmTransfer(this, transferRecord.getEntrustNo(), payPwd, transferAmount, validTime, UserSession.getCurrentUser().getMobile(), verifyCode,
                new RouteCallback() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Both callbacks only queue a handler message, and all view changes happen
                        // later in handleMessage.
                        TransferConfirmActivity.this.sendHandlerMessage(TransferConfirmActivity.this.obtainHandlerMessage(MSG_FAILURE, errorInfo));
                    }

                    @Override
                    public void onTransferSuccess() {
                        TransferConfirmActivity.this.sendHandlerMessage(TransferConfirmActivity.this.obtainHandlerMessage(MSG_SUCCESS, null));
                    }
                });
    }

    /**
     * 转让成功
     */
    private void onTransferSuccess() {
        // 刷新页面
        EventBus.getDefault().post(EventType.UPDATE_MY_TRANSFER_PRO);
        // Runs after the refresh event is posted and before the screen is left.
        SmsMngLocator.getSmsMng().clearCallback();
        hideKeyboard();
        // The gain or loss against the base amount. For example, a price of 10500 on a base of
        // 10000 gives 500, and a price of 9800 gives -200.
        double diffPrice = transferAmount - transferInfo.getBaseAmount();
        Intent intent = new Intent(this, TransSuccessActivity.class);
        intent.putExtra("productName", transferRecord.getProductName());
        intent.putExtra("capital", transferInfo.getBalance());
        intent.putExtra("diffPrice", diffPrice);
        intent.putExtra("transferPrice", transferAmount);
        startActivity(intent);
        // Returns RESULT_OK_CODE (1) to the caller before finishing, while TransSuccessActivity is
        // already started on top.
        setResult(RESULT_OK_CODE);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Grant and denial both send the code, and denial adds a toast saying the code can't be
        // filled in automatically. An empty result array sends nothing.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendSmsCode();
        } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtil.showToast("未获取读短信权限，无法自动填充验证码");
            sendSmsCode();
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // The business type here matches the one checked by hasPendingRequest in refreshView, and
        // the mobile and user name come from the current session.
        SmsMngImpl smsInfo = SmsMngLocator.getSmsInfoBuilder()
                .setBusinessType(BusinessType.transfer)
                .setMobile(UserSession.getCurrentUser().getMobile())
                .setUserName(UserSession.getCurrentUser().getUserName())
                .build();
        verifyCodeView.sendCode(this, smsInfo, true);
    }

    /**
     * 设置输入框是否可点击
     *
     * @param enabled
     */
    private void setInputEnabled(boolean enabled) {
        // Toggles the SMS code field and the pay password field together, so they are always
        // locked or unlocked as a pair.
        verifyCodeView.setSmsVerifyCodeEdtEnable(enabled);
        payPwdEdit.setEnabled(enabled);
    }
}
