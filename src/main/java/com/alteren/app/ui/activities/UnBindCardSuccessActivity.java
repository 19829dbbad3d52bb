package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 解绑银行卡成功结果页
 */
public class UnBindCardSuccessActivity extends BaseActivity {

    private Button finishButton = null;

    private OnClickAvoidForceListener finishClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            if (v.getId() == R.id.btn_finish) {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind_card_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        finishButton = (Button) findViewById(R.id.btn_finish);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        finishButton.setOnClickListener(finishClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.unbind_card_success_title));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
