/*
 * Binds each LoanItem to an item_paid_loan row, showing the loan date as given and the loan amount
 * through MoneyFormatter.formatMoney.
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

public class PaidLoanAdapter extends BaseListAdapter<LoanItem> {
	
	public PaidLoanAdapter(Context context, List<LoanItem> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent){
		PaidLoanViewHolder holder = null;
		// Inflation and view lookup happen only when no row is recycled; otherwise the holder kept
		// in the tag supplies the views.
		if(null == convertView){
			holder = new PaidLoanViewHolder();
			convertView = inflater.inflate(R.layout.item_paid_loan, null);
			holder.loanDateText = (TextView)convertView.findViewById(R.id.tv_date);
			holder.loanAmountText = (TextView)convertView.findViewById(R.id.tv_loan_amount);
			convertView.setTag(holder);
		}else{
			holder = (PaidLoanViewHolder)convertView.getTag();
		}
		
		final LoanItem item = getItem(position);
		holder.loanDateText.setText(item.getLoanDate());
		holder.loanAmountText.setText(MoneyFormatter.formatMoney(item.getLoanAmount()));
		return convertView;
	}
	
	/**
	 * Holds the two text views found at inflation, so rebinding skips findViewById.
	 */
	public class PaidLoanViewHolder{
		private TextView loanDateText = null;
		private TextView loanAmountText = null;
	}
}
