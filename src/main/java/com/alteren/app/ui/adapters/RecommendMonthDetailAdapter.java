/*
 * Binds each RecommendReward to a row showing the friend's name, reward amount, reward date and
 * reward description. The name passes a check that falls back to "--" when absent. Every text goes
 * through a resource format string except the amount, which is the bare
 * MoneyFormatter.formatAmount result. Views are looked up once per inflated row and cached in a
 * holder stored as the view tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.RecommendReward;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.logic.util.MoneyFormatter;

import java.util.List;

public class RecommendMonthDetailAdapter extends BaseListAdapter<RecommendReward> {

	public  RecommendMonthDetailAdapter(Context context,List<RecommendReward> mListData) {
		super(context,mListData);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// 初始化
		RecommendMonthDetailViewHolder holder;
		// 判断convertView是否可用
		if (convertView == null) {
			// Only a brand-new row inflates the layout and finds its four text views; recycled
			// rows reuse the tagged holder.
			holder = new RecommendMonthDetailViewHolder();
			convertView = inflater.inflate(R.layout.item_recommend_month_detail, null);
			holder.friendNameView = (TextView) convertView.findViewById(R.id.tv_friend_name);
			holder.rewardAmountView = (TextView) convertView.findViewById(R.id.tv_reward_count);
			holder.rewardDateView = (TextView) convertView.findViewById(R.id.tv_reward_date);
			holder.rewardDescView = (TextView) convertView.findViewById(R.id.tv_reward_desc);
			convertView.setTag(holder);
		} else {
			holder = (RecommendMonthDetailViewHolder) convertView.getTag();
		}

		// 数据列表
		RecommendReward recommendReward = getItem(position);
		// 好友名字，没有时显示"--"
		// 判断是否有好友userName
		if(!TextUtils.isEmpty(recommendReward.getUserName()) && !"null".equalsIgnoreCase(recommendReward.getUserName())) {
			// Reached only when the name is non-empty and is not the text "null" compared ignoring
			// case. A name of "Null" therefore falls through to the else branch.
			holder.friendNameView.setText(String.format(context.getResources().getString(R.string.recommend_friend_name),
					recommendReward.getUserName()));
		} else {
			// Uses the same recommend_friend_name format, so the label stays identical and only
			// the substituted value changes to "--".
			holder.friendNameView.setText(String.format(context.getResources().getString(R.string.recommend_friend_name), "--"));
		}

		
		// 奖励金额
		holder.rewardAmountView.setText(MoneyFormatter.formatAmount(recommendReward.getRewardAmount()));
		// 奖励日期
		holder.rewardDateView.setText(String.format(context.getResources().getString(R.string.recommend_reward_date),
				recommendReward.getRewardDate()));
		// 奖励说明
		holder.rewardDescView.setText(String.format(context.getResources().getString(R.string.recommend_reward_desc),
				recommendReward.getDesc()));

		return convertView;
	}

	/**
	 * Package-private holder for one reward row; its fields are set only when the row is inflated.
	 */
	class RecommendMonthDetailViewHolder {
		// 好友名字
		TextView friendNameView;
		// 奖励金额
		TextView rewardAmountView;
		// 奖励日期
		TextView rewardDateView;
		// 奖励原因 投资金额
		TextView rewardDescView;
	}
}
