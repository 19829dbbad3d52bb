/*
 * Fills the invest product row layout with fund data: a percentage widget for the one-year rate,
 * the net value, the minimum purchase amount and an optional label. Views are looked up once per
 * inflated row and kept in a holder on its tag, so reused rows skip the lookups. The rate and time
 * captions are fixed resources, yet they are set on every bind, since InvestProductAdapter3 fills
 * the same layout with other captions.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.adapter.BaseListAdapter;
import com.alteren.app.ui.widgets.PercentageView;

import java.util.List;

/**
 * 
 * <p>
 * Title:基金定投产品列表
 * </p>
 * 
 */
public class FundInvestProductAdapter extends
		BaseListAdapter<FundProductInfo> {

	public FundInvestProductAdapter(Context context,
			List<FundProductInfo> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		FundInvestProductViewHolder H;
		if (rootView == null) {
			H = new FundInvestProductViewHolder();
			rootView = inflater.inflate(R.layout.item_list_invest_product, null);
			H.percentageView = (PercentageView) rootView
					.findViewById(R.id.pv_product_interest_rate);
			H.rateLabel = (TextView) rootView
					.findViewById(R.id.tv_label_invest_rate);
			H.timeDescText = (TextView) rootView
					.findViewById(R.id.tv_invest_time_desc);
			H.timeLimitText = (TextView) rootView
					.findViewById(R.id.tv_invest_time_limit);
			H.productNameText = (TextView) rootView
					.findViewById(R.id.tv_invest_product_name);
			H.minInvestAmountText = (TextView) rootView
					.findViewById(R.id.tv_min_invest_amount);
			H.fundLabelText = (TextView) rootView.findViewById(R.id.tv_fund_label);
			H.fundLabelLayout = (LinearLayout) rootView.findViewById(R.id.ll_fund_label);
			rootView.setTag(H);
		} else {
			H = (FundInvestProductViewHolder) rootView.getTag();
		}
		FundProductInfo item = getItem(position);
		// The yearly rate goes to the widget as it is, only narrowed to float, with no scaling.
		H.percentageView.setPercentValue((float) item.getYearIncreaseRate());
		H.rateLabel.setText(R.string.one_year_increase_label);
		H.productNameText.setText(item.getShortName());
		H.timeDescText.setText(R.string.net_value_label);
		// The net value goes into the subscribe_hb_unit string with four decimal places; the
		// minimum amount below goes through formatMoney.
		H.timeLimitText.setText(context.getString(R.string.subscribe_hb_unit,
				MoneyFormatter.formatDecimal(item.getNetValue(), 4)));
		H.minInvestAmountText.setText(context.getString(
				R.string.common_label_min_invest_amount_unit,
				MoneyFormatter.formatMoney(item.getApplyMin())));
		// TextUtils.isEmpty treats null and "" alike, so a missing label hides the whole label
		// layout; both branches set visibility so a reused row that hid it shows it again for an
		// item that has a label.
		if(TextUtils.isEmpty(item.getLabel())){
			H.fundLabelLayout.setVisibility(View.GONE);
		}else{
			H.fundLabelLayout.setVisibility(View.VISIBLE);
			H.fundLabelText.setText(item.getLabel());
		}
		return rootView;
	}

	private class FundInvestProductViewHolder {
		public PercentageView percentageView = null;
		public TextView rateLabel = null;
		public TextView timeDescText = null;
		public TextView timeLimitText = null;
		public TextView productNameText = null;
		public TextView minInvestAmountText = null;
		public LinearLayout fundLabelLayout = null;
		public TextView fundLabelText = null;
	}

}
