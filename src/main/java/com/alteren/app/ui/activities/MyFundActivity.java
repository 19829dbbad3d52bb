/*
 * Shows a summary header taken from an AssetSummary passed in the launching intent, and under it a
 * paged pull-to-refresh list of WdjjItem rows loaded from the recharge API. refresh resets paging,
 * bumps requestId and calls loadFunds. The request callback checks the id it captured, updates
 * pageIndex or noMoreData, and posts a message; handleUiMessage then runs fillList or shows an
 * error. Header controls open the sale record screen, a hint dialog and a help web page, and
 * tapping a row opens a detail screen for that item. The screen registers with EventBus in
 * initData and unregisters in onDestroy.
 */
package com.alteren.app.ui.activities;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.model.AssetSummary;
import com.alteren.app.logic.model.FundListResponse;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.network.http.model.vo.WdjjItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.MyFundAdapter;
import com.alteren.app.ui.util.Navigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class MyFundActivity extends BaseActivity implements View.OnClickListener,TraceFieldInterface{

    /***********************UI控件定义**************************/
    private TextView yesterdayIncomeView = null;    //昨日收益
    private TextView totalMoneyView = null;   //持有金额
    private TextView totalIncomeView = null;    //累计收益
    private ImageView hintView = null;  // 提示
    private LoadingView loadingView = null; //加载View
    private PullToRefreshListView fundListView = null;  //基金列表
    private MyFundAdapter fundAdapter = null;   //基金Adapter
    /**
     * Backing list handed to MyFundAdapter when the adapter is built in initData.
     */
    private List<WdjjItem> fundList = new ArrayList<WdjjItem>();    //基金明细数据

    private ImageButton backButton = null;  //返回按钮
    private ImageButton helpButton = null;  //帮助按钮
    private TextView saleRecordButton = null;   //销售记录


    protected int pageIndex = 1;
    /**
     * Also marks the last page: a reply holding fewer than this many items ends paging.
     */
    protected int pageSize = 20;
    protected boolean loading = false;
    /** Bumped by refresh; replies from requests started before the bump are ignored. */
    private int requestId = 0;
    /**
     * Set by loadFunds from pageIndex when a request starts; fillList clears the adapter only when
     * it is true.
     */
    protected boolean firstPage = true;
    /**
     * Set when a reply is shorter than pageSize; fillList then turns off pull-up until refresh
     * turns it back on.
     */
    protected boolean noMoreData = false;

    /**
     * Used as msg.what values for the messages posted by the request callbacks.
     */
    private static final int MSG_LOAD_SUCCESS = 0;
    private static final int MSG_LOAD_ERROR = 1;

    /*************************************UI控件初始化********************************************************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_my;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.backButton = (ImageButton) this.findViewById(R.id.ibtn_title_back_2);
        this.helpButton = (ImageButton) this.findViewById(R.id.ib_go_mydecriable);
        this.saleRecordButton = (TextView) this.findViewById(R.id.tv_right_go_sale);
        this.yesterdayIncomeView = (TextView) this.findViewById(R.id.tv_yesterday_income);
        this.totalMoneyView = (TextView) this.findViewById(R.id.tv_total_money);
        this.totalIncomeView = (TextView) this.findViewById(R.id.tv_total_income);
        this.loadingView = (LoadingView) this.findViewById(R.id.lv_loading);
        this.fundListView = (PullToRefreshListView) this.findViewById(R.id.lv_my_fund);
        this.hintView = (ImageView) this.findViewById(R.id.iv_hint);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        this.loadingView.setOnLoadingViewListener(this.retryListener);
        this.backButton.setOnClickListener(this);
        this.helpButton.setOnClickListener(this);
        this.saleRecordButton.setOnClickListener(this);
        this.hintView.setOnClickListener(this);
        this.fundListView.setOnRefreshListener(this.refreshListener);
        this.fundListView.setOnItemClickListener(itemClickListener);
    }

    @SuppressWarnings("static-access")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onEventMainThread below is the subscriber
        // method EventBus finds for this object.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        // The header is filled only when extras exist, and the extras must then hold an
        // AssetSummary under the key "investInfo".
        if (bundle != null) {
            // 初始化UI数据
            AssetSummary summary = (AssetSummary) bundle.getSerializable("investInfo");
            // All three amounts go through MoneyFormatter, so they share one display format.
            yesterdayIncomeView.setText(MoneyFormatter.formatAmount(summary.getYesterdayEarnings()));
            totalIncomeView.setText(MoneyFormatter.formatAmount(summary.getAccruedEarnings()));
            totalMoneyView.setText(MoneyFormatter.formatAmount(summary.getTotalAmount()));
        }
        fundAdapter = new MyFundAdapter(this,fundList);
        this.fundListView.setAdapter(fundAdapter);
        this.fundListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        this.fundListView.initLoadingLayoutProxy(this);
        // The first load shows the loading state while page one is fetched.
        this.refresh(true);
    }

    @Override
    protected void onReady() {}

    @Override
    protected void onRelease() {}

    /*********************************内部事件定义******************************************************/
    /**
     * 刷新Listener
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            MyFundActivity.this.refresh(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up requests pageIndex, which the previous full reply already moved forward.
            MyFundActivity.this.loadFunds(true);
        }

    };
    /**
     * 重试监听器
     */

    private LoadingViewListener retryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            // Unlike pull-down, retry shows the loading state again while it reloads.
            MyFundActivity.this.refresh(true);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After login, result 0 closes the screen and result 1 reloads from page one; other
        // results and request codes are ignored.
        switch (requestCode) {
            case AppConstants.LOGIN_REQUEST_CODE:
                switch (resultCode) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        this.refresh(true);
                        break;
                }
                break;
        }
    }

    /***************************子线程操作通知****************************************************/
    @Override
    protected void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                // The payload is the reply's item list and may be null; fillList handles both null
                // and empty.
                fillList((List<WdjjItem>) msg.obj);
                break;
            case MSG_LOAD_ERROR:
                if (MyFundActivity.this.fundAdapter.getCount() == 0) {
                    MyFundActivity.this.loadingView.showRequestError((ErrorInfo) msg.obj);
                } else {
                    MyFundActivity.this.loadingView.showRequestError((ErrorInfo) msg.obj);
                }
                // Stops the pull indicator on error, whether or not rows are on screen.
                MyFundActivity.this.fundListView.onRefreshComplete();
                break;
        }
    }

    /**********************************内部方法定义********************************************************/

    /**
     * 刷新数据
     *
     * @param show 是否显示读取框
     */
    private void refresh(boolean show) {
        if (show) {
            this.loadingView.showState(0, null);
        }
        // Page 1 makes loadFunds set firstPage, so the reply replaces the existing rows.
        this.pageIndex = 1;
        this.noMoreData = false;
        this.fundListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Example: a page-2 request starts with id 4, then refresh makes the id 5 and asks for
        // page 1. When the page-2 reply arrives its id check fails, so pageIndex, noMoreData and
        // the list are left alone.
        this.requestId++;
        // Cleared so that the new request is not blocked by the one it replaces. The old request's
        // callbacks return before they touch this flag.
        this.loading = false;
        loadFunds(true);
    }

    /**********************************网络数据请求*****************************************************/
    public void loadFunds(boolean show) {
        // Only one request may be in flight. Both callbacks clear this flag, so if neither runs,
        // every later pull-up is ignored. A refresh supersedes the running request.
        if (loading) {
            return;
        }
        // firstPage is tied to the page being asked for, not to how the request was started.
        if (pageIndex == 1) {
            firstPage = true;
        } else {
            firstPage = false;
        }

        // Set before the request is made so a pull-up that arrives during the call returns
        // early.
        loading = true;
        // Captured per request, so each callback can tell whether a refresh has happened since the
        // request began.
        final int reqId = requestId;
        RechargeManager.getRechargeApi().queryMyFunds(this, pageIndex, pageSize, new FundCallback() {
            @Override
            public void onError(ErrorInfo error) {
                // A superseded request leaves loading as it is, because refresh has already reset
                // it.
                if (reqId != requestId) return;
                sendUiMessage(obtainUiMessage(MSG_LOAD_ERROR, error));
                loading = false;
            }

            @Override
            public void onMyFundProductList(FundListResponse response) {
                if (reqId != requestId) return;
                List<WdjjItem> items = response.getList();
                // Example with pageSize 20: a reply of 20 items moves pageIndex from 1 to 2, while
                // a reply of 7 items or a null list ends paging. If the last page holds exactly 20
                // items, one more pull-up is needed, and it returns an empty list.
                if (items == null || items.size() != pageSize) {
                    // 没有更多的数据
                    noMoreData = true;
                } else {
                    pageIndex++;
                }
                // Paging state is updated before posting, so fillList already sees the new
                // noMoreData.
                sendUiMessage(obtainUiMessage(MSG_LOAD_SUCCESS, items));
                loading = false;
            }
        });
    }

    /************************************数据填充*********************************************************/
    @SuppressWarnings("static-access")
    private void fillList(List<WdjjItem> items) {
        if (this == null) {
            this.loadingView.hideDelayed();
            this.fundListView.onRefreshComplete();
            return;
        }
        // Rows are cleared before the emptiness checks, so an empty reply to page one shows the
        // no-data view.
        if (firstPage) {
            this.fundAdapter.clearItems();
        }
        if (noMoreData) {
            // Leaving only pull-from-start disables pull-up once a short page has arrived.
            this.fundListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // An empty adapter with an empty reply shows the no-data message. A non-empty adapter with
        // an empty reply only stops the pull indicator and keeps the rows.
        if (this.fundAdapter.getCount() == 0 && (items == null || items.size() == 0)) {
            loadingView.showNoData(getString(R.string.my_invest_no_data));
            this.fundListView.onRefreshComplete();
        } else if (items == null || items.size() == 0) {
            this.fundListView.onRefreshComplete();
        } else {
            this.loadingView.hideDelayed();
            List<WdjjItem> list = new ArrayList<WdjjItem>();
            // Keeps only items whose product id is not already in the adapter. Example: the
            // adapter holds P1 and P2 and the reply brings P2 and P3, so only P3 is appended.
            for (WdjjItem item : items) {
                boolean isDuplicated = false;
                Iterator<WdjjItem> it = this.fundAdapter.getItems().iterator();
                while(it.hasNext()) {
                    WdjjItem oldItem = it.next();
                    if (item.getProductId().equals(oldItem.getProductId())) {
                        isDuplicated = true;
                        break;
                    }
                }
                if (!isDuplicated) {
                    list.add(item);
                }
            }
            // New rows are appended and then announced to the list, so earlier pages stay on
            // screen.
            this.fundAdapter.appendItems(list);
            this.fundAdapter.notifyDataSetChanged();
            this.fundListView.onRefreshComplete();
        }
    }

    protected String getNoDataHint() {
        return getString(R.string.common_no_data);
    }

    /**
     * item点击监听器
     */
    private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
        @Override
        public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
            // The clicked item goes to the detail screen under the extra "fundProduct". putExtra
            // accepts it only because WdjjItem is Serializable or Parcelable.
            WdjjItem fundProduct = (WdjjItem) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            // 设置信息
            intent.putExtra("fundProduct",fundProduct);
            intent.setClass(MyFundActivity.this,MyBuyFundDetailActicvity.class);
            MyFundActivity.this.startActivity(intent);
        }
    };

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_2:
                finish();
                break;
            case R.id.tv_right_go_sale:
                startActivity(new Intent(this, SaleRecordActivity.class));
                break;
            case R.id.iv_hint:
                // The hint dialog closes on confirm or on a touch outside it.
                new AlterenDialog.Builder(this)
                        .setTitle(getString(R.string.common_dialog_title))
                        .setMessage(getString(R.string.fund_hint))
                        .setConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .build().show();
                break;

            case R.id.ib_go_mydecriable:
                // An analytics event is logged before the help page opens.
                MobclickAgent.onEvent(MyFundActivity.this, "CLICK_MORE_HELP");
                // 打开帮助中心列表页
                String helpCenterUrl = UrlBuilder.getUrl(MyFundActivity.this, ApiUrls.helpCenterUrl) + "?from=app&keywords=基金";
                String title = getString(R.string.more_item_help);
                Navigator.openPlainWebPage(MyFundActivity.this, title, helpCenterUrl);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(Object event) {
        if (event instanceof AssetController) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered as the screen is destroyed, so EventBus keeps no reference to it after
        // that.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after the base class has finished its own onCreate.
        NBSTraceEngine.startTracing(MyFundActivity.this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Post-create and post-resume events are reported before the superclass runs.
        NBSEventTraceEngine.onPostCreateEvent(MyFundActivity.this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(MyFundActivity.this.getClass().getName());
        super.onPostResume();
    }
    @Override
    public void onStart() {
        // The monitor is told about the start before the superclass handles it, and likewise for
        // the stop below.
        NBSApplicationStateMonitor.getInstance().activityStarted(MyFundActivity.this.getClass().getName());
        super.onStart();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyFundActivity.this.getClass().getName());
        super.onStop();
    }
}
