package com.alteren.app.ui.activities;

import android.content.Intent;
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
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 更换银行卡：提交当前银行卡的解绑审核，审核通过后绑定新卡
 */
public class ChangeBindCardActivity extends BaseActivity {

    /** 证件类型：身份证 */
    private static final String CERTI_TYPE_ID_CARD = "1";
    /** 审核类型：更换银行卡 */
    private static final int AUDIT_TYPE_CHANGE_CARD = 1;

    private static final int MSG_CARD_LOADED = 1;
    private static final int MSG_LOAD_ERROR = 2;
    private static final int MSG_AUDIT_PASSED = 3;
    private static final int MSG_AUDIT_ERROR = 4;

    private TextView bankNameText = null;
    private TextView bankNoText = null;
    private Button submitButton = null;
    private LoadingView loadingView = null;
    private UserAccount card = null;

    private OnClickAvoidForceListener submitClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            if (v.getId() == R.id.btn_submit && card != null) {
                submitAudit();
            }
        }
    };

    private LoadingViewListener retryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            loadCard();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_card;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankNoText = (TextView) findViewById(R.id.tv_bank_no);
        submitButton = (Button) findViewById(R.id.btn_submit);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        submitButton.setOnClickListener(submitClickListener);
        loadingView.setOnLoadingViewListener(retryListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.change_bind_card_title));
        loadCard();
    }

    private void loadCard() {
        loadingView.showState(0, null);
        DetailManager.getDetailApi().fetchBankCard(this, new DetailCallback() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_LOAD_ERROR, error));
            }

            @Override
            public void onUserAccountLoaded(UserAccount account) {
                sendMessage(obtainMessage(MSG_CARD_LOADED, account));
            }
        });
    }

    private void submitAudit() {
        submitButton.setEnabled(false);
        DetailManager.getDetailApi().auditUnbindCard(this, CERTI_TYPE_ID_CARD, card.getBankCode(),
                AUDIT_TYPE_CHANGE_CARD, new DetailCallback() {
                    @Override
                    public void onError(ErrorInfo error) {
                        sendMessage(obtainMessage(MSG_AUDIT_ERROR, error));
                    }

                    @Override
                    public void onMessage(String note) {
                        sendMessage(obtainMessage(MSG_AUDIT_PASSED, note));
                    }
                });
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CARD_LOADED:
                card = (UserAccount) msg.obj;
                bankNameText.setText(card.getBankName());
                bankNoText.setText(TextFormatUtils.formatCardTail(card.getBankNo()));
                loadingView.hideDelayed();
                break;
            case MSG_LOAD_ERROR:
                loadingView.showRequestError((ErrorInfo) msg.obj);
                break;
            case MSG_AUDIT_PASSED:
                // 原卡已解绑，接着绑定新卡
                ToastUtil.showToast((String) msg.obj);
                startActivity(new Intent(this, AddBankActivity.class));
                setResult(RESULT_OK);
                finish();
                break;
            case MSG_AUDIT_ERROR:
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
