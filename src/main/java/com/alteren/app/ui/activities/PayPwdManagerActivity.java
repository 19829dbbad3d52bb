package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 支付密码管理：修改支付密码、找回支付密码
 */
public class PayPwdManagerActivity extends BaseActivity {

    private View modifyItem = null;
    private View forgetItem = null;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.rl_modify_pay_pwd:
                    startActivity(new Intent(PayPwdManagerActivity.this, VerifyPayPwdActivity.class));
                    break;
                case R.id.rl_forget_pay_pwd:
                    startActivity(new Intent(PayPwdManagerActivity.this, ForgetPayPwdActivity.class));
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_pwd_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        modifyItem = findViewById(R.id.rl_modify_pay_pwd);
        forgetItem = findViewById(R.id.rl_forget_pay_pwd);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        modifyItem.setOnClickListener(clickListener);
        forgetItem.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_pay_pwd_manager));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
