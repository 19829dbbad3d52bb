package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.alteren.app.R;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 密码管理：手势密码开关、修改手势密码、支付密码
 */
public class PasswordManagerActivity extends BaseActivity {

    private static final int REQUEST_GESTURE = 1;

    private CheckBox gestureSwitch = null;
    private View resetGestureItem = null;
    private View payPwdItem = null;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.cb_gesture_switch:
                    // 开关状态在设置或校验成功后由refreshView按本地标志重新显示
                    if (AppPrefs.getNeedGesturePwd(AppPrefs.getLoginName())) {
                        intent.setClass(PasswordManagerActivity.this, GestureVerifyActivity.class);
                        intent.putExtra(GestureVerifyActivity.KEY_INTENT_CODE, GestureVerifyActivity.MODE_SET);
                    } else {
                        intent.setClass(PasswordManagerActivity.this, GestureEditActivity.class);
                    }
                    startActivityForResult(intent, REQUEST_GESTURE);
                    refreshView();
                    break;
                case R.id.rl_reset_gesture:
                    intent.setClass(PasswordManagerActivity.this, GestureVerifyActivity.class);
                    intent.putExtra(GestureVerifyActivity.KEY_INTENT_CODE, GestureVerifyActivity.MODE_RESET);
                    startActivity(intent);
                    break;
                case R.id.rl_pay_pwd:
                    UserInfo2 user = UserSession.getUser();
                    if (user != null && user.isSetDealPwd()) {
                        intent.setClass(PasswordManagerActivity.this, PayPwdManagerActivity.class);
                    } else {
                        intent.setClass(PasswordManagerActivity.this, ModifyPayPwdActivity.class);
                        intent.putExtra(ModifyPayPwdActivity.EXTRA_CODE_FOR_PAY_PWD, ModifyPayPwdActivity.TYPE_SET);
                    }
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        gestureSwitch = (CheckBox) findViewById(R.id.cb_gesture_switch);
        resetGestureItem = findViewById(R.id.rl_reset_gesture);
        payPwdItem = findViewById(R.id.rl_pay_pwd);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        gestureSwitch.setOnClickListener(clickListener);
        resetGestureItem.setOnClickListener(clickListener);
        payPwdItem.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_password_manager));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshView();
    }

    /** 按当前账户的手势密码标志显示开关和“修改手势密码”一栏 */
    private void refreshView() {
        boolean gestureOn = AppPrefs.getNeedGesturePwd(AppPrefs.getLoginName());
        gestureSwitch.setChecked(gestureOn);
        resetGestureItem.setVisibility(gestureOn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
