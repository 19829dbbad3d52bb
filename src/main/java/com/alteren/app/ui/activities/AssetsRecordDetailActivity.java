package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.CapitalHistoryItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;

/**
 * P2P资金记录详情：P2pAssetRecordPagerAdapter把点中的记录放在"p2pAssetRecordDetailBO"中
 */
public class AssetsRecordDetailActivity extends BaseActivity {

	private TextView titleView = null;
	private TextView amountView = null;
	private TextView productView = null;
	private TextView timeView = null;
	private TextView summaryView = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_assets_record_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		titleView = (TextView) findViewById(R.id.tv_record_title);
		amountView = (TextView) findViewById(R.id.tv_record_amount);
		productView = (TextView) findViewById(R.id.tv_record_product);
		timeView = (TextView) findViewById(R.id.tv_record_time);
		summaryView = (TextView) findViewById(R.id.tv_record_summary);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.assets_record_detail_title));
		CapitalHistoryItem item = (CapitalHistoryItem) getIntent().getSerializableExtra("p2pAssetRecordDetailBO");
		if (item != null) {
			titleView.setText(item.getTitle());
			amountView.setText(MoneyFormatter.formatMoney(item.getAmount()));
			productView.setText(item.getPrdName());
			timeView.setText(item.getTradeTime());
			summaryView.setText(item.getSummary());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
