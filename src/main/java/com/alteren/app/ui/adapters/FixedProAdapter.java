/*
 * Binds each FixedProduct to a recycled home-page row. The row shows an empty placeholder, a
 * single annual rate, or, for huibaoA products, a min–max rate interval. Child views are looked up
 * once per inflated row and cached in a FixedProViewHolder stored as the view tag. For a non-empty
 * product, the gap between getStartInvestTime and the current clock is taken once per bind. That
 * gap drives both the rate text colour and a start-of-sale banner whose text comes from
 * formatCountdown. Rows are recycled, so each branch resets the visibility and icons it may have
 * changed earlier.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.model.FixedProduct;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.ui.widgets.PercentageView;

import java.util.List;

public class FixedProAdapter extends BaseListAdapter<FixedProduct> {

	public FixedProAdapter(Context context, List<FixedProduct> products) {
		super(context, products);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		FixedProViewHolder holder;
		// First use of a row: inflate without a parent and find every child once. Otherwise reuse
		// the holder kept in the tag.
		if (convertView == null) {
			holder = new FixedProViewHolder();
			convertView = inflater.inflate(R.layout.item_list_home_fixed_pro, null);
			holder.rateView = (PercentageView) convertView
					.findViewById(R.id.pv_recommend_fixed_interest_rate);
			holder.rateIntervalLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_recommend_fixed_interest_rate_interval);
			holder.minRateView = (PercentageView) convertView
					.findViewById(R.id.pv_recommend_fixed_interest_rate_min);
			holder.maxRateView = (PercentageView) convertView
					.findViewById(R.id.pv_recommend_fixed_interest_rate_max);
			holder.rateDesc = (TextView) convertView.findViewById(R.id.tv_rate_desc);
			holder.featureIcon = (ImageView) convertView.findViewById(R.id.iv_icon_feature);
			holder.proFeature = (TextView) convertView.findViewById(R.id.tv_pro_feature);
			holder.minAmountIcon = (ImageView) convertView.findViewById(R.id.iv_icon_min_amount);
			holder.minAmount = (TextView) convertView.findViewById(R.id.tv_min_amount);
			holder.emptyIcon = (ImageView) convertView.findViewById(R.id.iv_empty);
			holder.minAmountDesc = (TextView) convertView.findViewById(R.id.tv_min_amount_desc);
			holder.minAmountUnit = (TextView) convertView.findViewById(R.id.tv_min_amount_unit);
			holder.startSellView = (TextView) convertView.findViewById(R.id.tv_start_sell);
			holder.startSellLayout = (LinearLayout) convertView.findViewById(R.id.ll_start_sell);
			holder.ticketView = (TextView) convertView.findViewById(R.id.tv_alteren_ticket);
			holder.transferView = (TextView) convertView.findViewById(R.id.tv_can_transfer);
			convertView.setTag(holder);
		} else {
			holder = (FixedProViewHolder) convertView.getTag();
		}

		FixedProduct pro = getItem(position);
		// An empty product hides both rate forms, the unit, the transfer label and the start-sell
		// banner. It swaps the amount icon to the clock and shows the empty description in place
		// of the amount label.
		if(pro.isEmpty()){
			holder.emptyIcon.setVisibility(View.VISIBLE);
			// 利率区间
			holder.rateIntervalLayout.setVisibility(View.GONE);
			// 利率数字和百分号
			holder.rateView.setVisibility(View.GONE);
			// 利率说明
			holder.rateDesc.setVisibility(View.GONE);
			// 起投金额的元单位
			holder.minAmountUnit.setVisibility(View.GONE);
			//	起投金额的图标
			holder.minAmountIcon.setImageResource(R.drawable.ic_clock);
			// 起投金额的说明
			holder.minAmountDesc.setText(pro.getEmptyDesc());
			// Cleared so a recycled row does not keep a previous product's amount.
			holder.minAmount.setText("");
			holder.transferView.setVisibility(View.GONE);
			holder.startSellLayout.setVisibility(View.GONE);
		} else {
			holder.emptyIcon.setVisibility(View.GONE);
			// 利率区间和利率不存在同时展示
			holder.rateIntervalLayout.setVisibility(View.VISIBLE);
			holder.rateView.setVisibility(View.VISIBLE);
			// 利率说明
			holder.rateDesc.setVisibility(View.VISIBLE);
			// 起投金额的元单位
			holder.minAmountUnit.setVisibility(View.VISIBLE);
			// 起投金额的说明是"起投金额"
			holder.minAmountDesc.setText("起投金额");
			// The ticket label is hidden for every non-empty product.
			holder.ticketView.setVisibility(View.GONE);
			// The transfer label shows only when isCanTrasfer returns true, and is hidden
			// otherwise so recycled rows lose it.
			holder.transferView.setVisibility(pro.isCanTrasfer()? View.VISIBLE:View.GONE);
			// huibaoA products show the interval layout instead of the single rate, overriding the
			// VISIBLE states set just above. Every other type hides the interval layout.
			if (pro.getProductType() == ProductType.huibaoA) {
				holder.rateIntervalLayout.setVisibility(View.VISIBLE);
				holder.rateView.setVisibility(View.GONE);
				// 汇保A的利率区间
				holder.minRateView.setFloatValue((float) MoneyFormatter.roundRate(
						MoneyFormatter.multiply(pro.getInterestRateInterval()[0], 100d)),
						false);
				// Index 0 of getInterestRateInterval is the lower bound and index 1 the upper, so
				// the array must hold at least two entries. Each bound is scaled by 100 and
				// rounded like the single rate: 0.06 becomes 6.
				holder.maxRateView.setFloatValue((float) MoneyFormatter.roundRate(
						MoneyFormatter.multiply(pro.getInterestRateInterval()[1], 100d)),
						true);
			} else {
				holder.rateIntervalLayout.setVisibility(View.GONE);
				holder.rateView.setVisibility(View.VISIBLE);
				// 年化利率
				holder.rateView.setPercentValue((float) MoneyFormatter.roundRate(
						MoneyFormatter.multiply(pro.getInterestRate(), 100d)));
			}
			holder.rateDesc.setText(pro.getRateDesc());
			holder.minAmount.setText(MoneyFormatter.formatAmountWithScale(pro.getMinAmount(), 0));
			// The icon is set back to money because the empty branch replaces it with the clock,
			// and this row may have been recycled from an empty product.
			holder.minAmountIcon.setImageResource(R.drawable.ic_money);
			// 已售罄且已开售时利率显示常规颜色，否则显示黄色
			long countdown = pro.getStartInvestTime() - System.currentTimeMillis();
			// With remainAmount 0 and a start time one hour past, countdown is negative and the
			// rate turns normal. The same product with a start one hour ahead stays yellow.
			if (pro.getRemainAmount() <= 0 && countdown <= 0) {
				holder.minRateView.setTextColor(context.getResources().getColor(
						R.color.common_text_normal));
				holder.maxRateView.setTextColor(context.getResources().getColor(
						R.color.common_text_normal));
				holder.rateView.setTextColor(context.getResources().getColor(
						R.color.common_text_normal));
			} else {
				holder.minRateView.setTextColor(context.getResources().getColor(
						R.color.common_text_yellow));
				holder.maxRateView.setTextColor(context.getResources().getColor(
						R.color.common_text_yellow));
				holder.rateView.setTextColor(context.getResources().getColor(
						R.color.common_text_yellow));
			}

			// A future start shows the banner with the remaining time, and a start that has passed
			// hides it. The text is fixed at bind time and changes only when the row is bound
			// again.
			if (countdown > 0) {
				holder.startSellLayout.setVisibility(View.VISIBLE);
				holder.startSellView.setText(formatCountdown(countdown));
			} else {
				holder.startSellLayout.setVisibility(View.GONE);
			}
		}
		holder.proFeature.setText(pro.getProFeature());
		// Feature type 0 gets the income icon; type 1 and any other value get the clock icon.
		if (pro.getProFeatureType() == 0) {
			holder.featureIcon.setImageResource(R.drawable.ic_income);
		} else if (pro.getProFeatureType() == 1) {
			holder.featureIcon.setImageResource(R.drawable.ic_clock);
		} else {
			holder.featureIcon.setImageResource(R.drawable.ic_clock);
		}
		
		return convertView;
	}

	public class FixedProViewHolder {
		public PercentageView rateView = null;
		public LinearLayout rateIntervalLayout = null;
		public PercentageView minRateView = null;
		public PercentageView maxRateView = null;
		public TextView rateDesc = null;
		public ImageView featureIcon = null;
		public TextView proFeature = null;
		public ImageView minAmountIcon = null;
		public TextView minAmount = null;
		public ImageView emptyIcon = null;
		public TextView minAmountUnit = null;
		public TextView minAmountDesc = null;
		public TextView startSellView = null;
		public LinearLayout startSellLayout = null;
		public TextView ticketView;
		public TextView transferView;
	}
	
	/**
	 * Formats a millisecond duration for the start-sell banner. Above three days (259,200,000 ms)
	 * it shows whole days, truncated, followed by 天, so 4.5 days gives "4天". Otherwise it shows
	 * hours, minutes and seconds, each padded to two digits: 3,725,000 ms gives hour 1, minute 2,
	 * second 5, so "01:02:05". Exactly three days stays in this second form as "72:00:00", so the
	 * hour field can exceed 24.
	 */
	private String formatCountdown(long diff) {
		String countdown;
		int hour, minute, second;
		if (diff > 3 * 24 * 60 * 60 * 1000) {
			countdown = diff / (24 * 60 * 60 * 1000) + "天";
		} else {
			hour = (int) (diff / (60 * 60 * 1000));
			minute = (int) (diff % (60 * 60 * 1000) / (60 * 1000));
			second = (int) (diff % (60 * 1000) / 1000);
			countdown = ((hour < 10) ? "0" + hour : String.valueOf(hour)) + ":"
					+ ((minute < 10) ? "0" + minute : String.valueOf(minute)) + ":"
					+ ((second < 10) ? "0" + second : String.valueOf(second));
		}
		return countdown;
	}
}
