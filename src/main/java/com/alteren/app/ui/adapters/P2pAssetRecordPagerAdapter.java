/*
 * Shows the user's capital history as four pull-to-refresh list pages, one per CapitalType. All
 * four pages are built in the constructor and kept for the adapter's lifetime, and every per-page
 * array shares the same position index as categories. Loading goes through the deposit API 20
 * records at a time. loadPage fetches the next page number, reloadPage restarts from page 1 and
 * clears old rows when the reply arrives, and selectPage loads a page that is still empty. Pull
 * gestures always act on currentPage, which only selectPage changes.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.deposit.DepositProvider;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.common.enums.CapitalType;
import com.alteren.app.logic.model.CapitalHistoryInfo;
import com.alteren.app.logic.network.http.model.vo.CapitalHistoryItem;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.activities.AssetsRecordDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

public class P2pAssetRecordPagerAdapter extends PagerAdapter {

    Context context;
    /**
     * Backing lists handed to each page's adapter. getCount returns how many there are, which
     * matches the length of categories.
     */
    private List<CapitalHistoryItem>[] pageLists;
    // 当前页索引
    private int currentPage = 0;
    private View[] pageViews;
    private PullToRefreshListView[] listViews;
    // 加载视图
    private LoadingView[] loadingViews;
    private AssetsRecordAdapter[] adapters;
    /**
     * True while a request for that page is outstanding; loadPage does nothing while it is set.
     */
    private boolean[] loadingFlags;
    /**
     * Set by reloadPage so that the next successful reply clears the list before appending.
     */
    private boolean[] refreshFlags;
    /**
     * Next page number to request for each page. It starts at 1 and advances after each non-empty
     * reply.
     */
    private int[] pageNums;
    // Latest request number per page; responses to older requests are ignored.
    private int[] requestSeqs;
    //类型数组
    private CapitalType[] categories = {
            CapitalType.rechargeOrWithdraw,
            CapitalType.invest,
            CapitalType.receivables,
            CapitalType.reward
    };
    /**
     * 列表项点击事件处理器
     */
    private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
        @Override
        public void onItemClickAvoidForce(AdapterView<?> parent, View view,
                                          int position, long id) {
            // The clicked row's CapitalHistoryItem is passed whole to the detail screen as an
            // extra.
            CapitalHistoryItem info = (CapitalHistoryItem) parent.getItemAtPosition(position);
            Intent intent = new Intent(context, AssetsRecordDetailActivity.class);
            intent.putExtra("p2pAssetRecordDetailBO", info);
            context.startActivity(intent);

        }
    };
    /**
     * 刷新事件监听器
     */
    private OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {
        // All four lists share this listener, so a pull on any list acts on currentPage rather
        // than on the list that was pulled.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // 刷新当前页
            reloadPage(currentPage);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // 加载下一页
            loadPage(currentPage);
        }
    };

    public P2pAssetRecordPagerAdapter(Context context) {
        super();
        this.context = context;
        // Order matters here: the arrays must exist before listeners are bound and before the
        // first load indexes into them. Only page 0 is loaded here; the other pages wait for
        // selectPage.
        initPages();
        bindRefreshListeners();
        loadPage(0);
    }

    @Override
    public int getCount() {
        return pageLists.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page views are reused rather than inflated here, so a page keeps its loaded rows
        // across destroyItem and instantiateItem.
        View view = pageViews[position];
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position].getStringById();
    }

    @SuppressWarnings("unchecked")
    private void initPages() {
        pageViews = new View[categories.length];
        listViews = new PullToRefreshListView[categories.length];
        loadingViews = new LoadingView[categories.length];
        adapters = new AssetsRecordAdapter[categories.length];
        pageLists = new ArrayList[categories.length];
        pageNums = new int[categories.length];
        requestSeqs = new int[categories.length];
        loadingFlags = new boolean[categories.length];
        refreshFlags = new boolean[categories.length];

        for (int i = 0; i < categories.length; i++) {

            View view = LayoutInflater.from(context).inflate(
                    R.layout.layout_p2p_assets_record_list, null);

            PullToRefreshListView listView = (PullToRefreshListView) view
                    .findViewById(R.id.pl_reward_history);
            listViews[i] = listView;

            LoadingView loadingView = (LoadingView) view
                    .findViewById(R.id.lv_loading);
            // 默认进入必须加载数据
            loadingView.showState(0, null);
            loadingViews[i] = loadingView;

            pageLists[i] = new ArrayList<>();
            AssetsRecordAdapter adapter = new AssetsRecordAdapter(context, pageLists[i], categories[i]);
            adapters[i] = adapter;

            listViews[i].initLoadingLayoutProxy(context);
            listViews[i].setAdapter(adapters[i]);
            // Every page starts idle, at page number 1, with its own empty list and adapter.
            loadingFlags[i] = false;
            refreshFlags[i] = false;
            pageViews[i] = view;
            pageNums[i] = 1;
        }
    }

    private void bindRefreshListeners() {
        int len = listViews.length;
        for (int i = 0; i < len; i++) {
            listViews[i].setOnRefreshListener(refreshListener);
            listViews[i].setShowViewWhileRefreshing(false);
        }
    }

    /**
     * 重载数据
     */
    private void reloadPage(int index) {
        // Resetting to page 1 with Mode.BOTH turns pull-up loading back on in case the last page
        // had turned it off.
        pageNums[index] = 1;
        refreshFlags[index] = true;
        listViews[index].setMode(Mode.BOTH);
        // A request still in flight is superseded; its response is ignored.
        loadingFlags[index] = false;
        loadPage(index);
    }

    /**
     * 加载下一页
     */
    private void loadPage(final int index) {
        // 防止多次加载
        if (!loadingFlags[index]) {
            loadingFlags[index] = true;
            // For example, if request 1 is in flight and a pull-down starts request 2, the late
            // reply to request 1 finds seq 1 against a stored 2 and returns without touching any
            // state.
            final int seq = ++requestSeqs[index];
            // Each request asks for 20 records at the page's stored page number.
            DepositProvider.getDepositApi().queryCapitalHistory(
                    context,
                    categories[index].getValue(),
                    pageNums[index], 20, new DepositListener() {
                        @Override
                        public void onRequestError(ErrorInfo error) {
                            if (seq != requestSeqs[index]) {
                                return;
                            }
                            loadingFlags[index] = false;
                            // The pull animation ends before the error is shown. Retry from the
                            // loading view restarts from page 1 through reloadPage.
                            listViews[index].onRefreshComplete();
                            loadingViews[index].showRequestError(error);
                            loadingViews[index]
                                    .setOnLoadingViewListener(new LoadingViewListener() {
                                        @Override
                                        public void onRetry() {
                                            reloadPage(index);
                                        }
                                    });
                        }

                        @Override
                        public void onCapitalHistory(CapitalHistoryInfo info) {
                            if (seq != requestSeqs[index]) {
                                return;
                            }
                            loadingFlags[index] = false;
                            listViews[index].onRefreshComplete();
                            List<CapitalHistoryItem> list = info.getList();

                            // An empty first page shows the no-data state. An empty later page
                            // leaves pageNums unchanged and appends nothing, so the next pull-up
                            // asks for the same page again.
                            if (info.getPageNum() == 1
                                    && (list == null || list.isEmpty())) {
                                // 首次加载无数据时显示无数据错误信息
                                loadingViews[index].showRequestError(new ErrorInfo(
                                        1, context
                                        .getString(R.string.common_no_data_list)));
                                loadingViews[index]
                                        .setOnLoadingViewListener(new LoadingViewListener() {
                                            @Override
                                            public void onRetry() {
                                                reloadPage(index);
                                            }
                                        });
                            } else {
                                // 允许进一步刷新
                                if (list != null && !list.isEmpty()) {
                                    ++pageNums[index];
                                }
                                // 清除旧数据
                                if (refreshFlags[index]) {
                                    adapters[index].clearItems();
                                    refreshFlags[index] = false;
                                }
                                adapters[index].appendItems(list);
                                adapters[index].notifyDataSetChanged();
                                // getTotal is compared with the reply's page number. For example,
                                // with a total of 3, the reply for page 3 switches the list to
                                // pull-down only.
                                if (info.getTotal() == info.getPageNum()) {
                                    // 没有更多，禁止上拉加载
                                    listViews[index]
                                            .setMode(Mode.PULL_FROM_START);
                                }
                                loadingViews[index].hideDelayed();
                            }
                        }
                    });
        }
    }

    /**
     * 页面切换选择调用
     */
    public void selectPage(int position) {
        currentPage = position;
        // A page loads on selection only when its adapter has no rows. If a request is already
        // running, the loading flag makes loadPage do nothing.
        if (adapters[position].getItems() == null
                || adapters[position].getItems().isEmpty()) {
            loadPage(position);
        }
    }
}
