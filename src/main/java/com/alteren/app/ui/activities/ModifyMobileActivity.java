package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 更换手机号：原手机号可用时先验证原手机号，已停用时直接设置新手机号并上传资料审核
 */
public class ModifyMobileActivity extends BaseActivity {

    /** 与SetNewMobileActivity相同的请求码，上传资料完成时返回RESULT_OK */
    private static final int REQUEST_SET_NEW_MOBILE = 7;

    private TextView mobileText = null;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_mobile_available:
                    startActivity(new Intent(ModifyMobileActivity.this, VerifyOldMobileActivity.class));
                    break;
                case R.id.btn_mobile_unavailable:
                    Intent intent = new Intent(ModifyMobileActivity.this, SetNewMobileActivity.class);
                    intent.putExtra(SetNewMobileActivity.EXTRA_MOBILE_AVAILABLE, false);
                    startActivityForResult(intent, REQUEST_SET_NEW_MOBILE);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mobileText = (TextView) findViewById(R.id.tv_tel);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.btn_mobile_available).setOnClickListener(clickListener);
        findViewById(R.id.btn_mobile_unavailable).setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_modify_mobile));
        UserInfo2 user = UserSession.getUser();
        if (user != null) {
            mobileText.setText(TextFormatUtils.maskMiddle(user.getMobile()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 资料已上传，交给用户中心显示审核中
        if (requestCode == REQUEST_SET_NEW_MOBILE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
