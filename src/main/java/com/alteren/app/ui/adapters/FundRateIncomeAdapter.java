/*
 * Lists fund figures in one of three modes fixed by displayType at construction; each row pairs a
 * date with a value formatted by MoneyFormatter.formatDecimal. Mode 3 uses the income with two
 * decimals and the income date. Mode 2 uses the per-unit income with four decimals and the NAV
 * date. Mode 1 uses the growth rate with four decimals plus a percent sign, and the NAV date.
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
import com.nortazo.app.utils.LogUtil;

import java.util.List;

/*
 * 七日收益率 万份收益 日收益 显示列表适配器
 * 
 */
public class FundRateIncomeAdapter extends BaseListAdapter<FundItem> {
	/**
	 * Only 1, 2 and 3 produce text; any other value logs an error on each bind and sets no text on
	 * the row.
	 */
	private int displayType = 0;

	public FundRateIncomeAdapter(Context context, int displayType,
			List<FundItem> items) {
		super(context, items);
		this.displayType = displayType;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		FundRateIncomeViewHolder holder = null;
		if (null == convertView) {
			holder = new FundRateIncomeViewHolder();
			convertView = inflater.inflate(R.layout.item_fund_rate_income, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.incomeText = (TextView) convertView
					.findViewById(R.id.tv_income);

			convertView.setTag(holder);
		} else {
			holder = (FundRateIncomeViewHolder) convertView.getTag();
		}

		final FundItem item = getItem(position);
		switch (displayType) {
		case 3:
			// 日收益
			holder.incomeText.setText(MoneyFormatter.formatDecimal(item.getIncome(), 2));
			holder.dateText.setText(item.getIncomeDate());
			break;
		case 2:
			// 万份收益
			holder.incomeText
					.setText(MoneyFormatter.formatDecimal(item.getFundIncomeUnit(), 4));
			holder.dateText.setText(item.getNavDate());
			break;
		case 1:
			// 七日收益率
			String rateValue = MoneyFormatter.formatDecimal(item.getGrowthRate(), 4);
			holder.incomeText.setText(rateValue + "%");
			holder.dateText.setText(item.getNavDate());
			break;

		default:
			LogUtil.e(toString(), "---error--BarChartAdapter--");
			break;
		}
		return convertView;
	}

	public class FundRateIncomeViewHolder {
		public TextView dateText = null;
		public TextView incomeText = null;
	}
}
