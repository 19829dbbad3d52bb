package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 更换银行卡审核失败：显示卡号和失败原因，可重新提交更换申请
 */
public class ChangeBindCardFailActivity extends BaseActivity {

    public static final String EXTRA_BANK_NO = "extra_bank_no";
    public static final String EXTRA_FAIL_REASON = "extra_change_card_fail_reason";

    private TextView bankNoText = null;
    private TextView reasonText = null;
    private Button retryButton = null;

    private OnClickAvoidForceListener retryClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            if (v.getId() == R.id.btn_retry) {
                startActivity(new Intent(ChangeBindCardFailActivity.this, ChangeBindCardActivity.class));
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_card_fail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bankNoText = (TextView) findViewById(R.id.tv_bank_no);
        reasonText = (TextView) findViewById(R.id.tv_fail_reason);
        retryButton = (Button) findViewById(R.id.btn_retry);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        retryButton.setOnClickListener(retryClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.change_bind_card_fail_title));
        bankNoText.setText(TextFormatUtils.formatCardTail(getIntent().getStringExtra(EXTRA_BANK_NO)));
        reasonText.setText(getIntent().getStringExtra(EXTRA_FAIL_REASON));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
