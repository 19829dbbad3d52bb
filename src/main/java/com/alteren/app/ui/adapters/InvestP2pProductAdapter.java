/*
 * Binds each ProductSummary in the list to one row of the P2P product list, and keeps the row's
 * child views in a holder stored as the view tag, so a reused row skips the findViewById lookups.
 * getItemView fills the name, either one rate or a min–max rate range, the term with its unit
 * label and the minimum investment. It then puts the row in one of two states: sold out (grey
 * text, sold-out image, badges hidden) or still selling (coloured text, an optional countdown from
 * formatRemainTime, ticket and transfer badges). The inflater, context and getItem come from the
 * inherited BaseListAdapter.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.common.enums.TimeUnit;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.widgets.PercentageView;

import java.util.List;

public class InvestP2pProductAdapter extends BaseListAdapter<ProductSummary> {
	
	public InvestP2pProductAdapter(Context context, List<ProductSummary> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		P2pProductViewHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// children are looked up once. Otherwise the holder comes back from getTag, so every row
		// this adapter hands out must carry a P2pProductViewHolder tag.
		if (null == convertView) {
			holder = new P2pProductViewHolder();
			convertView = inflater.inflate(R.layout.item_list_invest_p2p_product, null);
			holder.interestRateView = (PercentageView) convertView.findViewById(R.id.pv_product_interest_rate);
			holder.interestRateIntervalLayout = (LinearLayout) convertView.findViewById(R.id.ll_product_interest_rate_interval);
			holder.minInterestRateView = (PercentageView) convertView.findViewById(R.id.pv_product_interest_rate_min);
			holder.maxInterestRateView = (PercentageView) convertView.findViewById(R.id.pv_product_interest_rate_max);
			holder.timeLimitText = (TextView) convertView.findViewById(R.id.tv_invest_time_limit);
			holder.timeUnitLabel = (TextView) convertView.findViewById(R.id.tv_label_invest_time_unit);
			holder.minInvestAmountText = (TextView) convertView.findViewById(R.id.tv_min_invest_amount);
			holder.startSellText = (TextView) convertView.findViewById(R.id.tv_start_sell);
			holder.startSellLayout = (LinearLayout) convertView.findViewById(R.id.ll_start_sell);
			holder.ticketText = (TextView) convertView.findViewById(R.id.tv_alteren_ticket);
			holder.sellOutImage = (ImageView) convertView.findViewById(R.id.iv_product_sell_out);
			holder.rateLabel = (TextView) convertView.findViewById(R.id.tv_label_invest_rate);
			holder.productNameText = (TextView) convertView.findViewById(R.id.tv_invest_product_name);
			holder.timeDescText = (TextView) convertView.findViewById(R.id.tv_invest_time_desc);
			holder.canTransferText = (TextView) convertView.findViewById(R.id.tv_can_transfer);
			convertView.setTag(holder);
		} else {
			holder = (P2pProductViewHolder) convertView.getTag();
		}
		ProductSummary product = getItem(position);
		holder.productNameText.setText(product.getShortName());
		holder.rateLabel.setVisibility(View.GONE);
		// A huibaoA product needs at least two entries in getInterestRateInterval. Both are scaled
		// by 100, so [0.06, 0.1] shows about 6 and 10 in the range views while the single-rate
		// view is hidden.
		if (product.getProductType() == ProductType.huibaoA) {
			holder.interestRateIntervalLayout.setVisibility(View.VISIBLE);
			holder.interestRateView.setVisibility(View.GONE);
			holder.minInterestRateView.setFloatValue(product.getInterestRateInterval()[0] * 100, false);
			holder.maxInterestRateView.setFloatValue(product.getInterestRateInterval()[1] * 100, true);
		} else {
			holder.interestRateIntervalLayout.setVisibility(View.GONE);
			holder.interestRateView.setVisibility(View.VISIBLE);
			// Other product types show one rate, multiplied by 100 and rounded through
			// MoneyFormatter before the float cast, so a rate of 0.085 gives about 8.5.
			holder.interestRateView.setPercentValue((float) MoneyFormatter.round(MoneyFormatter.multiply(product.getInterestRate(), 100.0)));
		}
		// The term text is a number followed by a unit label. Day and month have their own labels,
		// and any other unit falls through to the year label. A huibaoA product shows a range
		// built from getInvestTimeLimitInterval, so [30, 90] in days gives "30~90" followed by the
		// day label.
		if (product.getTimeLimitUnit() == TimeUnit.day) {
			if (product.getProductType() == ProductType.huibaoA) {
				holder.timeLimitText.setText(product.getInvestTimeLimitInterval()[0] + "~" + product.getInvestTimeLimitInterval()[1]
						+ context.getResources().getString(R.string.common_label_day));
			} else {
				holder.timeLimitText.setText(String.valueOf(product.getInvestTimeLimit())
						+ context.getResources().getString(R.string.common_label_day));
			}
		} else if (product.getTimeLimitUnit() == TimeUnit.month) {
			if (product.getProductType() == ProductType.huibaoA) {
				holder.timeLimitText.setText(product.getInvestTimeLimitInterval()[0] + "~" + product.getInvestTimeLimitInterval()[1]
						+ context.getResources().getString(R.string.common_label_month));
			} else {
				holder.timeLimitText.setText(String.valueOf(product.getInvestTimeLimit())
						+ context.getResources().getString(R.string.common_label_month));
			}
		} else {
			if (product.getProductType() == ProductType.huibaoA) {
				holder.timeLimitText.setText(product.getInvestTimeLimitInterval()[0] + "~" + product.getInvestTimeLimitInterval()[1]
						+ context.getResources().getString(R.string.common_label_year));
			} else {
				holder.timeLimitText.setText(String.valueOf(product.getInvestTimeLimit())
						+ context.getResources().getString(R.string.common_label_year));
			}
		}
		// Transfer-zone products use the subscribe_hb_unit format with the one-argument
		// formatAmount; every other invest type uses the minimum-amount format with
		// formatAmount(amount, 0).
		if (product.getInvestType() != InvestType2.transferZone) {
			holder.minInvestAmountText.setText(context.getString(R.string.common_label_min_invest_amount_unit,
			        MoneyFormatter.formatAmount(product.getMinInvestAmount(), 0)));
		} else {
			holder.minInvestAmountText.setText(context.getString(R.string.subscribe_hb_unit,
			        MoneyFormatter.formatAmount(product.getMinInvestAmount())));
		}
		// remainTime is positive while the pre-sale time is still ahead. It is read from the
		// device clock once per bind, so the countdown text changes only when this row is bound
		// again.
		long remainTime = product.getPreSaleTime() - System.currentTimeMillis();
		// A product counts as sold out only when nothing remains and its sale time has passed. A
		// product with nothing left that has not opened yet still takes the selling branch and
		// shows its countdown.
		if (product.getRemainAmount() <= 0 && remainTime <= 0) {
			holder.interestRateView.setTextColor(context.getResources().getColor(R.color.common_text_gray));
			holder.timeLimitText.setTextColor(context.getResources().getColor(R.color.common_text_gray));
			holder.timeUnitLabel.setTextColor(context.getResources().getColor(R.color.common_text_gray));
			holder.startSellLayout.setVisibility(View.GONE);
			holder.ticketText.setVisibility(View.GONE);
			holder.canTransferText.setVisibility(View.GONE);
			holder.sellOutImage.setVisibility(View.VISIBLE);
		} else {
			holder.interestRateView.setTextColor(context.getResources().getColor(R.color.common_text_yellow));
			holder.timeLimitText.setTextColor(context.getResources().getColor(R.color.common_deep_blue));
			holder.timeUnitLabel.setTextColor(context.getResources().getColor(R.color.common_deep_blue));
			holder.sellOutImage.setVisibility(View.GONE);
			// The countdown is shown only before the sale starts; once remainTime reaches zero or
			// below, the layout is hidden.
			if (remainTime > 0) {
				holder.startSellLayout.setVisibility(View.VISIBLE);
				holder.startSellText.setText(formatRemainTime(remainTime));
			} else {
				holder.startSellLayout.setVisibility(View.GONE);
			}
			if (product.isUseTicket()) {
				holder.ticketText.setText(R.string.common_alteren_ticket);
				holder.ticketText.setVisibility(View.VISIBLE);
			} else {
				holder.ticketText.setVisibility(View.GONE);
			}
			holder.canTransferText.setVisibility(product.isCanTrasfer() ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Formats a millisecond span. Above three days (259,200,000 ms) it gives the whole number of
	 * days, truncated, with a fixed suffix, so 300,000,000 ms gives 3. Otherwise it gives
	 * zero-padded hours, minutes and seconds, and the hours may reach 72; for example 90,061,000
	 * ms gives "25:01:01".
	 */
	private String formatRemainTime(long time) {
		String result = null;
		// All the constants stay below Integer.MAX_VALUE, so the int products do not overflow
		// before they are compared with or divided into the long.
		if (time > 3 * 24 * 3600 * 1000) {
			long day = time / (24 * 3600 * 1000);
			result = day + "天";
		} else {
			int hour = (int) (time / (1000 * 60 * 60));
			int minute = (int) (time % (1000 * 60 * 60) / (1000 * 60));
			int second = (int) (time % (1000 * 60) / 1000);
			String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
			String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
			String secondStr = second < 10 ? "0" + second : String.valueOf(second);
			result = hourStr + ":" + minuteStr + ":" + secondStr;
		}
		return result;
	}
	
	/**
	 * Holds the child views found once when a row is inflated; getItemView reads them back from
	 * the row's tag whenever that row is reused.
	 */
	public class P2pProductViewHolder {
		public PercentageView interestRateView = null;
		public LinearLayout interestRateIntervalLayout = null;
		public PercentageView minInterestRateView = null;
		public PercentageView maxInterestRateView = null;
		public TextView timeLimitText = null;
		public TextView timeUnitLabel = null;
		public TextView minInvestAmountText = null;
		public TextView startSellText = null;
		public LinearLayout startSellLayout = null;
		public TextView ticketText = null;
		public ImageView sellOutImage = null;
		public TextView rateLabel = null;
		public TextView productNameText = null;
		public TextView timeDescText = null;
		public TextView canTransferText = null;
	}

}
