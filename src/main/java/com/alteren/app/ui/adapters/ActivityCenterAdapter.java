/*
 * Binds each ActivityItem to one row of an activity list. The base list adapter supplies the
 * inflater, the context and the items. getItemView reuses a recycled row through its tagged
 * ViewHolder, then fills in the title, the date and the image.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alteren.app.R;
import com.alteren.app.logic.model.ActivityItem;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 活动中心列表适配器
 */
public class ActivityCenterAdapter extends BaseListAdapter<ActivityItem> {

    public ActivityCenterAdapter(Context context, List<ActivityItem> data) {
        super(context, data);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its three child views are looked up once. The holder is
        // stored as the row's tag, so later recycles skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_activity_center, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_activity_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_activity_time);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_activity_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityItem item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreateDate());
        // The same default background serves as both placeholder and error image. dontAnimate
        // turns off Glide's transition when a recycled row gets a new image.
        Glide.with(context).load(item.getImgUrl())
                .placeholder(R.drawable.default_activity_bg)
                .error(R.drawable.default_activity_bg)
                .dontAnimate().into(holder.image);
        return convertView;
    }

    public class ViewHolder {
        public TextView title = null;
        public TextView time = null;
        public ImageView image = null;
    }
}
