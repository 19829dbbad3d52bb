/*
 * Shows the rule explanation for the experience product passed in the intent. The views are filled
 * only when that extra is present. refreshData formats the experience amount, the rate times 100,
 * the term and the expected earnings into the profit formula text. It also reports an analytics
 * error when the start or end date is empty, without stopping the display.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ExperienceProduct;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 体验产品规则
 *
 */
public class BeginnerProductDetailRuleActivity extends BaseActivity{
	public static final String NEW_USER_PRODUCT_KEY="newUserProduct";
	protected TextView zeroTasteView;
	protected TextView finishView;

	protected TextView expectYearRateView;
	protected TextView profitMathView;

	private View titleLayout;
	private ExperienceProduct experienceProduct =null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_beginner_product_detail_rule;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		titleLayout = findViewById(R.id.layout_title);
		zeroTasteView=(TextView)findViewById(R.id.tv_zero_taste);
		finishView=(TextView)findViewById(R.id.tv_finish);
		expectYearRateView=(TextView)findViewById(R.id.tv_expect_year_rate);
		profitMathView=(TextView)findViewById(R.id.tv_profit_math);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText("规则说明");
		titleLayout.setBackgroundResource(android.R.color.transparent);
		ViewUtils.setStatusBarTint(this, R.color.beginner_detail_rule_status_bar);
		experienceProduct = (ExperienceProduct) getIntent().getSerializableExtra(NEW_USER_PRODUCT_KEY);
		if(experienceProduct!=null){
			// The null check is required, because refreshData reads experienceProduct without
			// checking it.
			refreshData();
		}
	}
	@Override
	protected void refreshData(Object... args) {
		super.refreshData(args);
		zeroTasteView.setText(getString(R.string.free_taste));
		finishView.setText(getString(R.string.beginner_finish, MoneyFormatter.formatAmount(experienceProduct.getExperienceAmount())));
		// This rate, for example 0.08 giving 8, is used only in the profit formula. The rate view
		// itself gets a fixed string resource.
		String rate = MoneyFormatter.formatAmount(MoneyFormatter.multiply(experienceProduct.getInterestRate(), 100.0));
		expectYearRateView.setText(R.string.beginner_one_day_rate);
		// The investment term is turned into text by appending an empty string, so it fits the
		// string argument.
		profitMathView.setText(getString(R.string.profit_math, MoneyFormatter.formatAmount(experienceProduct.getExperienceAmount()), rate, experienceProduct.getInvestTimeLimit()+"",
			    MoneyFormatter.formatEarnings(experienceProduct.getProspectiveEarn())));
		// TextUtils.isEmpty is true for both null and "", so either missing date is reported.
		if(TextUtils.isEmpty(experienceProduct.getStartDate())|| TextUtils.isEmpty(experienceProduct.getEndDate())){
			MobclickAgent.reportError(this, "新手理财日期为空！");
		}
	}

	@Override
	public void onClick(View v) {
		// The base click handling runs first; then the title back button closes the screen.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ibtn_title_back_1:
			finish();
			break;
		}
	}
}
