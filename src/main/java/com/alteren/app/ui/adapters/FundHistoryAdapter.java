/*
 * Lists a fund's historical net values, one FundProductInfo per row with its date, net value and
 * daily change rate. Text views are cached in a holder on the row's tag when the row is first
 * inflated. Each bind colours the rate by its sign before writing all three fields.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.adapter.BaseListAdapter;

import java.util.List;

/**
 * 
 * <p>
 * Title:历史净值
 * </p>
 * 
 */
public class FundHistoryAdapter extends
		BaseListAdapter<FundProductInfo> {

	public FundHistoryAdapter(Context context,
			List<FundProductInfo> list) {
		super(context, list);
	}
	

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		FundHistoryViewHolder H;
		if (rootView == null) {
			H = new FundHistoryViewHolder();
			rootView = inflater.inflate(
					R.layout.item_list_fund_history_net_value, null);
			H.productNameText = (TextView) rootView
					.findViewById(R.id.tv_product_name);
			H.netValueText = (TextView) rootView.findViewById(R.id.tv_net_value);
			H.increaseRateText = (TextView) rootView
					.findViewById(R.id.tv_increase_rate);

			rootView.setTag(H);
		} else {
			H = (FundHistoryViewHolder) rootView.getTag();
		}

		FundProductInfo item = getItem(position);
		// The colour is set in both branches because a reused row keeps the colour of its last
		// item; a rate of -0.8 turns blue, while zero or any positive rate turns yellow.
		if(item.getDayIncreaseRate()<0){
			H.increaseRateText.setTextColor(context.getResources().getColor(R.color.common_blue));
		}else{
			H.increaseRateText.setTextColor(context.getResources().getColor(R.color.common_text_yellow));
		}
		H.increaseRateText.setText(MoneyFormatter.formatRate(item.getDayIncreaseRate()));
		// The productNameText field shows the record's date in this list, not a product name.
		H.productNameText.setText(item.getDate());
		// The net value is written with four decimal places.
		H.netValueText.setText(MoneyFormatter.formatDecimal(item.getNetValue(), 4));

		return rootView;
	}

	private class FundHistoryViewHolder {
		public TextView productNameText;
		public TextView netValueText;
		public TextView increaseRateText;
	}

}
