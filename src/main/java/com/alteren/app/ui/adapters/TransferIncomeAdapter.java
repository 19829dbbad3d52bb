/*
 * Shows InvestRecord entries as rows of item_list_my_transfer_income: the investment date, a label
 * chosen from the investment type, and the invested capital and amount, each followed by the yuan
 * label. Views are cached in a holder on first inflation and reused when a row is recycled.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.InvestRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class TransferIncomeAdapter extends BaseListAdapter<InvestRecord> {
    public TransferIncomeAdapter(Context context, List<InvestRecord> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TransferIncomeViewHolder vh;
        // A fresh row is inflated and its five views cached; otherwise the holder comes from the
        // tag.
        if (convertView == null) {
            vh = new TransferIncomeViewHolder();
            convertView = inflater.inflate(R.layout.item_list_my_transfer_income, null);
            vh.nowAmountView = (TextView) convertView.findViewById(R.id.tv_now_amount);
            vh.nowCapitalView = (TextView) convertView.findViewById(R.id.tv_now_capital);
            vh.nowIncomeView = (TextView) convertView.findViewById(R.id.tv_now_income);
            vh.expectDateView = (TextView) convertView.findViewById(R.id.tv_expect_date);
            vh.noDataView = (TextView) convertView.findViewById(R.id.tv_no_data);
            convertView.setTag(vh);
        } else {
            vh = (TransferIncomeViewHolder) convertView.getTag();
        }
        InvestRecord item = getItem(position);
        vh.nowAmountView.setText(item.getInvestDate());
        // Type 0 maps to the one-time-payment label and 1 to the transfer label. Every other
        // value, including negatives, falls through to the average-payment label.
        if (item.getInvestType() == 0) {
            vh.nowCapitalView.setText(R.string.label_regular_oneTimePayment);
        } else if (item.getInvestType() == 1) {
            vh.nowCapitalView.setText(R.string.label_transfer);
        } else {
            vh.nowCapitalView.setText(R.string.label_regular_averPayment);
        }
        // Each amount is formatted by MoneyFormatter, and the yuan string is appended directly
        // with no separator.
        vh.nowIncomeView.setText(MoneyFormatter.format(item.getInvestCapital()) + context.getResources().getString(R.string.common_label_yuan));
        vh.expectDateView.setText(MoneyFormatter.format(item.getInvestAmount()) + context.getResources().getString(R.string.common_label_yuan));
        // Hidden on every bind, so a row always shows its record rather than the empty message.
        vh.noDataView.setVisibility(View.GONE);
        return convertView;
    }

    public class TransferIncomeViewHolder {
        public TextView nowAmountView = null;
        public TextView nowCapitalView = null;
        public TextView nowIncomeView = null;
        public TextView expectDateView = null;
        public TextView noDataView = null;
    }
}
