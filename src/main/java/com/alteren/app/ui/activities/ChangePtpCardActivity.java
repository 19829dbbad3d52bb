package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.model.UserAccount;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 更换存管账户银行卡：把当前绑定的银行卡登记为存管账户的银行卡
 */
public class ChangePtpCardActivity extends BaseActivity {

    private static final int MSG_CARD_LOADED = 1;
    private static final int MSG_SUBMITTED = 2;
    private static final int MSG_ERROR = 3;

    private TextView bankNameText = null;
    private TextView bankNoText = null;
    private Button submitButton = null;

    private OnClickAvoidForceListener submitClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            if (v.getId() == R.id.btn_submit) {
                submitButton.setEnabled(false);
                DetailManager.getDetailApi().submitPtpCard(ChangePtpCardActivity.this, new DetailCallback() {
                    @Override
                    public void onError(ErrorInfo error) {
                        sendMessage(obtainMessage(MSG_ERROR, error));
                    }

                    @Override
                    public void onMessage(String note) {
                        sendMessage(obtainMessage(MSG_SUBMITTED, note));
                    }
                });
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_ptp_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankNoText = (TextView) findViewById(R.id.tv_bank_no);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        submitButton.setOnClickListener(submitClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.change_ptp_card));
        submitButton.setEnabled(false);
        DetailManager.getDetailApi().fetchBankCard(this, new DetailCallback() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ERROR, error));
            }

            @Override
            public void onUserAccountLoaded(UserAccount account) {
                sendMessage(obtainMessage(MSG_CARD_LOADED, account));
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CARD_LOADED:
                UserAccount card = (UserAccount) msg.obj;
                bankNameText.setText(card.getBankName());
                bankNoText.setText(TextFormatUtils.formatCardTail(card.getBankNo()));
                submitButton.setEnabled(true);
                break;
            case MSG_SUBMITTED:
                ToastUtil.showToast((String) msg.obj);
                setResult(RESULT_OK);
                finish();
                break;
            case MSG_ERROR:
                submitButton.setEnabled(true);
                ToastUtil.showToast(this, (ErrorInfo) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
