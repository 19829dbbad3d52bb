/*
 * Shows investment records as two swipeable tabs, purchase records and transfer records. initData
 * builds two parallel lists, a CommandParams carrying an InvestRecordFlag for each tab and a
 * PageQuery holding its label. It hands both to InvestRecordContentFragmentAdapter, opens the tab
 * given by EXTRA_RECORD_TAB and links the tab strip to the pager. Page selections flow from the
 * tab strip's listener into the adapter's current index, and loadData defers to refreshData.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InvestRecordFlag;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.module.common.activities.BaseFragmentActivity;
import com.alteren.app.ui.adapters.InvestRecordContentFragmentAdapter;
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
 * 投资记录（购买记录、转让记录）
 * 
 */
@NBSInstrumented
public class InvestRecordActivity extends BaseFragmentActivity implements TraceFieldInterface {
    /**
     * Intent extra naming the tab index to open first; when absent, DEFAULT_TAB_INDEX opens the
     * purchase record tab.
     */
    public static final String EXTRA_RECORD_TAB = "investRecord";
    
    public static final int DEFAULT_TAB_INDEX = 0;// 默认第一个Tab
    
    private ViewPager viewPager = null;
    
    private int initialTab = 0;
    
    private InvestRecordContentFragmentAdapter contentAdapter = null;
    
    private PagerSlidingTabStrip tabStrip = null;
    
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
    protected void initListeners(Bundle savedInstanceState) {
        // The page listener is registered on the tab strip, which is linked to the pager at the
        // end of initData; onPageSelected shows what it forwards.
        tabStrip.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        onPreInit();
        String title = getString(R.string.title_invest_record);
        setPageTitle(title);
        
        // ViewPager clamps an index outside 0..1 to the nearest tab when setCurrentItem runs.
        initialTab = getIntent().getIntExtra(EXTRA_RECORD_TAB, DEFAULT_TAB_INDEX);
        
        // tabs and list are parallel, so index i of each describes the same tab; entries must be
        // added in pairs and in the same order.
        List<CommandParams> tabs = new ArrayList<CommandParams>();
        CommandParams infoTab = null;
    	List<PageQuery> list = new ArrayList<PageQuery>();// 标题列表
    	PageQuery pageQuery = null;
    	
    	// 购买记录子页面
    	infoTab = new CommandParams();
    	infoTab.setFlag(InvestRecordFlag.buyRecord.getValue());
        tabs.add(infoTab);
        pageQuery = new PageQuery();
        pageQuery.setLabel(getResources().getString(R.string.trade_record_sub_title_buy_record));
        list.add(pageQuery);
        
        // 转让记录子页面
        infoTab = new CommandParams();
    	infoTab.setFlag(InvestRecordFlag.transferRecortd.getValue());
        tabs.add(infoTab);
        pageQuery = new PageQuery();
        pageQuery.setLabel(getResources().getString(R.string.trade_record_sub_title_trans_record));
        list.add(pageQuery);
        
        // A limit equal to the tab count, 2 here, keeps both record pages alive while switching
        // between them.
        viewPager.setOffscreenPageLimit(tabs.size());
        
        contentAdapter = new InvestRecordContentFragmentAdapter(getSupportFragmentManager());
        contentAdapter.setTabs(tabs);
        contentAdapter.setFundList(list);
        // 设置ViewPager的适配器和Tab的选中页
        viewPager.setAdapter(contentAdapter);
        viewPager.setCurrentItem(initialTab);
        // 设置PagerSlidingTabStrip关联ViewPager
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onPostInit() {

    }
    
    @Override
    protected void loadData() {
        refreshData();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Pause and resume are reported to MobclickAgent after the base lifecycle call.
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
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * 页面选中监听器
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
        }

        @Override
        public void onPageSelected(int position) {
            // Forwards the selected position to the adapter inside trace hooks; the null check
            // covers a selection arriving before initData creates the adapter.
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            if (contentAdapter != null) {
                contentAdapter.setCurrentIndex(position);
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This and the lifecycle overrides below only report to the NBS tracing agent and
        // otherwise defer to the base class.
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
