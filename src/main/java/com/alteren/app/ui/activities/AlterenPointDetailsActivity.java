package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.PointDetailsPeriod;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.module.common.activities.BaseFragmentActivity;
import com.alteren.app.ui.adapters.PointDetailsContentFragmentAdapter;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 广积分明细页面（我的广积分页面的“明细”打开）：上方是累计获得、已使用、已失效的广积分，
 * 下方按近一月、近三月、近半年分页列出明细
 */
public class AlterenPointDetailsActivity extends BaseFragmentActivity {

	private TextView amountView = null;
	private TextView usedAmountView = null;
	private TextView invalidAmountView = null;
	private PagerSlidingTabStrip tabStrip = null;
	private ViewPager viewPager = null;
	private PointDetailsContentFragmentAdapter contentAdapter = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_alteren_point_details;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		amountView = (TextView) findViewById(R.id.tv_point_amount);
		usedAmountView = (TextView) findViewById(R.id.tv_point_used_amount);
		invalidAmountView = (TextView) findViewById(R.id.tv_point_invalid_amount);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_indicator);
		viewPager = (ViewPager) findViewById(R.id.pager_content);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				contentAdapter.setCurrentIndex(position);
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.point_details_title));
		// 三个数量由我的广积分页面以字符串传入
		amountView.setText(getString(R.string.point_details_amount, getIntent().getStringExtra("Amount")));
		usedAmountView.setText(getString(R.string.point_details_used_amount, getIntent().getStringExtra("UsedAmount")));
		invalidAmountView.setText(getString(R.string.point_details_invalid_amount, getIntent().getStringExtra("InvalidAmount")));

		List<CommandParams> tabs = new ArrayList<CommandParams>();
		List<PageQuery> titles = new ArrayList<PageQuery>();
		addTab(tabs, titles, PointDetailsPeriod.NearOneMonth, R.string.point_details_one_month);
		addTab(tabs, titles, PointDetailsPeriod.NearThreeMonth, R.string.point_details_three_month);
		addTab(tabs, titles, PointDetailsPeriod.NearHalfYear, R.string.point_details_half_year);
		viewPager.setOffscreenPageLimit(tabs.size());
		contentAdapter = new PointDetailsContentFragmentAdapter(getSupportFragmentManager());
		contentAdapter.setTabs(tabs);
		contentAdapter.setFundList(titles);
		viewPager.setAdapter(contentAdapter);
		tabStrip.setViewPager(viewPager);
	}

	private void addTab(List<CommandParams> tabs, List<PageQuery> titles, PointDetailsPeriod period, int titleId) {
		CommandParams tab = new CommandParams();
		tab.setFlag(period.getValue());
		tabs.add(tab);
		PageQuery title = new PageQuery();
		title.setLabel(getString(titleId));
		titles.add(title);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
