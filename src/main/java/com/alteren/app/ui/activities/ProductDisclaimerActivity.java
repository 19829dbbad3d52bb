package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;

/**
 * 免责声明：显示产品详情传来的声明文字
 */
public class ProductDisclaimerActivity extends BaseActivity {

	private TextView disclaimerView = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_product_disclaimer;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		disclaimerView = (TextView) findViewById(R.id.tv_product_disclaimer);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.invest_detail_label_disclaimer));
		disclaimerView.setText(getIntent().getStringExtra("claimer"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
