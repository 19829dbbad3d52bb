/*
 * Renders asset records as rows of title, timestamp and signed money amount, reusing inflated rows
 * through a tag-stored ViewHolder. Records whose digest contains the localized auto write-off text
 * are relabelled and shown with the opposite sign before the fields are set.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.AssetRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.List;

public class AssetsRecordAdapter2 extends BaseListAdapter<AssetRecord> {

    public AssetsRecordAdapter2(Context context, List<AssetRecord> dataList) {
        super(context, dataList);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_assets_record, null);

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_activity_name);
            viewHolder.dayView = (TextView) convertView.findViewById(R.id.tv_get_day);
            viewHolder.redTypeView = (TextView) convertView.findViewById(R.id.tv_red_type);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AssetRecord item = getItem(position);
        // The amount is copied into a local, so the sign flip below changes only what is
        // displayed; the model's amount is left as is, so rebinding the same record never negates
        // it twice.
        double amount = item.getAmount();
        // The null check guards the contains call. Unlike the amount, the type name change is
        // written back into the model item and stays after this row is bound.
        if(null !=item.getDigest() && item.getDigest().contains(context.getResources().getString(R.string.asset_record_financedetail_type_auto_writeoff))){
            // auto write-off records get their own type name and a negated amount
            item.setTypeName(context.getResources().getString(R.string.asset_record_financedetail_type_auto_writeoff));
            amount = -amount;
        }
        viewHolder.titleView.setText(item.getTypeName());
        // Joins the record's time and second fields with a single space and hands the combined
        // string to formatDateString for display.
        viewHolder.dayView.setText(TextFormatUtils.formatDateString(item.getTime()+ " "+item.getSecond()));
        viewHolder.redTypeView.setText(MoneyFormatter.formatMoney(amount));
        return convertView;
    }

    public class ViewHolder {
        public TextView titleView = null;
        public TextView dayView = null;
        public TextView redTypeView = null;
    }

}
