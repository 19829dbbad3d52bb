/*
 * Shows the products of one zone as swipeable pages, with tabs when there is more than one page.
 * initData reads an invite code and a ZoneInfo from the intent, and buildContent turns them into
 * two parallel lists: one CommandParams per page for the adapter, and one PageQuery holding that
 * page's tab label, at the same index. The zone's enterprise id picks the layout: "9" gives two
 * pages, while "10" and every other id give one page, each with its own product type flag. The
 * pager gets the adapter, the tab strip is tied to the pager, and page selections are passed on to
 * the adapter as its current position.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ProductType2;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.DocumentContent;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.logic.model.ZoneInfo;
import com.alteren.app.module.common.activities.BaseFragmentActivity;
import com.alteren.app.ui.adapters.BusinessProContentFragmentAdapter;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品子分类列表
 * 
 */
@NBSInstrumented
public class BusinessProductListActivity extends BaseFragmentActivity implements TraceFieldInterface {

	/**
	 * Intent keys: EXTRA_ENTERPRISE must carry a serializable ZoneInfo, and EXTRA_INVITE_CODE
	 * carries a string that, when absent, is passed on as null.
	 */
	public static final String EXTRA_INVITE_CODE = "inviteCode";
	public static final String EXTRA_ENTERPRISE = "enterprise";
	private ViewPager pager = null;
	private String inviteCode = null;
	private ZoneInfo enterpriseInfo = null;
	private BusinessProContentFragmentAdapter contentAdapter = null;
	private PagerSlidingTabStrip tabStrip = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_list_tab;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_indicator);
		pager = (ViewPager) findViewById(R.id.pager_content);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		tabStrip.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleBack();
		inviteCode = getIntent().getStringExtra(EXTRA_INVITE_CODE);
		enterpriseInfo = (ZoneInfo) getIntent().getSerializableExtra(
				EXTRA_ENTERPRISE);
		setTitleText(enterpriseInfo.getZoneName());
		DocumentContent content = buildContent(inviteCode, enterpriseInfo);
		// A single page needs no tabs, so the strip is hidden for the "10" and fallback cases and
		// shown only for "9".
		if (content.getTitles().size() <= 1) {
			tabStrip.setVisibility(View.GONE);
		}
		// The offscreen limit equals the page count, so with two pages both stay built; with one
		// page the limit is 1.
		pager.setOffscreenPageLimit(content.getTitles().size());
		contentAdapter = new BusinessProContentFragmentAdapter(
				getSupportFragmentManager());
		contentAdapter.setProducts(content.getContents());
		contentAdapter.setProductCategories(content.getTitles());
		pager.setAdapter(contentAdapter);
		tabStrip.setViewPager(pager);
	}

	@Override
	protected void afterInit() {
	}

	/**
	 * Refresh only calls updateView with no values; the pages built in initData are not rebuilt.
	 */
	@Override
	protected void refresh() {
		updateView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause and resume calls are paired with the activity's own onPause and
		// onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Registered on the tab strip in bindListeners; as a field initializer it already exists when
	 * that runs.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
			// The adapter is created in initData, so a selection before then is ignored.
			if (contentAdapter != null) {
				contentAdapter.setCurrentPosition(arg0);
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	private DocumentContent buildContent(String inviteCode, ZoneInfo zoneInfo) {
		if (zoneInfo == null) {
			finish();
		}
		List<CommandParams> paramList = new ArrayList<CommandParams>();
		List<PageQuery> queries = new ArrayList<PageQuery>();
		// Each CommandParams gets the product type flag, the enterprise id as arg1 and the invite
		// code as arg2; only the flag and the tab label differ between branches.
		if ("9".equals(zoneInfo.getEnterpriseId())) {// 专属双列表
			CommandParams params = new CommandParams();
			params.setFlag(ProductType2.baoNengTown.getValue());
			params.setArg1(zoneInfo.getEnterpriseId());
			params.setArg2(inviteCode);
			paramList.add(params);
			PageQuery query = new PageQuery();
			query.setLabel(getResources().getString(R.string.title_baoneng_town));
			queries.add(query);

			// The second page reuses the same id and invite code with the mansion flag, so id "9"
			// yields two entries in each list, with the town label at position 0 and the mansion
			// label at position 1.
			params = new CommandParams();
			params.setFlag(ProductType2.baoNengMansion.getValue());
			params.setArg1(zoneInfo.getEnterpriseId());
			params.setArg2(inviteCode);
			paramList.add(params);
			query = new PageQuery();
			query.setLabel(getResources().getString(R.string.title_baoneng_mansion));
			queries.add(query);
		} else if ("10".equals(zoneInfo.getEnterpriseId())) {// 专属列表
			CommandParams params = new CommandParams();
			params.setFlag(ProductType2.gfyy.getValue());
			params.setArg1(zoneInfo.getEnterpriseId());
			params.setArg2(inviteCode);
			paramList.add(params);
			PageQuery query = new PageQuery();
			// With one page the label is the app name, and it is not shown as a tab because the
			// strip is hidden.
			query.setLabel(getResources().getString(R.string.app_name));
			queries.add(query);
		} else {// 其他渠道通用列表
			CommandParams params = new CommandParams();
			params.setFlag(ProductType2.normal.getValue());
			params.setArg1(zoneInfo.getEnterpriseId());
			params.setArg2(inviteCode);
			paramList.add(params);
			PageQuery query = new PageQuery();
			query.setLabel(getResources().getString(R.string.app_name));
			queries.add(query);
		}

		// Contents and titles come from lists of the same length, which the adapter receives as
		// products and categories.
		DocumentContent content = new DocumentContent();
		content.setContents(paramList);
		content.setTitles(queries);
		return content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
