/*
 * Lists FundItem entries as rows of a date and a value, reusing each recycled row through the
 * FundIncomeHolder stored in its tag. The value is the item's fund income per unit, formatted by
 * MoneyFormatter.formatDecimal with 4 as its second argument.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 每日万份收益列表适配器
 */
public class FundIncomeAdapter3 extends BaseListAdapter<FundItem> {

	public FundIncomeAdapter3(Context context, List<FundItem> datas) {
		super(context, datas);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		FundIncomeHolder holder;
        FundItem item;
		
		// item_list_hb_fund_income is inflated only when no row can be reused; FundYieldAdapter
		// inflates the same layout but binds tv_value to a growth rate instead.
		if(convertView == null){
			holder = new FundIncomeHolder();
			
			convertView = inflater.inflate(R.layout.item_list_hb_fund_income, null);
			holder.dateText = (TextView)convertView.findViewById(R.id.tv_date);
			holder.valueText = (TextView)convertView.findViewById(R.id.tv_value);
			
			convertView.setTag(holder);
		}else{
			holder = (FundIncomeHolder)convertView.getTag();
		}
		
		item = getItem(position);
		holder.dateText.setText(item.getDate()); 
		// The date goes in unchanged, while the value is always passed through formatDecimal
		// before display.
		holder.valueText.setText(MoneyFormatter.formatDecimal(item.getFundIncomeUnit(), 4));
		
		return convertView;
	}

	/**
	 * 
	 * 封装元素对象
	 * 
	 */
	private class FundIncomeHolder {
		public TextView dateText;
		public TextView valueText;
	}
}
