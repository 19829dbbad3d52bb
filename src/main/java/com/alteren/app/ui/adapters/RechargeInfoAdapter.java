/*
 * Binds each RechargeRecord to an item_list_recharge_info row, showing its amount through
 * MoneyFormatter.formatAmount and its apply date as given.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.RechargeRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class RechargeInfoAdapter extends BaseListAdapter<RechargeRecord> {
	public RechargeInfoAdapter(Context context, List<RechargeRecord> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		RechargeInfoViewHolder holder = null;
		// A fresh row is inflated and its two views cached in the tag only when nothing is
		// recycled; later binds read the holder back from the tag.
		if (null == convertView) {
			holder = new RechargeInfoViewHolder();
			convertView = inflater.inflate(R.layout.item_list_recharge_info, null);

			holder.rechargeAmountText = (TextView)convertView.findViewById(R.id.tv_recharge_amount);
			holder.getDayText = (TextView)convertView.findViewById(R.id.tv_get_day);
			convertView.setTag(holder);
		}else{
			holder = (RechargeInfoViewHolder)convertView.getTag();
		}
		
		final RechargeRecord item = getItem(position);
		holder.rechargeAmountText.setText(MoneyFormatter.formatAmount(item.getAmount()));
		holder.getDayText.setText(item.getApplyDate());

		return convertView;
	}

	/**
	 * Holds the amount and date views so that rebinding a recycled row needs no lookups.
	 */
	public class RechargeInfoViewHolder {
		
		public TextView rechargeAmountText = null;
		public TextView getDayText = null;
	}
}
