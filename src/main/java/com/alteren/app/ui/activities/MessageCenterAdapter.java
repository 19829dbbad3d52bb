/*
 * Builds the rows of a message list, one item_message_center row per ActivityItem, showing its
 * title and creation time. Rows are recycled: the first time a row is inflated its views and their
 * original title colours and icon are stored in a holder on the row's tag, and each later bind
 * restyles the row from the item's read flag.
 */
package com.alteren.app.ui.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ActivityItem;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class MessageCenterAdapter extends BaseListAdapter<ActivityItem> {
	public MessageCenterAdapter(Context cx, List<ActivityItem> list) {
		super(cx, list);
	}

	/**
	 * Cached views of one row, plus the look the row had when first inflated so an unread item can
	 * get it back.
	 */
	public class MessageViewHolder {
		public TextView titleView = null;
		public TextView timeView = null;
		public ImageView iconView = null;
		public ColorStateList defaultTitleColors = null;
		public Drawable defaultIcon = null;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if (convertView == null) {
			holder = new MessageViewHolder();
			// Inflated with no parent, so the row is not attached here; the list attaches the
			// returned view itself.
			convertView = inflater.inflate(R.layout.item_message_center, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_msg_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_msg_time);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_msg_icon);
			// Captured once, before any item is bound, so these hold the layout's own colours and
			// icon rather than the grey read style left by an earlier item.
			holder.defaultTitleColors = holder.titleView.getTextColors();
			holder.defaultIcon = holder.iconView.getDrawable();
			convertView.setTag(holder);
		} else {
			// A recycled row may still carry the read style of its last item, which is why both
			// branches below set colour and icon.
			holder = (MessageViewHolder) convertView.getTag();
		}

		ActivityItem item = getItem(position);
		// Read items get the grey colour and read icon; unread items get the row's original look.
		if (item.isHasReaded()) {
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.common_grey));
			holder.iconView.setImageResource(R.drawable.msg_center_readed);
		} else {
			holder.titleView.setTextColor(holder.defaultTitleColors);
			holder.iconView.setImageDrawable(holder.defaultIcon);
		}
		holder.titleView.setText(item.getTitle());
		holder.timeView.setText(item.getCreateDate());

		return convertView;
	}
}
