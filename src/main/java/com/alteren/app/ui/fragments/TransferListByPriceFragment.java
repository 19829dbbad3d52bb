/*
 * Lists transfer products page by page in a pull-to-refresh list, ordered by a sortType that
 * loadData turns into the values sent to getTransProductList. refresh resets paging and calls
 * loadData. The request callbacks ignore replies from superseded requests, advance pageIndex or
 * set noMoreData, and post a message. handleMessage clears the list for a first page, appends
 * products whose ids are not yet shown, and switches the LoadingView between its progress, error
 * and no-data states. The loading flag keeps a single request in flight, so pulls and sort changes
 * made meanwhile are dropped.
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

public class TransferListByPriceFragment extends BaseFragment {

    /**
     * Codes posted by the request callbacks and switched on in handleMessage; the error message
     * carries an ErrorInfo and the success message carries a product list that may be null.
     */
    private static final int MSG_LOAD_ERROR = 0;
    private static final int MSG_LOAD_SUCCESS = 1;
    private static final int MSG_LOADING = 2;

    private PullToRefreshListView listView;
    private LoadingView loadingView;

    private InvestProductAdapter2 adapter;

    /**
     * Guards loadData and setSortType. It is cleared in onError and onProductListLoaded, so until
     * then later calls are dropped, not queued. refresh also clears it and supersedes the request.
     */
    private boolean loading;
    /** Bumped by refresh; replies from requests started before the bump are ignored. */
    private int requestId = 0;
    /**
     * Only its equality with 5 matters to loadData. The default 4, like any value other than 5,
     * sends 0 as the last request value.
     */
    private int sortType = 4;

    /**
     * pageIndex is the next page to request and rises only after a full page. firstPage is
     * captured as a request starts, and noMoreData stays set from a short page until refresh.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected boolean firstPage = true;
    protected boolean noMoreData = false;

    /**
     * Pull-down reloads from page 1 without the LoadingView progress state; pull-up asks for
     * pageIndex and is dropped while a request runs.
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
            // huibaoA products open their own detail screen with a skipFrom extra of 2. Others
            // open the transfer detail screen when the invest type is transferZone and the general
            // one otherwise.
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
        // Pulling stays off until refresh sets Mode.BOTH, and the adapter starts with an empty
        // list.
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
                // With no rows, the error state is shown and its retry calls refresh(true); rows
                // already shown stay and the overlay is hidden.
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

                // Clearing runs before the id check, so a refreshed first page is compared with an
                // empty list and old rows cannot hide any of its products.
                if (firstPage) {
                    adapter.clearItems();
                }

                // PULL_FROM_START removes pull-up after a short page, so no further page is
                // requested until refresh sets BOTH again.
                if (noMoreData) {
                    listView.onRefreshComplete();
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                if (adapter.getCount() == 0 && (items == null || items.size() == 0)) {
                    loadingView.showNoData(getString(R.string.my_invest_no_data));

                    listView.onRefreshComplete();
                } else {
                    // An empty page while rows are shown, for example page 3 after exactly 40
                    // items, keeps the rows; the return skips the append.
                    if (items == null || items.size() == 0) {
                        listView.onRefreshComplete();
                        return;
                    }

                    loadingView.hideDelayed();
                    List<ProductSummary> toAdd = new ArrayList<ProductSummary>();
                    // Each product is checked by getProductId against every row already shown, not
                    // against the rest of its own reply; rows A and B plus a reply of A and C
                    // append only C.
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
        }
    }

    private void refresh(boolean showProgress) {
        if (showProgress) {
            loadingView.showState(0, null);
        }

        pageIndex = 1;
        noMoreData = false;
        // requestId is bumped before loading is cleared, so the running request's reply returns
        // early and cannot post a message or clear the flag for the new request.
        requestId++;
        loading = false;
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        loadData();
    }

    private void loadData() {
        if (!loading) {
            // firstPage is fixed now because a full-page reply advances pageIndex before
            // handleMessage runs.
            final int reqId = requestId;
            if (pageIndex == 1) {
                firstPage = true;
            } else {
                firstPage = false;
            }

            loading = true;
            // The request always sends 1 as the first int after the page size; the second int is 1
            // when sortType is 5 and 0 otherwise, so both 4 and 6 send 0.
            boolean isASC;
            if (sortType == 5) {
                isASC = true;
            } else {
                isASC = false;
            }
            ApiFactory.getApi().getTransProductList(getActivity(), pageIndex, pageSize, 1, isASC ? 1 : 0, new ProductListener() {
                @Override
                public void onError(ErrorInfo ei) {
                    if (reqId != requestId) return;
                    sendMessage(obtainMessage(MSG_LOAD_ERROR, ei));
                    loading = false;
                }

                @Override
                public void onProductListLoaded(int count, List<ProductSummary> items) {
                    if (reqId != requestId) return;
                    // With pageSize 20, 20 items move pageIndex from 1 to 2; 7 items, none, or
                    // null set noMoreData.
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
                    sendMessage(obtainMessage(MSG_LOADING, null));
                }
            });
        }
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        // Dropped while a request runs. Without an activity the value is only stored for the next
        // loadData; otherwise the list reloads from page 1 with the progress state.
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
