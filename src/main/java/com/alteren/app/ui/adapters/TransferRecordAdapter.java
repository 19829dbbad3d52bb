/*
 * Binds each EntrustTransfer to a row of the transferred list. getItemView reuses a recycled row
 * through its tagged ViewHolder, then fills in the product name, the transfer date and four
 * figures formatted through MoneyFormatter.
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
 * 已转让页面: 列表adapter
 */
public class TransferRecordAdapter extends BaseListAdapter<EntrustTransfer> {

    public TransferRecordAdapter(Context context, List<EntrustTransfer> data) {
        super(context, data);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row looks up its six text views once and stores them as its tag. Recycled rows
        // read them back, which relies on every row coming from this one layout.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_have_transfered, null);
            viewHolder.investTitle = (TextView) convertView.findViewById(R.id.tv_invest_title);
            viewHolder.transPrice = (TextView) convertView.findViewById(R.id.tv_trans_price);
            viewHolder.expectRate = (TextView) convertView.findViewById(R.id.tv_expect_rate);
            viewHolder.transDate = (TextView) convertView.findViewById(R.id.tv_trans_date);
            viewHolder.investCapital = (TextView) convertView.findViewById(R.id.tv_invest_capital);
            viewHolder.afterRate = (TextView) convertView.findViewById(R.id.tv_after_rate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EntrustTransfer transfer = getItem(position);
        viewHolder.investTitle.setText(transfer.getProductName());

        // The turnover amount and invested capital go through formatMoney, and the two rates go
        // through formatRate. The transfer date is shown as given.
        viewHolder.transPrice.setText(MoneyFormatter.formatMoney(transfer.getTurnoverAmount()));

        viewHolder.expectRate.setText(MoneyFormatter.formatRate(transfer.getRate()));

        viewHolder.transDate.setText(transfer.getTransferDate());

        viewHolder.investCapital.setText(MoneyFormatter.formatMoney(transfer.getInvestCapital()));

        viewHolder.afterRate.setText(MoneyFormatter.formatRate(transfer.getAfterRate()));
        return convertView;
    }

    /**
     * Holds one row's six text views, filled once per inflated row and reused on every later bind
     * of that row.
     */
    public class ViewHolder {
        public TextView investTitle = null;
        public TextView transPrice = null;
        public TextView expectRate = null;
        public TextView transDate = null;
        public TextView investCapital = null;
        public TextView afterRate = null;
    }
}
