/*
 * Lists transfers in progress, showing product name, transfer amount, start and listing dates,
 * invested capital and a price change line. The wording and colour of the change line follow the
 * sign of the item's price difference, and both texts are cleared when that difference is absent.
 * Rows are recycled through a holder stored in the view tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.EntrustTransfer;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 转让中列表适配器
 *
 */
public class TransferringAdapter extends BaseListAdapter<EntrustTransfer> {

	/**
	 * Kept as a field, not a local: each getItemView call overwrites it, so it only refers to the
	 * row being bound during that call.
	 */
	private TransferringViewHolder viewHolder;

	public TransferringAdapter(Context context, List<EntrustTransfer> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		viewHolder = null;
		if (null == convertView) {
			viewHolder = new TransferringViewHolder();

			convertView = inflater.inflate(
					R.layout.item_list_transfering, null);

			viewHolder.investTitle = (TextView) convertView
					.findViewById(R.id.tv_invest_title);
			viewHolder.transPrice = (TextView) convertView
					.findViewById(R.id.tv_trans_price);
			viewHolder.startDate = (TextView) convertView
					.findViewById(R.id.tv_start_date);
			viewHolder.changeTip = (TextView) convertView
					.findViewById(R.id.tv_change_tip);
			viewHolder.priceChange = (TextView) convertView
					.findViewById(R.id.tv_price_change);
			viewHolder.investCapital = (TextView) convertView
					.findViewById(R.id.tv_invest_capital);
			viewHolder.endDate = (TextView) convertView
					.findViewById(R.id.tv_end_date);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TransferringViewHolder) convertView.getTag();
		}
		// 得到选中位置item数据
		EntrustTransfer item = getItem(position);
		// 理财标题
		viewHolder.investTitle.setText(item.getProductName());
		// 转让总价
		viewHolder.transPrice.setText(MoneyFormatter.formatMoney(item
				.getEntrustAmount()));
		// 转让开始时间
		viewHolder.startDate.setText(item.getApplyTime());
		// 理财金额
		viewHolder.investCapital.setText(MoneyFormatter.formatMoney(item.getInvestCapital()));
		// 上市结束时间
		viewHolder.endDate.setText(item.getListingDate());
		// 升值降值信息
		Double diffPrice = item.getPriceDiff();
		// The price difference is a boxed Double and may be null. When it is null, the tip text
		// and change amount are cleared.
		if (diffPrice != null) {
			// A difference above zero selects the rise text and common_red; zero or below selects
			// the cut text and common_green. For -12.5, the cut text is shown and the amount is
			// formatMoney(12.5) followed by the yuan label, in green.
			viewHolder.changeTip
					.setText(diffPrice > 0 ? R.string.my_transfer_rise_price
							: R.string.my_transfer_cut_price);
			viewHolder.priceChange.setText(MoneyFormatter.formatMoney(Math.abs(diffPrice))
					+ context.getString(R.string.common_label_yuan));
			viewHolder.priceChange.setTextColor(diffPrice > 0 ? context
					.getResources().getColor(R.color.common_red) : context
					.getResources().getColor(R.color.common_green));
		} else {
			// Only the text is cleared here; the text colour from an earlier item stays on a
			// recycled row, though it shows nothing while the text is empty.
			viewHolder.changeTip.setText("");
			viewHolder.priceChange.setText("");
		}

		return convertView;
	}

	public class TransferringViewHolder {
		// 标题
		public TextView investTitle = null;
		// 转让总价
		public TextView transPrice = null;
		// 转让开始时间
		public TextView startDate = null;
		// 平台升值/降值提示
		public TextView changeTip = null;
		// 平台升值/降值费用
		public TextView priceChange = null;
		// 理财金额
		public TextView investCapital = null;
		// 上市结束时间
		public TextView endDate = null;
	}
}
