/*
 * Base page for a paged product list. newInstance picks the concrete subclass from the product's
 * flag and stores the position and product info as arguments, which initData reads back before it
 * sets up the adapter, the pull-up list and the footer and then starts the first load. loadData is
 * an empty hook; the page changes only when messages reach handleMessage, where what 0 carries a
 * List<PtpProduct> and what 1 a LoadingErrorInfo. showData reads the firstPage and noMoreData
 * flags to decide whether to clear the list and whether to stop further pulls. firstPage is never
 * changed in this class. Tapping a row opens a detail screen chosen by whether the product has a
 * transfer id.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import client.core.app.logic.model.PtpProduct;
import client.core.app.logic.model.PtpProductInfo;
import client.core.app.module.common.error.LoadingErrorInfo;
import client.core.app.module.common.listener.OnLoadingRetryListener;
import client.core.app.ui.adapter.PtpProductListAdapter;

import com.alteren.app.R;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.activities.ProductDetailActivity;
import com.alteren.app.ui.activities.PtpTransferDetailActivity;
import com.alteren.app.ui.widgets.GjfBottomView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

public class BasePtpProductFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static final String ARG_POSITION = "position";
    public static final String ARG_CONTENT = "content";

    /**
     * Flag values that choose the subclass in newInstance; any other flag leaves the base class,
     * whose loadData does nothing.
     */
    public static final int ORIGINAL_TYPE = 0;
    public static final int TRANSFER_TYPE = 1;

    public PullToRefreshListView pullListView = null;
    public PtpProductListAdapter productAdapter = null;
    public LoadingView loadingView = null;
    public LinearLayout noDataView = null;
    
    public int position = 0;
    public PtpProductInfo content = null;
    /**
     * Reset to 1 by reload; pageSize and loading are not read anywhere in this class.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    public boolean loading = false;
    //获取数据后刷新时判断第一页界面重复
    public boolean firstPage = true;
    /**
     * Set to false by reload; when true, the next showData switches pulling off.
     */
    public boolean noMoreData = false;
    
    public static BasePtpProductFragment newInstance(PtpProductInfo info, int position) {
        BasePtpProductFragment fragment = new BasePtpProductFragment();
        
        // The base instance created above is replaced when the flag matches one of the two types.
        if (info.getFlag() == ORIGINAL_TYPE) {
            fragment = new OriginalPtpProductFragment();
        } else if (info.getFlag() == TRANSFER_TYPE) {
            fragment = new TransferPtpProductFragment();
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
        noDataView = (LinearLayout) findView(R.id.ll_no_data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_ptp_pro;
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        // These reads assume the fragment was built through newInstance; without arguments,
        // getArguments returns null.
        position = getArguments().getInt(ARG_POSITION);
        content = (PtpProductInfo)getArguments().getSerializable(ARG_CONTENT);

        productAdapter = new PtpProductListAdapter(getActivity(), new ArrayList<PtpProduct>());
        pullListView.setAdapter(productAdapter);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        
        pullListView.initLoadingLayoutProxy(getActivity());
        GjfBottomView bottomView = new GjfBottomView(getActivity());
        pullListView.addFootView(bottomView);
        
        // The first load shows the full-screen loading view and resets the paging state before
        // calling loadData.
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
            showData((List<PtpProduct>)msg.obj);
            break;

        case 1:
            // The error view covers only an empty list; if rows are already shown, an error just
            // ends the refresh spinner.
            if (productAdapter.getCount() == 0) {
                loadingView.showError((LoadingErrorInfo)msg.obj);
            }
            pullListView.onRefreshComplete();
            break;
        default:
            break;
        }
    }
    
    //预处理产品列表，供子类重写
    public List<PtpProduct> preprocessList(List<PtpProduct> list) {
        return list;
    }
    
    public void showData(List<PtpProduct> dataList) {
        // When the fragment is no longer attached to an activity, only the loading and refresh
        // indicators are cleared and the list is left as it is.
        if (getActivity() == null) {
            loadingView.hide();
            pullListView.onRefreshComplete();
            return;
        }
        //下拉刷新清空集合，保证无重复内容
        if (firstPage) {
            productAdapter.clear();
        }
        
        // Pulling is disabled before this batch is added, so the final page is still appended
        // below.
        if (noMoreData) {
            pullListView.onRefreshComplete();
            pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        
        // An empty list after clearing, together with an empty batch, shows the no-data view
        // instead of rows.
        if (productAdapter.getCount() == 0 && (dataList == null || dataList.size() == 0)) {
            loadingView.hide();
            noDataView.setVisibility(View.VISIBLE);
            pullListView.onRefreshComplete();
            return;
        }
        
        if (dataList != null && dataList.size() != 0) {
            //预处理集合
            dataList = preprocessList(dataList);
            productAdapter.addData(dataList);
            productAdapter.notifyDataSetChanged();
            pullListView.onRefreshComplete();
            loadingView.hide();
            return;
        }
        
        // Reached when rows already exist and the batch is empty, so nothing is added.
        loadingView.hide();
        pullListView.onRefreshComplete();
    }

    private void reload(boolean showLoading) {
        if (showLoading) {
            loadingView.show(0, null);
        }
        pageNum = 1;
        noMoreData = false;
        // Restores pull-up loading in case showData turned it off when noMoreData was set.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        
        loadData(true);
    }
    
    /**
     * Hook for subclasses; every call in this class passes true.
     */
    public void loadData(boolean reflash) {
        
    }
    
    public PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down reloads from page 1 without the full-screen loading view.
            reload(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up also calls loadData(true), but it does not reset pageNum or noMoreData;
            // moving to the next page is left to loadData.
            loadData(true);
        }
    };
    
    public OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
        @Override
        public void onItemClickAvoidForce(AdapterView<?> parent, View view,
                int position, long id) {
            PtpProduct productInfo
                = (PtpProduct) parent.getItemAtPosition(position);
            
            // The row lookup can return null, for example for a header or footer row, so the tap
            // is ignored.
            if (productInfo == null) {
                return;
            }
            
            Intent intent = new Intent();
            intent.putExtra("product", productInfo);

            // A null or empty transfer id opens the ordinary product detail; otherwise the
            // transfer detail opens.
            if (TextUtils.isEmpty(productInfo.getTransferId())) {
                intent.setClass(getActivity(), ProductDetailActivity.class);
            } else {
                intent.setClass(getActivity(), PtpTransferDetailActivity.class);
            }
            startActivity(intent);
        }
    };

    public OnLoadingRetryListener loadingRetryListener = new OnLoadingRetryListener() {
        @Override
        public void onRetry() {
            // Retrying from the error view reloads with the full-screen loading view shown again.
            reload(true);
        }
    };

}
