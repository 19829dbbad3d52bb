/*
 * Binds each CouponUsage to a row with its activity name, amount, receive time and an optional
 * validity time. Child views are looked up once per inflated row and kept in a holder stored as
 * the view tag. The validity time and its title appear together only when getUpdatedTimeStr has
 * text, and are hidden together otherwise.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CouponUsage;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class RedPacketAdapter extends BaseListAdapter<CouponUsage> {

	public RedPacketAdapter(Context context, List<CouponUsage> couponUsages) {
		super(context, couponUsages);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent) {

		RedPacketViewHolder holder;
		if (convertView == null) {
			// New row: inflate without a parent and cache all five text views, including the
			// validity title, in the holder.
			holder = new RedPacketViewHolder();
			convertView = inflater.inflate(
					R.layout.item_list_red_packed, null);
			holder.activityNameView = (TextView) convertView
					.findViewById(R.id.tv_activity_name);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.receiveTimeView = (TextView) convertView
					.findViewById(R.id.tv_receive_time);
			holder.validTimeView = (TextView) convertView
					.findViewById(R.id.tv_valid_time);
			holder.validTimeTitleView= (TextView) convertView.findViewById(R.id.tv_valid_time_title);
					
			convertView.setTag(holder);
		} else {
			holder = (RedPacketViewHolder) convertView.getTag();
		}

		CouponUsage coupon = getItem(position);
		holder.amountView.setText(coupon.getAmount());
		holder.activityNameView.setText(coupon.getActivityName());
		holder.receiveTimeView.setText(coupon.getReceiveTimeStr());
		// TextUtils.isEmpty treats both null and "" as empty, so either one hides the pair. Both
		// branches set visibility explicitly because a recycled row may arrive with the pair shown
		// or hidden.
		if(!TextUtils.isEmpty(coupon.getUpdatedTimeStr())){
			holder.validTimeView.setVisibility(View.VISIBLE);
			holder.validTimeView.setText(coupon.getUpdatedTimeStr());
			holder.validTimeTitleView.setVisibility(View.VISIBLE);
		}else{
			holder.validTimeView.setVisibility(View.GONE);
			holder.validTimeTitleView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holder for one coupon row; validTimeView and validTimeTitleView are always shown or hidden
	 * as a pair.
	 */
	public class RedPacketViewHolder {
		public TextView activityNameView = null;
		public TextView amountView = null;
		public TextView receiveTimeView = null;
		public TextView validTimeView = null;
		public TextView validTimeTitleView = null;
	}
}
