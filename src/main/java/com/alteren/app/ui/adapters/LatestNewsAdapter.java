/*
 * Binds ActivityItem entries to rows of a news list, showing the title, the creation date and an
 * image loaded by Glide from the item's URL. Each row keeps its child views in a NewsViewHolder
 * set as the view tag, so a reused row skips the lookups. The inflater, context and getItem come
 * from the inherited BaseListAdapter.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.ActivityItem;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class LatestNewsAdapter extends BaseListAdapter<ActivityItem> {

	public LatestNewsAdapter(Context context, List<ActivityItem> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		// A row is inflated only when there is none to reuse; otherwise the tag must hold the
		// NewsViewHolder stored here.
		if (null == convertView) {
			holder = new NewsViewHolder();
			convertView = inflater.inflate(R.layout.item_latest_news, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_news_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_news_time);
			holder.newsImage = (ImageView) convertView.findViewById(R.id.iv_news_img);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		ActivityItem news = getItem(position);
		holder.titleText.setText(news.getTitle());
		holder.timeText.setText(news.getCreateDate());
		// This runs on every bind, so a recycled row requests this item's image URL.
		// default_activity_bg is passed to both placeholder and error.
		com.bumptech.glide.Glide.with(context).load(news.getImgUrl()).placeholder(R.drawable.default_activity_bg)
		        .error(R.drawable.default_activity_bg).dontAnimate().into(holder.newsImage);
		return convertView;
	}

	/**
	 * Keeps the three child views so that getItemView can refill a reused row without calling
	 * findViewById again.
	 */
	public class NewsViewHolder {
		public TextView titleText = null;
		public TextView timeText = null;
		public ImageView newsImage = null;
	}

}
