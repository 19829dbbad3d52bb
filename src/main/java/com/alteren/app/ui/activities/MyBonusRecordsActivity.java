/*
 * Shows one fund's bonus records as a paged pull-to-refresh list, above a row that shows the
 * current bonus type and can open the screen for changing it. initData checks the intent extras,
 * sets up the row and calls reload. reload resets the paging state and calls loadPage, which
 * fetches 20 records per page through RechargeManager's API. The callback advances pageIndex or
 * sets reachedEnd, then posts a message. handleMessage hands that message to handleResult, which
 * merges the records into the adapter and updates loadingView. requestId tags each request so that
 * callbacks from a request replaced by a reload are dropped.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.BonusModifyState;
import com.alteren.app.logic.common.enums.BonusType;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.BonusRecord;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.BonusRecordAdapter;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的（分红）页
 */
public class MyBonusRecordsActivity extends BaseActivity {

    /**
     * Intent keys for the Serializable BonusType and BonusModifyState. The fund code is read under
     * the literal key "fundCode".
     */
    public static final String EXTRA_BONUS_TYPE = "bonusType";
    public static final String EXTRA_BONUS_MODIFY_STATE = "bonusModifyState";
    private PullToRefreshListView refreshListView = null;
    private BonusRecordAdapter adapter = null;
    private LoadingView loadingView = null;
    private RippleCommonItemView bonusDetailView = null;
    /**
     * The 1-based page the next loadPage requests. It advances only when a full page of 20 records
     * arrives.
     */
    protected int pageIndex = 1;
    protected boolean loading = false;
    // 当前请求的序号，旧请求的回调将被忽略
    private int requestId = 0;
    /**
     * Fixed when a request starts: true only for page 1, so those results replace the list instead
     * of extending it.
     */
    protected boolean clearOnLoad = true;
    protected boolean reachedEnd = false;

    private String fundCode = null;
    private BonusModifyState modifyState = null;
    private BonusType bonusType = null;

    /**
     * These codes are both the message's what and the first element of the results array that
     * handleResult checks.
     */
    private static final int MSG_LOAD_SUCCESS = 0;
    private static final int MSG_LOAD_FAILED = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bonus;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshListView = (PullToRefreshListView) findViewById(R.id.plv_list);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        bonusDetailView = (RippleCommonItemView) findViewById(R.id.civ_bonus_detail);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        loadingView.setOnLoadingViewListener(reloadListener);
        refreshListView.setOnRefreshListener(refreshListener);
        bonusDetailView.setOnClickListener(bonusDetailClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar();
        setTitleText(getString(R.string.f_record_my_get));

        fundCode = getIntent().getStringExtra("fundCode");
        bonusType = (BonusType) getIntent().getSerializableExtra(EXTRA_BONUS_TYPE);
        modifyState = (BonusModifyState) getIntent().getSerializableExtra(EXTRA_BONUS_MODIFY_STATE);

        // The return is needed because finish() does not stop this method; switching on a null
        // modifyState below would throw.
        if(TextUtils.isEmpty(fundCode) || bonusType==null || modifyState==null){
            finish();
            return;
        }

        // The row title depends on state and type. The modifying state appends the modifying
        // suffix, and every other combination hides the row.
        switch (modifyState){
            case available:
                switch (bonusType){
                    case cash:
                        bonusDetailView.setTitle(getString(R.string.ym_cash_bonus));
                        bonusDetailView.setDesc(getString(R.string.ym_modify));
                        break;
                    case reinvest:
                        bonusDetailView.setTitle(getString(R.string.ym_bonus_reinvest));
                        bonusDetailView.setDesc(getString(R.string.ym_modify));
                        break;
                    default:
                        bonusDetailView.setVisibility(View.GONE);
                        break;
                }
                break;
            case modifying:
                switch (bonusType){
                    case cash:
                        bonusDetailView.setTitle(getString(R.string.ym_cash_bonus)+getString(R.string.ym_modifying));
                        bonusDetailView.setDesc(getString(R.string.ym_modify));
                        break;
                    case reinvest:
                        bonusDetailView.setTitle(getString(R.string.ym_bonus_reinvest)+getString(R.string.ym_modifying));
                        bonusDetailView.setDesc(getString(R.string.ym_modify));
                        break;
                    default:
                        bonusDetailView.setVisibility(View.GONE);
                        break;
                }
                break;
            default:
                bonusDetailView.setVisibility(View.GONE);
                break;
        }


        adapter = new BonusRecordAdapter(this, new ArrayList<BonusRecord>());
        refreshListView.setAdapter(adapter);

        loadingView.showState(0, null);

        refreshListView.initLoadingLayoutProxy(this);
        // The first load shows the full loading view and starts from page 1.
        reload(true);
    }


    @Override
    protected void onPreLoadData() {
    }

    @Override
    protected void onPostLoadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 7 is the request the bonus row's click starts. An OK result from the modify screen
        // closes this screen and passes OK on to its caller.
        switch (requestCode){
            case 7:
                if(resultCode==RESULT_OK){
                    this.setResult(RESULT_OK);
                    this.finish();
                }
                break;
            // For the login request and the other code, result 0 closes the screen and result 1
            // reloads from page 1.
            case AppConstants.LOGIN_REQUEST_CODE:
            case 889:
                switch (resultCode){
                    case 0:
                        finish();
                        return;
                    case 1:
                        this.reload(true);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
            case MSG_LOAD_FAILED:
                handleResult(msg.what, msg.obj);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleResult(Object... results) {
        // results[0] is the message's what and results[1] its obj, as handleMessage passes them.
        // The length check guards both reads.
        if(results!=null && results.length>1 && (Integer)results[0]==MSG_LOAD_SUCCESS){
            // Runs before the empty checks, so a page-1 reload that returns nothing still clears
            // the old rows and then shows the no-data state.
            if (clearOnLoad) {
                adapter.clearItems();
            }
            // Once the last page is known, the mode drops pull-up so no further page is requested.
            if (reachedEnd) {
                refreshListView.onRefreshComplete();
                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

            ArrayList<BonusRecord> items =(ArrayList<BonusRecord>) results[1];
            // An empty response with no rows shown means no data at all. An empty response with
            // rows already shown only ends the refresh.
            if (adapter.getCount() == 0 && (items == null || items.size() == 0)) {
                refreshListView.onRefreshComplete();
                loadingView.showState(2, getString(R.string.no_data));
                return;
            } else if (items == null || items.size() == 0) {
                refreshListView.onRefreshComplete();
                loadingView.hideDelayed();
                return;
            }


            // 只追加列表中尚未存在的记录
            List<BonusRecord> diffItems = new ArrayList<>();

            // Each incoming record is compared by recordId with every shown row. For example, if a
            // new record pushes an old one from page 1 onto page 2, the copy on page 2 is skipped.
            // The incoming recordId must be non-null, since equals is called on it.
            for (BonusRecord item : items) {
                boolean isSame = false;

                for (BonusRecord listItem : adapter.getItems()) {
                    if (item.getRecordId().equals(listItem.getRecordId())) {
                        isSame = true;
                        break;
                    }
                }
                if (!isSame) {
                    diffItems.add(item);
                }
            }
            adapter.appendItems(diffItems);
            adapter.notifyDataSetChanged();


            refreshListView.onRefreshComplete();

            loadingView.hideDelayed();
        }else if (results!=null && results.length>1 && (Integer)results[0]==MSG_LOAD_FAILED) {
            if (adapter.getCount() == 0) {
                loadingView.showRequestError((ErrorInfo) results[1]);
            } else {
                loadingView.hideDelayed();
            }
            refreshListView.onRefreshComplete();
        }

        // The base handler runs for both outcomes, after the list has been updated.
        super.handleResult(results);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_title_back_1:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * The retry action on the loading view restarts from page 1 with the loading view shown.
     */
    private LoadingViewListener reloadListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            reload(true);
        }
    };

    /**
     * Pull-down passes false, because the pull header already shows progress. Clearing loading
     * lets a new request start even while one is running. The incremented requestId makes the
     * older request's callback return early.
     */
    private void reload(boolean isShowLoading) {
        if (isShowLoading) {
            loadingView.showState(0, null);
        }

        pageIndex = 1;
        reachedEnd = false;
        requestId++;
        loading = false;
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        loadPage();
    }

    private void loadPage() {
        // Only one request runs at a time. A pull-up while loading is ignored, so pageIndex is never
        // advanced twice for one page. A reload supersedes the running request.
        if (!loading) {
            // Captured per request so that the callback can tell whether a reload has happened
            // since.
            final int reqId = requestId;
            clearOnLoad = pageIndex == 1 ? true : false;

            loading = true;
            // Page size 20 is passed here and checked again in the callback. Both values must
            // match.
            RechargeManager.getRechargeApi().fetchBonusRecords(this, fundCode, pageIndex, 20, new FundCallback(){
                @Override
                public void onError(ErrorInfo errorInfo) {
                    // A stale callback leaves loading alone, because the reload that replaced it
                    // already reset the flag.
                    if (reqId != requestId) return;
                    sendMessage(obtainMessage(MSG_LOAD_FAILED, errorInfo));
                    loading = false;
                }

                @Override
                public void onBonusRecordList(List<BonusRecord> items, int totalPage, int currentPage) {
                    if (reqId != requestId) return;
                    // A full page means more may follow. For example, 20 records on page 1 set
                    // pageIndex to 2, while 13 records set reachedEnd and leave pageIndex
                    // unchanged.
                    if (items != null && items.size() == 20) {
                        pageIndex++;
                    } else {
                        reachedEnd = true;
                    }

                    // The server's page count can end paging even after a full page, such as a
                    // last page holding exactly 20 records.
                    if (currentPage == totalPage) {
                        reachedEnd = true;
                    }

                    sendMessage(obtainMessage(MSG_LOAD_SUCCESS, items));
                    // Cleared only after posting, so a pull-up in between is ignored rather than
                    // requesting the page twice.
                    loading = false;
                }
            });
        }
    }

    // 下拉上拉刷新
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            reload(false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Requests pageIndex as the last callback left it. It does nothing while a request is
            // running.
            loadPage();
        }
    };



    /**
     * In the available state, opens ModifyBonusTypeActivity with request code 7, whose OK result
     * closes this screen in onActivityResult. In the modifying state, only a toast is shown, since
     * a change is already in progress.
     */
    private OnClickAvoidForceListener bonusDetailClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.civ_bonus_detail:
                    switch (modifyState){
                        case available:
                            Intent intent = new Intent();
                            intent.setClass(MyBonusRecordsActivity.this, ModifyBonusTypeActivity.class);
                            intent.putExtra("fundCode", fundCode);
                            intent.putExtra("bonusType", bonusType);
                            startActivityForResult(intent, 7);
                            break;
                        case modifying:
                            ToastUtil.showToast(MyBonusRecordsActivity.this, R.string.ym_disable_modify_bonus_type);
                            break;
                        default:
                            bonusDetailView.setVisibility(View.GONE);
                            break;
                    }

                    break;
                default:
                    break;
            }
        }
    };
}
