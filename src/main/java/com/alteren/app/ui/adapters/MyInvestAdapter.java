/*
 * Binds InvestHolding rows of the fixed-term investment list, switching the meaning of one shared
 * layout on the item's InvestType. Applying rows show the capital put in, the formatted rate with
 * a percent string and the incept date. Withdraw rows show the invested capital as a caption, plus
 * the harvested capital and earnings. Every other type shows the due capital, the expected
 * earnings and, when the invest state equals the cash label resource, a cash tag. Each branch sets
 * the visibility of the optional views itself, because a row can be reused for an item of another
 * type.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InvestType;
import com.alteren.app.logic.model.InvestHolding;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/** 
 * @description 定期理财列表适配器
 */
public class MyInvestAdapter extends BaseListAdapter<InvestHolding>{
	
	public MyInvestAdapter(Context context, List<InvestHolding> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A null row means there is nothing to reuse, so all ten child views are looked up once
		// and the holder is stored as the tag.
		if (null == convertView) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_list_my_invest, null);
			vh.containerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_content);
			vh.titleView = (TextView) convertView.findViewById(R.id.tv_invest_title);
			vh.labelMoneyView = (TextView) convertView.findViewById(R.id.tv_invest_label_money);
			vh.dueCapitalView = (TextView) convertView.findViewById(R.id.tv_invest_due_capital);
			vh.capitalView = (TextView) convertView.findViewById(R.id.tv_invest_capital);
			vh.incomeView = (TextView) convertView.findViewById(R.id.tv_invest_income);
			vh.waitIncomeView = (TextView) convertView.findViewById(R.id.tv_wait_income);
			vh.inceptDateView = (TextView) convertView.findViewById(R.id.tv_invest_incept_date);
			vh.inceptDateLabelView = (TextView) convertView.findViewById(R.id.tv_invest_incept_date_withdraw_label);
			vh.cashLabelView = (TextView) convertView.findViewById(R.id.tv_cash_label);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		InvestHolding item = getItem(position);
		vh.titleView.setText(item.getProductName());
		// Applying branch: the large amount is the capital put in, and the income slot holds the
		// formatted rate followed by the common percent string rather than a money amount.
		if(item.getMyInvestType() == InvestType.applyingInvest) {
			vh.dueCapitalView.setText(MoneyFormatter.formatAmount(item.getInvestCapitalNum()));
			vh.containerLayout.setBackgroundResource(R.color.common_white);
			vh.incomeView.setText(MoneyFormatter.formatRate(item.getRate()) + context.getString(R.string.common_label_percent));
			vh.waitIncomeView.setText(R.string.my_invest_interest_rate);
			vh.labelMoneyView.setText(R.string.my_invest_invest_money);
			vh.inceptDateView.setText(item.getInceptDate());
			vh.inceptDateView.setVisibility(View.VISIBLE);
			vh.inceptDateLabelView.setVisibility(View.VISIBLE);
			// The capital caption and the cash tag are hidden here because the large amount
			// already shows the capital.
			vh.cashLabelView.setVisibility(View.INVISIBLE);
			vh.capitalView.setVisibility(View.INVISIBLE);
		} else if(item.getMyInvestType() == InvestType.withdrawInvest){
			// Concatenates the invest label, the formatted capital and the yuan unit string, all
			// taken from resources except the amount.
			vh.capitalView.setText(context.getString(R.string.my_invest_label_invest)
					+ MoneyFormatter.formatAmount(item.getInvestCapitalNum()) + context.getString(R.string.common_label_yuan));
			vh.capitalView.setVisibility(View.VISIBLE);
			// Withdraw rows show what came back: the harvested capital as the large amount and the
			// harvested earnings beside it.
			vh.dueCapitalView.setText(MoneyFormatter.formatAmount(item.getHarvestCapitalNum()));
			vh.incomeView.setText(MoneyFormatter.formatAmount(item.getHarvestEarningsNum()));
			vh.waitIncomeView.setText(R.string.my_invest_item_got_earning);
			vh.labelMoneyView.setText(R.string.my_invest_receive_money);
			vh.inceptDateView.setVisibility(View.INVISIBLE);
			vh.inceptDateLabelView.setVisibility(View.INVISIBLE);
			vh.cashLabelView.setVisibility(View.INVISIBLE);
		} else {
			// Covers every type other than applying and withdraw, showing the due capital and the
			// expected earnings.
			vh.capitalView.setText(context.getString(R.string.my_invest_label_invest)
					+ MoneyFormatter.formatAmount(item.getInvestCapitalNum()) + context.getString(R.string.common_label_yuan));
			vh.capitalView.setVisibility(View.VISIBLE);
			vh.dueCapitalView.setText(MoneyFormatter.formatAmount(item.getDueCapitalNum()));
			vh.incomeView.setText(MoneyFormatter.formatAmount(item.getExpectEarningsNum()));
			vh.waitIncomeView.setText(R.string.my_invest_earning);
			vh.labelMoneyView.setText(R.string.my_invest_due_money);
			vh.inceptDateView.setVisibility(View.INVISIBLE);
			vh.inceptDateLabelView.setVisibility(View.INVISIBLE);
			// The cash tag appears only when the invest state equals the localized cash label
			// exactly; a null state keeps it hidden.
			if(item.getInvestState() != null 
					&& item.getInvestState().equals(context.getString(R.string.my_invest_label_cash))) {
				vh.cashLabelView.setVisibility(View.VISIBLE);
			} else {
				vh.cashLabelView.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}

	/**
	 * Holds the ten views found once per inflated row, reused on every later bind of that row.
	 */
	public class ViewHolder {
		public RelativeLayout containerLayout = null;
		public TextView titleView = null;
		public TextView labelMoneyView = null;
		public TextView capitalView = null;
		public TextView dueCapitalView = null;
		public TextView incomeView = null;
		public TextView inceptDateView = null;
		public TextView waitIncomeView = null;
		public TextView inceptDateLabelView = null;
		public TextView cashLabelView = null;
	}

}
