package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 开户失败：开通活期账户返回无提示的错误时打开，返回按钮回到开户页修改后重试
 */
public class AddAccountFailActivity extends BaseActivity {

    private Button backButton = null;

    private OnClickAvoidForceListener backClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            if (v.getId() == R.id.btn_back_to_modify) {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_fail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        backButton = (Button) findViewById(R.id.btn_back_to_modify);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        backButton.setOnClickListener(backClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.f_open_account_fail));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
