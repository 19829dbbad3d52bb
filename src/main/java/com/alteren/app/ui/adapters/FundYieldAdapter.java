/*
 * Lists FundItem entries as daily rows of a date and a growth rate, reusing rows through the
 * FundYieldHolder kept in each row's tag. It shares its row layout with FundIncomeAdapter3 but
 * fills tv_value through a string resource.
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
 * 每日年化收益列表适配器
 *
 */
public class FundYieldAdapter extends BaseListAdapter<FundItem>{

	
	public FundYieldAdapter(Context context, List<FundItem> datas) {
		super(context, datas);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		FundYieldHolder holder;
		FundItem item;
		
		if(convertView == null){
			holder = new FundYieldHolder();
			
			convertView = inflater.inflate(R.layout.item_list_hb_fund_income, null);
			holder.dateText = (TextView)convertView.findViewById(R.id.tv_date);
			holder.rateText = (TextView)convertView.findViewById(R.id.tv_value);
			
			convertView.setTag(holder);
		}else{
			holder = (FundYieldHolder)convertView.getTag();
		}
		
		item = getItem(position);
		holder.dateText.setText(item.getDate()); 
		// The growth rate, formatted by MoneyFormatter.formatDecimal with 4, is substituted into
		// the hbproduct_detail_income_year_rate_unit format string, so any fixed text around the
		// number comes from that resource.
		holder.rateText.setText(context.getString(R.string.hbproduct_detail_income_year_rate_unit,
				MoneyFormatter.formatDecimal(item.getGrowthRate(), 4)));
		
		return convertView;
	}

	
	/**
	 * Holds the date and rate views of one row; rateText is bound to the layout's tv_value view.
	 */
	private class FundYieldHolder{
		
		public TextView dateText;
		public TextView rateText;
	}
	
	
}
