/*
 * Binds each PredictingPaymentListRepayListItem, one instalment of a repayment plan, to a row. The
 * row shows the instalment title, the total due, and the principal and interest split. Amounts go
 * through MoneyFormatter.formatAmount and are joined to label strings from resources by plain
 * concatenation, not format placeholders. Only the row at position 0 shows an extra icon. Child
 * views are cached in a holder kept as the view tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.PredictingPaymentListRepayListItem;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.logic.util.MoneyFormatter;

import java.util.List;

/**
 * 还款计划列表的Adapter
 */
public class RepaymentPlanAdapter extends BaseListAdapter<PredictingPaymentListRepayListItem> {

	public RepaymentPlanAdapter(Context context,
			List<PredictingPaymentListRepayListItem> transList) {
		super(context, transList);
	}

	/**
	 * The first-line icon is shown for position 0 and hidden for every other position on each
	 * bind. A recycled view that was once the first row therefore loses the icon.
	 */
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		RepaymentPlanViewHolder holder;
		// 判断convertView是否可用
		if (convertView == null) {
			// New row: inflate without a parent and look up the icon and three text views once.
			holder = new RepaymentPlanViewHolder();
			convertView = inflater.inflate(R.layout.item_list_loan_repayment_plan, null);
			holder.firstLineIcon = (ImageView)convertView.findViewById(R.id.iv_first_line);
			holder.termTitleView = (TextView) convertView.findViewById(R.id.tv_term_title);
			holder.periodTotalView = (TextView)convertView.findViewById(R.id.tv_current_period_total_amount);
			holder.capitalInterestView = (TextView)convertView.findViewById(R.id.tv_loan_capital_interest);
			convertView.setTag(holder);
		} else {
			holder = (RepaymentPlanViewHolder) convertView.getTag();
		}

		// 设置值
		PredictingPaymentListRepayListItem item = getItem(position);
		// 第一行的icon
		holder.firstLineIcon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		// 第几期
		holder.termTitleView.setText(item.getTitle());
		// 期应付总额
		holder.periodTotalView.setText(context.getString(R.string.loan_repayment_total_no_unit) + MoneyFormatter.formatAmount(item.getRepayAmount()));
		// 期应付本金 利息
		String captitalInterestStr = context.getString(R.string.repay_plan_captital)
				+ MoneyFormatter.formatAmount(item.getCapital())
				+ context.getString(R.string.repay_plan_interest)
				+ MoneyFormatter.formatAmount(item.getInterest());
		// The text reads in this order: capital label, formatted capital, interest label,
		// formatted interest. No separators are added here, so any spacing comes from the label
		// strings.
		holder.capitalInterestView.setText(captitalInterestStr);

		return convertView;
	}

	/**
	 * Static nested holder, so it keeps no reference to the enclosing adapter.
	 */
	public static class RepaymentPlanViewHolder {
		/**
		 * 第几期
		 */
		public TextView termTitleView;
		/**
		 * Shown only on the row at position 0.
		 */
		public ImageView firstLineIcon;
		/**
		 * 期应付总额
		 */
		public TextView periodTotalView;
		/**
		 * 期应付本金 利息
		 */
		public TextView capitalInterestView;
	}
}
