/*
 * Binds each CurrentProduct to a recycled home-page row, showing either an empty placeholder or
 * the product's rate and minimum amount. getItemView inflates a row only when no recycled view is
 * offered, and caches the row's child views in a CurrentProViewHolder stored as the view tag.
 * Later calls read that holder back instead of searching the view tree again. Rows are recycled,
 * so each branch sets the visibility of every view it may have changed before.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CurrentProduct;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.ui.widgets.PercentageView;

import java.util.List;

public class CurrentProAdapter extends BaseListAdapter<CurrentProduct> {

	public CurrentProAdapter(Context context, List<CurrentProduct> products) {
		super(context, products);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		CurrentProViewHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated without a
		// parent and each child is looked up once. Any other convertView must carry a
		// CurrentProViewHolder in its tag, or the cast below fails.
		if (convertView == null) {
			holder = new CurrentProViewHolder();
			convertView = inflater.inflate(R.layout.item_list_home_current_pro, null);
			holder.rateView = (PercentageView) convertView.findViewById(R.id.pv_recommend_current_interest_rate);
			holder.rateDesc = (TextView) convertView.findViewById(R.id.tv_rate_desc);
			holder.featureIcon = (ImageView) convertView.findViewById(R.id.iv_icon_feature);
			holder.proFeature = (TextView) convertView.findViewById(R.id.tv_pro_feature);
			holder.minAmountIcon = (ImageView) convertView.findViewById(R.id.iv_icon_min_amount);
			holder.minAmount = (TextView) convertView.findViewById(R.id.tv_min_amount);
			holder.emptyIcon = (ImageView) convertView.findViewById(R.id.iv_empty);
			holder.minAmountDesc = (TextView) convertView.findViewById(R.id.tv_min_amount_desc);
			holder.minAmountUnit = (TextView) convertView.findViewById(R.id.tv_min_amount_unit);
			convertView.setTag(holder);
		} else {
			holder = (CurrentProViewHolder) convertView.getTag();
		}

		CurrentProduct pro = getItem(position);
		// An empty product hides the rate widgets and the unit. It reuses the amount description
		// line to show the product's empty message.
		if(pro.isEmpty()){
			holder.emptyIcon.setVisibility(View.VISIBLE);
			//利率数字和百分号
			holder.rateView.setVisibility(View.GONE);
			//利率说明
			holder.rateDesc.setVisibility(View.GONE);
			//起投金额的元单位
			holder.minAmountUnit.setVisibility(View.GONE);
			// The text is cleared rather than hidden, so an amount left over from a recycled row
			// does not stay on screen.
			holder.minAmount.setText("");
			//起投金额的说明
			holder.minAmountDesc.setText(pro.getEmptyDesc());
		} else {
			holder.emptyIcon.setVisibility(View.GONE);
			holder.rateView.setVisibility(View.VISIBLE);
			//利率说明
			holder.rateDesc.setVisibility(View.VISIBLE);
			//起投金额的元单位
			holder.minAmountUnit.setVisibility(View.VISIBLE);
			//起投金额的说明是"起投金额"
			holder.minAmountDesc.setText("起投金额");
			// The stored rate is scaled by 100 into a percentage before rounding: 0.035 becomes
			// 3.5, which then passes through roundCurrentRate and is cast to float for the widget.
			holder.rateView.setPercentValue((float) MoneyFormatter.roundCurrentRate(MoneyFormatter.multiply(pro.getInterestRate(), 100d)));
			holder.rateDesc.setText(pro.getRateDesc());
			holder.minAmount.setText(MoneyFormatter.formatMinAmount(pro.getMinAmount()));
		}

		// The feature text and both icons are set on every bind, for empty and non-empty products
		// alike. The feature icon is always the clock here.
		holder.proFeature.setText(pro.getProFeature());
		holder.featureIcon.setImageResource(R.drawable.ic_clock);
		holder.minAmountIcon.setImageResource(R.drawable.ic_money);

		return convertView;
	}

	/**
	 * Caches one row's child views, so findViewById runs only when the row is first inflated.
	 */
	public class CurrentProViewHolder {
		public PercentageView rateView = null;
		public TextView rateDesc = null;
		public ImageView featureIcon= null;
		public TextView proFeature = null;
		public ImageView minAmountIcon = null;
		public TextView minAmount = null;
		public ImageView emptyIcon = null;
		public TextView minAmountUnit = null;
		public TextView minAmountDesc = null;
	}
}
