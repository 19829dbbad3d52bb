/*
 * Lists transferable entrusted investments, showing product name, invested capital, expected rate
 * with a percent label, and due earnings. Capital and earnings go through formatMoney, while the
 * rate is concatenated as is with the localized percent string.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.EntrustTransfer;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * Description: List Adapter of 可转让页面
 */

public class CanTransferAdapter extends BaseListAdapter<EntrustTransfer> {

    /**
     * Held as a field but reset to null at the start of every getItemView call, so it only ever
     * holds the holder of the row currently being bound.
     */
    private ViewHolder holder = null;

    public CanTransferAdapter(Context context, List<EntrustTransfer> dataList) {
        super(context, dataList);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_can_transfer, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_invest_title);
            holder.capitalView = (TextView) convertView.findViewById(R.id.tv_invest_capital);
            holder.rateView = (TextView) convertView.findViewById(R.id.tv_expect_rate);
            holder.incomeView = (TextView) convertView.findViewById(R.id.tv_invest_income);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EntrustTransfer item = getItem(position);
        holder.titleView.setText(item.getProductName());
        holder.capitalView.setText(MoneyFormatter.formatMoney(item.getInvestCapital()));
        // No number formatting happens here: the rate's own string form is followed directly by
        // common_label_percent.
        holder.rateView.setText(item.getRate() + context.getResources().getString(R.string.common_label_percent));
        holder.incomeView.setText(MoneyFormatter.formatMoney(item.getDueEarnings()));

        return convertView;
    }

    public class ViewHolder {
        public TextView titleView = null;
        public TextView capitalView = null;
        public TextView rateView = null;
        public TextView incomeView = null;
    }
}
