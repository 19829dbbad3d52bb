/*
 * Shows the investment tab, which loads a portfolio overview of product zones and fills one header
 * and list for each product family: term, P2P, fund, insurance, transfer and business. Loading
 * goes through loadData, whose callbacks post messages that handleMessage turns into view updates
 * on the fragment's handler. isRequesting allows only one load at a time, and investData keeps the
 * last overview that loaded successfully, which the show methods read. Tapping a row opens the
 * matching detail screen; a business zone first passes an invite-code check that may open a dialog
 * before its product list opens. A countdown timer tied to the term list runs from initData until
 * onDestroy.
 */
package com.alteren.app.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.repayment.RepaymentManager;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.CardDetailAction;
import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.PortfolioOverview;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.ZoneInfo;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.activities.BusinessProductListActivity;
import com.alteren.app.ui.activities.FundDetailActivity;
import com.alteren.app.ui.activities.FundProductDetailActivity;
import com.alteren.app.ui.activities.FundProductListActivity;
import com.alteren.app.ui.activities.HBFundDetailActivity;
import com.alteren.app.ui.activities.HBProductDetailActivity;
import com.alteren.app.ui.activities.InsuranceDetailActivity;
import com.alteren.app.ui.activities.InvestProductListActivity;
import com.alteren.app.ui.activities.ProductDetailActivity;
import com.alteren.app.ui.activities.TransferProductDetailActivity;
import com.alteren.app.ui.activities.TransferProductListActivity;
import com.alteren.app.ui.adapters.BusinessInvestProductAdapter;
import com.alteren.app.ui.adapters.FundInvestProductAdapter;
import com.alteren.app.ui.adapters.InvestFixedProductAdapter;
import com.alteren.app.ui.adapters.InvestProductAdapter;
import com.alteren.app.ui.adapters.InvestProductAdapter2;
import com.alteren.app.ui.adapters.InvestProductAdapter3;
import com.alteren.app.ui.presale.PreSaleCountdownTimer;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InvestProductTypeView;
import com.alteren.app.ui.widgets.ListViewForScrollView;
import com.alteren.app.ui.widgets.PercentageView;
import com.alteren.app.ui.widgets.ripple.RippleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.nortazo.app.utils.click.OnItemClickAvoidForceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Tab fragment for investment products. Setup runs in this order: initViews finds the views,
 * bindListeners attaches the listeners, and initData builds the adapters, starts the timer, starts
 * the first load and registers for bus events.
 */
public class InvestFragment extends MainTabFragment implements Observer {
    /**
     * The message codes below are the what values that the network callbacks post. handleMessage
     * switches on them, so each code has to stay distinct from the others.
     */
    private static final int MSG_DATA_LOADED = 0;
    private static final int MSG_DATA_FAILED = 1;

    /**
     * Posted with an Object[] of {invite code, ZoneInfo} when a zone check passes. The code is
     * null when the zone needed no invite code.
     */
    private static final int MSG_INVITE_CODE_OK = 2;
    /**
     * Posted with the ErrorInfo for any zone check failure other than "invite code required".
     */
    private static final int MSG_BUSINESS_ERROR = 3;
    /**
     * Posted with the ZoneInfo when the server asks for an invite code, and handleMessage opens
     * the entry dialog for that zone.
     */
    private static final int MSG_NEED_INVITE_CODE = 4;
    private static final int MSG_RESERVED = 5;// 预留值5

    private InvestProductTypeView termInvestTypeView = null;
    private ListViewForScrollView termListView = null;
    private InvestProductTypeView ptpInvestTypeView = null;
    private InvestProductTypeView currentInvestTypeView = null;
    private ListViewForScrollView currentListView = null;
    private InvestProductTypeView transferInvestTypeView = null;
    private ListViewForScrollView transferListView = null;
    private InvestProductTypeView businessInvestTypeView = null;
    private ListViewForScrollView businessListView = null;
    private InvestProductTypeView fundInvestTypeView = null;
    private InvestProductTypeView insuranceInvestTypeView = null;
    private ListViewForScrollView fundListView = null;
    private ListViewForScrollView insuranceListView = null;
    private PullToRefreshScrollView pullRefreshScrollView = null;
    private RippleLayout termRipple = null;
    private RippleLayout ptpRipple = null;
    private RippleLayout ptpContentRipple = null;
    private RippleLayout currentRipple = null;
    private RippleLayout fundRipple = null;
    private RippleLayout insuranceRipple = null;
    private RippleLayout transferRipple = null;
    private LinearLayout bottomLayout = null;
    private TextView bottomText = null;
    private RelativeLayout emptyLayout = null;
    private LoadingView loadingView = null;
    private PercentageView firstPercentageView = null;
    private PercentageView secondPercentageView = null;

    /**
     * One adapter per list view. Each starts empty in initData and is refilled with clearData,
     * addData and notifyDataSetChanged whenever a new overview arrives.
     */
    private InvestFixedProductAdapter termAdapter = null;
    private InvestProductAdapter3 currentAdapter = null;
    private InvestProductAdapter2 transferAdapter = null;
    private BusinessInvestProductAdapter businessAdapter = null;
    private FundInvestProductAdapter fundAdapter = null;
    private InvestProductAdapter insuranceAdapter = null;

    /**
     * Set before a request starts and cleared in both callbacks. A second loadData call made while
     * a load is still running, such as a pull-down during the first load, is dropped rather than
     * queued.
     */
    private boolean isRequesting = false;
    /**
     * The last overview that loaded. It stays non-null after a later load fails, which lets
     * MSG_DATA_FAILED keep the old content on screen. The "more" click listeners also read it when
     * they are tapped.
     */
    private PortfolioOverview investData = null;
    /**
     * Created once and reused, so a second initData call restarts the existing timer instead of
     * creating a new one.
     */
    private PreSaleCountdownTimer countDownTimer = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each product family has a header view (InvestProductTypeView) and a list view
        // (ListViewForScrollView). P2P has a header but no list of its own here.
        termInvestTypeView = (InvestProductTypeView) findView(R.id.iptv_product_type_term_invest);
        ptpInvestTypeView = (InvestProductTypeView) findView(R.id.iptv_product_type_ptp_invest);
        currentInvestTypeView = (InvestProductTypeView) findView(R.id.iptv_product_type_current_invest);
        transferInvestTypeView = (InvestProductTypeView) findView(R.id.iptv_product_type_transfer_invest);
        businessInvestTypeView = (InvestProductTypeView) findView(R.id.iptv_product_type_business_invest);
        fundInvestTypeView = (InvestProductTypeView) findView(R.id.iptv_product_type_fund_invest);
        insuranceInvestTypeView = (InvestProductTypeView) findView(R.id.iptv_product_type_insurance_invest);
        fundListView = (ListViewForScrollView) findView(R.id.lsv_product_type_fund_invest);
        insuranceListView = (ListViewForScrollView) findView(R.id.lsv_product_type_insurance_invest);
        termListView = (ListViewForScrollView) findView(R.id.lsv_product_type_term_invest);
        currentListView = (ListViewForScrollView) findView(R.id.lsv_product_type_current_invest);
        transferListView = (ListViewForScrollView) findView(R.id.lsv_product_type_transfer_invest);
        businessListView = (ListViewForScrollView) findView(R.id.lsv_product_type_business_invest);
        pullRefreshScrollView = (PullToRefreshScrollView) findView(R.id.pull_refresh_scrollview);
        // Ripple wrappers around the headers. The show methods enable or disable them together
        // with the header's "more" arrow and click listener.
        termRipple = (RippleLayout) findView(R.id.term_ripplelayout);
        ptpRipple = (RippleLayout) findView(R.id.ptp_ripplelayout);
        ptpContentRipple = (RippleLayout) findView(R.id.rl_ptp_content);
        currentRipple = (RippleLayout) findView(R.id.current_ripplelayout);
        fundRipple = (RippleLayout) findView(R.id.fund_ripplelayout);
        insuranceRipple = (RippleLayout) findView(R.id.insurance_ripplelayout);
        transferRipple = (RippleLayout) findView(R.id.transfer_ripplelayout);
        bottomLayout = (LinearLayout) findView(R.id.ll_bottom);
        bottomText = (TextView) findView(R.id.tv_invest_bottom);
        emptyLayout = (RelativeLayout) findView(R.id.rl_empty);
        loadingView = (LoadingView) findView(R.id.lv_loading);
        firstPercentageView = (PercentageView) findView(R.id.pv_1);
        secondPercentageView = (PercentageView) findView(R.id.pv_2);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // One shared listener handles row clicks for all six lists. It tells the lists apart by
        // parent.getId(), so the layout ids must match its switch cases.
        termListView.setOnItemClickListener(itemClickListener);
        currentListView.setOnItemClickListener(itemClickListener);
        transferListView.setOnItemClickListener(itemClickListener);
        businessListView.setOnItemClickListener(itemClickListener);
        insuranceListView.setOnItemClickListener(itemClickListener);
        fundListView.setOnItemClickListener(itemClickListener);
        pullRefreshScrollView.setOnRefreshListener(refreshListener);
        // Passing null still makes the view clickable on Android. As a result the empty-state
        // overlay takes taps itself instead of letting them reach the views under it.
        emptyLayout.setOnClickListener(null);
        // The loading view's retry button triggers a forced reload.
        loadingView.setOnLoadingViewListener(retryListener);
        ptpContentRipple.setOnClickListener(ptpContentClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_project));
        // The two percentage views get fixed values here and are not updated by any of the data
        // handling below.
        firstPercentageView.setFloatValue(9.0F, false);
        secondPercentageView.setFloatValue(10.0F, true);
        pullRefreshScrollView.setHeadLayoutBackgroundColor(getResources().getColor(
                R.color.common_background));// 下拉刷新背景
        // 下拉刷新文字显示
        pullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("");
        pullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("");
        pullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("");
        pullRefreshScrollView.getLoadingLayoutProxy(false, false).showHeadIcon();
        // 初始化适配器
        termAdapter = new InvestFixedProductAdapter(getActivity(), new ArrayList<ProductSummary>());
        currentAdapter = new InvestProductAdapter3(getActivity(), new ArrayList<ProductInfo3>());
        fundAdapter = new FundInvestProductAdapter(getActivity(), new ArrayList<FundProductInfo>());
        insuranceAdapter = new InvestProductAdapter(getActivity(), new ArrayList<InsuranceProduct>());
        transferAdapter = new InvestProductAdapter2(getActivity(), new ArrayList<ProductSummary>());
        businessAdapter = new BusinessInvestProductAdapter(getActivity(), new ArrayList<ZoneInfo>());

        termListView.setAdapter(termAdapter);
        currentListView.setAdapter(currentAdapter);
        transferListView.setAdapter(transferAdapter);
        businessListView.setAdapter(businessAdapter);
        fundListView.setAdapter(fundAdapter);
        insuranceListView.setAdapter(insuranceAdapter);

        // Every section header starts INVISIBLE, so no section shows before data arrives. The show
        // methods later switch each header to VISIBLE or GONE.
        businessInvestTypeView.setVisibility(View.INVISIBLE);
        transferInvestTypeView.setVisibility(View.INVISIBLE);
        insuranceInvestTypeView.setVisibility(View.INVISIBLE);
        fundInvestTypeView.setVisibility(View.INVISIBLE);
        currentInvestTypeView.setVisibility(View.INVISIBLE);
        termInvestTypeView.setVisibility(View.INVISIBLE);
        ptpInvestTypeView.setVisibility(View.INVISIBLE);

        // The bottom note area stays GONE here. handleMessage sets its text but does not change
        // this visibility.
        bottomLayout.setVisibility(View.GONE);

        if (countDownTimer == null) {
            // The duration is Integer.MAX_VALUE milliseconds with a 1000 ms interval, so the timer
            // ticks once a second for the life of the fragment. It is given the term list view,
            // which it uses on each tick.
            countDownTimer = new PreSaleCountdownTimer(termListView, 2147483647L, 1000L);
        }
        countDownTimer.start();
        // The full-screen loading state appears only when CacheStore holds no zone catalog. With a
        // cached catalog the loading view is hidden at once while the first load runs in the
        // background.
        if (CacheStore.getProductZoneCatalog() == null) {
            loadingView.showLoading(0, null);
        } else {
            loadingView.hideLoading(0L);
        }
        // The first load is not forced, so it takes the refreshProductZoneCatalog path described
        // in loadData.
        loadData(false);
        // Registering last means update events can only trigger loadData after the adapters and
        // views are ready.
        super.registerEventBus();
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void onVisibleStop() {
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the once-a-second ticks from reaching the term list after the fragment
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only the four product-list update events cause a reload, and every reload is forced. If
        // a load is already running, the event is dropped because loadData checks isRequesting.
        if (event instanceof EventType) {
            EventType type = (EventType) event;
            if (type == EventType.UPDATE_TERM_PRO_LIST || type == EventType.UPDATE_CURRENT_PRO_LIST
                    || type == EventType.UPDATE_TRANS_PRO_LIST || type == EventType.UPDATE_FUND_PRO_LIST) {
                loadData(true);
            }
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DATA_LOADED:
                // The getActivity() check skips every view update when the fragment is no longer
                // attached by the time the message arrives.
                if (getActivity() != null) {
                    loadingView.hideLoading(0L);
                    // investData is replaced before the show methods run, because they read total
                    // counts from the field rather than from msg.obj.
                    investData = (PortfolioOverview) msg.obj;
                    // A null overview hides the loading view but leaves every section and the
                    // empty overlay as they were.
                    if (investData != null) {
                        // Sections are rebuilt only if at least one of the six lists has items.
                        // For example, if the term list has two items and all other lists are
                        // empty or null, the term section shows and each other section hides
                        // itself. If all six lists are empty, only the empty overlay is shown, and
                        // sections from an earlier load keep their old state under it.
                        if ((investData.getTermList() != null && !investData.getTermList().isEmpty())
                                || (investData.getP2pList() != null && !investData.getP2pList().isEmpty())
                                || (investData.getFundList() != null && !investData.getFundList().isEmpty())
                                || (investData.getInsuranceList() != null && !investData.getInsuranceList().isEmpty())
                                || (investData.getBusinessList() != null && !investData.getBusinessList().isEmpty())
                                || (investData.getTransferList() != null && !investData.getTransferList().isEmpty())) {
                            // 定期宝列表
                            showTermProducts(investData.getTermList());
                            // 手机理财首页P2P产品
                            showPtpProducts(investData.getP2pList());
                            // 产品列表去掉活期轻松宝
                            currentRipple.setVisibility(View.GONE);
                            currentListView.setVisibility(View.GONE);
                            // 基金列表
                            showFundProducts(investData.getFundList());
                            // 保险列表
                            showInsuranceProducts(investData.getInsuranceList());
                            // 转让专区列表
                            showTransferProducts(investData.getTransferList());
                            // 商圈专区列表
                            showBusinessProducts(investData.getBusinessList());
                            // The bottom note comes from the cached app config, not from the
                            // overview. If there is no config or the note is empty, the earlier
                            // text stays.
                            AppConfig appConfig = CacheStore.getAppConfig();
                            if (appConfig != null && appConfig.getNotes() != null
                                    && !TextUtils.isEmpty(appConfig.getNotes().getInvestNote())) {
                                bottomText.setText(appConfig.getNotes().getInvestNote());
                            }
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            case MSG_DATA_FAILED:
                // A failed load always hides the loading view. The empty overlay and the error
                // toast appear only when no overview has loaded yet, so a failed pull-down keeps
                // the previous data on screen with no message.
                loadingView.hideLoading(0L);
                if (investData == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(getActivity(), (ErrorInfo) msg.obj);
                }
                break;

            case MSG_INVITE_CODE_OK:
                // All three business cases close the progress dialog that joinBusinessProduct
                // opened before it started the zone check.
                dismissProgressDialog();
                // 成功后打开产品列表
                Object[] obj = (Object[]) msg.obj;
                openBusinessProductList((String) obj[0], (ZoneInfo) obj[1]);
                break;
            case MSG_BUSINESS_ERROR:
                dismissProgressDialog();
                ToastUtil.showToast(getActivity(), (ErrorInfo) msg.obj);
                break;
            case MSG_NEED_INVITE_CODE:
                dismissProgressDialog();
                showInviteCodeDialog((ZoneInfo) msg.obj);
                break;
        }
    }

    /**
     * A non-empty list shows the term section. The "more" arrow, count and click target appear
     * only when the server-side total is above 3: with getFixedTotalNum() at 3 the header is
     * inert, and at 4 it opens the full term list.
     */
    private void showTermProducts(List<ProductSummary> termList) {
        if (getActivity() != null && termList != null && !termList.isEmpty()) {
            termInvestTypeView.setVisibility(View.VISIBLE);
            termListView.setVisibility(View.VISIBLE);
            // 更多按钮显示,跳到更多
            if (investData != null && investData.getFixedTotalNum() > 3) {
                termRipple.setEnabled(true);
                termInvestTypeView.setMoreImgVisibility(View.VISIBLE);
                termInvestTypeView.setOnClickListener(new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View v) {
                        Intent intent = new Intent(getActivity(), InvestProductListActivity.class);
                        intent.putExtra("investType", InvestType2.termInvest);
                        startActivity(intent);
                    }
                });
                termInvestTypeView.setZoneProductCountVisibility(View.VISIBLE);
            } else {
                // Disabling the ripple and resetting the background keeps a header without "more"
                // looking and acting like a plain row. The listener is cleared so that a listener
                // set by an earlier load with a larger total stops working.
                termRipple.setEnabled(false);
                termInvestTypeView.setBackgroundResource(R.color.common_bg_item_normal);
                termInvestTypeView.setMoreImgVisibility(View.INVISIBLE);
                termInvestTypeView.setOnClickListener(null);
                termInvestTypeView.setZoneProductCountVisibility(View.INVISIBLE);
            }
            // The count text is always set, even when it is hidden, so it is already correct if a
            // later load makes it visible.
            termInvestTypeView.setZoneProductCount(investData.getFixedTotalNum());
            termAdapter.clearData();
            termAdapter.addData(termList);
            termAdapter.notifyDataSetChanged();
        } else {
            termListView.setVisibility(View.GONE);
            termInvestTypeView.setVisibility(View.GONE);
        }
    }

    /**
     * P2P shows only a header, with no list. Any total above 0 turns on the arrow, the count and
     * navigation to the P2P list through Navigator.startPtpBridge. This is the same target that
     * ptpContentClickListener uses for the content area.
     */
    private void showPtpProducts(List<ProductSummary> ptpList) {
        if (getActivity() != null && ptpList != null && !ptpList.isEmpty()) {
            ptpInvestTypeView.setVisibility(View.VISIBLE);
            if (investData != null) {
                if (investData.getP2pTotalNum() > 0) {
                    ptpRipple.setEnable(true);
                    ptpRipple.setClickable(true);
                    ptpInvestTypeView.setMoreImgVisibility(View.VISIBLE);
                    ptpInvestTypeView.setOnClickListener(new OnClickAvoidForceListener() {
                        @Override
                        public void onClickAvoidForce(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("investType", InvestType2.p2pInvest);
                            Navigator.startPtpBridge(getActivity(), intent, CardDetailAction.gjfList);
                        }
                    });
                } else {
                    // This branch turns off the ripple and arrow but leaves any earlier click
                    // listener on the header.
                    ptpRipple.setEnable(false);
                    ptpRipple.setClickable(false);
                    ptpInvestTypeView.setMoreImgVisibility(View.INVISIBLE);
                }
                if (investData.getP2pTotalNum() > 0) {
                    ptpInvestTypeView.setZoneProductCountVisibility(View.VISIBLE);
                } else {
                    ptpInvestTypeView.setZoneProductCountVisibility(View.INVISIBLE);
                }
            } else {
                ptpRipple.setEnable(false);
                ptpInvestTypeView.setBackgroundResource(R.color.common_bg_item_normal);
                ptpInvestTypeView.setMoreImgVisibility(View.INVISIBLE);
                ptpInvestTypeView.setOnClickListener(null);
                ptpInvestTypeView.setZoneProductCountVisibility(View.INVISIBLE);
            }
            ptpInvestTypeView.setZoneProductCount(investData.getP2pTotalNum());
        } else {
            ptpInvestTypeView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current-product section with a "more" link when the total is above 1.
     * handleMessage hides this section directly and does not call this method.
     */
    private void showCurrentProducts(List<ProductInfo3> currentList) {
        if (getActivity() != null && currentList != null && !currentList.isEmpty()) {
            currentInvestTypeView.setVisibility(View.VISIBLE);
            currentListView.setVisibility(View.VISIBLE);
            // 更多按钮显示,有两个以上的活期产品则跳到更多
            if (investData != null && investData.getCurrentTotalNum() > 1) {
                currentRipple.setEnable(true);
                currentInvestTypeView.setOnClickListener(new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View v) {
                        Intent intent = new Intent(getActivity(), InvestProductListActivity.class);
                        intent.putExtra("investType", InvestType2.currentInvest);
                        startActivity(intent);
                    }
                });
                currentInvestTypeView.setMoreImgVisibility(View.VISIBLE);
                currentInvestTypeView.setZoneProductCountVisibility(View.VISIBLE);
            } else {
                currentInvestTypeView.setMoreImgVisibility(View.INVISIBLE);
                currentInvestTypeView.setBackgroundResource(R.color.common_bg_item_normal);
                currentRipple.setEnable(false);
                currentInvestTypeView.setOnClickListener(null);
                currentInvestTypeView.setZoneProductCountVisibility(View.INVISIBLE);
            }
            currentInvestTypeView.setZoneProductCount(investData.getCurrentTotalNum());
            currentAdapter.clearData();
            currentAdapter.addData(currentList);
            currentAdapter.notifyDataSetChanged();
        } else {
            currentInvestTypeView.setVisibility(View.GONE);
            currentListView.setVisibility(View.GONE);
        }
    }

    /**
     * Fund "more" needs a total above 3. Its listener reads isFundRecommend from investData when
     * tapped, so it uses whichever overview is loaded at that moment.
     */
    private void showFundProducts(List<FundProductInfo> fundList) {
        if (getActivity() != null && fundList != null && !fundList.isEmpty()) {
            fundListView.setVisibility(View.VISIBLE);
            fundInvestTypeView.setVisibility(View.VISIBLE);
            // 更多按钮显示,有三个以上的基金产品则跳到更多
            if (investData != null && investData.getFundTotalNum() > 3) {
                fundInvestTypeView.setMoreImgVisibility(View.VISIBLE);
                fundInvestTypeView.setOnClickListener(new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View v) {
                        Intent intent = new Intent(getActivity(), FundProductListActivity.class);
                        intent.putExtra("INTENT_EXTRA_HAS_RECOMMEND",
                                investData.isFundRecommend());
                        startActivity(intent);
                    }
                });
                fundInvestTypeView.setZoneProductCountVisibility(View.VISIBLE);
            } else {
                // Unlike the term branch, the fund "more" branch never re-enables fundRipple. Once
                // a small total disables it, it stays disabled.
                fundRipple.setEnable(false);
                fundInvestTypeView.setBackgroundResource(R.color.common_bg_item_normal);
                fundInvestTypeView.setMoreImgVisibility(View.INVISIBLE);
                fundInvestTypeView.setOnClickListener(null);
                fundInvestTypeView.setZoneProductCountVisibility(View.INVISIBLE);
            }
            // The count label prefers the server's getFundNumMore string. For example, if
            // getFundNumMore() is empty and getFundTotalNum() is 5, it shows 5; any non-empty
            // string is shown as given instead.
            if (TextUtils.isEmpty(investData.getFundNumMore())) {
                fundInvestTypeView.setZoneProductCount(investData.getFundTotalNum());
            } else {
                fundInvestTypeView.setZoneProductCount(investData.getFundNumMore());
            }
            fundAdapter.clearData();
            fundAdapter.addData(fundList);
            fundAdapter.notifyDataSetChanged();
        } else {
            fundInvestTypeView.setVisibility(View.GONE);
            fundListView.setVisibility(View.GONE);
        }
    }

    /**
     * Insurance "more" needs a total above 2 and opens InvestProductListActivity with the
     * insuranceInvest type. Like fund, this branch does not re-enable insuranceRipple.
     */
    private void showInsuranceProducts(List<InsuranceProduct> insuranceList) {
        if (getActivity() != null && insuranceList != null && !insuranceList.isEmpty()) {
            insuranceInvestTypeView.setVisibility(View.VISIBLE);
            insuranceListView.setVisibility(View.VISIBLE);
            // 更多按钮显示,有两个以上的保险产品则跳到更多
            if (investData != null && investData.getInsuranceTotalNum() > 2) {
                insuranceInvestTypeView.setMoreImgVisibility(View.VISIBLE);
                insuranceInvestTypeView.setOnClickListener(new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View v) {
                        Intent intent = new Intent(getActivity(), InvestProductListActivity.class);
                        intent.putExtra("investType", InvestType2.insuranceInvest);
                        startActivity(intent);
                    }
                });
                insuranceInvestTypeView.setZoneProductCountVisibility(View.VISIBLE);
            } else {
                insuranceInvestTypeView.setMoreImgVisibility(View.INVISIBLE);
                insuranceInvestTypeView.setBackgroundResource(R.color.common_bg_item_normal);
                insuranceRipple.setEnable(false);
                insuranceInvestTypeView.setOnClickListener(null);
                insuranceInvestTypeView.setZoneProductCountVisibility(View.INVISIBLE);
            }
            insuranceInvestTypeView.setZoneProductCount(investData.getInsuranceTotalNum());
            insuranceAdapter.clearData();
            insuranceAdapter.addData(insuranceList);
            insuranceAdapter.notifyDataSetChanged();
        } else {
            insuranceInvestTypeView.setVisibility(View.GONE);
            insuranceListView.setVisibility(View.GONE);
        }
    }

    /**
     * Transfer "more" needs a total above 2, re-enables transferRipple and opens
     * TransferProductListActivity for the transferZone type.
     */
    private void showTransferProducts(List<ProductSummary> transferList) {
        if (getActivity() != null && transferList != null && !transferList.isEmpty()) {
            transferListView.setVisibility(View.VISIBLE);
            transferInvestTypeView.setVisibility(View.VISIBLE);
            // 更多按钮显示,有两个以上的转让产品则跳到更多
            if (investData != null && investData.getTransferTotalNum() > 2) {
                transferRipple.setEnable(true);
                transferInvestTypeView.setOnClickListener(new OnClickAvoidForceListener() {
                    @Override
                    public void onClickAvoidForce(View v) {
                        Intent intent = new Intent(getActivity(), TransferProductListActivity.class);
                        intent.putExtra("investType", InvestType2.transferZone);
                        startActivity(intent);
                    }
                });
                transferInvestTypeView.setMoreImgVisibility(View.VISIBLE);
                transferInvestTypeView.setZoneProductCountVisibility(View.VISIBLE);
            } else {
                transferInvestTypeView.setMoreImgVisibility(View.INVISIBLE);
                transferInvestTypeView.setBackgroundResource(R.color.common_bg_item_normal);
                transferRipple.setEnable(false);
                transferInvestTypeView.setOnClickListener(null);
                transferInvestTypeView.setZoneProductCountVisibility(View.INVISIBLE);
            }
            transferInvestTypeView.setZoneProductCount(investData.getTransferTotalNum());
            transferAdapter.clearData();
            transferAdapter.addData(transferList);
            transferAdapter.notifyDataSetChanged();
        } else {
            transferInvestTypeView.setVisibility(View.GONE);
            transferListView.setVisibility(View.GONE);
        }
    }

    /**
     * The business section never offers "more", but it always shows its total count. Rows are
     * zones that must be joined through joinBusinessProduct before their products can be opened.
     */
    private void showBusinessProducts(List<ZoneInfo> businessList) {
        if (getActivity() != null && businessList != null && !businessList.isEmpty()) {
            businessListView.setVisibility(View.VISIBLE);
            businessInvestTypeView.setVisibility(View.VISIBLE);
            // 不显示更多按钮
            businessInvestTypeView.setMoreImgVisibility(View.INVISIBLE);
            businessInvestTypeView.setZoneProductCount(investData.getBusinessTotalNum());
            businessInvestTypeView.setZoneProductCountVisibility(View.VISIBLE);
            businessAdapter.clearData();
            businessAdapter.addData(businessList);
            businessAdapter.notifyDataSetChanged();
        } else {
            businessInvestTypeView.setVisibility(View.GONE);
            businessListView.setVisibility(View.GONE);
        }
    }

    /**
     * 选择一个商圈,点击后获取该商圈的邀请码信息 1. 如果该商圈要求填写邀请码，则填写,邀请码正确认为加入成功 2. 如果该商圈不需要邀请码，则直接加入,成功后直接打开商圈产品列表
     *
     * @param enterprise 选中的商圈
     */
    private void joinBusinessProduct(final ZoneInfo enterprise) {
        // A null zone or a failed login check means nothing happens. The progress dialog is shown
        // only after both checks pass, and it cannot be cancelled, so it stays until one of the
        // three result messages dismisses it.
        if (enterprise != null && AccountGuard.requireLogin(getActivity(), 889)) {
            showProgressDialog();
            setProgressCancelable(false);
            // The first check sends a null code to see whether the zone needs one. Both callbacks
            // only post messages, and handleMessage does the UI work.
            ApiFactory.getApi().verifyEnterInviteCode(getActivity(), enterprise.getEnterpriseId(), null,
                    new ProductListener() {
                        @Override
                        public void onError(ErrorInfo error) {
                            // Only the needInviteCode error leads to the entry dialog. Every other
                            // error becomes a toast through MSG_BUSINESS_ERROR.
                            if (error.getErrorCode() == ErrorCode.needInviteCode.getErrorCode()) {
                                sendMessage(obtainMessage(MSG_NEED_INVITE_CODE, enterprise));
                            } else {
                                sendMessage(obtainMessage(MSG_BUSINESS_ERROR, error));
                            }
                        }

                        @Override
                        public void onComplete() {
                            Object[] objects = {null, enterprise};
                            sendMessage(obtainMessage(MSG_INVITE_CODE_OK, objects));
                        }
                    });
        }
    }

    /**
     * Builds the invite-code entry dialog for a zone. The dialog cannot be cancelled, and its
     * positive button checks the typed code with the same verifyEnterInviteCode call, this time
     * passing the text.
     */
    private void showInviteCodeDialog(final ZoneInfo zone) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_content_business_invite, null);
        final AlterenEditText inviteCodeEdit = (AlterenEditText) view.findViewById(R.id.et_invite_code);
        final TextView errorView = (TextView) view.findViewById(R.id.tv_errorInfo);
        // Tapping the field clears its text. That counts as an edit, so the watcher below also
        // hides any error shown.
        inviteCodeEdit.setOnClickListener(new OnClickAvoidForceListener() {
            @Override
            public void onClickAvoidForce(View v) {
                inviteCodeEdit.getAlterenEdt().setText("");
            }
        });
        inviteCodeEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the text hides the error line, so an old error disappears as soon
                // as the user types.
                errorView.setVisibility(View.GONE);
            }
        });
        final AlterenDialog.Builder builder = new AlterenDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.invest_business_dialog_title));
        builder.setContentView(view);
        builder.setCancelable(false);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // holdDialog is called before any check. Each path that follows calls
                // releaseDialog: false for empty input or a server error, and true only on
                // success.
                builder.holdDialog();
                final String text = inviteCodeEdit.getText();
                setProgressCancelable(false);
                // Empty input shows the "code required" error locally and returns without any
                // network call.
                if (TextFormatUtils.isEmpty(text)) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(R.string.invest_business_dialog_code_not_null);
                    builder.releaseDialog(false);
                    return;
                }
                ApiFactory.getApi().verifyEnterInviteCode(getActivity(), zone.getEnterpriseId(), text,
                        new ProductListener() {
                            @Override
                            public void onError(ErrorInfo error) {
                                builder.releaseDialog(false);
                                errorView.setVisibility(View.VISIBLE);
                                // The server's error message is shown inside the dialog instead of
                                // as a toast, so the user can correct the code and try again.
                                errorView.setText(error.getErrorMsg());
                            }

                            @Override
                            public void onComplete() {
                                errorView.setVisibility(View.GONE);
                                builder.releaseDialog(true);
                                // On success the typed code goes into the message, and
                                // handleMessage passes it to BusinessProductListActivity as
                                // "inviteCode".
                                Object[] objects = {text, zone};
                                sendMessage(obtainMessage(MSG_INVITE_CODE_OK, objects));
                            }
                        });
            }
        });
        builder.create().show();
    }

    private void loadData(boolean force) {
        // Calls made while a load is running return at once. The flag is cleared in both callbacks
        // before the message is posted, so a reload started from the handler that receives the
        // message is accepted.
        if (!isRequesting) {
            isRequesting = true;
            RepaymentCallback repaymentCallback = new RepaymentCallback() {
                @Override
                public void onError(ErrorInfo error) {
                    isRequesting = false;
                    sendMessage(obtainMessage(MSG_DATA_FAILED, error));
                }

                @Override
                public void onPortfolioOverviewLoaded(PortfolioOverview data) {
                    isRequesting = false;
                    sendMessage(obtainMessage(MSG_DATA_LOADED, data));
                }
            };
            // A forced load uses getProductZoneCatalog; the first load in initData uses
            // refreshProductZoneCatalog. Pull-down, retry and update events always force.
            if (force) {
                RepaymentManager.getRepaymentApi().getProductZoneCatalog(getActivity(), repaymentCallback);
            } else {
                RepaymentManager.getRepaymentApi().refreshProductZoneCatalog(getActivity(), repaymentCallback);
            }
        }
    }

    /**
     * 打开商圈产品列表
     */
    private void openBusinessProductList(String code, ZoneInfo zone) {
        // Opens the zone's product list with the code, which may be null, and the zone itself as
        // extras.
        Intent intent = new Intent(getActivity(), BusinessProductListActivity.class);
        intent.putExtra("inviteCode", code);
        intent.putExtra("enterprise", zone);
        startActivity(intent);
    }

    private OnClickAvoidForceListener ptpContentClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            // The listener is attached only to rl_ptp_content, and that id is the only case it
            // handles.
            switch (v.getId()) {
                case R.id.rl_ptp_content:
                    Intent intent = new Intent();
                    intent.putExtra("investType", InvestType2.p2pInvest);
                    Navigator.startPtpBridge(getActivity(), intent, CardDetailAction.gjfList);
                    break;
            }
        }
    };

    private OnItemClickAvoidForceListener itemClickListener = new OnItemClickAvoidForceListener() {
        @Override
        public void onItemClickAvoidForce(AdapterView<?> parent, View view, int position, long id) {
            // intent stays null until a branch assigns it. The fund and current branches use their
            // own local intent1 instead.
            Intent intent = null;
            switch (parent.getId()) {
                case R.id.lsv_product_type_term_invest:
                case R.id.lsv_product_type_transfer_invest:
                    ProductSummary summary = (ProductSummary) parent.getItemAtPosition(position);
                    // The huibaoA type is checked first and always opens HBProductDetailActivity
                    // with skipFrom 2. After that, transferZone items open the transfer detail
                    // screen and all others open the standard product detail screen.
                    if (summary.getProductType() == ProductType.huibaoA) {
                        intent = new Intent(getActivity(), HBProductDetailActivity.class);
                        intent.putExtra("skipFrom", 2);
                        intent.putExtra("product", summary);
                        startActivity(intent);
                        break;
                    }
                    if (summary != null && summary.getInvestType() == InvestType2.transferZone) {
                        intent = new Intent(getActivity(), TransferProductDetailActivity.class);
                    } else {
                        intent = new Intent(getActivity(), ProductDetailActivity.class);
                    }
                    intent.putExtra("product", summary);
                    startActivity(intent);
                    break;
                case R.id.lsv_product_type_current_invest:
                    ProductInfo3 current = (ProductInfo3) parent.getItemAtPosition(position);
                    // Only the haiying and huibao current types open a screen; a row of any other
                    // type is ignored.
                    if (current.getCurrentInvestType() == CurrentInvestType.haiying) {
                        Intent intent1 = new Intent(getActivity(), FundDetailActivity.class);
                        intent1.putExtra("product", current);
                        startActivity(intent1);
                    } else if (current.getCurrentInvestType() == CurrentInvestType.huibao) {
                        Intent intent1 = new Intent(getActivity(), HBFundDetailActivity.class);
                        intent1.putExtra("product", current);
                        startActivity(intent1);
                    }
                    break;
                case R.id.lsv_product_type_fund_invest:
                    FundProductInfo fund = (FundProductInfo) parent.getItemAtPosition(position);
                    Intent intent1 = new Intent(getActivity(), FundProductDetailActivity.class);
                    intent1.putExtra("product", fund);
                    startActivity(intent1);
                    break;
                case R.id.lsv_product_type_insurance_invest:
                    InsuranceProduct insurance = (InsuranceProduct) parent.getItemAtPosition(position);
                    intent = new Intent(getActivity(), InsuranceDetailActivity.class);
                    intent.putExtra("product", insurance);
                    startActivity(intent);
                    break;
                case R.id.lsv_product_type_business_invest:
                    ZoneInfo zone = (ZoneInfo) parent.getItemAtPosition(position);
                    // Business rows open no screen directly. They start the join flow, which may
                    // open the invite dialog or go straight to the zone's product list.
                    joinBusinessProduct(zone);
                    break;
                default:
                    break;
            }
        }
    };
    private PullToRefreshBase.OnRefreshListener2<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // The pull header is closed at once instead of when data arrives, so the loading
            // indicator does not show the reload's progress.
            pullRefreshScrollView.onRefreshComplete();
            loadData(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Pull-up loads nothing and only closes the pull footer.
            pullRefreshScrollView.onRefreshComplete();
        }
    };

    private LoadingViewListener retryListener = new LoadingViewListener() {
        @Override
        public void onRetry() {
            // Retry always forces a reload. It is ignored while a load is already running.
            loadData(true);
        }
    };
 }
