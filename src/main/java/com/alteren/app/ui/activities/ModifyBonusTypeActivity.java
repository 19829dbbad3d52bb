package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.BonusType;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 修改分红方式：现金分红或红利再投资(extras "fundCode"、"bonusType")，修改受理后以RESULT_OK返回
 */
public class ModifyBonusTypeActivity extends BaseActivity {

    private static final int MSG_MODIFIED = 1;
    private static final int MSG_ERROR = 2;

    private RadioButton cashRadio = null;
    private RadioButton reinvestRadio = null;
    private Button confirmButton = null;

    private String fundCode = null;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            if (v.getId() == R.id.btn_confirm) {
                submit(cashRadio.isChecked() ? BonusType.cash : BonusType.reinvest);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bonus_type;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        cashRadio = (RadioButton) findViewById(R.id.rb_bonus_cash);
        reinvestRadio = (RadioButton) findViewById(R.id.rb_bonus_reinvest);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.ym_modify_bonus_type));
        fundCode = getIntent().getStringExtra("fundCode");
        BonusType bonusType = (BonusType) getIntent().getSerializableExtra("bonusType");
        // The current way is checked; a fund without one starts on cash.
        if (bonusType == BonusType.reinvest) {
            reinvestRadio.setChecked(true);
        } else {
            cashRadio.setChecked(true);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        dismissLoadingDialog();
        switch (msg.what) {
            case MSG_MODIFIED:
                if (msg.obj != null) {
                    ToastUtil.showToast((String) msg.obj);
                }
                setResult(RESULT_OK);
                finish();
                break;
            case MSG_ERROR:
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

    private void submit(BonusType type) {
        showLoadingDialog(false);
        RechargeManager.getRechargeApi().modifyBonusType(this, fundCode, type.getValue(), new FundCallback() {
            @Override
            public void onBonusTypeModified(String msg) {
                sendMessage(obtainMessage(MSG_MODIFIED, msg));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                sendMessage(obtainMessage(MSG_ERROR, errorInfo));
            }
        });
    }
}
