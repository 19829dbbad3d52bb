/*
 * Binds RepaymentItem entries to rows of a repayment schedule. Each row shows the period, date,
 * total, principal and interest, and shows the overdue amount only for overdue items. The
 * showMargin flag is shared by every row and toggles a margin view in all of them. setShowMargin
 * calls notifyDataSetChanged, so rows already on screen are bound again with the new value.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.RepaymentItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class LoanDetailAdapter extends BaseListAdapter<RepaymentItem> {

	/**
	 * Defaults to false, so the margin view stays hidden until setShowMargin(true) is called.
	 */
	private boolean showMargin;
	
	public LoanDetailAdapter(Context context, List<RepaymentItem> list) {
		super(context, list);
	}

	/**
	 * Updating the flag alone would leave visible rows unchanged; notifyDataSetChanged makes the
	 * list bind them again and read the new value.
	 */
	public void setShowMargin(boolean showMargin) {
		this.showMargin = showMargin;
		this.notifyDataSetChanged();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		LoanDetailViewHolder holder;
		// A null convertView means a new row: inflate it and cache its children in the tag.
		// Otherwise the tag must hold the LoanDetailViewHolder created here.
		if (null == convertView) {
			holder = new LoanDetailViewHolder();
			convertView = inflater.inflate(R.layout.item_loan_detail, null);
			holder.periodText = (TextView) convertView.findViewById(R.id.tv_period);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.totalText = (TextView) convertView.findViewById(R.id.tv_total);
			holder.principalText = (TextView) convertView.findViewById(R.id.tv_principal);
			holder.interestText = (TextView) convertView.findViewById(R.id.tv_interest);
			holder.overdueDescText = (TextView) convertView.findViewById(R.id.tv_overdue_desc);
			holder.overdueText = (TextView) convertView.findViewById(R.id.tv_overdue);
			holder.marginView = convertView.findViewById(R.id.view_margin_view);
			convertView.setTag(holder);
		} else {
			holder = (LoanDetailViewHolder) convertView.getTag();
		}
		RepaymentItem item = getItem(position);
		// Wraps the period number in a fixed prefix and suffix. The amounts below all go through
		// MoneyFormatter.formatAmount.
		holder.periodText.setText("第" + item.getPeriod() + "期");
		holder.dateText.setText(item.getRepayDate());
		holder.totalText.setText(MoneyFormatter.formatAmount(item.getTotalAmount()));
		holder.principalText.setText(MoneyFormatter.formatAmount(item.getCapital()));
		holder.interestText.setText(MoneyFormatter.formatAmount(item.getInterest()));
		if (showMargin) {
			holder.marginView.setVisibility(View.VISIBLE);
		} else {
			holder.marginView.setVisibility(View.GONE);
		}
		// Only an overdue state of exactly 1 shows the overdue label and amount; any other value
		// hides both. Both branches set the visibility, so a reused row does not keep the previous
		// item's overdue display.
		if (1 == item.getOverdueState()) {
			holder.overdueDescText.setVisibility(View.VISIBLE);
			holder.overdueText.setVisibility(View.VISIBLE);
			holder.overdueText.setText(MoneyFormatter.formatAmount(item.getOverdueAmount()));
		} else {
			holder.overdueDescText.setVisibility(View.GONE);
			holder.overdueText.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * The fields are private, yet the enclosing adapter can read and write them because this is a
	 * nested class of that adapter.
	 */
	public class LoanDetailViewHolder {
		private TextView periodText = null;
		private TextView dateText = null;
		private TextView totalText = null;
		private TextView principalText = null;
		private TextView interestText = null;
		private TextView overdueDescText = null;
		private TextView overdueText = null;
		private View marginView = null;
	}
	
}
