/*
 * Trade-record list page, created through newInstance, which picks the investment or transfer
 * record subclass from the flag of the CommandParams it is given. initData reads the position and
 * CommandParams back from the arguments, installs an empty InvestRecordAdapter on a pull-up list,
 * and triggers the first load. handleMessage drives showData, which uses firstPage and noMoreData
 * to clear rows or disable paging. An empty result shows an empty-state text that depends on the
 * record flag. Only rows of the buy-record type open a detail screen.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for a paged, pull-up-to-load trade record list. Subclasses fetch data in loadData and post
 * what 0 with a List<TradeRecord4>, or what 1 with an ErrorInfo.
 */
public class BasePtpTradeRecordFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and initData.
     */
    public static final String ARG_POSITION = "position";
    public static final String ARG_CONTENT = "content";

    /**
     * These two constants are not read in this class; subclass choice compares against
     * InvestRecordFlag values instead.
     */
    public static final int ORIGINAL_TYPE = 0;
    public static final int TRANSFER_TYPE = 1;

    public PullToRefreshListView pullListView = null;
    public InvestRecordAdapter recordAdapter = null;
    public LoadingView loadingView = null;
    /**
     * Looked up in initViews but not otherwise used in this class.
     */
    public TextView noteView = null;
    
    public int position = 0;
    public CommandParams content = null;
    /**
     * Set back to 1 by every reload; pageSize and loading are left to subclasses.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    public boolean loading = false;
    //获取数据后刷新时判断第一页界面重复
    public boolean firstPage = true;
    /**
     * Cleared on reload; when set, the next showData stops pull-up loading.
     */
    public boolean noMoreData = false;
    
    public static BasePtpTradeRecordFragment newInstance(CommandParams info, int position) {
        BasePtpTradeRecordFragment fragment = new BasePtpTradeRecordFragment();
        
        // A flag matching neither record type keeps the base fragment, whose loadData is empty, so
        // that page would stay in its loading state.
        if (info.getFlag() == InvestRecordFlag.buyRecord.getValue()) {
            fragment = new PtpInvestRecordFragment();
        } else if (info.getFlag() == InvestRecordFlag.transferRecortd.getValue()) {
            fragment = new PtpTransferRecordFragment();
        }
        
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putSerializable(ARG_CONTENT, info);
        fragment.setArguments(args);
        
        return fragment;
    }

    @Override
    public void initViews(Bundle view) {
        pullListView = (PullToRefreshListView) findView(R.id.pl_product_list);
        loadingView = (LoadingView) findView(R.id.lv_loading);
        noteView = (TextView) findView(R.id.tv_buy_record_note);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_record_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        position = getArguments().getInt(ARG_POSITION);
        // content must be present, because showData reads its flag when the list is empty.
        content = (CommandParams)getArguments().getSerializable(ARG_CONTENT);

        recordAdapter = new InvestRecordAdapter(getActivity(),
                new ArrayList<TradeRecord4>());
        pullListView.setAdapter(recordAdapter);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        
        pullListView.initLoadingLayoutProxy(getActivity());
        
        // Shows the full-screen loading state and requests page 1 straight away.
        reload(true);
    }
    
    @Override
    public void initListeners(Bundle savedInstanceState) {
        pullListView.setOnRefreshListener(refreshListener);
        
        loadingView.setOnLoadingViewListener(loadingRetryListener);
        pullListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            showData((List<TradeRecord4>)msg.obj);
            break;

        case 1:
            // The error view replaces an empty list only; when records are already shown, the
            // spinner simply stops.
            if (recordAdapter.getCount() == 0) {
                loadingView.showError((ErrorInfo)msg.obj);
            }
            pullListView.onRefreshComplete();
            break;
        default:
            break;
        }
    }
    
    private void showData(List<TradeRecord4> dataList) {
        // Without an attached activity, getString would fail, so only the indicators are cleared
        // here.
        if (getActivity() == null) {
            loadingView.hideDelayed();
            pullListView.onRefreshComplete();
            return;
        }
        //下拉刷新清空集合，保证无重复内容
        if (firstPage) {
            recordAdapter.clearItems();
        }
        
        // The final batch is still appended below after pulling is turned off.
        if (noMoreData) {
            pullListView.onRefreshComplete();
            pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        
        if (recordAdapter.getCount() == 0 && (dataList == null || dataList.size() == 0)) {
            // Buy records and transfer records each get their own empty-state text.
            if (content.getFlag()
                    == InvestRecordFlag.buyRecord.getValue()) {
                loadingView.showEmpty(getString(R.string.my_invest_record_no_data));
            } else {
                loadingView.showEmpty(getString(R.string.my_invest_transfer_record_no_data));
            }
            pullListView.onRefreshComplete();
            return;
        }
        
        if (dataList != null && dataList.size() != 0) {
            // Unlike the product list, batches are appended without a preprocessing step.
            recordAdapter.addData(dataList);
            recordAdapter.notifyDataSetChanged();
            pullListView.onRefreshComplete();
            loadingView.hideDelayed();
            return;
        }
        
        // Reached when rows exist and the batch is empty; the list is left unchanged.
        loadingView.hideDelayed();
        pullListView.onRefreshComplete();
    }

    private void reload(boolean showLoading) {
        if (showLoading) {
            loadingView.showState(0, null);
        }
        pageNum = 1;
        noMoreData = false;
        // Re-enables pull-up in case a previous showData disabled it.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        
        loadData(true);
    }
    
    /**
     * Empty hook for subclasses; every call here passes true.
     */
    public void loadData(boolean reflash) {
        
    }
    
    public PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down restarts from page 1 without the full-screen loading view.
            reload(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up leaves pageNum alone here, so the subclass's loadData must advance it.
            loadData(true);
        }
    };
    
    public OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
        @Override
        public void onItemClickAvoidForce(AdapterView<?> parent, View view,
                int position, long id) {
            TradeRecord4 productInfo
                    = (TradeRecord4) parent.getItemAtPosition(position);
            
            if (productInfo == null) {
                return;
            }
            // Only buy records open BuyRecordDetailActivity; tapping any other record type does
            // nothing.
            if (productInfo.getTradeRecordType()
                    == TradeRecordType.buyRecord) {
                Intent intent = new Intent(getActivity(), BuyRecordDetailActivity.class);
                intent.putExtra("investRecordBO", productInfo);
                startActivity(intent);
            }
        }
    };

    public LoadingViewListener loadingRetryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            // Retry from the loading view reloads with the loading state shown.
            reload(true);
        }
    };
    
}
