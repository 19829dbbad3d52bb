/*
 * Binds each DetailGetRecordItem to a recycled row of item_amount_get, showing the item's date and
 * its formatted amount. Row views are looked up once per inflated view and cached in an
 * AmountGetViewHolder stored as the view's tag, so a recycled convertView is refilled without new
 * lookups.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.DetailGetRecordItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.List;

public class AmountGetAdapter extends BaseListAdapter<DetailGetRecordItem> {
	private Context adapterContext = null;

	public AmountGetAdapter(Context context, List<DetailGetRecordItem> items) {
		super(context, items);
		adapterContext = context;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		AmountGetViewHolder holder = null;
		// A null convertView means no row can be reused, so a new one is inflated and its two text
		// views are cached in the tag that the else branch reads back.
		if (null == convertView) {
			holder = new AmountGetViewHolder();
			convertView = inflater.inflate(R.layout.item_amount_get, null);
			holder.operationTypeText = (TextView) convertView
					.findViewById(R.id.tv_operation_type);
			holder.tradeStateText = (TextView) convertView
					.findViewById(R.id.tv_trade_state);
			convertView.setTag(holder);
		} else {
			holder = (AmountGetViewHolder) convertView.getTag();
		}
		final DetailGetRecordItem item = getItem(position);
		final String typeApply;
		typeApply = item.getDate();
		// The date is written into the operation-type view; an empty date clears it.
		if (!TextFormatUtils.isEmpty(typeApply)) {
			holder.operationTypeText.setText(typeApply);
		} else {
			holder.operationTypeText.setText("");
		}

		final double toInvestmentAmount = item.getAmount();
		// The amount goes through MoneyFormatter.formatAmount, and the empty-string prefix makes
		// the result text before it is set.
		holder.tradeStateText.setText("" + MoneyFormatter.formatAmount(toInvestmentAmount));
		return convertView;
	}

	public class AmountGetViewHolder {
		public TextView operationTypeText = null;
		public TextView tradeStateText = null;
	}
}
