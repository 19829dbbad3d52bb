/*
 * Lists zones by name and description, inflating item_list_business_invest_product once per new
 * row and reusing it through a tag-stored ViewHolder when the row is recycled.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ZoneInfo;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class BusinessInvestProductAdapter extends BaseListAdapter<ZoneInfo> {

    /**
     * These zone codes are exposed as string constants; getItemView itself never reads them.
     */
    public static final String ZONE_CODE_6 = "6";
    public static final String ZONE_CODE_4 = "4";


    public BusinessInvestProductAdapter(Context context, List<ZoneInfo> dataList) {
        super(context, dataList);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_list_business_invest_product, null);

            viewHolder.zoneNameView = (TextView) convertView.findViewById(R.id.tv_zone_name);
            viewHolder.zoneDescView = (TextView) convertView.findViewById(R.id.tv_zone_desc);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both texts come straight from the ZoneInfo with no formatting and are passed to setText
        // unchanged.
        ZoneInfo zoneInfo = getItem(position);
        viewHolder.zoneNameView.setText(zoneInfo.getZoneName());
        viewHolder.zoneDescView.setText(zoneInfo.getZoneDesc());
        return convertView;
    }

    public class ViewHolder {
        public TextView zoneNameView;
        public TextView zoneDescView;
    }

}
