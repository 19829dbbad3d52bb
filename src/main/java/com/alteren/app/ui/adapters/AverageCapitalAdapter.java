/*
 * Shows a repayment schedule in which each row lists a date, remaining principal, principal and
 * interest, all formatted with formatAmount. Rows alternate between two background colours by
 * position. A row whose date text contains the 合计 (total) marker has its remaining-principal cell
 * replaced by an asterisk.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.AverageCapitalItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class AverageCapitalAdapter extends BaseListAdapter<AverageCapitalItem> {
    public AverageCapitalAdapter(Context context, List<AverageCapitalItem> dataList) {
        super(context, dataList);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_average_capital, null);

            holder.dateView = (TextView) convertView.findViewById(R.id.tv_receive_date);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.capitalView = (TextView) convertView.findViewById(R.id.tv_capital);
            holder.interestView = (TextView) convertView.findViewById(R.id.tv_interest);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AverageCapitalItem item = getItem(position);

        // getDate is dereferenced both here and in the contains check below, so every item needs a
        // non-null date.
        holder.dateView.setText(item.getDate());
        holder.amountView.setText(MoneyFormatter.formatAmount(item.getRemainPrincipal()));
        holder.capitalView.setText(MoneyFormatter.formatAmount(item.getPrincipal()));
        holder.interestView.setText(MoneyFormatter.formatAmount(item.getInterest()));

        // This overwrites the remaining-principal value set above, so only the summary row loses
        // it; other rows keep the formatted figure.
        if(item.getDate().contains("合计")){
            holder.amountView.setText("*");;
        }

        // Even positions (0, 2, 4, and so on) get common_background and odd ones common_white.
        // Since a list position is never negative, the second test always holds when the first
        // fails, so every recycled row has its colour reset.
        if(position % 2 == 0){
            holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.common_background));
        }else if(position % 2 == 1){
            holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.common_white));
        }
        return convertView;
    }


    public class ViewHolder{
        TextView dateView;
        TextView amountView;
        TextView capitalView;
        TextView interestView;
        LinearLayout rowLayout;

    }
}
