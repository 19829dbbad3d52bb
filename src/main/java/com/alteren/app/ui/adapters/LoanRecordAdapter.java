/*
 * Binds ApplyingLoanRecordApplyRecordsItem entries to rows of a loan application list. Each row
 * shows the title, the state description, the applied amount and the application date. The row's
 * child views are cached in a LoanRecordViewHolder set as the view tag, and a reused row gets them
 * back from there. The inflater, context and getItem come from the inherited BaseListAdapter.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.ApplyingLoanRecordApplyRecordsItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class LoanRecordAdapter extends BaseListAdapter<ApplyingLoanRecordApplyRecordsItem> {

	public LoanRecordAdapter(Context context, List<ApplyingLoanRecordApplyRecordsItem> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		LoanRecordViewHolder holder;
		// A new row is inflated only when convertView is null; otherwise the tag must already be
		// the LoanRecordViewHolder stored below.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_loan_record, null);
			holder = new LoanRecordViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_loan_product_title);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_loan_product_state);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_loan_product_amount);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_loan_product_time);
			convertView.setTag(holder);
		} else {
			holder = (LoanRecordViewHolder) convertView.getTag();
		}
		ApplyingLoanRecordApplyRecordsItem record = getItem(position);
		// State 3 is coloured alteren_red and every other state btn_text_blue. Setting a colour in
		// both branches stops a recycled row from keeping the previous record's colour.
		if(record.getState() == 3){
			holder.stateText.setTextColor(context.getResources().getColor(R.color.alteren_red));
		}else{
			holder.stateText.setTextColor(context.getResources().getColor(R.color.btn_text_blue));
		}
		holder.titleText.setText(record.getTitle());
		holder.stateText.setText(record.getStateDesc());
		// The amount and date lines each join a string resource label directly to the value with
		// no separator, so any spacing has to come from the resource text.
		holder.amountText.setText(context.getString(R.string.apply_loan_amount)+MoneyFormatter.formatAmount(record.getApplyAmount()));
		holder.timeText.setText(context.getString(R.string.apply_loan_time)+record.getApplyDate());
		return convertView;
	}
	
	/**
	 * Declared static, so a holder does not keep a reference to the adapter; it only caches the
	 * four child views of a row.
	 */
	public static class LoanRecordViewHolder{
		public TextView titleText;
		public TextView amountText;
		public TextView stateText;
		public TextView timeText;	
	}

}
