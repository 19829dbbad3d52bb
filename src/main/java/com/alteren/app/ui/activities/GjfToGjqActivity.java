/*
 * Shows a paged, pull-to-refresh list of point-exchange tickets fetched 20 at a time from the loan
 * service. refreshFirstPage resets paging and calls requestPage; the service callback updates
 * pageIndex and isLastPage, then posts MSG_DATA or MSG_ERROR, and handleMessage hands both to
 * loadData, which clears or appends adapter items and sets the loading view and refresh mode.
 * isLoading and requestGeneration are shared between these calls and the callback, so only one
 * page request is accepted at a time and replies superseded by a restart are dropped. Pull-down
 * and the retry button restart from page one; pull-up asks for the next page.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.model.CouponType;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.ExchangeTicketAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GjfToGjqActivity extends BaseActivity implements TraceFieldInterface {
    private static final int MSG_DATA = 0;
    private static final int MSG_ERROR = 1;
    
    private PullToRefreshListView listView = null;
    private ExchangeTicketAdapter adapter = null;
    private LoadingView loadingView = null;
    
    /**
     * Next page to request, starting at 1; the callback advances it only after a full page of 20
     * arrives.
     */
    protected int pageIndex = 1;
    /**
     * Guards requestPage so a pull-up cannot start while another request runs. The
     * callback clears it after posting its message.
     */
    protected boolean isLoading = false;
    /**
     * Bumped by refreshFirstPage; replies from requests started before the bump are ignored.
     */
    private int requestGeneration = 0;
    /**
     * Set by requestPage from pageIndex when a request starts, so a page-1 reply replaces the list
     * while later pages append to it.
     */
    protected boolean clearBeforeLoad = true;
    /**
     * Set by the callback when a reply is short or reports the last page; loadData then allows
     * pulling from the start only, so pull-up stops until refreshFirstPage switches back to BOTH.
     */
    protected boolean isLastPage = false;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gjf_to_gjq;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        listView = (PullToRefreshListView) findViewById(R.id.plv_list);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }
    
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        loadingView.setOnLoadingViewListener(retryListener);
        listView.setOnRefreshListener(refreshListener);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar();
        setTitle(getString(R.string.title_point_conversion));
        
        adapter = new ExchangeTicketAdapter(this, new ArrayList<CouponType>());
        listView.setAdapter(adapter);
        
        loadingView.showState(0, null); //加载中
        listView.initLoadingLayoutProxy(this);
        refreshFirstPage(true);
    }
    
    @Override
    protected void onBeforeLoad() {
    
    }
    
    @Override
    protected void onAfterLoad() {
    
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // LOGIN_REQUEST_CODE and 889 share handling: resultCode 0 (Activity.RESULT_CANCELED)
        // closes this screen and 1 (Activity.RESULT_FIRST_USER) reloads from page one, while other
        // result codes are ignored. For request code 7 only RESULT_OK is handled, passed back to
        // this screen's caller before finishing.
        switch (requestCode) {
            case AppConstants.LOGIN_REQUEST_CODE:
            case 889:
                switch (resultCode) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        refreshFirstPage(true);
                        break;
                }
                break;
            case 7:
                switch(resultCode){
                    case RESULT_OK:
                       setResult(RESULT_OK);
                        finish();
                        break;
                }
        }
    }
    
    @Override
    protected void handleMessage(Message msg) {
        // Both message kinds reach loadData with msg.what first and the payload second, the shape
        // loadData checks for.
        switch (msg.what) {
            case MSG_DATA:
            case MSG_ERROR:
                loadData(msg.what, msg.obj);
                break;
        }
    }
    
    @Override
    protected void loadData(Object... params) {
        // A call with fewer than two arguments skips both branches and reaches only the base
        // class.
        if (params != null && params.length > 1 && ((Integer) params[0]) == MSG_DATA) {
            
            // Clearing happens before the emptiness checks, so an empty page-1 reply leaves the
            // adapter empty and falls into the no-data state below.
            if (clearBeforeLoad) {
                adapter.clearItems();
            }
            
            // onRefreshComplete ends any running pull gesture before the mode change turns pull-up
            // off.
            if (isLastPage) {
                listView.onRefreshComplete();
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            
            ArrayList<CouponType> dataOrigin = (ArrayList<CouponType>) params[1];
            // getCount is read after the optional clear, so on a page-1 reply this test means the
            // list would show nothing at all.
            if (adapter.getCount() == 0 && (dataOrigin == null || dataOrigin.size() == 0)) { //第一次请求数据为空
                listView.onRefreshComplete();
                loadingView.showState(3, getString(R.string.gjq_not_available)); //无数据
                return;
            }
            
            // A later page that comes back empty keeps the rows already shown and only stops the
            // refresh indicator.
            if (dataOrigin == null || dataOrigin.size() == 0) {
                listView.onRefreshComplete();
                loadingView.hideDelayed();
                return;
            }
            
            ArrayList<CouponType> dataTemp = new ArrayList<>();
            // Drops any incoming ticket whose getTicketTypeId matches one already in the adapter;
            // it compares only against adapter items, not within the incoming batch. Example: the
            // adapter holds ids A and B and the reply has B and C, so only C is appended.
            for (CouponType couponTmp : dataOrigin) { //避免数据重复
                boolean isRepeat = false;
                for (CouponType couponAdp : adapter.getItems()) {
                    if (couponTmp.getTicketTypeId().equals(couponAdp.getTicketTypeId())) {
                        isRepeat = true;
                        break;
                    }
                }
                
                if (!isRepeat) {
                    dataTemp.add(couponTmp);
                }
            }
            
            adapter.appendItems(dataTemp);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            loadingView.hideDelayed();
        } else if (params != null && params.length > 1 && ((Integer) params[0]) == MSG_ERROR) {
            // With nothing on screen the loading view shows the error, and its retry calls
            // refreshFirstPage; otherwise the rows already shown stay and the error is not
            // displayed.
            if (adapter.getCount() == 0) {
                loadingView.showRequestError((ErrorInfo) params[1]);
            } else {
                loadingView.hideDelayed();
            }
            
            listView.onRefreshComplete();
        }
        
        // The two empty-data branches return early and never reach this call.
        super.loadData(params);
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
     * Resets paging and re-enables pull-up. A request still in flight is superseded and its
     * reply is ignored.
     */
    private void refreshFirstPage(boolean showLoading) {
        if (showLoading) {
            loadingView.showState(0, null); //加载中
        }
        
        pageIndex = 1;
        isLastPage = false;
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Bumping the generation and clearing isLoading lets requestPage start at once even while
        // an older request runs; that older reply then fails the generation check and is
        // discarded.
        requestGeneration++;
        isLoading = false;
        requestPage();
    }
    
    private void requestPage() {
        // While a request is pending, calls here are ignored.
        if (!isLoading) {
            if (pageIndex == 1) {
                clearBeforeLoad = true;
            } else {
                clearBeforeLoad = false;
            }
            
            isLoading = true;
            // Snapshot of the generation this request belongs to; both callbacks compare it
            // against the live field.
            final int generation = requestGeneration;
            LoanServiceFactory.getService().getPointExchangeTicketList(this, pageIndex, 20, new DataListener() {
                @Override
                public void onError(ErrorInfo error) {
                    // A superseded reply returns without touching isLoading, which
                    // refreshFirstPage already reset and the newer request now owns.
                    if (generation != requestGeneration) {
                        return;
                    }
                    sendMessage(obtainMessage(MSG_ERROR, error));
                    isLoading = false;
                }
                
                @Override
                public void onExchangeTicketListLoaded(List<CouponType> data, int currentPage, int pageCount) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    // Example: page 1 returns 20 items, so pageIndex becomes 2 and the next
                    // pull-up asks for page 2; a reply of 7 items, or null, leaves pageIndex
                    // unchanged and marks the last page.
                    if (data != null && data.size() == 20) {
                        pageIndex++;
                    } else {
                        isLastPage = true;
                    }
                    
                    // Also marks the last page when the server's counters say so, even after a
                    // full 20-item page, so a total that is an exact multiple of 20 does not lead
                    // to an extra empty request.
                    if (currentPage == pageCount) {
                        isLastPage = true;
                    }
                    
                    // isLoading is cleared only after the message is queued.
                    sendMessage(obtainMessage(MSG_DATA, data));
                    isLoading = false;
                }
            });
        }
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
    
    /**
     * Loading 重试
     */
    private LoadingViewListener retryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            refreshFirstPage(true);
        }
    };
    
    /**
     * Pull Refresh 数据
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down keeps the current rows visible instead of showing the loading state; the
            // page-1 reply replaces them.
            refreshFirstPage(false);
        }
        
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Goes through the isLoading guard and requests pageIndex, which already points at the
            // next unread page.
            requestPage();
        }
    };
}
