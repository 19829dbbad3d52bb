package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.network.http.model.vo.ProductDetailProjectInfoItem;
import com.alteren.app.module.common.activities.BaseActivity;

/**
 * 项目信息：逐条显示产品详情中的项目介绍（标题与说明）
 */
public class ProductProjectInfoActivity extends BaseActivity {

	private LinearLayout infoContainer = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_product_project_info;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		infoContainer = (LinearLayout) findViewById(R.id.ll_project_info);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.invest_detail_label_product_intro));
		ProductDetail detail = (ProductDetail) getIntent().getSerializableExtra("productDetailBO");
		if (detail == null || detail.getProjectSumm() == null) {
			return;
		}
		for (ProductDetailProjectInfoItem item : detail.getProjectSumm()) {
			TextView title = new TextView(this);
			title.setText(item.getTitle());
			infoContainer.addView(title);
			TextView desc = new TextView(this);
			desc.setText(item.getDesc());
			infoContainer.addView(desc);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
