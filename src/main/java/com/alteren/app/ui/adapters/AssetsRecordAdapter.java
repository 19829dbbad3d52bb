/*
 * Renders capital-history rows whose amount sign, color and name field depend on the CapitalType
 * passed to the constructor and on each item's bizType and payStatus. A month header appears once
 * per month: firstPositionByMonth records which position first showed each month, and rows at
 * other positions hide their header. The map grows in getItemView and is emptied only by
 * clearItems, so replacing the data must go through clearItems for headers to be reassigned.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.CapitalType;
import com.alteren.app.logic.network.http.model.vo.CapitalHistoryItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsRecordAdapter extends BaseListAdapter<CapitalHistoryItem> {
	private CapitalType recordType;
	/**
	 * Maps a month key, the first seven characters of the trade time, to the position that owns
	 * that month's header; put and clear hold its lock, while reads do not.
	 */
	private Map<String, Integer> firstPositionByMonth = new HashMap<String, Integer>();

	public AssetsRecordAdapter(Context context,
			List<CapitalHistoryItem> summaryItems, CapitalType recordType) {
		super(context, summaryItems);
		this.recordType = recordType;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		AssetsRecordViewHolder holder = null;
		if (null == convertView) {
			holder = new AssetsRecordViewHolder();
			convertView = inflater.inflate(R.layout.item_list_assets_record,
					null);
			holder.activityName = (TextView) convertView
					.findViewById(R.id.tv_activity_name);
			holder.tradeDate = (TextView) convertView
					.findViewById(R.id.tv_get_day);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tv_red_type);
			holder.summaryText = (TextView) convertView
					.findViewById(R.id.tv_detail_summary);
			holder.monthTitle = (TextView) convertView
					.findViewById(R.id.tv_block_name);
			holder.productName = (TextView) convertView
					.findViewById(R.id.tv_product_name);
			convertView.setTag(holder);
		} else {
			holder = (AssetsRecordViewHolder) convertView.getTag();
		}
		CapitalHistoryItem item = getItem(position);

		double amount = item.getAmount();

		// A summary containing the auto write-off text makes that text the item's title, stored
		// back into the item. It also flips the amount's sign before any prefix is added. A null
		// summary skips this step.
		if (item.getSummary() != null
				&& item.getSummary()
						.contains(
								context.getResources()
										.getString(
												R.string.asset_record_financedetail_type_auto_writeoff))) {

			item.setTitle(context
					.getResources()
					.getString(
							R.string.asset_record_financedetail_type_auto_writeoff));

			amount = -amount;
		}

		// Recharge/withdraw rows use plus and orange for bizType 0 and minus and dark grey for
		// bizType 1. Invest rows always use minus and dark grey. Receivables and every other type
		// use plus and orange, and receivables rows are named by their summary.
		if (recordType == CapitalType.rechargeOrWithdraw) {
			if (item.getBizType() == 0) {
				holder.amountText.setText("+" + MoneyFormatter.formatMoney(amount));
				holder.amountText.setTextColor(context.getResources().getColor(
						R.color.common_orange));
			} else if (item.getBizType() == 1) {
				holder.amountText.setText("-" + MoneyFormatter.formatMoney(amount));
				holder.amountText.setTextColor(context.getResources().getColor(
						R.color.common_dark_grey));
			}
			holder.activityName.setText(item.getTitle());
		} else if (recordType == CapitalType.invest) {
			holder.amountText.setText("-" + MoneyFormatter.formatMoney(amount));
			holder.amountText.setTextColor(context.getResources().getColor(
					R.color.common_dark_grey));
			holder.activityName.setText(item.getTitle());
		} else if (recordType == CapitalType.receivables) {
			holder.activityName.setText(item.getSummary());
			holder.amountText.setText("+" + MoneyFormatter.formatMoney(amount));
			holder.amountText.setTextColor(context.getResources().getColor(
					R.color.common_orange));
		} else {
			holder.activityName.setText(item.getTitle());
			holder.amountText.setText("+" + MoneyFormatter.formatMoney(amount));
			holder.amountText.setTextColor(context.getResources().getColor(
					R.color.common_orange));
		}

		// 每月只在该月第一条记录上显示月份标题
		String month = item.getTradeTime().substring(0, 7);
		// The header shows when no row owns the month yet or when this row is the owner. For
		// example, if positions 0 and 1 share a month and 0 binds first, 0 claims the header and
		// keeps it on every rebind, while 1 hides its header. The title replaces the key's dash
		// with 年 and appends 月. A trade time shorter than seven characters throws.
		if (firstPositionByMonth.containsKey(month)
				&& position != firstPositionByMonth.get(month)) {
			holder.monthTitle.setVisibility(View.GONE);
		} else {
			holder.monthTitle.setVisibility(View.VISIBLE);
			synchronized (firstPositionByMonth) {
				firstPositionByMonth.put(month, position);
			}
			holder.monthTitle.setText(month.replace("-", "年") + "月");
		}
		if (recordType == CapitalType.receivables) {
			holder.productName.setText(item.getPrdName());
			holder.productName.setVisibility(View.VISIBLE);
		} else {
			holder.productName.setVisibility(View.GONE);
		}

		// Drops the first five characters of the trade time, which are the year and its dash under
		// the layout the month key assumes.
		holder.tradeDate.setText(item.getTradeTime().substring(5,
				item.getTradeTime().length()));

		// payStatus 0, 1 and 3 hide the summary with INVISIBLE, keeping its space, except status 1
		// on recharge/withdraw rows, which is shown in gray. Every other status shows the summary,
		// in red for -1, 4 and 5 and in gray otherwise.
		if (item.getPayStatus() == 0 || item.getPayStatus() == 1
				|| item.getPayStatus() == 3) {

			// 如果当前payStatus为1，而且类型为充值时 显示
			if (item.getPayStatus() == 1
					&& recordType == CapitalType.rechargeOrWithdraw) {
				holder.summaryText.setVisibility(View.VISIBLE);
				holder.summaryText.setTextColor(context.getResources().getColor(
						R.color.common_text_gray));
			} else {
				holder.summaryText.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.summaryText.setVisibility(View.VISIBLE);
			if (item.getPayStatus() == -1 || item.getPayStatus() == 4
					|| item.getPayStatus() == 5) {
				holder.summaryText.setTextColor(context.getResources().getColor(
						R.color.common_red));
			} else {
				holder.summaryText.setTextColor(context.getResources().getColor(
						R.color.common_text_gray));
			}
		}

		holder.summaryText.setText(item.getSummary());
		return convertView;
	}

	public class AssetsRecordViewHolder {
		TextView activityName = null;
		TextView tradeDate = null;
		TextView amountText = null;
		TextView summaryText = null;
		TextView monthTitle = null;
		TextView productName = null;
	}

	@Override
	public void clearItems() {
		super.clearItems();
		synchronized (firstPositionByMonth) {
			firstPositionByMonth.clear();
		}
	}
}
