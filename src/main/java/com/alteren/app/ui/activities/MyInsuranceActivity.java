/*
 * Shows the user's insurance holdings: three summary amounts above a three-tab pager of policy
 * lists in the insuring, cancelling and cancelled states. initData first fills the amounts from an
 * AssetSummary passed in the launching intent. It then builds one flag/label pair per tab for
 * MyInvestContentFragmentAdapter, selects the tab named by the EXTRA_MY_INSURANCE extra, and calls
 * loadAmounts. Fresh amounts come back through the activity's message handler: loadAmounts posts
 * MSG_UPDATE_AMOUNTS, and dispatchMessage forwards it to updateAmounts, which rewrites the same
 * three views. onNewIntent reads the same extra to switch tabs on an existing instance, and the
 * lifecycle overrides report to the NBS agent and to Umeng analytics.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.model.AssetSummary;
import com.alteren.app.logic.model.CommandParams;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseFragmentActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.fragments.MyInvestContentFragmentAdapter;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.LogUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 我的保险
 */
@NBSInstrumented
public class MyInsuranceActivity extends BaseFragmentActivity implements TraceFieldInterface {

    /**
     * Intent extra key holding the tab index to open. It is read in initData and onNewIntent, and
     * 0 (TAB_INSURING) is used when it is absent.
     */
    public static final String EXTRA_MY_INSURANCE = "myInsurance";


    /**
     * Tab indexes. They match the order in which initData adds the insuring, cancelling and
     * cancelled lists, so reordering those blocks changes which tab each constant opens.
     */
    public static final int TAB_INSURING = 0;
    public static final int TAB_CANCELLING = 1;
    public static final int TAB_CANCELLED = 2;

    /**
     * Message what posted by loadAmounts and checked in updateAmounts. Its payload is a double[3]
     * of total, yesterday and accrued amounts, in that order.
     */
    private static final int MSG_UPDATE_AMOUNTS = 1;

    private TextView totalMoneyDesc = null;
    private TextView totalMoney = null;
    private TextView leftBlockDesc = null;
    private TextView leftBlockAmount = null;
    private TextView rightBlockDesc = null;
    private TextView rightBlockAmount = null;
    private ImageView hintIcon = null;
    private ViewPager contentPager = null;
    /**
     * Tab to show. It is set from the intent before the pager is selected, and again in
     * onNewIntent.
     */
    private int currentTab = TAB_INSURING;
    /**
     * Created in initData and null before then, which is why pageChangeListener checks it before
     * use.
     */
    private MyInvestContentFragmentAdapter pagerAdapter = null;
    private PagerSlidingTabStrip tabStrip = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_insurance;
    }

    /**
     * Resolves every view field. initData and the listeners dereference these fields without null
     * checks, so this must run before them.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_indicator);
        contentPager = (ViewPager) findViewById(R.id.pager_content);
        totalMoneyDesc = (TextView) findViewById(R.id.tv_total_money_desc);
        totalMoney = (TextView) findViewById(R.id.tv_total_money);
        leftBlockDesc = (TextView) findViewById(R.id.tv_left_block_desc);
        leftBlockAmount = (TextView) findViewById(R.id.tv_left_block_amount);
        rightBlockDesc = (TextView) findViewById(R.id.tv_right_block_desc);
        rightBlockAmount = (TextView) findViewById(R.id.tv_right_block_amount);
        hintIcon = (ImageView) findViewById(R.id.iv_hint);
    }

    /**
     * Hooks the page-change listener to the tab strip rather than to the pager, and hooks the hint
     * icon to its dialog. The amounts query started here only logs its result; the displayed
     * figures come from the query in loadAmounts.
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        tabStrip.setOnPageChangeListener(pageChangeListener);
        hintIcon.setOnClickListener(hintClickListener);

        SyncManager.getSyncApi().queryInsuranceAmounts(this, new SyncCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {

            }

            @Override
            public void onAmountsLoaded(double totalAssets, double yesterdayEarnings, double totalEarnings) {
                LogUtil.e(">>>", totalAssets + ">>>" + yesterdayEarnings + ">>" + totalEarnings);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "investInfo" extra is optional. With no extras or no summary, the three amount views
        // keep their layout text until loadAmounts answers.
        Bundle bundle = getIntent().getExtras();
        AssetSummary assetSummary = null;
        if (bundle != null) {
            assetSummary = (AssetSummary) bundle.getSerializable("investInfo");
        }
        if (assetSummary != null) {
            // Amounts are formatted to two decimal places, matching the formatting in
            // updateAmounts.
            totalMoney.setText(MoneyFormatter.formatDecimal(assetSummary.getTotalAmount(), 2));
            leftBlockAmount.setText(MoneyFormatter.formatDecimal(assetSummary.getYesterdayEarnings(), 2));
            rightBlockAmount.setText(MoneyFormatter.formatDecimal(assetSummary.getAccruedEarnings(), 2));
        }

        initTitleBar();
        setTitleText(getString(R.string.my_insurance_invest));
        // Triggers a refresh on the AssetController obtained from SingletonFactory; nothing here
        // waits for or reads its result.
        SingletonFactory.getInstance(AssetController.class).refresh(this);
        currentTab = getIntent().getIntExtra(EXTRA_MY_INSURANCE, 0);
        List<CommandParams> commandParamsList = new ArrayList<CommandParams>();
        List<PageQuery> pageQueries = new ArrayList<PageQuery>();
        CommandParams commandParams = new CommandParams();
        PageQuery pageQuery = new PageQuery();


        // Each tab is a pair: a CommandParams carrying the list-type flag and a PageQuery carrying
        // the tab label. The two lists are built in step, so index i of both describes tab i.
        CommandParams insuringParams = new CommandParams();
        insuringParams.setFlag(InsuranceListType.Insuring.getValue());
        commandParamsList.add(insuringParams);
        PageQuery insuringPageQuery = new PageQuery();
        insuringPageQuery.setLabel(getString(R.string.my_insurance_holding));
        pageQueries.add(insuringPageQuery);

        CommandParams cancellingParams = new CommandParams();
        cancellingParams.setFlag(InsuranceListType.Cancelling.getValue());
        commandParamsList.add(cancellingParams);
        PageQuery cancellingPageQuery = new PageQuery();
        cancellingPageQuery.setLabel(getString(R.string.my_insurance_canceling));
        pageQueries.add(cancellingPageQuery);

        CommandParams cancelledParams = new CommandParams();
        cancelledParams.setFlag(InsuranceListType.Cancelled.getValue());
        commandParamsList.add(cancelledParams);
        PageQuery cancelledPageQuery = new PageQuery();
        cancelledPageQuery.setLabel(getString(R.string.my_insurance_cancelled));
        pageQueries.add(cancelledPageQuery);

        // With three pages and a limit of three, every page stays within the retained range of any
        // other, so no tab's fragment is torn down while swiping.
        contentPager.setOffscreenPageLimit(commandParamsList.size());//缓存界面数
        // The adapter receives the insurance investment type and both lists before setAdapter, so
        // the pager builds its pages from complete data.
        pagerAdapter = new MyInvestContentFragmentAdapter(getSupportFragmentManager(), InvestType2.insuranceInvest.getValue());
        pagerAdapter.setInsuranceItems(commandParamsList);  //保险指令参数列表
        pagerAdapter.setFundInfos(pageQueries);

        contentPager.setAdapter(pagerAdapter);
        // Selecting the tab must follow setAdapter, because ViewPager ignores setCurrentItem while
        // it has no adapter.
        contentPager.setCurrentItem(currentTab);
        // Bound after the adapter and selection are in place, so the strip starts from the pager's
        // pages and current tab.
        tabStrip.setViewPager(contentPager);
        // Refreshes the three amounts from the server. The values reach the views later, through
        // dispatchMessage.
        loadAmounts();
    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void onPostInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void updateAmounts(Object... msgParams) {
        if (msgParams != null && msgParams.length > 1) {
            int messageWhat = (Integer) msgParams[0];
            switch (messageWhat) {
                case MSG_UPDATE_AMOUNTS:
                    double[] amounts = (double[]) msgParams[1];
                    if (amounts != null) {
                        totalMoney.setText(MoneyFormatter.formatDecimal(amounts[0], 2));
                        leftBlockAmount.setText(MoneyFormatter.formatDecimal(amounts[1], 2));
                        rightBlockAmount.setText(MoneyFormatter.formatDecimal(amounts[2], 2));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void dispatchMessage(Message msg) {
        // msg.what is boxed to an Integer here and unboxed in updateAmounts. msg.obj may be null
        // and is checked there.
        updateAmounts(msg.what, msg.obj);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a caller reopen this screen on a given tab. The null check skips selection if the
        // pager field hasn't been assigned.
        currentTab = intent.getIntExtra(EXTRA_MY_INSURANCE, 0);
        if (contentPager != null) {
            contentPager.setCurrentItem(currentTab);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so Umeng can measure the time this
        // screen is shown.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Registered on the tab strip in bindListeners. Only onPageSelected does any work, passing the
     * new index to the adapter.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The NBS enter and exit calls bracket the handler body for the trace engine.
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            if (pagerAdapter != null) {
                pagerAdapter.setCurrentIndex(position);
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Handles only the hint icon, building a new explanation dialog on each click.
     */
    private OnClickAvoidForceListener hintClickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.iv_hint:
                    // The dialog closes on confirm or on a touch outside it, and no result is
                    // returned to the activity.
                    AlterenDialog gjfxDialog = new AlterenDialog.Builder(MyInsuranceActivity.this).setTitle(getString(R.string.common_dialog_title)).setMessage(getString(R.string.insurance_hint)).setConfirmListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCanceledOnTouchOutside(true).build();
                    gjfxDialog.show();
                    break;

                default:
                    break;
            }

        }
    };


    @Override
    public void onClick(View v) {
        // Handles only the title back button, which closes the activity; the trace enter and exit
        // calls wrap the switch.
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
     * Queries the three insurance amounts and hands them to the handler as MSG_UPDATE_AMOUNTS with
     * a double[] in total, yesterday, accrued order. Errors are ignored, so any values shown from
     * the intent extra stay on screen.
     */
    private void loadAmounts() {
        SyncManager.getSyncApi().queryInsuranceAmounts(this, new SyncCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {

            }

            @Override
            public void onAmountsLoaded(double totalAsset, double yesEearnings, double
                    aggregateEearnings) {
                sendMessage(obtainMessage(MSG_UPDATE_AMOUNTS, new double[]{totalAsset, yesEearnings, aggregateEearnings}));
            }
        });
    }

    /**
     * 加入页面跟踪
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle hooks reports the class name to the NBS agent before delegating
        // to super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the NBS application state monitor, keyed by class name,
        // before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


}
