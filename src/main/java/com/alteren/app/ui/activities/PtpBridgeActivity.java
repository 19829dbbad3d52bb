package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.deposit.DepositProvider;
import com.alteren.app.logic.deposit.DepositRouter;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.model.DepositStateInfo;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.Navigator;

/**
 * P2P 存管页面的中转页：查询存管账户状态，已开通时打开 EXTRA_PAGE 指定的页面（带着原有参数），
 * 未开通时先去开户
 */
public class PtpBridgeActivity extends BaseActivity {

    private static final int MSG_STATE = 1;
    private static final int MSG_ERROR = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ptp_bridge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DepositProvider.getDepositApi().queryDepositState(this, new DepositListener() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ERROR, error));
            }

            @Override
            public void onAccountStatus(DepositStateInfo info) {
                sendMessage(obtainMessage(MSG_STATE, info.getP2pDepositState()));
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_STATE:
                P2pDepositState state = (P2pDepositState) msg.obj;
                if (state == P2pDepositState.activated) {
                    Navigator.startPage(this, new Intent(getIntent()));
                } else {
                    DepositRouter.openCheckInfo(this, state);
                }
                finish();
                break;
            case MSG_ERROR:
                ToastUtil.showToast(this, (ErrorInfo) msg.obj);
                finish();
                break;
            default:
                break;
        }
    }
}
