/*
 * Shows the user's total assets as formatted amounts and a pie chart. It uses the overview cached
 * in the AssetController singleton, and loads fresh data when that cache is incomplete or the user
 * pulls to refresh. refreshAssets runs two chained requests: account info writes basic fields into
 * the cached AssetOverview in place, then the asset summary attaches the per-category AssetTotals
 * before the screen is redrawn. EventBus posts of an AssetController also redraw the page, so
 * registration in loadData and unregistration in onDestroy must stay paired.
 */
package com.alteren.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.CardDetailAction;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.AssetTotals;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.PieView;
import com.alteren.app.ui.widgets.ripple.RippleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

/**
 * <p>Description: 总资产界面 </p>
 */
@NBSInstrumented
public class TotalAssetsActivity extends BaseActivity implements TraceFieldInterface {

    /**总资产界面*/
    private TextView mTotalAssetsView = null;
    
    /**理财金额*/
    private TextView mMoneyInvestedView = null;
    
    /**转让金额*/
    private TextView mP2pIncomeView = null;
    
    /**可用余额*/
    private TextView mCanUsedMoneyView = null;
    
    /**保险金额*/
    private TextView mInsuranceIncomeView = null;
    
    /**饼图*/
    private PieView mPieView = null;
    
    /**理财金额*/
    private RelativeLayout mMoneyInvestedLayout = null;
    
    /**可用余额*/
    private RelativeLayout mCanUsedMoneyLayout = null;
    
    /**转让*/
    private RelativeLayout mP2pIncomeLayout = null;
    
    /**保险*/
    private RelativeLayout mInsuranceIncomeLayout = null;

    /**保险入口*/
    private RippleLayout mInsuranceRipple = null;

    /**
     * 刷新控件
     */
    PullToRefreshScrollView mRefreshScrollView = null;
    
    /** 加载资产成功 */
    private static final int MSG_ASSETS_LOADED = 0;
    
    /** 刷新资产 */
    private static final int MSG_ASSETS_UPDATED = 1;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_assets;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All of these views must exist in the layout; setListeners, loadData and showAssetSummary
        // use them without null checks.
        mTotalAssetsView = (TextView) findViewById(R.id.tv_total_assets_value);
        mMoneyInvestedView = (TextView) findViewById(R.id.tv_money_invested);
        mP2pIncomeView = (TextView) findViewById(R.id.tv_p2p_income);
        mCanUsedMoneyView = (TextView) findViewById(R.id.tv_can_used_money);
        mInsuranceIncomeView = (TextView) findViewById(R.id.tv_insurance_income);
        mPieView = (PieView) findViewById(R.id.pv_total_asset_circleoval);
        mMoneyInvestedLayout = (RelativeLayout) findViewById(R.id.rl_total_assets_money_invested);
        mP2pIncomeLayout = (RelativeLayout) findViewById(R.id.rl_total_assets_p2p_income);
        mCanUsedMoneyLayout = (RelativeLayout) findViewById(R.id.rl_total_assets_can_used_money);
        mRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        mInsuranceIncomeLayout = (RelativeLayout) findViewById(R.id.rl_total_assets_insurance_income);
        mInsuranceRipple = (RippleLayout) findViewById(R.id.rl_insu);
    }

    @Override
    protected void setListeners(Bundle savedInstanceState) {
        // The available-balance row gets no listener, so only the three rows handled in
        // mClickListener respond to taps.
        mMoneyInvestedLayout.setOnClickListener(mClickListener);
        mP2pIncomeLayout.setOnClickListener(mClickListener);

        mInsuranceIncomeLayout.setOnClickListener(mClickListener);

        // A pull gesture calls refreshAssets through mOnRefreshListener.
        mRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // While registered, onEventMainThread receives posted objects; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        initTitleBar();
        setTitleText(getString(R.string.title_total_assets));
        
        /**
         * 切换为下拉刷新
         * 默认可以上拉和下拉
         */
        mRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        
        // The cached overview may be null or only partly filled, for example with basic fields set
        // but no AssetTotals after a failed summary request, so the test below checks both.
        AssetOverview assetOverview = SingletonFactory.getInstance(AssetController.class).getAssets();

        // The insurance entry shows only for a current user flagged as having insurance; with no
        // user it is hidden.
        if(UserSession.getUser() != null && UserSession.getUser().isHaveInsurance()){
            mInsuranceRipple.setVisibility(View.VISIBLE);
        }else{
            mInsuranceRipple.setVisibility(View.GONE);
        }

        // A cache counts as usable only with non-null AssetTotals and a total of zero or more; a
        // total of -1 fails the test and falls through to refreshAssets.
        if (assetOverview != null && assetOverview.getTotalAssetsSumBO() != null && assetOverview.getTotalAssets() >= 0){

            showAssetSummary(assetOverview);
            drawAssetPie(assetOverview);
        }else{
            /**
             * 如果没有数据，则使用刷新接口加载数据
             */
            refreshAssets();
        }

    }

    @Override
    protected void onExtraInit() {
    }
    
    @Override
    protected void onExtraSetup() {
    }
    
    @Override
    protected void onUpdateData(Object... object) {
        // object[0] must be an Integer message code and object[1] an AssetOverview; both codes
        // only refresh the text here, and the superclass runs after the amounts are set.
        if(null != object && object.length>1 && 
                ((Integer) object[0] == MSG_ASSETS_UPDATED || (Integer) object[0] == MSG_ASSETS_LOADED)){
            // 数据刷新成功，则显示金额数据
            AssetOverview overview = (AssetOverview)object[1];
            showAssetSummary(overview);
        }
        super.onUpdateData(object);
    }
    
    @Override
    protected void handleMessage(Message msg) {
        // msg.obj must be an AssetOverview in both cases; MSG_ASSETS_LOADED also redraws the pie,
        // MSG_ASSETS_UPDATED only updates the amounts.
        switch (msg.what) {
            case MSG_ASSETS_LOADED:
                onUpdateData(msg.what, msg.obj);
                drawAssetPie((AssetOverview)msg.obj);
                break;
            case MSG_ASSETS_UPDATED:
                onUpdateData(msg.what, msg.obj);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                finish();
                break;
            default:

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * OnClickListener
     */
    private OnClickAvoidForceListener mClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View view) {
            // One empty Intent is built per click; each known row fills it, and an unknown id
            // leaves it unused.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.rl_total_assets_money_invested:
                    // 固定理财详情
                    intent.setClass(TotalAssetsActivity.this,MyTermInvestActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_total_assets_p2p_income:
                    // 我的转让
                    Navigator.startPtpBridge(TotalAssetsActivity.this, intent, CardDetailAction.myP2p);
                    break;
                case R.id.rl_total_assets_insurance_income:
                    // 我的保险
                    intent.setClass(TotalAssetsActivity.this, MyInsuranceActivity.class);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    };
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled login closes this screen; a successful login or any other request code
        // leaves it open.
        switch (requestCode) {
            case AppConstants.LOGIN_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        //关闭该页面
                        finish();
                        break;

                    default:
                        break;
                }
            default:
                break;
        }
    };

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    /**
     * <p>显示统计的资产金额</p>
     */
    private void showAssetSummary(AssetOverview assetOverview) {
        // AssetTotals is read without a null check, so callers must pass an overview whose totals
        // are set, as the tests in loadData and onEventMainThread and the summary callback in
        // refreshAssets ensure.
        AssetTotals assetTotals = assetOverview.getTotalAssetsSumBO();
        // Totals of 10,000,000 or more switch the main figure to 16sp: 12,345,678.90 shrinks,
        // 9,999,999.99 keeps the layout size. Nothing here sets the size back if a later total is
        // smaller.
        if(assetOverview.getTotalAssets() >= 10000000){
            mTotalAssetsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        mTotalAssetsView.setText(MoneyFormatter.format(assetOverview.getTotalAssets()));
        mMoneyInvestedView.setText(MoneyFormatter.format(assetTotals.getFixedTotalAmount()));
        mP2pIncomeView.setText(MoneyFormatter.format(assetTotals.getP2pTotalAmount()));
        // The shown available balance is availableCapital plus p2pCanUseAsset, for example
        // 1,200.50 + 300.00 shows 1,500.50; drawAssetPie uses the same sum for its first slice.
        double moneyCanUsed = MoneyFormatter.add(assetOverview.getAvailableCapital(), assetOverview.getP2pCanUseAsset());
        mCanUsedMoneyView.setText(MoneyFormatter.format(moneyCanUsed));
        mInsuranceIncomeView.setText(MoneyFormatter.format(assetTotals.getInsuranceTotalAmount()));
    }

    /**
     * <p>画资产饼形图</p>
     */
    private void drawAssetPie(AssetOverview assetOverview) {
        mPieView.reset();
        AssetTotals assetTotals = assetOverview.getTotalAssetsSumBO();
        // Same sum as in showAssetSummary, but both inputs are cast to float first, so the slice
        // works at float precision.
        double moneyCanUsed = MoneyFormatter.add((float) assetOverview.getAvailableCapital(), (float) assetOverview.getP2pCanUseAsset());
        // Slice order is available, fixed, transfer, insurance, and lineColor lists colours in the
        // same order; adding or moving a category means editing both arrays at the same index.
        float[] valueList = new float[] {(float) moneyCanUsed, 
                                        (float) assetTotals.getFixedTotalAmount(),
                                        (float) assetTotals.getP2pTotalAmount(),
                                        (float) assetTotals.getInsuranceTotalAmount(),
        };
        
        int[] lineColor = new int[] {getResources().getColor(R.color.v_ball_used_money), 
                                     getResources().getColor(R.color.v_ball_money_invested), 
                                     getResources().getColor(R.color.v_ball_money_p2p),
                                     getResources().getColor(R.color.v_ball_insurance),

        };
        drawPie(valueList, lineColor);
    }
    
    /**
     * <p>画饼状图</p>
     * @param percent 百分比
     * @param color 颜色
     */
    private void drawPie(float[] percent, int[] color){
        // Receives the raw amounts from drawAssetPie, not percentages; false, 18 and 800 go to
        // PieView unchanged.
        mPieView.setup(false, 18);
        mPieView.setmAnimationTime(800);
        mPieView.setData(percent, color);
        mPieView.start();
    }
    
    /**
     * <p>刷新总资产</p>
     */
    public void refreshAssets() {
        if(UserSession.getUser() == null) {
            // 用户退出并返回到该页面，将不会响应
            mRefreshScrollView.onRefreshComplete();
            return;
        } else {
            // The summary request is sent only after account info succeeds. A failure at the first
            // step leaves the cache unchanged; a failure at the second leaves the basic fields
            // updated and the totals as they were.
            if(AccountGuard.isLoggedIn()){
                SyncManager.getSyncApi().getMyAccountInfoNew(this, new SyncCallback() {
                    @Override
                    public void onRequestException(ErrorInfo error) {
                        mRefreshScrollView.onRefreshComplete();
                    }
                    
                    @Override
                    public void onAssetOverviewLoaded(AssetOverview totals) {
                        AssetController assetController = SingletonFactory.getInstance(AssetController.class);
                        // The five account fields are written into the cached overview in place,
                        // so getAssets must already return an object here.
                        AssetOverview assetOverview = assetController.getAssets();
                        assetOverview.setTotalAssets(totals.getTotalAssets());
                        assetOverview.setAvailableCapital(totals.getAvailableCapital());
                        assetOverview.setAlterenWithdrawAsset(totals.getAlterenWithdrawAsset());
                        assetOverview.setP2pCanUseAsset(totals.getP2pCanUseAsset());
                        assetOverview.setTotalEarnings(totals.getTotalEarnings());

                        SyncManager.getSyncApi().requestAssetSummary(TotalAssetsActivity.this, new SyncCallback() {

                            @Override
                            public void onAssetTotalsLoaded(AssetTotals assetTotals) {
                                AssetController assetController = SingletonFactory.getInstance(AssetController.class);
                                AssetOverview assetOverview = assetController.getAssets();
                                // Only now does the overview carry its totals, so the refresh is
                                // ended and the result of sendMessage with MSG_ASSETS_LOADED is
                                // passed to drawAssetPie.
                                assetOverview.setTotalAssetsSumBO(assetTotals);
                                mRefreshScrollView.onRefreshComplete();
                                drawAssetPie(sendMessage(MSG_ASSETS_LOADED, assetOverview));
                            }

                            @Override
                            public void onRequestException(ErrorInfo error) {
                                // Each request failure still ends the pull, so every path through
                                // refreshAssets calls onRefreshComplete.
                                mRefreshScrollView.onRefreshComplete();
                            }
                        });
                    }
                });            
            }else {
                mRefreshScrollView.onRefreshComplete();
            }
        }
    }
    
    /**
     * <p>刷新总资产的OnRefreshListener</p>
     */
    private PullToRefreshBase.OnRefreshListener<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {
        @Override
        public void onRefresh(
                PullToRefreshBase<ScrollView> refreshView) {
            // A pull runs the same two-step load that loadData falls back to when the cache is
            // incomplete.
            refreshAssets();
        }
    };
    
	/**
	 * <p>事件处理</p>
	 */
	public void onEventMainThread(Object object) {
		// Only AssetController posts are handled, and only when they pass the same completeness
		// test as loadData; other posted objects are ignored.
		if(object instanceof AssetController){
			AssetController assetController = (AssetController) object;
			AssetOverview assets = assetController.getAssets();
			if (assets != null && assets.getTotalAssetsSumBO() != null && assets.getTotalAssets() >= 0){
            	// Sends MSG_ASSETS_UPDATED, which handleMessage answers by updating only the
            	// amounts, and redraws the pie from the result of sendMessage.
            	drawAssetPie(sendMessage(MSG_ASSETS_UPDATED, assetController.getAssets()));
			}
            
        }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after super.onCreate, while the post-create, post-resume, start and stop
        // hooks below notify the NetworkBench agent before calling super.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
