package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.Navigator;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 添加基金账户成功：可直接去做基金风险测评(extra "evaluateUrl"，绑卡时服务端返回)，或完成返回
 */
public class AddYMAccountSucActivity extends BaseActivity {

    private Button riskTestButton = null;
    private Button finishButton = null;
    private String evaluateUrl = null;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_risk_test:
                    Navigator.openWebPage(AddYMAccountSucActivity.this, getString(R.string.f_fund_test), evaluateUrl);
                    finish();
                    break;
                case R.id.btn_finish:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ym_account_suc;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        riskTestButton = (Button) findViewById(R.id.btn_risk_test);
        finishButton = (Button) findViewById(R.id.btn_finish);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        riskTestButton.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.ym_add_account_suc));
        evaluateUrl = getIntent().getStringExtra("evaluateUrl");
        // Without an evaluation page (after setting the pay password) only the finish button shows.
        riskTestButton.setVisibility(TextUtils.isEmpty(evaluateUrl) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
