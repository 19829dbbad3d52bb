/*
 * Renders one row per repayment period: a period label, formatted total, principal and interest,
 * an optional overdue amount and a date. The item's loan state picks the row colours, the paid
 * marker and which date is shown. The adapter-wide showMargin flag shows or hides a separator view
 * in every row. Rows are recycled through a view holder stored in the view tag, so each bind must
 * set every value that can differ between items.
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

/**
 * 待收记录Adapter
 */
public class RepayListAdapter extends BaseListAdapter<RepaymentItem> {

    /**
     * Adapter-wide switch for the separator view in every row; it is false until setShowMargin is
     * called, so separators start hidden.
     */
    private boolean showMargin;

    /**
     * 构造方法，初始化ListAdapter
     *
     * @param context
     * @param list
     */
    public RepayListAdapter(Context context, List<RepaymentItem> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // 声明view holder
        LoanDetailViewHolder viewHolder = null;

        // A holder is created only for a new row; a recycled row returns the one stored in its tag
        // when it was first inflated.
        if (convertView == null) {
            // 初始化contentView
            viewHolder = new LoanDetailViewHolder();

            // The twelve views are looked up once per newly inflated row and kept in the holder.
            convertView = inflater.inflate(R.layout.item_loan_detail, null);

            viewHolder.period = (TextView) convertView
                    .findViewById(R.id.tv_period);
            viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.total = (TextView) convertView
                    .findViewById(R.id.tv_total);
            viewHolder.principal = (TextView) convertView
                    .findViewById(R.id.tv_principal);
            viewHolder.interest = (TextView) convertView
                    .findViewById(R.id.tv_interest);
            viewHolder.overdueDesc = (TextView) convertView
                    .findViewById(R.id.tv_overdue_desc);
            viewHolder.overdue = (TextView) convertView
                    .findViewById(R.id.tv_overdue);
            viewHolder.marginView = convertView
                    .findViewById(R.id.view_margin_view);
            viewHolder.totalDesc = (TextView) convertView
                    .findViewById(R.id.tv_total_desc);
            viewHolder.principalDesc = (TextView) convertView
                    .findViewById(R.id.tv_principal_desc);
            viewHolder.interestDesc = (TextView) convertView
                    .findViewById(R.id.tv_interest_desc);
            viewHolder.hasPaidDesc = (TextView) convertView
                    .findViewById(R.id.tv_has_paid_desc);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LoanDetailViewHolder) convertView.getTag();
        }

        // 得到选中位置的数据
        RepaymentItem info = getItem(position);
        // The period number is wrapped in the 第…期 pattern, so period 3 shows as 第3期.
        viewHolder.period.setText("第" + info.getPeriod() + "期");
        viewHolder.total.setText(MoneyFormatter.formatMoney(info.getTotalAmount()));
        viewHolder.principal.setText(MoneyFormatter.formatMoney(info.getCapital()));
        viewHolder.interest.setText(MoneyFormatter.formatMoney(info.getInterest()));

        // Both branches set the visibility, so a recycled row always reflects the current flag.
        if (showMargin) {
            viewHolder.marginView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.marginView.setVisibility(View.GONE);
        }

        // 逾期状态
        if (1 == info.getOverdueState()) {
            // The overdue label and amount appear only when the overdue state is exactly 1; every
            // other value hides both views.
            viewHolder.overdueDesc.setVisibility(View.VISIBLE);
            viewHolder.overdue.setVisibility(View.VISIBLE);
            viewHolder.overdue.setText(MoneyFormatter.formatMoney(info.getOverdueAmount()));
        } else {
            viewHolder.overdueDesc.setVisibility(View.GONE);
            viewHolder.overdue.setVisibility(View.GONE);
        }

        // Loan state 1 uses the normal text colour on all nine text views, makes the paid marker
        // invisible and shows the expected repayment date.
        if (1 == info.getLoanState()) {
            viewHolder.period.setTextColor(context.getResources().getColor(
                    R.color.common_text_normal));
            viewHolder.date.setTextColor(context.getResources().getColor(
                    R.color.common_text_normal));
            viewHolder.total.setTextColor(context.getResources().getColor(
                    R.color.common_text_normal));
            viewHolder.principal.setTextColor(context.getResources().getColor(
                    R.color.common_text_normal));
            viewHolder.interest.setTextColor(context.getResources().getColor(
                    R.color.common_text_normal));
            viewHolder.totalDesc.setTextColor(context.getResources().getColor(
                    R.color.common_text_normal));
            viewHolder.principalDesc.setTextColor(context.getResources()
                    .getColor(R.color.common_text_normal));
            viewHolder.interestDesc.setTextColor(context.getResources()
                    .getColor(R.color.common_text_normal));
            viewHolder.hasPaidDesc.setTextColor(context.getResources().getColor(
                    R.color.common_text_normal));
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between states.
            viewHolder.hasPaidDesc.setVisibility(View.INVISIBLE);

            viewHolder.date.setText(info.getExpectedRepayDate());
        } else {
            // Loan state 0 greys the same views, shows the paid marker and shows the actual
            // repayment date. Any other state sets no colour, marker visibility or date here, so a
            // recycled row keeps what the previous item left.
            if (info.getLoanState() == 0) {
                viewHolder.period.setTextColor(context.getResources().getColor(
                        R.color.common_gray));
                viewHolder.date.setTextColor(context.getResources().getColor(
                        R.color.common_gray));
                viewHolder.total.setTextColor(context.getResources().getColor(
                        R.color.common_gray));
                viewHolder.principal.setTextColor(context.getResources()
                        .getColor(R.color.common_gray));
                viewHolder.interest.setTextColor(context.getResources().getColor(
                        R.color.common_gray));
                viewHolder.totalDesc.setTextColor(context.getResources().getColor(
                        R.color.common_gray));
                viewHolder.principalDesc.setTextColor(context.getResources()
                        .getColor(R.color.common_gray));
                viewHolder.interestDesc.setTextColor(context.getResources()
                        .getColor(R.color.common_gray));
                viewHolder.hasPaidDesc.setTextColor(context.getResources()
                        .getColor(R.color.common_gray));
                viewHolder.hasPaidDesc.setVisibility(View.VISIBLE);

                viewHolder.date.setText(info.getRepayDate());
            }
        }

        return convertView;
    }

    // 收益列表的View Holder
    public class LoanDetailViewHolder {
        // 期数
        private TextView period = null;
        // 日期
        private TextView date = null;
        // 总计
        private TextView total = null;
        // 本金
        private TextView principal = null;
        // 利息
        private TextView interest = null;
        // 逾期信息描述
        private TextView overdueDesc = null;
        // 逾期金额
        private TextView overdue = null;
        // 间隔线
        private View marginView = null;
        // 收款总计描述
        private TextView totalDesc = null;
        // 本金描述
        private TextView principalDesc = null;
        // 利息描述
        private TextView interestDesc = null;
        // 已还描述
        private TextView hasPaidDesc = null;
    }

    /**
     * Stores the flag and calls notifyDataSetChanged so rows already on screen are rebound with
     * the new separator visibility.
     */
    public void setShowMargin(boolean showMargin) {
        this.showMargin = showMargin;

        notifyDataSetChanged();
    }
}
