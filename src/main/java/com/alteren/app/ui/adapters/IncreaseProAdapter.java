/*
 * Binds each FundProduct to a row built from the same layout FixedProAdapter uses. It fills only
 * the single rate, the rate description, the feature text, the minimum amount and two fixed icons.
 * Child views are found once per inflated row and cached in an IncreaseProViewHolder kept as the
 * view tag. There is no empty-product branch, so every row goes through the same bind steps.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundProduct;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.ui.widgets.PercentageView;

import java.util.List;

public class IncreaseProAdapter extends BaseListAdapter<FundProduct> {
    
	public IncreaseProAdapter(Context context,List<FundProduct> products) {
		super(context, products);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		
		IncreaseProViewHolder holder;
		// Only the views this adapter writes to are looked up. The rest of the shared layout keeps
		// whatever state it was inflated with.
		if (convertView == null) {
			holder = new IncreaseProViewHolder();
			convertView = inflater.inflate(R.layout.item_list_home_fixed_pro, null);
			holder.rateView = (PercentageView) convertView.findViewById(R.id.pv_recommend_fixed_interest_rate);
			holder.rateDesc = (TextView) convertView.findViewById(R.id.tv_rate_desc);
			holder.featureIcon = (ImageView) convertView.findViewById(R.id.iv_icon_feature);
			holder.proFeature = (TextView) convertView.findViewById(R.id.tv_pro_feature);
			holder.minAmountIcon = (ImageView) convertView.findViewById(R.id.iv_icon_min_amount);
			holder.minAmount = (TextView) convertView.findViewById(R.id.tv_min_amount);
			convertView.setTag(holder);
		} else {
			holder = (IncreaseProViewHolder) convertView.getTag();
		}
		
		FundProduct pro = getItem(position);
		// getIncreaseRate goes to setPercentValue unchanged, with no scaling or rounding in this
		// method.
		holder.rateView.setPercentValue(pro.getIncreaseRate());
		holder.rateDesc.setText(pro.getRateDesc());
		holder.proFeature.setText(pro.getProFeature());
		holder.minAmount.setText(MoneyFormatter.formatAmount(pro.getMinAmount()));
		// Both icons are fixed per row: income for the feature and money for the minimum amount.
		holder.featureIcon.setImageResource(R.drawable.ic_income);
		holder.minAmountIcon.setImageResource(R.drawable.ic_money);
		
		return convertView;
	}

	/**
	 * Private holder caching the child views of one row, filled only when the row is inflated.
	 */
	private class IncreaseProViewHolder{
		public PercentageView rateView = null;
		public TextView rateDesc = null;
		public ImageView featureIcon= null;
		public TextView proFeature = null;
		public ImageView minAmountIcon = null;
		public TextView minAmount = null;
	}
	
}
