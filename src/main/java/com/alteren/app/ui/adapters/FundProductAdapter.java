/*
 * Shows fund products with name, code, net value, an optional label and one change rate picked by
 * the period field. getItemView reads period on every bind, so the rate column follows whatever
 * setPeriod last stored, starting from the yearly rate. Views are cached in a holder on the row's
 * tag, and each bind rewrites them from the item at that position.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.adapter.BaseListAdapter;

import java.util.List;

/**
 * 
 * <p>
 * Title:基金产品列表
 * </p>
 * 
 */
public class FundProductAdapter extends BaseListAdapter<FundProductInfo> {
	/** 产品的周期 **/
	private GainsSortType period = GainsSortType.year;

	public FundProductAdapter(Context context, List<FundProductInfo> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		FundProductViewHolder H;
		if (rootView == null) {
			H = new FundProductViewHolder();
			rootView = inflater.inflate(R.layout.item_list_fund_product, null);
			H.productNameText = (TextView) rootView
					.findViewById(R.id.tv_product_name);
			H.netValueText = (TextView) rootView.findViewById(R.id.tv_net_value);
			H.increaseRateText = (TextView) rootView
					.findViewById(R.id.tv_increase_rate);
			H.productCodeText = (TextView) rootView
					.findViewById(R.id.tv_product_code);
			H.labelText = (TextView) rootView.findViewById(R.id.tv_product_label);
			rootView.setTag(H);
		} else {
			H = (FundProductViewHolder) rootView.getTag();
		}

		FundProductInfo item = getItem(position);
		H.productNameText.setText(item.getShortName());
		H.netValueText.setText(MoneyFormatter.formatDecimal(item.getNetValue(), 4));
		H.productCodeText.setText(item.getProductId());
		// An empty or null label hides the view; the visible branch is needed so a reused row that
		// hid it shows it again.
		if(TextUtils.isEmpty(item.getLabel())){
			H.labelText.setVisibility(View.GONE);
		}else{
			H.labelText.setVisibility(View.VISIBLE);
			H.labelText.setText(item.getLabel());	
		}
		

		/** 进行状态切换 **/
		if (period == GainsSortType.year) {
			// For the yearly period a negative yearly rate turns the text blue and zero or more
			// turns it yellow; the half-year, quarter and month branches below do the same with
			// their own rate getters and the same format string, so a quarterly rate of -1.2 also
			// shows blue.
			if (item.getYearIncreaseRate() < 0) {
				H.increaseRateText.setTextColor(context.getResources().getColor(
						R.color.common_blue));
			} else {
				H.increaseRateText.setTextColor(context.getResources().getColor(
						R.color.common_text_yellow));
			}
			H.increaseRateText.setText(context.getString(
					R.string.hbproduct_detail_income_year_rate_unit, MoneyFormatter
							.formatRate(item.getYearIncreaseRate())));
		} else if (period == GainsSortType.halfYear) {
			if (item.getHalfIncreaseRate() < 0) {
				H.increaseRateText.setTextColor(context.getResources().getColor(
						R.color.common_blue));
			} else {
				H.increaseRateText.setTextColor(context.getResources().getColor(
						R.color.common_text_yellow));
			}
			H.increaseRateText.setText(context.getString(
					R.string.hbproduct_detail_income_year_rate_unit, MoneyFormatter
							.formatRate(item.getHalfIncreaseRate())));
		} else if (period == GainsSortType.quarter) {
			if (item.getQuarterIncreaseRate() < 0) {
				H.increaseRateText.setTextColor(context.getResources().getColor(
						R.color.common_blue));
			} else {
				H.increaseRateText.setTextColor(context.getResources().getColor(
						R.color.common_text_yellow));
			}
			H.increaseRateText.setText(context.getString(
					R.string.hbproduct_detail_income_year_rate_unit, MoneyFormatter
							.formatRate(item.getQuarterIncreaseRate())));
		} else if (period == GainsSortType.month) {
			if (item.getMonthIncreaseRate() < 0) {
				H.increaseRateText.setTextColor(context.getResources().getColor(
						R.color.common_blue));
			} else {
				H.increaseRateText.setTextColor(context.getResources().getColor(
						R.color.common_text_yellow));
			}
			H.increaseRateText.setText(context.getString(
					R.string.hbproduct_detail_income_year_rate_unit, MoneyFormatter
							.formatRate(item.getMonthIncreaseRate())));
		} else {
			// Reached when period is null or a value not handled above: rate, name and net value
			// are blanked, while code and label keep what was set above and the rate text keeps
			// its last colour.
			H.increaseRateText.setText("");
			H.productNameText.setText("");
			H.netValueText.setText("");
		}

		return rootView;
	}

	/**
	 * Only the field changes here; rows already bound keep their old rate until getItemView runs
	 * for them again.
	 */
	public void setPeriod(GainsSortType period) {
		this.period = period;
	}

	private class FundProductViewHolder {		
		public TextView productNameText;
		public TextView netValueText;
		public TextView increaseRateText;
		public TextView productCodeText;
		public TextView labelText;
	}

}
