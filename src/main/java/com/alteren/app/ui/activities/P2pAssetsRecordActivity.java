package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.adapters.P2pAssetRecordPagerAdapter;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;

/**
 * P2P资金记录（存管账户已开通时由PtpBridgeActivity打开）：充值提现、投资、回款、奖励四页，
 * 每页由P2pAssetRecordPagerAdapter在第一次显示时加载
 */
public class P2pAssetsRecordActivity extends BaseActivity {

	private PagerSlidingTabStrip tabStrip = null;
	private ViewPager viewPager = null;
	private P2pAssetRecordPagerAdapter pagerAdapter = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_list_tab;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_indicator);
		viewPager = (ViewPager) findViewById(R.id.pager_content);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.p2p_assets_record_title));
		pagerAdapter = new P2pAssetRecordPagerAdapter(this);
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pagerAdapter.selectPage(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
