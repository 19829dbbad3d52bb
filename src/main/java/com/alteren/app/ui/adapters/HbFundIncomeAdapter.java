/*
 * Shows InsuranceIncomeItem entries as date-and-amount rows of item_list_hb_fund_income, reusing
 * the cached holder whenever a row is recycled.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.InsuranceIncomeItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class HbFundIncomeAdapter extends BaseListAdapter<InsuranceIncomeItem> {

    public HbFundIncomeAdapter(Context context, List<InsuranceIncomeItem> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        HbFundIncomeViewHolder vh;
        // Only a fresh row is inflated and has its two views looked up; after that the holder tag
        // is reused.
        if (convertView == null) {
            vh = new HbFundIncomeViewHolder();
            convertView = inflater.inflate(R.layout.item_list_hb_fund_income, null);
            vh.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            vh.valueView = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(vh);
        } else {
            vh = (HbFundIncomeViewHolder) convertView.getTag();
        }

        InsuranceIncomeItem item = getItem(position);
        // The date string is displayed as received; only the amount is run through
        // MoneyFormatter.format.
        vh.dateView.setText(item.getDate());
        vh.valueView.setText(MoneyFormatter.format(item.getAmount()));

        return convertView;
    }

    /**
     * Private, since only this adapter creates it and reads it back through the row tag.
     */
    private class HbFundIncomeViewHolder {
        public TextView dateView;
        public TextView valueView;
    }
}
