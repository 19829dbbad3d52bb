/*
 * Shows the user's trade records as a paged pull-to-refresh list, with a loading view that covers
 * progress, empty and error states. newInstance picks the concrete fragment by the record flag and
 * stores the tab position and the parameters as arguments. initData reads those arguments back,
 * attaches an empty adapter and starts refreshData. Results come back through handleMessage:
 * MSG_DATA goes to refreshList, which merges records by trade id and sets the empty or end-of-list
 * state, while MSG_ERROR replaces the list only when it has no rows. Pulling up calls loadData;
 * pulling down or tapping retry starts again from page 1.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InvestRecordFlag;
import com.alteren.app.logic.common.enums.TradeRecordType;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.TradeRecord4;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.activities.BuyRecordDetailActivity;
import com.alteren.app.ui.adapters.InvestRecordAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

public class BaseInvestRecordFragment extends BaseFragment {

    /**
     * newInstance writes these argument keys and initData reads them, so both sides must use the
     * same strings.
     */
    private static final String ARG_POSITION = "position";

    private static final String ARG_CONTENT  = "content";

    /**
     * MSG_DATA carries a List<TradeRecord4> and MSG_ERROR carries an ErrorInfo; handleMessage
     * casts msg.obj to these types.
     */
    protected static final int  MSG_DATA     = 0;

    protected static final int  MSG_ERROR    = 1;

    private PullToRefreshListView listView   = null;

    private InvestRecordAdapter   adapter    = null;

    private LoadingView           loadingView = null;

    protected TextView            noteView   = null;

    /** 当前页索引 */
    protected int                 position   = 0;

    /** 接口调用参数 */
    protected CommandParams       recordParam = null;

    /** 当前请求的页号 */
    protected int                 pageNo     = 1;

    /** 默认页尺寸 */
    protected int                 pageSize   = 20;

    /** 数据加载中标志 */
    protected boolean             loadingMore = false;

    /** 列表加载后是否清空旧数据标志 */
    protected boolean             clearOnLoad = true;

    /** 是否已无更多数据标志 */
    protected boolean             noMoreData = false;

    /**
     * A buyRecord flag yields a BuyRecordFragment and a transferRecortd flag yields a
     * TransferRecordFragment; any other flag keeps the plain instance made on the first line.
     */
    public static BaseInvestRecordFragment newInstance(CommandParams params, int position) {
        BaseInvestRecordFragment fragment = new BaseInvestRecordFragment();
        if (params.getFlag() == InvestRecordFlag.buyRecord.getValue()) {
            fragment = new BuyRecordFragment();
        } else if (params.getFlag() == InvestRecordFlag.transferRecortd.getValue()) {
            fragment = new TransferRecordFragment();
        }

        // Passing the values as arguments rather than as fields lets the framework restore them
        // when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putSerializable(ARG_CONTENT, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_record_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = (PullToRefreshListView) findView(R.id.pl_product_list);
        loadingView = (LoadingView) findView(R.id.lv_loading);
        noteView = (TextView) findView(R.id.tv_buy_record_note);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        loadingView.setOnLoadingViewListener(loadingViewListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() returns null on an instance that was not built through newInstance, so
        // these reads would throw.
        position = getArguments().getInt(ARG_POSITION);
        recordParam = (CommandParams) getArguments().getSerializable(ARG_CONTENT);
        adapter = new InvestRecordAdapter(getActivity(), new ArrayList<TradeRecord4>());
        listView.setAdapter(adapter);
        // Only pull-up (load more) is enabled at first; refreshData sets this mode again after an
        // end-of-list state.
        listView.setMode(Mode.PULL_FROM_END);
        listView.initLoadingLayoutProxy(getActivity());
        refreshData(true);
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DATA: {
                refreshList((List<TradeRecord4>) msg.obj);
                break;
            }
            case MSG_ERROR: {
                // An error replaces the view only while nothing is listed; with rows already
                // shown, they stay visible and only the pull indicator is reset.
                if (adapter.getCount() == 0) {
                    loadingView.showRequestError((ErrorInfo) msg.obj);
                }
                listView.onRefreshComplete();
                break;
            }
        }
    }

    public void loadData(boolean clearOnLoad) {
    }


    /**
     * Resets paging to page 1 and clears the end-of-list flag before loading. The progress overlay
     * is shown for the first load and for retry, but not for a pull-down, which has its own
     * indicator.
     */
    private void refreshData(boolean showLoading) {
        if (showLoading) {
            loadingView.showIndeterminateProgress(0, null);
        }

        pageNo = 1;
        noMoreData = false;
        listView.setMode(Mode.PULL_FROM_END);
        loadData(true);
    }

    private void refreshList(List<TradeRecord4> list) {
        // A detached fragment has no activity for getString, so only the indicators are reset and
        // the records are dropped.
        if (getActivity() == null) {
            loadingView.hideDelayed();
            listView.onRefreshComplete();
        } else {
            // When clearOnLoad is set, old rows are removed before merging, so the duplicate check
            // below only compares against rows added from this batch onward.
            if (clearOnLoad) {
                adapter.clearItems();
            }
            if(noMoreData){
                // DISABLED turns off both pull directions once the last page has arrived.
                listView.onRefreshComplete();
                listView.setMode(Mode.DISABLED);
            }
            // Empty state: no rows and an empty or null batch. A buyRecord flag shows the
            // buy-record text; every other flag shows the transfer-record text.
            if (adapter.getCount() == 0
                    && (list == null || list.size() == 0)) {
                if(recordParam.getFlag() == InvestRecordFlag.buyRecord.getValue()){
                    loadingView.showNoData(getString(R.string.my_invest_record_no_data));
                }else{
                    loadingView.showNoData(getString(R.string.my_invest_transfer_record_no_data));
                }
                listView.onRefreshComplete();
            } else if (list != null && list.size() != 0) {
                // 只追加列表中尚未存在的记录
                List<TradeRecord4> newRecords = new ArrayList<TradeRecord4>();
                // Each incoming record is compared by trade id against every listed row. Two
                // records with the same id inside one batch are both appended, because new records
                // are only checked against the adapter. getTradeId must not be null on incoming
                // records.
                for (final TradeRecord4 record : list) {
                    boolean exist = false;
                    for (final TradeRecord4 item :adapter.getItems() ) {
                        if (record.getTradeId().equals(item.getTradeId())){
                            exist = true;
                            break;
                        }
                    }
                    if(!exist){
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
            // The null check skips positions that map to no record; only records of type buyRecord
            // open the detail screen, and other types ignore the tap.
            final TradeRecord4 info = (TradeRecord4) parent.getItemAtPosition(position);
            if (null != info && info.getTradeRecordType() == TradeRecordType.buyRecord) {
                Intent intent = new Intent(getActivity(), BuyRecordDetailActivity.class);
                intent.putExtra("investRecordBO", info);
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

    protected String getNoDataText(){

        return getString(R.string.common_no_data);
    }
}
