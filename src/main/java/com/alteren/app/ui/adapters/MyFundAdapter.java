/*
 * Binds WdjjItem rows of the fund list through BaseListAdapter's getItemView hook: the short name
 * plus three amounts (total, yesterday's earnings and total earnings), each formatted by
 * MoneyFormatter.formatAmount. Rows are inflated once, and their views are cached on a holder
 * stored as the row tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.WdjjItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class MyFundAdapter extends BaseListAdapter<WdjjItem>{

	private Context mContext = null;
	
	public MyFundAdapter(Context context, List<WdjjItem> list) {
		super(context, list);
		mContext = context;
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh = null;
		// Inflates only when no row is offered for reuse; otherwise the holder saved by setTag
		// returns the same four views without another lookup.
		if (null == convertView) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_fund_my, null);
			vh.totalMoneyView = ((TextView) convertView.findViewById(R.id.tv_total_money));		
			vh.fundNameView = ((TextView) convertView.findViewById(R.id.tv_fund_name));		
			vh.yesterdayIncomeView = ((TextView) convertView.findViewById(R.id.tv_yesterday_income));	
			vh.totalIncomeView = ((TextView) convertView.findViewById(R.id.tv_total_income));
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		WdjjItem item = getItem(position);
		// All four fields are written on every bind, so a reused row shows nothing from the item
		// it held before.
		vh.totalMoneyView.setText(MoneyFormatter.formatAmount(item.getTotalAmount()));
		vh.fundNameView.setText(item.getShortName());
		vh.totalIncomeView.setText(MoneyFormatter.formatAmount(item.getTotalEarnings()));
		vh.yesterdayIncomeView.setText(MoneyFormatter.formatAmount(item.getYesterdayEarnings()));
		
		return convertView;
	}
	
	public class ViewHolder {
		public TextView totalMoneyView = null;
		public TextView fundNameView = null;
		public TextView yesterdayIncomeView = null;
		public TextView totalIncomeView = null;
	} 

}
