/*
 * Binds LoanItem rows of the loan list through BaseListAdapter's getItemView hook: the loan date,
 * the formatted loan amount, the formatted remaining amount and a repayment-state caption. Only
 * state 1 shows the overdue string; state 0 and any other value show an empty caption. Views are
 * cached in a holder kept as the row tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.LoanItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class MyLoanAdapter extends BaseListAdapter<LoanItem> {

	public MyLoanAdapter(Context context, List<LoanItem> list) {
		super(context, list);
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		// The four views are inflated and looked up only for a new row; a reused row supplies its
		// holder from the tag.
		if (null == convertView) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_loan, null);
			vh.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			vh.loanAmountView = (TextView) convertView.findViewById(R.id.tv_loan_amount);
			vh.remainAmountView = (TextView) convertView.findViewById(R.id.tv_remain_amount);
			vh.stateView = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		LoanItem item = getItem(position);
		vh.dateView.setText(item.getLoanDate());
		vh.loanAmountView.setText(MoneyFormatter.formatAmount(item.getLoanAmount()));
		vh.remainAmountView.setText(MoneyFormatter.formatAmount(item.getRemainAmount()));
		
		// 还款状态
		switch (item.getState()) {
		// State 0 also writes an empty caption rather than skipping the view, for the same reuse
		// reason given for the default branch.
		case 0:
			vh.stateView.setText("");
			break;
		case 1:
			vh.stateView.setText(R.string.already_overdue);
			break;
		// Any other state clears the text as well, so a recycled row does not keep the text of the
		// item it showed before.
		default:
			vh.stateView.setText("");
			break;
		}
		
		return convertView;
	}

	/**
	 * Caches the four text views of one row; the adapter reads its private fields directly as an
	 * inner class.
	 */
	public class ViewHolder {
		private TextView dateView = null;
		private TextView loanAmountView = null;
		private TextView remainAmountView = null;
		private TextView stateView = null;
	}
}
