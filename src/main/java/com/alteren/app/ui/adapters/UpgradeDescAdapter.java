/*
 * Shows a plain list of strings, one per row, each placed in the single text view of
 * item_upgrade_desc.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 会员升级中权益描述Adapter
 */
public class UpgradeDescAdapter extends BaseListAdapter<String> {

    public UpgradeDescAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView,
            ViewGroup parent) {
        // 声明view holder
        UpgradeDescViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag; a recycled row reuses that
        // holder, so the only work per bind is setting the text.
        if (convertView == null) {
            viewHolder = new UpgradeDescViewHolder();

            convertView = inflater.inflate(R.layout.item_upgrade_desc, null);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_item_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpgradeDescViewHolder) convertView.getTag();
        }

        // 得到选中位置数据
        String descText = getItem(position);

        // 设置每一项元素
        viewHolder.desc.setText(descText);
        return convertView;
    }

    /**
     * Holds the one text view so recycled rows skip the lookup.
     */
    public class UpgradeDescViewHolder {
        // 会员升级描述
        public TextView desc = null;
    }
}
