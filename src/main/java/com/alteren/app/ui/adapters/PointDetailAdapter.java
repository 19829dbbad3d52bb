/*
 * Lists point changes from NoticeItem records: a summary, a signed point amount, and dates whose
 * layout depends on the operation type. optType 1 shows both a receive date and an expiry date.
 * Types 2 and 3 hide the receive row and use the second date slot for the operation time or the
 * validity time.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.NoticeItem;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 积分明细 积分详情
 */
public class PointDetailAdapter extends BaseListAdapter<NoticeItem> {
	public PointDetailAdapter(Context context, List<NoticeItem> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		PointDetailViewHolder holder = null;
		if (null == convertView) {
			holder = new PointDetailViewHolder();
			convertView = inflater.inflate(R.layout.item_list_point_detail,
					null);

			holder.activityName = (TextView) convertView
					.findViewById(R.id.tv_activity_name);
			holder.redTypeText = (TextView) convertView
					.findViewById(R.id.tv_red_type);
			holder.receiveTimeText = (TextView) convertView
					.findViewById(R.id.tv_receive_time);
			holder.receiveDateText = (TextView) convertView
					.findViewById(R.id.tv_receive_date);
			holder.validTimeText = (TextView) convertView
					.findViewById(R.id.tv_valid_time);
			holder.validDateText = (TextView) convertView
					.findViewById(R.id.tv_valid_date);

			convertView.setTag(holder);
		} else {
			holder = (PointDetailViewHolder) convertView.getTag();
		}

		NoticeItem item = getItem(position);

		holder.activityName.setText(item.getSummary());

		// Positive amounts get an explicit plus, so 20 becomes "+20". Zero and negative amounts
		// are shown as they are, so a negative value carries its own minus sign.
		if (item.getAmount() > 0) {
			holder.redTypeText.setText("+" + item.getAmount());
		} else {
			holder.redTypeText.setText("" + item.getAmount());
		}

		final int optType = item.getOptType();
		// Type 1 makes the receive views visible again, because a recycled row may have had them
		// hidden by type 2 or 3. Type 1 pairs 失效日 with the validity time, type 2 pairs 兑换日 with
		// the operation time, and type 3 pairs 失效日 with the validity time.
		if (optType == 1) {
			holder.receiveTimeText.setVisibility(View.VISIBLE);
			holder.receiveDateText.setVisibility(View.VISIBLE);
			holder.receiveDateText.setText(item.getOptTimeStr());
			holder.validTimeText.setText("失效日");
			holder.validDateText.setText(item.getValidTimeStr());
		} else if (optType == 2) {
			holder.receiveTimeText.setVisibility(View.GONE);
			holder.receiveDateText.setVisibility(View.GONE);
			holder.validTimeText.setText("兑换日");
			holder.validDateText.setText(item.getOptTimeStr());
		} else if (optType == 3) {
			holder.receiveTimeText.setVisibility(View.GONE);
			holder.receiveDateText.setVisibility(View.GONE);
			holder.validTimeText.setText("失效日");
			holder.validDateText.setText(item.getValidTimeStr());
		}

		return convertView;
	}

	public class PointDetailViewHolder {
		public TextView activityName = null;
		public TextView receiveTimeText = null;
		public TextView receiveDateText = null;
		public TextView validTimeText = null;
		public TextView validDateText = null;
		public TextView redTypeText = null;
	}
}
