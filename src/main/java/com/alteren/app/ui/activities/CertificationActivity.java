package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.TextFormatUtils;

/**
 * 实名认证信息：已认证用户的姓名与证件号
 */
public class CertificationActivity extends BaseActivity {

    private TextView realNameText = null;
    private TextView idNumberText = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        realNameText = (TextView) findViewById(R.id.tv_real_name);
        idNumberText = (TextView) findViewById(R.id.tv_id_number);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_certification));
        UserInfo2 user = UserSession.getUser();
        if (user == null) {
            finish();
            return;
        }
        realNameText.setText(TextFormatUtils.maskFirstChar(user.getRealName()));
        idNumberText.setText(TextFormatUtils.maskIdNumber(user.getCertiCodeAll() != null ? user.getCertiCodeAll() : user.getCertiCode()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
