/*
 * Shows fund products as tabbed pages, with a search button in the title bar and a link to a
 * detail web page. The pager adapter is built with a recommend flag taken from the intent, and the
 * tab strip drives the pager; page selections are passed to the adapter through selectPage.
 * updateViews shows the more icon only when the tab strip reports its tabs running past the
 * window.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.adapters.FundProductPagerAdapter;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 基金列表界面
 *
 */
public class FundProductListActivity extends BaseActivity {

	/**
	 * Intent extra key read in initData; when it is absent the adapter is created with false.
	 */
	public static final String EXTRA_HAS_RECOMMEND = "INTENT_EXTRA_HAS_RECOMMEND";
	
	private PagerSlidingTabStrip tabStrip = null;
	private LinearLayout saleServiceLayout = null;
	private TextView ymDetailView = null;
	private ViewPager contentPager = null;
	private ImageView moreIcon = null;
	
	private FundProductPagerAdapter pagerAdapter = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_fund_list_tab;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_indicator);
		this.contentPager = (ViewPager) this.findViewById(R.id.pager_content);
		this.saleServiceLayout = (LinearLayout)this.findViewById(R.id.ll_sale_service);
		this.ymDetailView = (TextView)this.findViewById(R.id.tv_ym_detail);
		this.moreIcon = (ImageView)this.findViewById(R.id.iv_more);
	}
	
	@Override
	protected void initListeners(Bundle savedInstanceState) {
		this.ymDetailView.setOnClickListener(this.ymDetailClickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		this.showTitleStyle4Image(R.drawable.ic_search_white);
		this.setTitleText(getString(R.string.invest_block_fund_invest));
		
		// The sale service row is always hidden on this screen.
		this.saleServiceLayout.setVisibility(View.GONE);
		
		this.pagerAdapter = new FundProductPagerAdapter(this, 
			this.getIntent().getBooleanExtra(FundProductListActivity.EXTRA_HAS_RECOMMEND, false));
		this.contentPager.setAdapter(this.pagerAdapter);
		this.tabStrip.setViewPager(this.contentPager);
		// The page listener is registered on the tab strip, which was bound to the pager on the
		// line above.
		this.tabStrip.setOnPageChangeListener(this.pageChangeListener);
		// Called with an empty data array, so no message payload reaches the base class.
		this.updateUi(new Object[0]);
	}

	@Override
	protected void refreshData() {}

	@Override
	protected void updateViews() {
		// getOutOfWindow decides whether the more icon shows; it is visible only while that
		// returns true.
		if(this.tabStrip.getOutOfWindow()) {
			this.moreIcon.setVisibility(View.VISIBLE);
		} else {
			this.moreIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// These ids belong to the style-4 title bar set up in initData; the right button carries
		// the search icon and opens the search screen.
		case com.alteren.app.R.id.ibtn_title_back_4:
			this.finish();
			break;
			
		case R.id.ibtn_title_right_4: {
			Intent intent = new Intent(this, FundSearchActivity.class);
			this.startActivity(intent);
		}
			break;
		}
	}
	
	/**
	 * ViewPager页面切换时通知适配器
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Guards against a page event arriving while no adapter is set.
			if(FundProductListActivity.this.pagerAdapter != null) {
				FundProductListActivity.this.pagerAdapter.selectPage(position);
			}
		}
	};
	
	/**
	 * 处理特殊点击事件回调
	 */
	private OnClickAvoidForceListener ymDetailClickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			switch(v.getId()) {
			case R.id.tv_ym_detail:
				// The redirect base URL is built for this context and a fixed pageId query is
				// appended; the page opens as a plain web page titled with title_detail.
				String url = UrlBuilder.buildUrl(FundProductListActivity.this, ApiUrls.redirectPageUrl) + "?pageId=14";
				Navigator.openPlainWebPage(FundProductListActivity.this, FundProductListActivity.this.getString(R.string.title_detail), url);
				break;
			}
		}
	};
}
