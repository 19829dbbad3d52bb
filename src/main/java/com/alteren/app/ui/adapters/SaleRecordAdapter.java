/*
 * Binds fund trade records to rows of the same item_list_trade_record layout that
 * InvestRecordAdapter uses. Each row shows a title, trade date, status text and a signed, coloured
 * amount. The amount's sign, colour and unit come from the trade type. Recycled rows reuse the
 * holder kept in the view tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.FundTradeItem2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.List;

/**
 * 交易记录Adapter
 */
public class SaleRecordAdapter extends BaseListAdapter<FundTradeItem2> {

	// 上下文
	private Context adapterContext = null;

	/**
	 * 构造方法，初始化ListAdapter
	 *
	 * @param context
	 * @param list
	 */
	public SaleRecordAdapter(Context context, List<FundTradeItem2> list) {
		super(context, list);

		this.adapterContext = context;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// 声明view holder
		TradeRecordViewHolder viewHolder = null;

		if (convertView == null) {
			// 初始化contentView
			viewHolder = new TradeRecordViewHolder();

			convertView = inflater.inflate(
					R.layout.item_list_trade_record, null);

			viewHolder.productName = (TextView) convertView
					.findViewById(R.id.tv_product_name);
			viewHolder.investDate = (TextView) convertView
					.findViewById(R.id.tv_invest_date);
			viewHolder.investCapital = (TextView) convertView
					.findViewById(R.id.tv_invest_capital);
			viewHolder.tradeState = (TextView) convertView
					.findViewById(R.id.tv_trade_state);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TradeRecordViewHolder) convertView.getTag();
		}

		FundTradeItem2 info = getItem(position);
		// 标题
		String fundName = info.getTitle();
		// Title, date and status are each set to an empty string when TextFormatUtils.isEmpty
		// reports them empty, so a recycled row never keeps the previous item's text.
		if (!TextFormatUtils.isEmpty(fundName)) {
			viewHolder.productName.setText(fundName);
		} else {
			viewHolder.productName.setText("");
		}
		// 交易日期
		String tradeDate = info.getTradeDate();
		if (!TextFormatUtils.isEmpty(tradeDate)) {
			viewHolder.investDate.setText(tradeDate);
		} else {
			viewHolder.investDate.setText("");
		}
		// 交易状态
		String tradeDesc = info.getTradeDesc();
		if (!TextFormatUtils.isEmpty(tradeDesc)) {
			viewHolder.tradeState.setText(tradeDesc);
		} else {
			viewHolder.tradeState.setText("");
		}
		// 交易类型
		double tradeAmount = info.getTradeAmount();
		// The trade type picks the format. Type 0 shows the formatted amount plus 元 with no sign,
		// type 1 adds a plus sign with 元, type 3 a plus sign with 份, and types 2 and 4 a minus
		// sign with 份. Types 0, 1 and 3 share one colour, and types 2 and 4 another. Any other
		// type sets neither colour nor text, so a recycled row keeps the previous amount.
		switch (info.getTradeType()) {
		case 0:
			// Colours are parsed from hex strings with Color.parseColor on every bind.
			viewHolder.investCapital.setTextColor(Color.parseColor("#FF8248"));
			viewHolder.investCapital.setText(MoneyFormatter.formatMoney(tradeAmount) + "元");
			break;
		case 1:
			viewHolder.investCapital.setTextColor(Color.parseColor("#FF8248"));
			viewHolder.investCapital.setText("+" + MoneyFormatter.formatMoney(tradeAmount) + "元");
			break;
		case 2:
			viewHolder.investCapital.setTextColor(Color.parseColor("#33A7C4"));
			viewHolder.investCapital.setText("-" + MoneyFormatter.formatMoney(tradeAmount) + "份");
			break;
		case 3:
			viewHolder.investCapital.setTextColor(Color.parseColor("#FF8248"));
			viewHolder.investCapital.setText("+" + MoneyFormatter.formatMoney(tradeAmount) + "份");
			break;
		case 4:
			viewHolder.investCapital.setTextColor(Color.parseColor("#33A7C4"));
			viewHolder.investCapital.setText("-" + MoneyFormatter.formatMoney(tradeAmount) + "份");
			break;
		}

		return convertView;
	}

	/**
	 * Holder for the four text views looked up once when a row is first inflated.
	 */
	public class TradeRecordViewHolder {
		public TextView productName = null;
		public TextView investDate = null;
		public TextView investCapital = null;
		public TextView tradeState = null;
	}
}
