/*
 * Binds each CouponSummary to a reward row showing its name, date obtained, count, code and end of
 * validity. The row's five text views are looked up once when it is inflated and kept in an
 * EntityRewardViewHolder on the view's tag. Later binds reuse that holder and overwrite all five
 * fields, so a reused row keeps no text from its last coupon.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CouponSummary;
import com.alteren.app.module.common.adapter.BaseListAdapter;

import java.util.List;

public class EntityRewardAdapter extends BaseListAdapter<CouponSummary> {

	public EntityRewardAdapter(Context context,
			List<CouponSummary> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		EntityRewardViewHolder H;
		// A null rootView means there is no row to reuse, so one is inflated and its views are
		// looked up here only once.
		if (rootView == null) {
			H = new EntityRewardViewHolder();
			rootView = inflater
					.inflate(R.layout.item_list_entity_reward, null);
			H.rewardNameText = (TextView) rootView
					.findViewById(R.id.tv_reward_name);
			H.getDateText = (TextView) rootView.findViewById(R.id.tv_get_date);
			H.rewardCountText = (TextView) rootView
					.findViewById(R.id.tv_entity_reward_count);
			H.rewardCodeText = (TextView) rootView
					.findViewById(R.id.tv_reward_code);
			H.invalidDateText = (TextView) rootView
					.findViewById(R.id.tv_invalid_date);

			// The else branch reads the holder back from this tag; without it that branch would
			// get null and the field writes below would throw.
			rootView.setTag(H);
		} else {
			H = (EntityRewardViewHolder) rootView.getTag();
		}

		CouponSummary item = getItem(position);
		H.rewardNameText.setText(item.getPrizesName());
		H.getDateText.setText(item.getGetTime());
		H.rewardCountText.setText(item.getPrizesCount());
		H.rewardCodeText.setText(item.getCode());
		H.invalidDateText.setText(item.getValidEndTime());

		return rootView;
	}

	/**
	 * Holds one row's text views; the outer adapter assigns the fields directly because they are
	 * package-visible.
	 */
	public class EntityRewardViewHolder {
		/** 奖品的名字 **/
		TextView rewardNameText = null;
		/** 获取日期 **/
		TextView getDateText = null;
		/** 奖品的个数 **/
		TextView rewardCountText = null;
		/** 兑换码 **/
		TextView rewardCodeText = null;
		/** 失效日期 **/
		TextView invalidDateText = null;

	}
}
