package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InvestRecordFlag;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.ui.adapters.PtpTradeRecordFragmentAdapter;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的P2P投资（存管账户已开通时由PtpBridgeActivity打开）：与我的定期同一页面，列出P2P的持有和历史投资，
 * 下面是P2P的投资记录和转让记录两个子页面
 */
public class MyP2PInvestActivity extends MyTermInvestActivity {

	@Override
	protected boolean isP2p() {
		return true;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// 记录子页面和它们的标题，按下标对应
		List<CommandParams> records = new ArrayList<CommandParams>();
		List<PageQuery> tabs = new ArrayList<PageQuery>();
		addRecordTab(records, tabs, InvestRecordFlag.buyRecord, R.string.trade_record_sub_title_buy_record);
		addRecordTab(records, tabs, InvestRecordFlag.transferRecortd, R.string.trade_record_sub_title_trans_record);
		final PtpTradeRecordFragmentAdapter recordAdapter = new PtpTradeRecordFragmentAdapter(getSupportFragmentManager());
		recordAdapter.setTabs(tabs);
		recordAdapter.setRecords(records);

		ViewPager pager = (ViewPager) findViewById(R.id.pager_content);
		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_indicator);
		pager.setVisibility(View.VISIBLE);
		tabStrip.setVisibility(View.VISIBLE);
		pager.setOffscreenPageLimit(records.size());
		pager.setAdapter(recordAdapter);
		tabStrip.setViewPager(pager);
		tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				recordAdapter.onPageSelected(position);
			}
		});
	}

	private void addRecordTab(List<CommandParams> records, List<PageQuery> tabs, InvestRecordFlag flag, int titleId) {
		CommandParams record = new CommandParams();
		record.setFlag(flag.getValue());
		records.add(record);
		PageQuery tab = new PageQuery();
		tab.setLabel(getString(titleId));
		tabs.add(tab);
	}
}
