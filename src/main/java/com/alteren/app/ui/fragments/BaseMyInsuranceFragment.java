/*
 * Shows the user's insurance holdings for one tab (insuring, cancelling or cancelled) as a paged
 * pull-to-refresh list. initData reads the tab's parameters, registers with the shared
 * StepFlagsObservable and calls refreshData. loadData asks DetailManager for one page and tags the
 * request with requestId, so callbacks from a superseded request are ignored. The callback posts
 * MSG_DATA or MSG_ERROR, and handleMessage routes these to refreshList or to the error view.
 * pageNo, noMoreData and loading are shared by loadData, refreshData and the callbacks. When
 * update sees the step flag for this tab set, it reloads from page 1, and onDestroy removes the
 * observer registration.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.detail2.DetailManager;
import com.alteren.app.logic.detail.impl2.DetailCallback;
import com.alteren.app.logic.event.StepFlagsObservable;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.InsuranceHolding;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.activities.CancelInsuranceDetailActivity;
import com.alteren.app.ui.activities.HoldingInsuranceDetailActivity;
import com.alteren.app.ui.adapters.InsuranceAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BaseMyInsuranceFragment extends BaseFragment implements Observer {

    /**
     * These argument keys are written in newInstance and read in initData, so both sides must use
     * the same strings.
     */
    private static final String ARG_POSITION = "position";

    private static final String ARG_CONTENT  = "content";

    /**
     * MSG_DATA carries a List<InsuranceHolding> and MSG_ERROR carries an ErrorInfo, matching the
     * casts in handleMessage.
     */
    protected final int           MSG_DATA         = 0;

    protected final int           MSG_ERROR        = 1;

    protected PullToRefreshListView listView       = null;

    private InsuranceAdapter      adapter          = null;

    private LoadingView           loadingView      = null;

    /** 接口调用参数 */
    protected CommandParams       recordParam      = null;

    /** 当前请求的页号 */
    protected int                 pageNo           = 1;

    /** 默认页尺寸 */
    protected int                 pageSize         = 20;

    /** 数据加载中标志 */
    protected boolean             loading          = false;

    /** 当前请求的序号，旧请求的回调将被忽略 */
    private int                   requestId        = 0;

    /** 列表加载后是否清空旧数据标志 */
    protected boolean             clearOnLoad      = true;

    /** 是否已无更多数据标志 */
    protected boolean             noMoreData       = false;

    /** 当前页索引 */
    protected int                 position         = 0;

    /**
     * Every tab gets the same class; the tab's behaviour comes from the flag in params and from
     * position.
     */
    public static BaseMyInsuranceFragment newInstance(CommandParams params, int position) {
        BaseMyInsuranceFragment fragment = new BaseMyInsuranceFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putSerializable(ARG_CONTENT, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = (PullToRefreshListView) findView(R.id.pl_product_list);
        loadingView = (LoadingView) findView(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        loadingView.setOnLoadingViewListener(loadingViewListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        position = getArguments().getInt(ARG_POSITION);
        recordParam = (CommandParams) getArguments().getSerializable(ARG_CONTENT);
        adapter = new InsuranceAdapter(getActivity(), new ArrayList<InsuranceHolding>());
        listView.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up paging; refreshList narrows this to
        // PULL_FROM_START after the last page.
        listView.setMode(Mode.BOTH);
        listView.initLoadingLayoutProxy(getActivity());
        // The observable is a shared singleton that keeps a reference to this fragment until
        // onDestroy removes it; registering here means update may call refreshData once the views
        // exist.
        SingletonFactory.getInstance(StepFlagsObservable.class).addObserver(this);
        refreshData(true);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SingletonFactory.getInstance(StepFlagsObservable.class).deleteObserver(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DATA: {
                refreshList((List<InsuranceHolding>) msg.obj);
                break;
            }
            case MSG_ERROR: {
                // The error view is shown only while the list is empty; otherwise the existing
                // rows stay and only the pull indicator is reset.
                if (adapter.getCount() == 0) {
                    loadingView.showRequestError((ErrorInfo) msg.obj);
                }
                listView.onRefreshComplete();
                break;
            }
        }
    }

    protected void loadData(boolean refresh) {
        // A load made while a request is still in flight is dropped, not queued. A refresh
        // supersedes the running request.
        if (!loading) {
            // Page 1 replaces the list and later pages append to it; refreshList reads this
            // through clearOnLoad.
            clearOnLoad = pageNo == 1;
            loading = true;
            // The callback compares the captured id with the current one. For example, if a
            // request starts with id 3 and a pull-down then calls refreshData, requestId becomes
            // 4, the new request captures 4, and the reply to request 3 returns early without
            // posting anything.
            final int reqId = requestId;
            InsuranceListType insuranceListType = null;
            // An unmatched flag leaves insuranceListType null, and that null is passed to the
            // service.
            if (recordParam.getFlag() == InsuranceListType.Insuring.getValue()) {
                insuranceListType = InsuranceListType.Insuring;
            } else if (recordParam.getFlag() == InsuranceListType.Cancelling.getValue()) {
                insuranceListType = InsuranceListType.Cancelling;
            } else if (recordParam.getFlag() == InsuranceListType.Cancelled.getValue()) {
                insuranceListType = InsuranceListType.Cancelled;
            }
            DetailManager.getDetailService().getMyInsuranceList(getActivity(), insuranceListType, pageNo, pageSize,
                    new DetailCallback() {
                        @Override
                        public void onError(ErrorInfo error) {
                            // loading is cleared only by the current request's callback; a stale
                            // reply leaves it alone, since refreshData has already reset it.
                            if (reqId != requestId) return;
                            sendMessage(obtainMessage(MSG_ERROR, error));
                            loading = false;
                        }

                        @Override
                        public void onMyInsuranceList(int total, List<InsuranceHolding> list) {
                            if (reqId != requestId) return;
                            // A full page (20 items with the default size) moves to the next page.
                            // A shorter or null reply marks the end, so a last page of exactly 20
                            // items takes one more request that returns fewer.
                            if (list != null && list.size() == pageSize) {
                                pageNo++;
                            } else {
                                noMoreData = true;
                            }
                            sendMessage(obtainMessage(MSG_DATA, list));
                            loading = false;
                        }
                    });
        }
    }

    private void refreshData(boolean showLoading) {
        if (showLoading) {
            loadingView.showIndeterminateProgress(0, null);
        }

        pageNo = 1;
        noMoreData = false;
        // Incrementing requestId cancels any reply still pending, and clearing loading lets the
        // following loadData run straight away instead of being dropped.
        requestId++;
        loading = false;
        // Restores pull-up paging in case the end-of-list state had turned it off.
        listView.setMode(Mode.BOTH);
        loadData(true);
    }

    private void refreshList(List<InsuranceHolding> list) {
        // A detached fragment has no activity for getString, so only the indicators are reset and
        // the holdings are dropped.
        if (getActivity() == null) {
            loadingView.hideDelayed();
            listView.onRefreshComplete();
        } else {
            if (clearOnLoad) {
                adapter.clearItems();
            }
            if (noMoreData) {
                listView.onRefreshComplete();
                // PULL_FROM_START keeps pull-down refresh but stops pull-up paging once noMoreData
                // is set.
                listView.setMode(Mode.PULL_FROM_START);
            }
            // The empty-state text is chosen by the tab flag; a flag that matches none of the
            // three shows no empty text, and only the pull indicator is reset.
            if (adapter.getCount() == 0 && (list == null || list.size() == 0)) {
                if (recordParam.getFlag() == InsuranceListType.Insuring.getValue()) {
                    loadingView.showNoData(getString(R.string.holding_no_data));
                } else if (recordParam.getFlag() == InsuranceListType.Cancelling.getValue()) {
                    loadingView.showNoData(getString(R.string.cancelling_no_data));
                } else if (recordParam.getFlag() == InsuranceListType.Cancelled.getValue()) {
                    loadingView.showNoData(getString(R.string.cancelled_no_data));
                }
                listView.onRefreshComplete();
            } else if (list != null && list.size() != 0) {
                // 只追加列表中尚未存在的记录
                List<InsuranceHolding> newRecords = new ArrayList<InsuranceHolding>();
                // Duplicates are matched by order number, so a second holding of an already
                // listed product is still appended. getOrderNo must be non-null on incoming
                // records.
                for (final InsuranceHolding record : list) {
                    boolean exist = false;
                    for (final InsuranceHolding item : adapter.getItems()) {
                        if (record.getOrderNo().equals(item.getOrderNo())) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        newRecords.add(record);
                    }
                }
                adapter.appendItems(newRecords);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                loadingView.hideDelayed();
            } else {
                loadingView.hideDelayed();
                listView.onRefreshComplete();
            }
        }
    }

    private final OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            refreshData(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadData(true);
        }
    };

    private final OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
        @Override
        public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
            // The tab's position field is qualified with the outer class name because the click's
            // own position parameter hides it. Tab 0 opens the holding detail, and every other tab
            // opens the cancel detail.
            InsuranceHolding holding = (InsuranceHolding) parent.getItemAtPosition(position);
            if (BaseMyInsuranceFragment.this.position == 0) {
                Intent intent = new Intent(getActivity(), HoldingInsuranceDetailActivity.class);
                intent.putExtra("myInsuranceBO", holding);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CancelInsuranceDetailActivity.class);
                intent.putExtra("myInsuranceBO", holding);
                startActivity(intent);
            }
        }
    };

    private final LoadingViewListener loadingViewListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            refreshData(true);
        }
    };

    protected String getNoDataText() {

        return getString(R.string.common_no_data);
    }

    /**
     * Each tab reacts only to its own step flag and clears it, so one completed step triggers one
     * reload. refreshData(false) restarts from page 1, so the list is replaced.
     */
    @Override
    public void update(Observable observable, Object data) {

        // The flag check below maps each tab to one step: Insuring to step one, Cancelling to step
        // two and Cancelled to step three. Flags of other tabs are left untouched, so those tabs
        // can consume them.
        if (observable instanceof StepFlagsObservable) {
            StepFlagsObservable stepFlagsObservable = (StepFlagsObservable) observable;
            if (recordParam.getFlag() == InsuranceListType.Insuring.getValue()) {
                if (stepFlagsObservable.isStepOneDone()) {
                    stepFlagsObservable.setStepOneDone(false);
                    refreshData(false);
                }
            } else if (recordParam.getFlag() == InsuranceListType.Cancelling.getValue()) {
                if (stepFlagsObservable.isStepTwoDone()) {
                    stepFlagsObservable.setStepTwoDone(false);
                    refreshData(false);
                }
            } else if (recordParam.getFlag() == InsuranceListType.Cancelled.getValue()) {
                if (stepFlagsObservable.isStepThreeDone()) {
                    stepFlagsObservable.setStepThreeDone(false);
                    refreshData(false);
                }
            }
        }
    }
}
