/*
 * Binds ProductInfo3 items into the same invest product row layout the fund list uses: a
 * percentage rate, the getMillionIncome figure, a minimum purchase amount and captions picked by
 * the item's invest type. Views are cached in a holder on the row's tag the first time the row is
 * inflated.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.adapter.BaseListAdapter;
import com.alteren.app.ui.widgets.PercentageView;

import java.util.List;

public class InvestProductAdapter3 extends
		BaseListAdapter<ProductInfo3> {

	public InvestProductAdapter3(Context context,
			List<ProductInfo3> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		InvestProductViewHolder H;
		if (rootView == null) {
			H = new InvestProductViewHolder();
			rootView = inflater.inflate(R.layout.item_list_invest_product, null);
			H.percentageView = (PercentageView) rootView
					.findViewById(R.id.pv_product_interest_rate);
			H.rateLabel = (TextView) rootView
					.findViewById(R.id.tv_label_invest_rate);
			H.timeLimitText = (TextView) rootView
					.findViewById(R.id.tv_invest_time_limit);
			H.timeDescText = (TextView) rootView
					.findViewById(R.id.tv_invest_time_desc);
			H.productNameText = (TextView) rootView
					.findViewById(R.id.tv_invest_product_name);
			H.minInvestAmountText = (TextView) rootView
					.findViewById(R.id.tv_min_invest_amount);
			rootView.setTag(H);
		} else {
			H = (InvestProductViewHolder) rootView.getTag();
		}
		ProductInfo3 item = getItem(position);
		// The rate is scaled by 100 before display, so a rate of 0.045 reaches the widget as 4.5.
		H.percentageView.setPercentValue(item.getRate() * 100);
		H.timeLimitText.setText(context.getString(R.string.subscribe_hb_unit,
				MoneyFormatter.formatMoney(MoneyFormatter.toAmount(item.getMillionIncome()))));
		H.productNameText.setText(item.getProductName());
		String applyMinStr="";
		// A minimum above 999 is formatted by formatDecimal with no decimal places, so 1000 takes
		// this path while 999 goes to formatAmount; either result fills the minimum amount string.
		if(item.getApplyMin()>999){
			applyMinStr=MoneyFormatter.formatDecimal(item.getApplyMin(),0);
		}else{
			applyMinStr=MoneyFormatter.formatAmount(item.getApplyMin());
		}
		H.minInvestAmountText.setText(context.getString(
				R.string.common_label_min_invest_amount_unit, applyMinStr));
		
		// Captions are set in both branches because the row may come from an item of the other
		// type: haiying items get the seven-day rate captions, all other types get the rating
		// captions.
		if (item.getCurrentInvestType() == CurrentInvestType.haiying) {
			H.rateLabel.setText(R.string.f_seven_day_rate);
			H.timeDescText.setText(R.string.f_ten_thou_income_title);
		} else {
			H.rateLabel.setText(R.string.hbproduct_detail_label_rating);
			H.timeDescText.setText(R.string.f_ten_thou_yuan_income_title);
		}
		return rootView;
	}

	public class InvestProductViewHolder {
		public PercentageView percentageView = null;
		public TextView rateLabel = null;
		public TextView timeDescText = null;
		public TextView timeLimitText = null;
		public TextView productNameText = null;
		public TextView minInvestAmountText = null;
	}
}
