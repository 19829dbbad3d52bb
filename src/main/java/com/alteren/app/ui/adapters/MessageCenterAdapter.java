/*
 * Binds ActivityItem entries to rows of a message list, styling read and unread messages
 * differently. When a row is first inflated, the holder records the title's original colours and
 * the icon's original drawable. Unread rows are restored to those values, while read rows get a
 * grey title and a read icon. Both title and time are refilled on every bind.
 */
package com.alteren.app.ui.adapters;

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

	public MessageCenterAdapter(Context context, List<ActivityItem> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (null == convertView) {
			holder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.item_message_center, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_msg_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_msg_time);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_msg_icon);
			// These defaults are captured only on fresh inflation, before any read styling is
			// applied, so they hold the layout's own colour and icon. Capturing them on a reused
			// row could pick up the read styling instead.
			holder.defaultTitleColors = holder.titleText.getTextColors();
			holder.defaultIcon = holder.iconImage.getDrawable();
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		ActivityItem news = getItem(position);
		// Both branches set the colour and the icon, because a reused row may still show the
		// previous message's read or unread styling.
		if (news.isHasReaded()) {
			holder.titleText.setTextColor(context.getResources().getColor(R.color.common_grey));
			holder.iconImage.setImageResource(R.drawable.msg_center_readed);
		} else {
			holder.titleText.setTextColor(holder.defaultTitleColors);
			holder.iconImage.setImageDrawable(holder.defaultIcon);
		}
		holder.titleText.setText(news.getTitle());
		holder.timeText.setText(news.getCreateDate());
		return convertView;
	}

	/**
	 * Besides the child views, this holder keeps the layout's original title colours and icon,
	 * which unread rows are reset to.
	 */
	public class MessageViewHolder {
		public TextView titleText = null;
		public TextView timeText = null;
		public ImageView iconImage = null;
		public ColorStateList defaultTitleColors = null;
		public Drawable defaultIcon = null;
	}

}
