/*
 * Binds each RewardRecord to a row showing the activity name, the reward type and the day the
 * reward was received. The day is cut from getReceiveTimeStr by keeping its first ten characters.
 * Child views are looked up once per inflated row and cached in a holder stored as the view tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.RewardRecord;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class RewardHistoryAdapter extends BaseListAdapter<RewardRecord> {

	public RewardHistoryAdapter(Context context, List<RewardRecord> transList) {
		super(context, transList);
	}

	/**
	 * getReceiveTimeStr must be non-null and at least ten characters long. A null value throws
	 * NullPointerException, and a shorter string makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		RewardHistoryViewHolder holder;
		// 判断convertView是否可用
		if (convertView == null) {
			// Only a new row inflates the layout and finds its three text views.
			holder = new RewardHistoryViewHolder();
			convertView = inflater.inflate(R.layout.item_list_reward_history, null);
			holder.activityNameView = (TextView) convertView.findViewById(R.id.tv_activity_name);
			holder.redTypeView = (TextView) convertView.findViewById(R.id.tv_red_type);
			holder.getDayView = (TextView) convertView.findViewById(R.id.tv_get_day);
			convertView.setTag(holder);
		} else {
			holder = (RewardHistoryViewHolder) convertView.getTag();
		}

		// 设置值
		RewardRecord item = getItem(position);
		// 活动名称
		holder.activityNameView.setText(item.getActivityName());
		// 获得的日期，只要显示YYYY-MM-DD
		holder.getDayView.setText(item.getReceiveTimeStr().substring(0, 10));
		// 红包类型
		holder.redTypeView.setText(item.getRedType());

		return convertView;
	}

	/**
	 * Holder for one reward row, set once on inflation and read back through getTag afterwards.
	 */
	public class RewardHistoryViewHolder {
		/**
		 * 活动名称
		 */
		public TextView activityNameView = null;
		/**
		 * 奖励领取日
		 */
		public TextView getDayView = null;
		/**
		 * 奖励类型，比如红包
		 */
		public TextView redTypeView = null;
	}
}
