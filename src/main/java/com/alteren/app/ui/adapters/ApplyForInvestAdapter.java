/*
 * Binds each product entry to a list row showing its label, a repayment-type label chosen from its
 * count, and two money amounts with a yuan suffix. A row is built from item_list_apply_for_invest
 * only when no recycled view is passed in. Its child views are then cached in a ViewHolder stored
 * as the view's tag, so a recycled row just has its data rebound.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ProductInfo2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class ApplyForInvestAdapter extends BaseListAdapter<ProductInfo2> {

    public ApplyForInvestAdapter(Context context, List<ProductInfo2> dataList) {
        super(context, dataList);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_apply_for_invest, null, false);
            holder = new ViewHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_invest_date);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_invest_type);
            holder.capitalView = (TextView) convertView.findViewById(R.id.tv_invest_capital);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_invest_amount_in_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductInfo2 item = getItem(position);

        holder.dateView.setText(item.getLabel());

        // The count acts as a selector: 0 picks the one-time payment label, 1 the transfer label,
        // and any other value, including negatives, falls through to the equal-principal label.
        if(item.getCount() == 0){
            holder.typeView.setText(R.string.label_regular_oneTimePayment);//一次付息
        }else if(item.getCount() == 1){
            holder.typeView.setText(R.string.label_transfer);//转让
        }else{
            holder.typeView.setText(R.string.label_regular_averPayment);//等额供本
        }

        // The capital column is fed from getMaxAmount and the amount column below it from
        // getMinAmount, each formatted by formatMoney and followed by the localized yuan label.
        holder.capitalView.setText(MoneyFormatter.formatMoney(item.getMaxAmount()) + context.getResources().getString(R.string.common_label_yuan));
        holder.amountView.setText(MoneyFormatter.formatMoney(item.getMinAmount()) + context.getResources().getString(R.string.common_label_yuan));
        return convertView;
    }

    class ViewHolder {
        TextView dateView;
        TextView typeView;
        TextView capitalView;
        TextView amountView;
    }

}
