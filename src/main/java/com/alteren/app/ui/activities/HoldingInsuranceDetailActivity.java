/*
 * Shows the detail of one held insurance policy by merging two sources: the holding summary passed
 * in through the Intent extra and the policy detail fetched from the detail service by that
 * summary's order number. The request callback posts a message, and handleMessage turns it into
 * either an error state on the loading view or a call to showDetail, which fills the items and the
 * income record list. The click listener toggles the income section and opens the full income
 * list, while onClick handles back and surrender. The lifecycle overrides report events to the NBS
 * tracing agent.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.detail2.DetailManager;
import com.alteren.app.logic.detail.impl2.DetailCallback;
import com.alteren.app.logic.model.InsurancePolicy;
import com.alteren.app.logic.model.InsuranceHolding;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.adapters.HbFundIncomeAdapter;
import com.alteren.app.ui.widgets.CommonItemView;
import com.alteren.app.ui.widgets.ListViewForScrollView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

/**
 * 持有中保险详情
 */
@NBSInstrumented
public class HoldingInsuranceDetailActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Intent extra key read in initData; the value must be an InsuranceHolding and must be
     * present, because loadHoldingDetail reads its order number straight away.
     */
    public static final String EXTRA_MY_INSURANCE_BO = "myInsuranceBO";

    /**
     * Message codes posted by the detail request callback and dispatched in handleMessage.
     */
    private static final int MSG_ERROR = 0;
    private static final int MSG_DATA = 1;

    private RelativeLayout productDetailLayout = null;

    private TextView productNameView = null;
    private CommonItemView policyValueItem = null;
    private CommonItemView yesterdayIncomeItem = null;
    private CommonItemView totalIncomeItem = null;
    private CommonItemView insuredMoneyItem = null;
    private CommonItemView initFeeItem = null;
    private CommonItemView yearRateItem = null;
    private CommonItemView policyNoItem = null;
    private CommonItemView investTimeItem = null;
    private RelativeLayout incomeRecordLayout = null;

    /** 箭头标识 */
    private ImageView incomeArrowImage = null;
    /** 历史收益 */
    private ListViewForScrollView incomeListView = null;
    private Button moreButton = null;

    /** 收益备注数据 */
    private TextView incomeNoteView = null;
    private LoadingView loadingView = null;

    private HbFundIncomeAdapter incomeAdapter = null;

    //持有中保险信息详情
    private InsuranceHolding insuranceProduct = null; //列表传递
    /**
     * Filled only when showDetail receives the fetched policy, so it stays null until the request
     * succeeds; the surrender branch of onClick checks for that.
     */
    private InsurancePolicy holdingInsurance = null;  //详情接口

    /**
     * True means the income list is hidden: the first click on the header sets it to true and
     * collapses the list.
     */
    private boolean incomeExpanded = false;

    /** 收益记录是否超过7条 */
    private boolean hasMoreRecords = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_holding_insurance_detail;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        policyValueItem = (CommonItemView) findViewById(R.id.civ_policy_value);
        insuredMoneyItem = (CommonItemView) findViewById(R.id.civ_insured_money);
        investTimeItem = (CommonItemView) findViewById(R.id.civ_invest_time);
        policyNoItem = (CommonItemView) findViewById(R.id.civ_policy_no);
        yesterdayIncomeItem = (CommonItemView) findViewById(R.id.civ_yesterday_income);
        totalIncomeItem = (CommonItemView) findViewById(R.id.civ_total_income);
        initFeeItem = (CommonItemView) findViewById(R.id.civ_init_fee);
        yearRateItem = (CommonItemView) findViewById(R.id.civ_year_rate);

        productNameView = (TextView) findViewById(R.id.tv_product_name);
        productDetailLayout = (RelativeLayout) findViewById(R.id.rl_product_detail);
        incomeRecordLayout = (RelativeLayout) findViewById(R.id.rl_income_record);
        incomeArrowImage = (ImageView) findViewById(R.id.iv_insurance_income_arrow);
        incomeListView = (ListViewForScrollView) findViewById(R.id.lv_income_record);
        moreButton = (Button) findViewById(R.id.btn_more);
        incomeNoteView = (TextView) findViewById(R.id.tv_income_note);

        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        incomeRecordLayout.setOnClickListener( clickListener );
        moreButton.setOnClickListener( clickListener );
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();

        setTitleText( getString(R.string.title_holding_detail) );

        // Starts empty; showDetail clears it and appends the fetched records.
        incomeAdapter = new HbFundIncomeAdapter( this, new ArrayList<>() );
        incomeListView.setAdapter( incomeAdapter );

        Intent intent = getIntent();
        // Must run before loadHoldingDetail, which needs this object's order number for the
        // request.
        insuranceProduct = (InsuranceHolding) intent.getSerializableExtra(EXTRA_MY_INSURANCE_BO);

        //加载保险持仓详情
        loadHoldingDetail();
    }

    @Override
    protected void onPreInit() {
    }

    @Override
    protected void onPostInit() {
    }

    @Override
    protected void handleMessage(Message message) {
        // The request callback never touches views directly; it posts here, so all view updates
        // for a result happen in this method.
        switch (message.what) {
            case MSG_ERROR:
                loadingView.showRequestError((ErrorInfo) message.obj);
                break;

            case MSG_DATA:
                showDetail(message.obj);
                break;
        }
    }

    @Override
    protected void showDetail(Object... detailInfo) {
        // handleMessage passes message.obj as a single varargs argument, so a normal result
        // arrives as a one-element array holding the InsurancePolicy; anything else is ignored and
        // the loading view stays as it is.
        if (detailInfo != null && detailInfo.length == 1) {
            holdingInsurance = (InsurancePolicy) detailInfo[0];

            // The name, policy value and earnings come from the list-passed summary, while the
            // fields below come from the fetched policy.
            productNameView.setText(insuranceProduct.getShortName());

            policyValueItem.setDesc( MoneyFormatter.formatMoney( insuranceProduct.getPolicyPrice()) );
            yesterdayIncomeItem.setDesc( MoneyFormatter.formatMoney( insuranceProduct.getYesterdayEarnings() ) );
            totalIncomeItem.setDesc( MoneyFormatter.formatMoney( insuranceProduct.getTotalEarnings() ) );

            insuredMoneyItem.setDesc( MoneyFormatter.formatMoney(holdingInsurance.getInsuredAmount()) );
            initFeeItem.setDesc( MoneyFormatter.formatMoney(holdingInsurance.getOriginFee()) );
            // The rate is formatted with the money formatter and then placed into the unit string
            // resource.
            yearRateItem.setDesc( getString(R.string.hbproduct_detail_income_year_rate_unit,
                    MoneyFormatter.formatMoney(holdingInsurance.getLastMonthRate())) );
            policyNoItem.setDesc( holdingInsurance.getPolicyNo() );
            investTimeItem.setDesc( holdingInsurance.getInvestDate() );
            incomeNoteView.setText( holdingInsurance.getNotes() ); //备注

            // Clearing first keeps a repeated showDetail from appending the records a second time.
            incomeAdapter.clearItems();
            // Only the first seven records are shown inline: with 10 records, subList(0, 7) shows
            // indices 0 to 6 and the more button appears; with exactly 7, the else branch shows
            // all of them and hides the button.
            if (holdingInsurance.getIncomeRecordList() != null && holdingInsurance.getIncomeRecordList().size() > 7 ) {
                moreButton.setVisibility(View.VISIBLE);
                incomeAdapter.appendItems(holdingInsurance.getIncomeRecordList().subList(0, 7));

                hasMoreRecords = true;
            }
            else {
                moreButton.setVisibility(View.GONE);
                incomeAdapter.appendItems(holdingInsurance.getIncomeRecordList());
            }
            incomeAdapter.notifyDataSetChanged();

            // Removes the loading state that loadHoldingDetail set before the request.
            loadingView.hideDelayed();

            super.showDetail( detailInfo );
        }
    }

    @Override
    public void onClick( View v ) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Back finishes the page. Surrender acts only after the policy detail has loaded: if its
        // state allows surrender, SurrenderActivity gets both the policy and the summary;
        // otherwise the policy's state description is shown as a toast.
        switch(v.getId()) {
            //退出
            case R.id.ibtn_title_back_1:
                finish();
                break;

            //退保
            case R.id.btn_cancel: {
                if (holdingInsurance != null) {
                    if (holdingInsurance.isSurrenderState()) {//退保
                        Intent intent = new Intent(this, SurrenderActivity.class);
                        intent.putExtra( "holdingInsuranceBO", holdingInsurance );
                        intent.putExtra( "myinsuranceproductBO", insuranceProduct );
                        startActivity( intent );
                    }
                    else {  //状态提示
                        ToastUtil.showToast( this, holdingInsurance.getSurrenderStateDesc() );
                    }
                }
                break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Registered in bindListeners on the income header and the more button.
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
            @Override
            public void onClickAvoidForce(View view) {
                switch( view.getId() ) {
                    //历史收益
                    case R.id.rl_income_record:
                        // Collapsing hides both the list and the more button. Expanding shows the
                        // list again, and the more button returns only when hasMoreRecords is set.
                        incomeExpanded = !incomeExpanded;
                        if (incomeExpanded) {   //收缩
                            incomeListView.setVisibility( View.GONE );
                            moreButton.setVisibility( View.GONE );
                            incomeArrowImage.setImageResource( com.alteren.app.R.drawable.ic_arrow_up);
                        }
                        else {  //展开
                            incomeListView.setVisibility( View.VISIBLE );
                            incomeArrowImage.setImageResource(com.alteren.app.R.drawable.ic_arrow_down);
                            if (hasMoreRecords) {
                                moreButton.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    //更多
                    case R.id.btn_more:
                        // Opens the full income list, keyed by the same order number used for the
                        // detail request.
                        if ( insuranceProduct != null ) {
                            Intent intent = new Intent( HoldingInsuranceDetailActivity.this, InsuranceIncomeListActivity.class);
                            intent.putExtra( "orderNo", insuranceProduct.getOrderNo() );
                            startActivity( intent );
                        }
                        break;
                }
            }
        };

    //加载保险持仓详情
    private void loadHoldingDetail() {
        // Puts the loading view into a state before the request starts; showDetail later hides it,
        // or handleMessage replaces it with the error.
        loadingView.showState( 0, null );

        // Both callbacks only post messages, so their results reach the views through
        // handleMessage.
        DetailManager.getDetailService().getHoldingProductDetail(this, insuranceProduct.getOrderNo(), new DetailCallback() {

            @Override
            public void onError(ErrorInfo error) {
                sendMessage( createMessage(MSG_ERROR, error) );
            }

            @Override
            public void onHoldingProductDetail(InsurancePolicy detailInfo) {
                sendMessage( createMessage(MSG_DATA, detailInfo) );
            }
        });
    }

    /**
     * Tracing for the NBS agent starts once the base class has created the page; the overrides
     * below report the other lifecycle events to it.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart(){
        // The agent is told about start and stop before the base class handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
