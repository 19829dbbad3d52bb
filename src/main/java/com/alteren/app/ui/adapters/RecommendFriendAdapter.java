/*
 * Binds each RecomUserDetailItem to a row listing a recommended friend's name, phone number, last
 * login, registration date and card-binding status. Each field is rendered through a format string
 * from resources, with the item's value substituted into it. Child views are found once when a row
 * is inflated and cached in a holder stored as the view tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.RecomUserDetailItem;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/*
 * 推荐好友列表的Adapter	
 */
public class RecommendFriendAdapter extends BaseListAdapter<RecomUserDetailItem> {

	/**
	 * The list is handed to BaseListAdapter, whose getItem, inflater and context the binding code
	 * below relies on.
	 */
	public  RecommendFriendAdapter(Context context,List<RecomUserDetailItem> mListData) {
		super(context,mListData);
	}

	/**
	 * All five text fields are rewritten on every call, so a recycled row never keeps the previous
	 * friend's values. The card line nests a second resource string, picked by getIsBindCard, into
	 * the placeholder of recommend_friend_has_bind_card.
	 */
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// 初始化
		RecommendFriendViewHolder holder;
		// 判断convertView是否可用
		if (convertView == null) {
			// Only a new row inflates the layout; the holder attached with setTag lets recycled
			// rows skip the lookups.
			holder = new RecommendFriendViewHolder();
			convertView = inflater.inflate(R.layout.item_recommend_friend, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_friend_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_friend_phone);
			holder.lastLoginView = (TextView) convertView.findViewById(R.id.tv_friend_last_login);
			holder.regDateView = (TextView) convertView.findViewById(R.id.tv_reg_date);
			holder.bindCardView = (TextView) convertView.findViewById(R.id.tv_has_bind_card);
			convertView.setTag(holder);
		} else {
			holder = (RecommendFriendViewHolder) convertView.getTag();
		}

		// 数据列表
		RecomUserDetailItem recommendFriend = getItem(position);
		// 姓名
		holder.nameView.setText(String.format(context.getResources().getString(R.string.recommend_friend_name),
				recommendFriend.getUserName()));
		// 手机
		holder.phoneView.setText(String.format(context.getResources().getString(R.string.recommend_friend_phone_number),
				recommendFriend.getPhoneNumber()));
		// 上次登录
		holder.lastLoginView.setText(String.format(context.getResources().getString(R.string.recommend_friend_last_login),
				recommendFriend.getLastLoginTime()));
		// 注册日期
		holder.regDateView.setText(String.format(context.getResources().getString(R.string.recommend_friend_reg_date),
				recommendFriend.getRegDate()));
		// 绑卡信息
		holder.bindCardView.setText(String.format(context.getResources().getString(R.string.recommend_friend_has_bind_card),
						(recommendFriend.getIsBindCard() ? 
								context.getResources().getString(R.string.recommend_friend_is_bind_card) : context.getResources().getString(R.string.recommend_friend_not_bind_card))));

		return convertView;
	}

	/**
	 * Package-private holder whose fields are assigned only when a row is inflated.
	 */
	class RecommendFriendViewHolder {
		// 姓名
		TextView nameView;
		// 手机号
		TextView phoneView;
		// 上次登录
		TextView lastLoginView;
		// 注册日期
		TextView regDateView;
		// 是否绑卡
		TextView bindCardView;
	}
}
