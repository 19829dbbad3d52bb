/*
 * Lists notices for the fund whose code comes in the "fundCode" extra, 20 per page: pull-down
 * reloads from page 1 and pull-up fetches the next page. The paging state (pageIndex, isFirstPage,
 * noMoreData, isLoading and requestId) is shared between refresh, the requestNotices callbacks and
 * onDataChanged. Callbacks post messages that handleMessage routes to onDataChanged, which updates
 * the list, the pull mode and the loading view. Because refresh bumps requestId, replies to
 * superseded requests are dropped. Tapping a notice opens its URL with FileOpener.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.NoticeInfo;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.FundAnnouncementAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金公告
 */
@NBSInstrumented
public class FundAnnouncementActivity extends BaseActivity implements TraceFieldInterface {

    //  公告列表
    private PullToRefreshListView mPlList = null;
    //  公告适配器
    private FundAnnouncementAdapter mMsgAdapter = null;
    //  加载view
    private LoadingView mLvLoading = null;
    //  当前页码
    protected int pageIndex = 1;
    //  正在加载
    protected boolean isLoading = false;
    //  请求序号，刷新时递增，旧请求的回调被忽略
    private int requestId = 0;
    //  是否首页
    protected boolean isFirstPage = true;
    //  是否还有更多数据
    protected boolean noMoreData = false;
    //  获取公告成功
    private static final int MSG_DATA_LOADED = 0;
    //  获取公告失败
    private static final int MSG_LOAD_FAILED = 1;
    //  基金代码
    private String fundCode = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout's ids must include pl_list and lv_loading, since both are dereferenced
        // without checks.
        mPlList = (PullToRefreshListView) findViewById(R.id.pl_list);
        mLvLoading = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Retry, pull-down and pull-up all lead back to refresh or requestNotices.
        mLvLoading.setOnLoadingViewListener(retryListener);
        mPlList.setOnRefreshListener(refreshListener);
        mPlList.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void onPostInit() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.fund_notice));
        fundCode = this.getIntent().getStringExtra("fundCode");
        // With no fund code there is nothing to query, so the screen is closed.
        if(TextUtils.isEmpty(fundCode)){
            finish();
        }
        // The adapter starts empty; onDataChanged relies on getCount() to tell a first empty
        // result from an empty later page.
        mMsgAdapter = new FundAnnouncementAdapter(this, new ArrayList<NoticeInfo>());
        mPlList.setAdapter(mMsgAdapter);
        // 显示加载中
        mLvLoading.showState(0, null);
        mPlList.initLoadingLayoutProxy(this);
        // Loads page 1, which also sets the list mode to BOTH.
        refresh(true);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what){
            case MSG_DATA_LOADED:
            case MSG_LOAD_FAILED:
                // Passes (what, obj) so that onDataChanged finds the code in data[0] and the
                // payload in data[1].
                onDataChanged(msg.what, msg.obj);
                break;
            default:break;
        }
    }

    @Override
    protected void onDataChanged(Object... data) {
        if(data != null && data.length > 1 && (Integer)data[0] == MSG_DATA_LOADED){
            // isFirstPage was fixed when the request was sent, so only a page-1 reply replaces the
            // list; later pages append.
            if(isFirstPage){
                mMsgAdapter.clearItems();
            }
            // noMoreData was set in the callback before this message was posted; switching to
            // PULL_FROM_START stops further pull-ups until refresh sets BOTH again.
            if(noMoreData){
                mPlList.onRefreshComplete();
                mPlList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            @SuppressWarnings("unchecked")
            ArrayList<NoticeInfo> items = (ArrayList<NoticeInfo>)data[1];
            // For example, a page-1 reply with zero notices leaves the adapter empty and shows the
            // no-data state instead of an empty list.
            if(mMsgAdapter.getCount() == 0 && (items == null || items.size() == 0)){
                mPlList.onRefreshComplete();
                // 显示无数据
                mLvLoading.showState(2, getString(R.string.no_data));
                return;
            }else{
                // 没有更多数据
                if(items == null || items.size() == 0){
                    // A later page with no items keeps the current list and only ends the refresh
                    // animation.
                    mPlList.onRefreshComplete();
                    mLvLoading.hideDelayed();
                    return;
                }else{
                    // 过滤已存在的公告
                    List<NoticeInfo> MessageInfos = new ArrayList<NoticeInfo>();
                    // Drops notices whose noticeId already appears in the adapter, so overlapping
                    // pages add nothing twice; for example, 20 new items with 3 known ids append
                    // 17.
                    for(NoticeInfo MessageInfo : items){
                        boolean exists = false;
                        for(NoticeInfo info : mMsgAdapter.getItems()){
                            if(MessageInfo.getNoticeId().equals(info.getNoticeId())){
                                exists = true;
                                break;
                            }
                        }
                        if(!exists){
                            MessageInfos.add(MessageInfo);
                        }
                    }
                    // The appended items are followed by an explicit notify, because the list must
                    // redraw before the refresh completes.
                    mMsgAdapter.appendItems(MessageInfos);
                    mMsgAdapter.notifyDataSetChanged();
                    mPlList.onRefreshComplete();
                    mLvLoading.hideDelayed();
                }
            }

        }else if(data != null && data.length > 1 && (Integer)data[0] == MSG_LOAD_FAILED){
            // With an empty list the error state is shown, and its retry goes through
            // retryListener; with items present the list stays and the loading view hides.
            if(mMsgAdapter.getCount() == 0){
                mLvLoading.showRequestError((ErrorInfo)data[1]);
            }else{
                mLvLoading.hideDelayed();
            }
            // Always ends the pull animation, whether the load failed on the first page or a later
            // one.
            mPlList.onRefreshComplete();
        }
        super.onDataChanged(data);
    }

    /**
     * 刷新
     * @param showLoading   显示loading
     */
    private void refresh(boolean showLoading){
        if(showLoading) mLvLoading.showState(0, null);
        // Resetting pageIndex to 1 makes requestNotices mark the reply as a first page, so it
        // clears old items.
        pageIndex = 1;
        noMoreData = false;
        // Bumping requestId makes every in-flight callback fail its reqId check and return.
        requestId++;
        // Clears isLoading so that a superseded request in flight cannot block this new one.
        isLoading = false;
        // Re-enables pull-up after an earlier end-of-data switched the list to PULL_FROM_START.
        mPlList.setMode(PullToRefreshBase.Mode.BOTH);
        requestNotices();
    }

	@Override
	public void onClick(View view) {
        // Each enter call is matched by the exit call after the switch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.ibtn_title_back_1:
                finish();
                break;
            default:break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /*---------------------------------------------------------------------------
    *                                事件
    *---------------------------------------------------------------------------*/
    /**
     * 加载失败重试
     */
    private LoadingViewListener retryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            // Retry reloads page 1 with the loading view shown, in the same way as the first load.
            refresh(true);
        }
    };

    /**
     * 列表刷新事件
     */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down passes false because the list's own header already shows progress.
			refresh(false);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up asks for the current pageIndex, which the last full page has already
			// advanced; it is ignored while a request is in flight.
			requestNotices();
		}
	};

    /**
     * 条目点击事件
     */
	private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
		@Override
		public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
			// Items with no entry or an empty notice URL are ignored.
			NoticeInfo item = (NoticeInfo)parent.getItemAtPosition(position);
			if(item == null) return;
			String url = item.getNoticeUrl();
			if(TextUtils.isEmpty(url)) return;
			FileOpener.openFile(FundAnnouncementActivity.this, url);
		}
	};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
			case AppConstants.LOGIN_REQUEST_CODE:
			// Request code 889 is handled in the same way as the login request: result 0 closes
			// the screen and result 1 reloads.
			case 889:
				switch (resultCode) {
					case 0:
						finish();
						break;
					case 1:
						refresh(true);
						break;
					default:
						break;
				}
				break;
            case 7:
                // Request code 7 passes RESULT_OK back to the caller and closes this screen.
                setResult(RESULT_OK);
                finish();
                break;
            default:break;
        }
    }

    /**
     * 获取公告
     */
	private void requestNotices() {
		// Drops a pull-up while a request is in flight; refresh() supersedes it instead. isLoading
		// is cleared in both callbacks, after the message is posted.
		if (isLoading) return;
		// Captures the generation so that the callbacks can tell whether refresh has run since
		// this request was sent.
		final int reqId = requestId;
		// Computed at send time, so a page-1 reply still clears the list even if pageIndex changes
		// before it arrives.
		if (pageIndex == 1) isFirstPage = true;
		else isFirstPage = false;
		isLoading = true;
		// The page size of 20 here must match the size test in onFundNoticeList.
		RechargeManager.getRechargeApi().queryFundNotices(this, fundCode, pageIndex, 20,
				new FundCallback() {
					@Override
					public void onError(ErrorInfo errorInfo) {
						// A stale error is dropped without touching isLoading, which refresh has
						// already cleared.
						if (reqId != requestId) return;
						sendHandlerMessage(createMessage(MSG_LOAD_FAILED, errorInfo));
						isLoading = false;
					}

					@Override
					public void onFundNoticeList(List<NoticeInfo> noticeInfos, int totalPages, int pageNo) {
						if (reqId != requestId) return;
						// A short page ends paging and a full page advances it; for example, 20
						// items on page 2 of 3 move pageIndex to 3, while 13 items set noMoreData
						// and leave pageIndex unchanged.
						if (noticeInfos == null || noticeInfos.size() != 20)	noMoreData = true;
						else pageIndex++;
						// For example, 20 items on page 3 of 3 still advance pageIndex, but
						// noMoreData becomes true and pull-up is switched off.
						if (pageNo == totalPages) noMoreData = true;
						// The reply list goes out as the payload; onDataChanged casts it to
						// ArrayList.
						sendHandlerMessage(createMessage(MSG_DATA_LOADED, noticeInfos));
						isLoading = false;
					}
				});
	}

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate, so it begins once the base class has set up the
        // screen.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Post-create and post-resume are reported to the tracing agent before the base class runs
        // them.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported by class name before the base class handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
