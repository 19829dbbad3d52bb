/*
 * Shows one loan's repayment schedule and starts a repayment of the rows the user picks. The loan
 * arrives as an intent extra. initData fills the header, then requests the schedule and looks up
 * the bank card, and the schedule callback returns through onDataLoaded. onDataLoaded splits the
 * rows into paid, overdue, due-on-the-server-date and later buckets, each with its own adapter.
 * The main button first switches from viewing to selecting and reveals checkboxes whose listener
 * ties the later bucket to the current one. A second press gathers the checked rows, with computed
 * interest, into a LoanRepayment and opens the confirm screen for a result.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.LoanItem;
import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.model.PlanUpdate;
import com.alteren.app.logic.model.RepayItemRequest;
import com.alteren.app.logic.model.RepaymentItem;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.logic.risk.api.RiskServiceLocator;
import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.adapters.RepayListAdapter;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.ClicknableSpanTextView;
import com.alteren.app.ui.widgets.ListViewForScrollView;
import com.alteren.app.ui.widgets.LoanDetailCheckboxView;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.alteren.app.ui.widgets.expannablelayout.ExpandableLayout;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 还款记录页面
 */
@NBSInstrumented
public class UnPayLoanDetailActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * mode starts as MODE_VIEW. The first repay press moves it to MODE_SELECT only when overdue or
     * current-period rows exist; otherwise the press goes straight to confirmation.
     */
    private static final int MODE_VIEW = 1;// 查看
    private static final int MODE_SELECT = 2;// 选择还款
    /**
     * These codes travel as the first vararg of onDataLoaded. For MSG_REPAY_LIST the second
     * element is a PlanUpdate, for MSG_ERROR an ErrorInfo, and MSG_LOAN_INFO carries nothing more.
     */
    private static final int MSG_ERROR = 1;// 错误
    private static final int MSG_REPAY_LIST = 2;// 获取还款列表
    private static final int MSG_LOAN_INFO = 3;// 展示贷款信息

    /**
     * Request code for the confirm screen; a RESULT_OK coming back under this code finishes this
     * activity too.
     */
    public static final int REQUEST_REPAY_CONFIRM = 7;//跳转全部还款界面

    /**
     * Key of the Serializable LoanItem read in initData; callers must supply it, since
     * loadLoanDetail calls a method on the loan without a null check.
     */
    public static final String LOAN_BO_EXTRA = "loanBO";  // 跳转传递的参数key

    //---------------------------------------- View Resources
    protected TextView tvTotalAmount;           //还款金额
    protected TextView tvRepayDate;             //借款日期
    protected TextView tvLoanAmount;            //借款金额
    protected TextView tvInterestRate;          //日利率
    protected ImageView ivArrow;                //箭头
    protected ExpandableLayout expandableLayout;    //弹出层
    protected RelativeLayout rlHasPaid;         //已还款
    protected ListViewForScrollView lvHasPaidList;  //已还款列表
    protected LoanDetailCheckboxView overdueCheckbox;   //已逾期
    protected ListViewForScrollView lvOverdueList;      //已逾期列表
    protected LoanDetailCheckboxView currentPeriodCheckbox; //本期应还
    protected ListViewForScrollView lvCurrentPeriodList;    //本期应还列表
    protected LoanDetailCheckboxView unPayCheckbox; //未还
    protected ListViewForScrollView lvUnPayList;    //未还列表
    protected ModeAlterenButton btnRepay;             //归还按钮
    protected LoadingView loadingView;             //核心视图的状态View
    protected ClicknableSpanTextView tvProtocol; //借款协议查看

    //---------------------------------------- Adapter resources
    private RepayListAdapter hasPaidAdapter = null; //已还款结果集
    private RepayListAdapter overdueAdapter = null; //逾期结果集
    private RepayListAdapter unPayAdapter = null;   //未还结果集
    private RepayListAdapter currentPeriodAdapter = null;   //本期应还结果集

    /**
     * Set once from the intent and read for the header, the protocol link, the remaining amount
     * that enables the button, and the daily rate used for interest.
     */
    private LoanItem loanBO = null; //贷款信息类
    private int mode = MODE_VIEW;   //当前模式
    /**
     * Rebuilt by collectSelectedRepayments on every confirm press; it is cleared first so repeated
     * presses do not stack duplicate requests.
     */
    private List<RepayItemRequest> repaymentList = new ArrayList<>();   //提交的还款对象
    private double totalRepayAmount = 0; // 归还总金额
    /**
     * True only when the schedule has later rows but no overdue and no current-period rows; it
     * picks the ahead-of-time label over the plain pay label.
     */
    private boolean repayAheadOfTime = false; //展示是提前还款 or 到期还款
    /**
     * The last schedule response; its server date is both the current-period test in
     * bindRepayLists and the end point of the interest day count.
     */
    private PlanUpdate repayInfo = null;

    //---------------------------------------- 银行卡信息
    private BankCardInfo2 bankInfo = null;

    /**
     * checkbox选择改变监听类
     */
    private LoanDetailCheckboxView.CheckBoxStateChangeListener checkChangeListener =
            new LoanDetailCheckboxView.CheckBoxStateChangeListener() {
                // Keeps the later bucket dependent on the current one: checking later rows forces
                // current rows checked and locks them, and unchecking current rows also unchecks
                // later rows. Overdue changes fall through to default and only refresh the button.
                @Override
                public void onCheckBoxStateChanged(View v, boolean isCheck) {
                    switch (v.getId()) {
                        case R.id.view_current_period: {
                            if (!isCheck) {   //取消选择时
                                if (unPayCheckbox.isChecked()) {
                                    unPayCheckbox.setCheck(false);
                                }
                            }
                            break;
                        }
                        case R.id.view_un_pay: {
                            if (isCheck) {
                                currentPeriodCheckbox.setCheck(true);
                                currentPeriodCheckbox.setCheckBoxEnable(false);
                            } else {
                                currentPeriodCheckbox.setCheckBoxEnable(true);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // Runs after every checkbox change so the button is enabled exactly when some
                    // non-empty bucket is checked.
                    updateRepayButtonState();
                }
            };

    private OnClickAvoidForceListener clickListener =
            new OnClickAvoidForceListener() {
                @Override
                public void onClickAvoidForce(View v) {
                    switch (v.getId()) {
                        case R.id.tv_protocol:
                            // Opens the agreement list page with the loan code appended as a query
                            // parameter; without a loan the tap does nothing.
                            if (loanBO != null) {
                                Navigator.openPlainWebPage(UnPayLoanDetailActivity.this,
                                        getResources().getString(R.string.loan_relative_protocol),
                                        UrlBuilder.buildUrl(UnPayLoanDetailActivity.this, ApiUrls.getAgreeList5Url)
                                                + "?loanCode=" + loanBO.getLoanCode());
                            }
                            break;
                        case R.id.rl_has_paid: {//已还款
                            // Toggles the paid-rows panel with animation and flips the arrow to
                            // match the new state.
                            if (expandableLayout.isExpanded()) {
                                expandableLayout.collapse(true);
                                ivArrow.setImageResource(R.drawable.ic_arrow_down);
                            } else {
                                expandableLayout.expand(true);
                                ivArrow.setImageResource(R.drawable.ic_arrow_up);
                            }
                            break;
                        }
                        case R.id.btn_loan_detail: {//还款按钮

                            // && binds tighter than ||, so this reads as (viewing AND no overdue
                            // AND no current rows) OR selecting. For example, viewing a loan with
                            // only later rows goes straight to confirmation, while viewing one
                            // with an overdue row falls to the else branch and enters select mode.
                            if (mode == MODE_VIEW
                                    && overdueAdapter.getData().size() == 0
                                    && currentPeriodAdapter.getData().size() == 0
                                    || mode == MODE_SELECT) {

                                // Until the card is cached or the asynchronous lookup answers, the
                                // press is silently ignored.
                                if(bankInfo != null) {
                                    // With only later rows on screen, the later bucket is checked
                                    // automatically so the collection below has something to send.
                                    // The listener then also checks the empty current bucket,
                                    // which adds nothing.
                                    if (overdueAdapter.getData().size() == 0 && currentPeriodAdapter.getData().size() == 0) {
                                        unPayCheckbox.setCheck(true);
                                    }
                                    LoanRepayment repaymentInfo = new LoanRepayment();
                                    if (loanBO != null) {
                                        repaymentInfo.setLoanCode(loanBO.getLoanCode());
                                    }
                                    // Must run after the automatic check above, because it reads
                                    // the checkbox states to decide which buckets to include.
                                    collectSelectedRepayments();
                                    repaymentInfo.setRepaymentList(repaymentList);
                                    repaymentInfo.setTotalAmount(totalRepayAmount);
                                    Intent intent = new Intent(UnPayLoanDetailActivity.this, RepayMoneyConfirmActivity.class);
                                    intent.putExtra("bankInfo",bankInfo);
                                    intent.putExtra("repaymentInfo",repaymentInfo);
                                    startActivityForResult(intent,REQUEST_REPAY_CONFIRM);
                                }
                            } else {
                                // Enters select mode. The overdue box stays checked and locked
                                // from MSG_LOAN_INFO, so overdue rows are always part of a
                                // selection; the other two boxes start in whatever state they
                                // hold.
                                mode = MODE_SELECT;
                                btnRepay.setText(R.string.common_make_sure);

                                overdueAdapter.setShowMargin(true);
                                overdueCheckbox.setCheckBoxVisible(true);
                                overdueCheckbox.setTitleText(R.string.already_overdue_have_to_select);

                                currentPeriodAdapter.setShowMargin(true);
                                currentPeriodCheckbox.setCheckBoxVisible(true);
                                currentPeriodCheckbox.setTitleText(R.string.current_period_should_pay);

                                unPayAdapter.setShowMargin(true);
                                unPayCheckbox.setCheckBoxVisible(true);
                                unPayCheckbox.setTitleText(R.string.un_pay);
                                // Re-evaluates the button now that the boxes are shown, since it
                                // can be disabled when only unchecked buckets have rows.
                                updateRepayButtonState();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unpay_loan_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each cast must match the widget type declared in activity_unpay_loan_detail, or it
        // throws ClassCastException when the view is bound.
        tvTotalAmount = (TextView) findViewById(R.id.tv_total);
        tvRepayDate = (TextView) findViewById(R.id.tv_date);
        tvLoanAmount = (TextView) findViewById(R.id.tv_loan_amount);
        tvInterestRate = (TextView) findViewById(R.id.tv_rate);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        expandableLayout = (ExpandableLayout) findViewById(R.id.expandable_layout);
        rlHasPaid = (RelativeLayout) findViewById(R.id.rl_has_paid);
        lvHasPaidList = (ListViewForScrollView) findViewById(R.id.lv_has_paid_list);
        overdueCheckbox = (LoanDetailCheckboxView) findViewById(R.id.view_overdue);
        lvOverdueList = (ListViewForScrollView) findViewById(R.id.lv_overdue_list);
        currentPeriodCheckbox = (LoanDetailCheckboxView) findViewById(R.id.view_current_period);
        lvCurrentPeriodList = (ListViewForScrollView) findViewById(R.id.lv_current_period_list);
        unPayCheckbox = (LoanDetailCheckboxView) findViewById(R.id.view_un_pay);
        lvUnPayList = (ListViewForScrollView) findViewById(R.id.lv_un_pay_list);
        btnRepay = (ModeAlterenButton) findViewById(R.id.btn_loan_detail);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        tvProtocol = (ClicknableSpanTextView) findViewById(R.id.tv_protocol);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // All three boxes share one listener, which tells them apart by view id.
        overdueCheckbox.setCheckBoxStateChangeListener(checkChangeListener);
        unPayCheckbox.setCheckBoxStateChangeListener(checkChangeListener);
        currentPeriodCheckbox.setCheckBoxStateChangeListener(checkChangeListener);
        rlHasPaid.setOnClickListener(clickListener);
        btnRepay.setOnClickListener(clickListener);
        tvProtocol.setSpanClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.loan_detail));
        // The loading view is shown before any request so the lists stay hidden until the schedule
        // callback decides content, empty or error.
        loadingView.setVisibility(View.VISIBLE);
        loanBO = (LoanItem) getIntent().getSerializableExtra(LOAN_BO_EXTRA);
        // Each adapter starts with an empty list so getData().size() is safe to call before the
        // schedule arrives.
        hasPaidAdapter = new RepayListAdapter(this, new ArrayList<RepaymentItem>());
        lvHasPaidList.setAdapter(hasPaidAdapter);
        overdueAdapter = new RepayListAdapter(this, new ArrayList<RepaymentItem>());
        lvOverdueList.setAdapter(overdueAdapter);
        currentPeriodAdapter = new RepayListAdapter(this, new ArrayList<RepaymentItem>());
        lvCurrentPeriodList.setAdapter(currentPeriodAdapter);
        unPayAdapter = new RepayListAdapter(this, new ArrayList<RepaymentItem>());
        lvUnPayList.setAdapter(unPayAdapter);
        // This branch fills the loan header and checks the overdue box, whose listener reads the
        // adapters, so it runs once they exist.
        onDataLoaded(MSG_LOAN_INFO);
        // Asynchronous; its result reaches onDataLoaded later, and the card lookup below runs
        // without waiting for it.
        loadLoanDetail();
        loadRepayBankInfo();
        // The clickable span covers the whole protocol text, from index 0 to its length.
        tvProtocol.setSpanText(getString(R.string.look_loan_protocol), 0, getString(R.string.look_loan_protocol).length());
    }

    @Override
    protected void onDataLoaded(Object... data) {
        super.onDataLoaded(data);
        // data[0] is unboxed with an int cast, so callers must pass an Integer first; other types
        // throw ClassCastException.
        if (data != null && data.length > 0 && (int) data[0] == MSG_LOAN_INFO) {    //贷款信息
            if (loanBO != null) {
                tvRepayDate.setText(loanBO.getLoanDate());
                tvTotalAmount.setText(MoneyFormatter.formatGrouped(loanBO.getRemainAmount()));  //待归还总额为剩余金额
                tvLoanAmount.setText(MoneyFormatter.formatGrouped(loanBO.getLoanAmount()));
                tvInterestRate.setText(MoneyFormatter.format2(
                        MoneyFormatter.exactMultiply(loanBO.getDailyRate(), 100)) + "%");
                // Overdue rows are always selected and cannot be unselected, and all boxes stay
                // hidden until select mode reveals them.
                overdueCheckbox.setCheckBoxEnable(false);
                overdueCheckbox.setCheck(true);
                overdueCheckbox.setCheckBoxVisible(false);
                currentPeriodCheckbox.setCheckBoxVisible(false);
                unPayCheckbox.setCheckBoxVisible(false);
            }
        }
        /**
         *  获取还款列表
         */
        else if (data != null && data.length > 0 && (int) data[0] == MSG_REPAY_LIST) {
            repayInfo = (PlanUpdate) data[1];
            if (repayInfo != null) {
                // An empty schedule shows the empty state and leaves repayAheadOfTime at its
                // previous value, false on the first load.
                if(repayInfo.getRepayList().size() > 0) {
                    bindRepayLists(repayInfo.getRepayList(), repayInfo.getServerDate());
                    repayAheadOfTime = unPayAdapter.getData().size() > 0
                            && currentPeriodAdapter.getData().size() == 0
                            && overdueAdapter.getData().size() == 0;
                    loadingView.showContent();
                }else{
                    loadingView.showEmpty(getString(R.string.my_invest_no_data));
                }
            }
            // Runs even when the response is null or empty; the remaining amount alone decides
            // whether the button can be used.
            if (loanBO.getRemainAmount() > 0) {
                btnRepay.setEnabled(true);
                if (repayAheadOfTime) {
                    btnRepay.setText(R.string.repay_ahead_of_time);
                } else {
                    btnRepay.setText(R.string.pay_money);
                }
            } else {
                btnRepay.disable();
            }
        }
        /**
         异常显示
         **/
        else if (data != null && data.length > 0 && (int) data[0] == MSG_ERROR) {
            // Shows the error carried as the second vararg from the schedule request callback.
            loadingView.showError((ErrorInfo) data[1]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK from the confirm screen leaves this screen as it is, so
        // the user can pick again.
        switch (requestCode) {   //还款结果
            case REQUEST_REPAY_CONFIRM://全部还款成功
                switch (resultCode) {
                    case RESULT_OK:
                        finish();
                        break;
                }
                break;
            // Both request codes share one handling: result code 1 reloads the schedule and the
            // bank card, and any other result closes the screen.
            case AppConstants.LOGIN_REQUEST_CODE:
            case 889:
                if (resultCode == 1) {
                    loadLoanDetail();
                    loadRepayBankInfo();
                } else {
                    finish();
                }
                break;
        }
    }

    //---------------------------------------- 加载相关数据
    /**
     * 加载还款列表
     */
    public void loadLoanDetail() {
        loadingView.showState(0, null);
        // The callback hands failures and successes back to onDataLoaded under MSG_ERROR or
        // MSG_REPAY_LIST, so the UI updates in one place.
        PlanManager.getPlanService().requestRepaymentDetail(
                this, loanBO.getLoanCode(), 100, 1,
                new PlanCallback() {
                    @Override
                    public void onError(ErrorInfo error) {
                        onDataLoaded(MSG_ERROR, error);
                    }

                    @Override
                    public void onRepaymentDetail(PlanUpdate planUpdate) {
                        onDataLoaded(MSG_REPAY_LIST, planUpdate);
                    }
                });
    }

    /**
     * 按已还、逾期、本期应还、未还拆分还款列表并绑定
     */
    private void bindRepayLists(List<RepaymentItem> repayments, String serverDate) {
        // The tests run in order and each row lands in exactly one bucket. A row with loan state 0
        // counts as paid even if flagged overdue; only then are the overdue flag and the date
        // compared. serverDate must be non-null because equals is called on it.
        List<RepaymentItem> hasPaid = new ArrayList<RepaymentItem>();

        // overdueState=1逾期的标，不需要区分es_date
        List<RepaymentItem> overdue = new ArrayList<RepaymentItem>();

        // overdueState=0且Expected_repay_date=今日的标处于本期要还状态
        List<RepaymentItem> currentPeriod = new ArrayList<RepaymentItem>();

        // overdueState=0且Expected_repay_date不是今日的标处于以后才还状态
        List<RepaymentItem> unPay = new ArrayList<RepaymentItem>();

        for (RepaymentItem item : repayments) {
            if (item.getLoanState() == 0) {
                hasPaid.add(item);
            } else if (item.getOverdueState() == 1) {
                overdue.add(item);
            } else if (serverDate.equals(item.getExpectedRepayDate())) {
                currentPeriod.add(item);
            } else {
                unPay.add(item);
            }
        }

        // Each bucket gets the same treatment: its adapter is replaced and notified, and its
        // header and list are shown only when the bucket has rows.
        hasPaidAdapter.setData(hasPaid);
        hasPaidAdapter.notifyDataSetChanged();
        if (hasPaid.size() > 0) {
            lvHasPaidList.setVisibility(View.VISIBLE);
            rlHasPaid.setVisibility(View.VISIBLE);
        } else {
            lvHasPaidList.setVisibility(View.GONE);
            rlHasPaid.setVisibility(View.GONE);
        }
        overdueAdapter.setData(overdue);
        overdueAdapter.notifyDataSetChanged();
        if (overdue.size() > 0) {
            overdueCheckbox.setVisibility(View.VISIBLE);
            lvOverdueList.setVisibility(View.VISIBLE);
        } else {
            overdueCheckbox.setVisibility(View.GONE);
            lvOverdueList.setVisibility(View.GONE);
        }
        currentPeriodAdapter.setData(currentPeriod);
        currentPeriodAdapter.notifyDataSetChanged();
        if (currentPeriod.size() > 0) {
            currentPeriodCheckbox.setVisibility(View.VISIBLE);
            lvCurrentPeriodList.setVisibility(View.VISIBLE);
        } else {
            currentPeriodCheckbox.setVisibility(View.GONE);
            lvCurrentPeriodList.setVisibility(View.GONE);
        }
        unPayAdapter.setData(unPay);
        unPayAdapter.notifyDataSetChanged();
        if (unPay.size() > 0) {
            unPayCheckbox.setVisibility(View.VISIBLE);
            lvUnPayList.setVisibility(View.VISIBLE);
        } else {
            unPayCheckbox.setVisibility(View.GONE);
            lvUnPayList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is wrapped in tracing enter and exit calls; only the title-bar back button is
        // handled here, by closing the screen.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //---------------------------------------- 归还相关逻辑

    /**
     * 收集已勾选的逾期、本期应还和未还款项
     * 未还款项按本金计算，利息（起息日至服务器日期的天数 * 本金 * 日利率）计入第一笔
     */
    private void collectSelectedRepayments() {
        // Resets both outputs first, so the result reflects only the boxes checked at this press.
        // For example, overdue rows totalling 100 and 50 plus one current row of 30 give a total
        // of 180.
        repaymentList.clear();
        totalRepayAmount = 0;
        // Overdue and current rows are sent at their full total amount, each as a separate request
        // keyed by repayment id.
        if (overdueCheckbox.isChecked() && overdueAdapter.getData().size() > 0) {
            for (RepaymentItem item : overdueAdapter.getData()) {
                RepayItemRequest request = new RepayItemRequest();
                request.setAmount(item.getTotalAmount());
                request.setRepaymentId(item.getRepaymentId());
                repaymentList.add(request);
                totalRepayAmount += item.getTotalAmount();
            }
        }
        if (currentPeriodCheckbox.isChecked() && currentPeriodAdapter.getData().size() > 0) {
            for (RepaymentItem item : currentPeriodAdapter.getData()) {
                RepayItemRequest request = new RepayItemRequest();
                request.setAmount(item.getTotalAmount());
                request.setRepaymentId(item.getRepaymentId());
                repaymentList.add(request);
                totalRepayAmount += item.getTotalAmount();
            }
        }
        // Later rows are sent at capital only. Their interest is computed once over the summed
        // capital and added to the first later request, not spread across them.
        if (unPayCheckbox.isChecked() && unPayAdapter.getData().size() > 0) {
            double totalCapital = 0;
            int firstIndex = 0;
            for (int i = 0; i < unPayAdapter.getData().size(); i++) {
                RepaymentItem item = unPayAdapter.getData().get(i);
                RepayItemRequest request = new RepayItemRequest();
                request.setAmount(item.getCapital());
                request.setRepaymentId(item.getRepaymentId());
                repaymentList.add(request);
                if (i == 0) {
                    // Records where the first later request sits in repaymentList, after any
                    // overdue and current entries. With two overdue rows and one current row, it
                    // is index 3.
                    firstIndex = repaymentList.size() - 1;
                }
                totalCapital += item.getCapital();
            }
            // Example: capital 1000, server date nine days after the first row's interest start,
            // so daysBetween returns 10, at daily rate 0.0005 gives 1000 × 10 × 0.0005 = 5 of
            // interest. The day count is 0 when the server date precedes the interest start or a
            // date fails to parse.
            double totalInterest = totalCapital
                    * daysBetween(repayInfo.getServerDate(),
                    unPayAdapter.getData().get(0).getInterestStart())
                    * loanBO.getDailyRate();
            RepayItemRequest firstItem = repaymentList
                    .get(firstIndex);
            // The first later request grows by the interest and the total grows by capital plus
            // interest, so in the example above it rises by 1005.
            firstItem.setAmount(firstItem.getAmount() + totalInterest);
            repaymentList.set(firstIndex, firstItem);
            totalRepayAmount += totalCapital + totalInterest;
        }
    }

    /**
     * 加载银行信息
     */
    private void loadRepayBankInfo() {
        // 获取银行卡信息
        bankInfo = CacheStore.getBankCardInfo(0, FundInfo.defaultPaymentType);
        // The cached card is used when present. Otherwise it is fetched asynchronously, and
        // bankInfo stays null until onBankCardInfo arrives; it also stays null after an error.
        if (bankInfo == null) {
            // The failure callback does nothing, so after an error the repay press keeps being
            // ignored until a later lookup succeeds.
            RiskServiceLocator.getService().queryBankCard(this,
                    0,
                    new RiskCallback() {

                        @Override
                        public void onError(ErrorInfo error) {

                        }

                        @Override
                        public void onBankCardInfo(BankCardInfo2 info) {
                            bankInfo = info;
                        }
                    }, FundInfo.defaultPaymentType);
        }
    }

    //---------------------------------------- Utilities
    private void updateRepayButtonState() {
        // Enabled when at least one bucket both has rows and is checked; a checked empty bucket
        // does not count.
        boolean isValid = false;
        if (overdueAdapter.getData().size() > 0
                && overdueCheckbox.isChecked()) {
            isValid = true;
        }
        if (currentPeriodAdapter.getData().size() > 0
                && currentPeriodCheckbox.isChecked()) {
            isValid = true;
        }
        if (unPayAdapter.getData().size() > 0
                && unPayCheckbox.isChecked()) {
            isValid = true;
        }
        btnRepay.setEnabled(isValid);
    }

    /**
     * @param start yyyy-MM-dd
     * @param end   yyyy-MM-dd
     * @return start - end + 1 (结果为负、转化异常或者NullPointException时,返回0 )
     */
    private long daysBetween(@NonNull String start, @NonNull String end) {
        // Stays 0 unless both dates parse and start is not before end.
        long betweenDays = 0L;

        // Only the date part is parsed, so times of day play no role; both strings must start with
        // the year-month-day pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        try {
            Date startDate = sdf.parse(start);
            Date endDate = sdf.parse(end);

            long startMS = startDate.getTime();
            long endMS = endDate.getTime();

            // Integer division drops any partial day; the +1 below makes the count inclusive.
            // Same-day dates give 0 here and 1 as the result, and start five days after end gives
            // 6.
            long days = (startMS - endMS) / (1000 * 60 * 60 * 24);
            if (days >= 0) {
                betweenDays = days + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return betweenDays;
    }

    //---------------------------------------- NBS APMS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing for this activity starts after the base class has created it.
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // This and the hooks below report each lifecycle step to the tracing engine before handing
        // off to the base class.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
