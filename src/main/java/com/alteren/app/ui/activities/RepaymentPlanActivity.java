/*
 * Computes a predicted repayment schedule locally from the term item and loan amount in the
 * intent, then shows it. loadPlan picks the calculation from the term's repayment type: type 1
 * spreads principal evenly over the monthly periods made by buildPeriods, and type 2 makes a
 * single period whose length comes from the digits in the term name. Either path posts the
 * PlanDetail as MSG_SHOW_PLAN. handleMessage then hides the loading view and passes the plan to
 * showPlan, which sums interest, fills the totals and sets the list adapter. Other types, or a
 * missing term item, post nothing after the loading view is reset.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CreditInfo;
import com.alteren.app.logic.model.PlanDetail;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.network.http.model.vo.CreditInfoTermsItem;
import com.alteren.app.logic.network.http.model.vo.PredictingPaymentListRepayListItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.ui.adapters.RepaymentPlanAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 还款计划页面
 */
public class RepaymentPlanActivity extends BaseActivity implements View.OnClickListener {
	public static final int MSG_SHOW_PLAN = 1;
	public static final int MSG_NO_DATA = 2;

	private CreditInfo creditInfo;
	private TextView loanAmountText;// 借款金额
	private TextView totalCapitalText;// 合计本金
	private TextView totalInterestTitleText;// 还款方式(合计利息)
	private TextView interestTotalText;// 合计利息
	private LoadingView loadingView;// 加载视图
	private PullToRefreshListView planListView;// 计划列表
	/**
	 * Filled by buildPeriods and used only by the type 1 calculation in loadPlan.
	 */
	private List<RepaymentPeriod> repaymentPeriods;

	private double loanAmount;
	private CreditInfoTermsItem termItem;
	private RepaymentPlanAdapter planAdapter;

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case MSG_SHOW_PLAN:
				loadingView.setVisibility(View.GONE);
				showPlan((PlanDetail) msg.obj);
				break;
			case MSG_NO_DATA:
				loadingView.showState(2, getString(R.string.common_no_data));
				break;
		}
	}

	private void showPlan(PlanDetail planDetail) {
		// The headline amount is principal plus summed interest, e.g. 1000 with interest items
		// 15.5 and 9.3 shows 1024.8.
		double totalInterest = 0;
		for (PredictingPaymentListRepayListItem item : planDetail.getRepayList()) {
			totalInterest += item.getInterest();
		}
		double totalRepayMent = loanAmount + totalInterest;
		planAdapter = new RepaymentPlanAdapter(this, planDetail.getRepayList());
		planListView.setAdapter(planAdapter);
		loanAmountText.setText(MoneyFormatter.formatMoney(totalRepayMent));
		// The interest heading takes the term's name through the format string.
		totalInterestTitleText.setText(String.format(getString(R.string.loan_repayment_plan_total_interes), termItem.getTermName()));
		totalCapitalText.setText(MoneyFormatter.formatMoney(loanAmount));
		interestTotalText.setText(MoneyFormatter.formatMoney(totalInterest));
		// Pull-to-refresh is turned off once a plan is shown; reloads come only from the loading
		// view's retry.
		planListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_repayment_plan;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		loanAmountText = (TextView) findViewById(R.id.tv_loan_amount);
		totalCapitalText = (TextView) findViewById(R.id.tv_total_capital);
		totalInterestTitleText = (TextView) findViewById(R.id.tv_loan_total_interest_title);
		interestTotalText = (TextView) findViewById(R.id.tv_loan_interests_total);
		planListView = (PullToRefreshListView) findViewById(R.id.pl_repayment_list);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showBackButton();
		setTitleText(getString(R.string.loan_repayment_plan));
		creditInfo = (CreditInfo) getIntent().getSerializableExtra("creditExtensionInfoExtra");
		termItem = (CreditInfoTermsItem) getIntent().getSerializableExtra("termId");
		// Missing extras leave termItem null and loanAmount 0; with a null termItem, loadPlan
		// builds nothing.
		loanAmount = getIntent().getDoubleExtra("loanAmount", 0);
		loadingView.setOnLoadingViewListener(new LoadingViewListener() {

			@Override
			public void onRetry() {
				loadPlan();
			}
		});
		loadPlan();
	}

	private void loadPlan() {
		loadingView.showState(0, null);
		// Type 1 uses one period per month for getPrdTerm months counted from now; a term count of
		// zero yields no periods, so nothing is posted and the division below is never reached.
		if (termItem != null && termItem.getRepaymentType() == 1) {
			buildPeriods(System.currentTimeMillis(), termItem.getPrdTerm());
			if (repaymentPeriods != null && repaymentPeriods.size() > 0) {
				PlanDetail planDetail = new PlanDetail();
				planDetail.setTotalPage(1);
				planDetail.setPageNum(1);
				planDetail.setTotal(repaymentPeriods.size());
				planDetail.setPageSize(repaymentPeriods.size());
				List<PredictingPaymentListRepayListItem> repayList = new ArrayList<PredictingPaymentListRepayListItem>();
				double averageCapital = loanAmount / termItem.getPrdTerm();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				for (int i = 0; i < repaymentPeriods.size(); i++) {
					RepaymentPeriod period = repaymentPeriods.get(i);
					PredictingPaymentListRepayListItem item = new PredictingPaymentListRepayListItem();
					// Every period but the last takes the unrounded average, and the last takes
					// what remains after the others at the two-decimal average, e.g. 1000 over 3
					// terms gives 333.333… twice and, if formatDecimal yields 333.33, 1000 − 2 ×
					// 333.33 = 333.34 last.
					if (i < repaymentPeriods.size() - 1) {
						item.setCapital(averageCapital);
					} else {
						item.setCapital(loanAmount - (repaymentPeriods.size() - 1) * (Double.parseDouble(MoneyFormatter.formatDecimal(averageCapital, 2))));
					}
					// Interest is charged on the principal still owed before this period at the
					// daily rate for the period's day count, e.g. with dayRate 0.0005 the first
					// 31-day period on 1000 costs 1000 × 31 × 0.0005 = 15.5, and the second uses
					// 666.67.
					item.setInterest((loanAmount - i * averageCapital) * period.getDays() * termItem.getDayRate());
					item.setRepayAmount(item.getCapital() + item.getInterest());
					// The title is the numbered period label followed by the due date as
					// yyyy-MM-dd.
					item.setTitle(String.format(getString(R.string.current_repayment_period), (i + 1) + "") + format.format(new Date(period.getTimeMillis())));
					repayList.add(item);
				}
				planDetail.setRepayList(repayList);
				sendMessage(obtainMessage(MSG_SHOW_PLAN, planDetail));
			}
		} else if (termItem != null && termItem.getRepaymentType() == 2) {
			loadSingleTermPlan();
		}
		// Type 2 gets a footer carrying its own tip text; every other case gets the same footer
		// layout with its default content.
		if (termItem != null && termItem.getRepaymentType() == 2) {// 单期还款方式,在footerView显示温馨提示
			View footerView = LayoutInflater.from(this).inflate(R.layout.footerview_repayment_plan, null);
			TextView tipText = (TextView) footerView.findViewById(R.id.content_tip);
			tipText.setText(getString(R.string.repayment_plan_content_tip_two));
			planListView.getRefreshableView().addFooterView(footerView);
		} else {// 其他还款方式,使用默认footerView
			planListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.footerview_repayment_plan, null));
		}
	}

	private void loadSingleTermPlan() {
		PlanDetail planDetail = new PlanDetail();
		planDetail.setTotalPage(1);
		planDetail.setPageNum(1);
		planDetail.setTotal(1);
		planDetail.setPageSize(1);
		List<PredictingPaymentListRepayListItem> repayList = new ArrayList<PredictingPaymentListRepayListItem>();
		PredictingPaymentListRepayListItem item = new PredictingPaymentListRepayListItem();
		item.setCapital(loanAmount);
		// The day count is every digit in the term name joined together, e.g. "14 days" gives 14;
		// a name without digits makes parseInt throw NumberFormatException.
		Pattern p = Pattern.compile("[^0-9]");
		Matcher matcher = p.matcher(termItem.getTermName());
		String number = matcher.replaceAll("");
		int days = Integer.parseInt(number.trim());
		// Simple daily interest on the full principal for those days; the due date is today plus
		// the same number of days.
		item.setInterest(loanAmount * termItem.getDayRate() * days);
		item.setRepayAmount(item.getCapital() + item.getInterest());

		Date today = new Date(System.currentTimeMillis());
		Calendar c = Calendar.getInstance();
		c.setTime(today);
		c.add(Calendar.DAY_OF_YEAR, days);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		item.setTitle(String.format(getString(R.string.current_repayment_period), "1") + format.format(c.getTime()));
		repayList.add(item);
		planDetail.setRepayList(repayList);
		sendMessage(obtainMessage(MSG_SHOW_PLAN, planDetail));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibtn_title_back_1:
				finish();
				break;
		}
	}

	/**
	 * One monthly period: its due date in epoch milliseconds and the days since the previous due
	 * date, or since remittance for the first period.
	 */
	public class RepaymentPeriod {
		private long timeMillis;
		private int days;

		public long getTimeMillis() {
			return timeMillis;
		}

		public void setTimeMillis(long timeMillis) {
			this.timeMillis = timeMillis;
		}

		public int getDays() {
			return days;
		}

		public void setDays(int days) {
			this.days = days;
		}
	}

	/**
	 * 根据放款时间及期数构建还款时间
	 */
	public void buildPeriods(long fundsRemitTime, int periodCount) {
		Date fundsRemitDate = new Date(fundsRemitTime);
		Calendar c = Calendar.getInstance();
		c.setTime(fundsRemitDate);
		// Each call replaces the list, so repeated loads never append to an old schedule.
		repaymentPeriods = new ArrayList<RepaymentPeriod>();
		for (int i = 1; i <= periodCount; i++) {
			// Each date is counted from the remittance date, so a clamped day does not carry
			// forward. For example, Jan 31 becomes Feb 28, then Mar 31.
			c.setTime(fundsRemitDate);
			c.add(Calendar.MONTH, i);
			Date repaymentDate = c.getTime();
			RepaymentPeriod period = new RepaymentPeriod();
			// The first period's days are measured from the remittance time and each later one
			// from the previous due date at index i − 2, so consecutive periods leave no gap.
			period.setTimeMillis(repaymentDate.getTime());
			// The day count is rounded to the nearest whole day, so a daylight saving shift does
			// not change it. A 31-day month gives 31, February gives 28 or 29.
			if (i == 1) period.setDays((int) Math.round((period.getTimeMillis() - fundsRemitTime) / (double) (1000 * 3600 * 24)));
			else period.setDays((int) Math.round((period.getTimeMillis() - repaymentPeriods.get(i - 2).getTimeMillis()) / (double) (1000 * 3600 * 24)));
			repaymentPeriods.add(period);
		}
	}
}
