/*
 * Lists TradeRecord2 entries with product name, trade date, state text and a signed, coloured
 * amount. The sign and colour depend on the record's trade type, compared by getValue with the
 * TradeType constants. Views are cached in a holder kept on the row's tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.TradeType;
import com.alteren.app.logic.model.TradeRecord2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.adapter.BaseListAdapter;

import java.util.List;

/**
 * 
 * <p>
 * Title:交易记录的Adapter
 * </p>
 * 
 */
public class TradeRecordAdapter extends
		BaseListAdapter<TradeRecord2> {

	public TradeRecordAdapter(Context context,
			List<TradeRecord2> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		TradeRecordViewHolder H;
		if (rootView == null) {
			H = new TradeRecordViewHolder();
			rootView = inflater.inflate(R.layout.item_current_trade_record,
					null);
			H.productNameText = (TextView) rootView
					.findViewById(R.id.tv_product_name);
			H.tradeTimeText = (TextView) rootView
					.findViewById(R.id.tv_trade_time);
			H.amountText = (TextView) rootView.findViewById(R.id.tv_amount);
			H.tradeStateText = (TextView) rootView
					.findViewById(R.id.tv_trade_state);

			rootView.setTag(H);
		} else {
			H = (TradeRecordViewHolder) rootView.getTag();
		}
		TradeRecord2 item = getItem(position);
		H.productNameText.setText(item.getProductName());
		H.tradeTimeText.setText(item.getTradeDate());
		H.tradeStateText.setText(item.getStateDesc());
		// getTradeType() must not be null here. Subscribe and increase records get a "+" prefix
		// and the subscribe colour, redeem gets "-" and the redeem colour, so a redeem of 100
		// shows "-", then formatMoney(100), then the 元 suffix.
		if (item.getTradeType().getValue() == TradeType.subscribe.getValue()) {
			// Each branch sets both text and colour, so a reused row never keeps the last record's
			// colour.
			H.amountText.setText("+" + MoneyFormatter.formatMoney(item.getAmount())
					+ "元");
			H.amountText.setTextColor(context.getResources().getColor(
					R.color.record_subcribe));
		} else if (item.getTradeType().getValue() == TradeType.redeem.getValue()) {
			H.amountText.setText("-" + MoneyFormatter.formatMoney(item.getAmount())
					+ "元");
			H.amountText.setTextColor(context.getResources().getColor(
					R.color.record_redeem));
		} else if (item.getTradeType().getValue() == TradeType.increase
				.getValue()) {// 增利
			H.amountText.setText("+" + MoneyFormatter.formatMoney(item.getAmount()) + "元");
			H.amountText.setTextColor(context.getResources().getColor(
					R.color.record_subcribe));
		} else if (item.getTradeType().getValue() == TradeType.decrease
				.getValue()) {// 减益
			// Decrease records add no sign of their own but use the redeem colour.
			H.amountText
					.setText(MoneyFormatter.formatMoney(item.getAmount()) + "元");
			H.amountText.setTextColor(context.getResources().getColor(
					R.color.record_redeem));
		} else {
			// Any other trade type is shown with no sign, in the subscribe colour.
			H.amountText
					.setText(MoneyFormatter.formatMoney(item.getAmount()) + "元");
			H.amountText.setTextColor(context.getResources().getColor(
					R.color.record_subcribe));
		}

		return rootView;
	}

	public class TradeRecordViewHolder {
		public TextView productNameText = null;
		public TextView tradeTimeText = null;
		public TextView amountText = null;
		public TextView tradeStateText = null;
	}

}
