/*
 * Binds a list of TradeRecord4 entries to rows built from item_list_trade_record, showing product
 * name, trading time, formatted amount and trade state. A new row is inflated once and its
 * looked-up views go into a holder stored as the view's tag. A recycled row reads that holder
 * back, so each bind only sets values.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.TradeRecord4;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.widgets.ripple.RippleLayout;

import java.util.List;

public class InvestRecordAdapter extends BaseListAdapter<TradeRecord4> {

    public InvestRecordAdapter(Context context, List<TradeRecord4> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        InvestRecordViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new InvestRecordViewHolder();

            // The layout is inflated with no parent, and its four text views plus the ripple
            // container are looked up only here, once per new row.
            convertView = inflater.inflate(R.layout.item_list_trade_record, null);
            viewHolder.rippleLayout = (RippleLayout) convertView.findViewById(R.id.ripple_layout_invest_record);
            viewHolder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.tradingTime = (TextView) convertView.findViewById(R.id.tv_invest_date);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.tv_invest_capital);
            viewHolder.tradeState = (TextView) convertView.findViewById(R.id.tv_trade_state);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvestRecordViewHolder) convertView.getTag();
        }

        // 得到选中位置item数据
        TradeRecord4 info = getItem(position);
        // 设置每一项元素的数据，用ViewHolder快速设置数据
        viewHolder.rippleLayout.setEnable(false);
        // setEnable(false) and the background are applied again on every bind, so a recycled row
        // gets them from this code and not from the item it showed before.
        viewHolder.rippleLayout.setBackgroundResource(R.color.common_bg_item_normal);
        viewHolder.productName.setText(info.getProductName());
        viewHolder.tradingTime.setText(info.getTradingTime());
        viewHolder.amount.setText(MoneyFormatter.formatMoney(info.getAmount()));
        viewHolder.tradeState.setText(info.getTradeState());

        return convertView;
    }

    /**
     * Holds the looked-up views so a recycled row needs no further findViewById calls.
     */
    public class InvestRecordViewHolder {
        RippleLayout rippleLayout = null;
        TextView productName = null;
        TextView tradingTime = null;
        TextView amount = null;
        TextView tradeState = null;
    }
}
