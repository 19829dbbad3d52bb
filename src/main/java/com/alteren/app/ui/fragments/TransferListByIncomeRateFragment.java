/*
 * Shows transfer products in a pull-to-refresh list, one page of pageSize items per request, using
 * a sort value that callers set through setSortType. refresh resets paging and calls loadData,
 * which calls getTransProductList. The callbacks drop replies from superseded requests, advance
 * pageIndex or set noMoreData, and post a message. handleMessage then clears the list for a first
 * page, appends products whose ids are not yet shown, and moves the LoadingView between its
 * loading, error and no-data states.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.fragment.BaseFragment;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.activities.HBProductDetailActivity;
import com.alteren.app.ui.activities.ProductDetailActivity;
import com.alteren.app.ui.activities.TransferProductDetailActivity;
import com.alteren.app.ui.adapters.InvestProductAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

public class TransferListByIncomeRateFragment extends BaseFragment {

    /**
     * Message codes that the request callbacks post and handleMessage switches on; an error
     * message carries an ErrorInfo and a success message carries the product list, which may be
     * null.
     */
    private static final int MSG_LOAD_ERROR = 0;
    private static final int MSG_LOAD_SUCCESS = 1;
    private static final int MSG_LOADING = 2;

    private PullToRefreshListView listView;
    private LoadingView loadingView;

    private InvestProductAdapter2 adapter;

    /**
     * Only one request runs at a time. It is set before the request and cleared in onError and
     * onProductListLoaded, so calls to loadData or setSortType are dropped until one of those runs.
     * refresh also clears it and supersedes the running request.
     */
    private boolean loading;
    /** Bumped by refresh; replies from requests started before the bump are ignored. */
    private int requestId = 0;
    private int sortType = 1;

    /**
     * pageIndex is the next page to ask for and rises by one only after a full page. firstPage is
     * taken from it when a request starts, so the reply knows whether to clear the list.
     * noMoreData stays set from a short page until refresh.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected boolean firstPage = true;
    protected boolean noMoreData = false;

    /**
     * Pull-down restarts from page 1 without the LoadingView progress state; pull-up asks for
     * pageIndex and does nothing while a request is running.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            refresh(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadData();
        }
    };

    private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {

        @Override
        public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
            // huibaoA products open their own detail screen with a skipFrom extra of 2. The rest
            // open the transfer detail screen when the invest type is transferZone and the general
            // one otherwise, all with the product as the "product" extra.
            ProductSummary ps = (ProductSummary) parent.getItemAtPosition(position);
            if (ps.getProductType() == ProductType.huibaoA) {
                Intent intent = new Intent(getActivity(), HBProductDetailActivity.class);
                intent.putExtra("skipFrom", 2);
                intent.putExtra("product", ps);
                startActivity(intent);
            } else {
                Intent intent;
                if (ps != null && ps.getInvestType() == InvestType2.transferZone) {
                    intent = new Intent(getActivity(), TransferProductDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), ProductDetailActivity.class);
                }

                intent.putExtra("product", ps);
                startActivity(intent);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_list_by_invest_limit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = (PullToRefreshListView) findView(R.id.plv_product_list);

        loadingView = (LoadingView) findView(R.id.lv_loading);
        loadingView.showState(0, null);
    }

    @Override
    protected void initListener(Bundle bundle) {
        loadingView.setOnLoadingViewListener(new LoadingViewListener() {

            @Override
            public void onRetry() {
                refresh(true);
            }
        });

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new InvestProductAdapter2(getActivity(), new ArrayList<ProductSummary>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);

        refresh(true);
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_LOAD_ERROR:
                // A failure with nothing on screen shows the error state, whose retry calls
                // refresh(true); if rows are already shown, they stay and the overlay is hidden.
                if (adapter.getCount() == 0) {
                    loadingView.showRequestError((ErrorInfo) msg.obj);
                } else {
                    loadingView.hideDelayed();
                }
                listView.onRefreshComplete();
                break;

            case MSG_LOAD_SUCCESS:
                @SuppressWarnings({"unchecked"})
                List<ProductSummary> items = (List<ProductSummary>) msg.obj;

                if (firstPage) {
                    adapter.clearItems();
                }

                // A short page has set noMoreData; PULL_FROM_START allows only pull-down, so no
                // further page can be pulled until refresh sets BOTH again.
                if (noMoreData) {
                    listView.onRefreshComplete();
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                if (adapter.getCount() == 0 && (items == null || items.size() == 0)) {
                    loadingView.showNoData(getString(R.string.my_invest_no_data));

                    listView.onRefreshComplete();
                } else {
                    // An empty page while rows are shown keeps the rows, and the return skips the
                    // append; for example, after exactly 40 items the request for page 3 returns
                    // none.
                    if (items == null || items.size() == 0) {
                        listView.onRefreshComplete();
                        return;
                    }

                    loadingView.hideDelayed();
                    // Each incoming product is compared by getProductId with every row already
                    // shown, not with other products in the same reply; rows A and B plus a reply
                    // of A and C append only C.
                    List<ProductSummary> toAdd = new ArrayList<ProductSummary>();
                    for (ProductSummary p : items) {
                        boolean exist = false;
                        // skip products that are already in the list
                        for (ProductSummary ps : adapter.getItems()) {
                            if (p.getProductId().equals(ps.getProductId())) {
                                exist = true;
                                break;
                            }
                        }

                        if (!exist) {
                            toAdd.add(p);
                        }
                    }

                    adapter.appendItems(toAdd);
                    adapter.notifyDataSetChanged();

                    listView.onRefreshComplete();
                }
                break;

            case MSG_LOADING:
                loadingView.showState(0, getString(R.string.common_loading));
                break;
        }
    }

    private void refresh(boolean showProgress) {
        if (showProgress) {
            loadingView.showState(0, null);
        }

        pageIndex = 1;
        noMoreData = false;
        // requestId is bumped before loading is cleared, so the superseded request's reply returns
        // early and can neither post a message nor clear the flag for the new request.
        requestId++;
        loading = false;
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        loadData();
    }

    private void loadData() {
        if (!loading) {
            // The reply is tied to the requestId current now. firstPage is fixed here, not in the
            // reply, because a full page will already have moved pageIndex on by then.
            final int reqId = requestId;
            if (pageIndex == 1) {
                firstPage = true;
            } else {
                firstPage = false;
            }

            loading = true;

            ApiFactory.getApi().getTransProductList(getActivity(), pageIndex, pageSize, 0, sortType, new ProductListener() {
                @Override
                public void onError(ErrorInfo ei) {
                    if (reqId != requestId) return;
                    sendMessage(obtainMessage(MSG_LOAD_ERROR, ei));
                    loading = false;
                }

                @Override
                public void onProductListLoaded(int count, List<ProductSummary> items) {
                    if (reqId != requestId) return;
                    // With pageSize 20, a reply of 20 items moves pageIndex from 1 to 2 for the
                    // next pull-up, while 7 items, none, or null set noMoreData.
                    if (items != null && items.size() == pageSize) {
                        pageIndex++;
                    } else {
                        noMoreData = true;
                    }

                    sendMessage(obtainMessage(MSG_LOAD_SUCCESS, items));
                    loading = false;
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * The value is dropped while a request runs. Without an activity it is only stored and used by
     * the next loadData, such as initData's refresh; otherwise the list reloads from page 1 at
     * once.
     */
    public void setSortType(int sortType) {
        if (!loading) {
            if (getActivity() == null) {
                this.sortType = sortType;
            } else {
                this.sortType = sortType;
                refresh(true);
            }
        }
    }
}
