/*
 * Shows each NoticeInfo as a row with a single text view holding the notice title and its publish
 * date. The text view is found once when the row is inflated, kept in a holder on the row's tag
 * and reused when the row is recycled.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.NoticeInfo;
import com.alteren.app.module.common.adapter.BaseListAdapter;

import java.util.List;

public class FundAnnouncementAdapter extends BaseListAdapter<NoticeInfo> {
	private Context mContext = null;

	public FundAnnouncementAdapter(Context context, List<NoticeInfo> list) {
		super(context, list);
		this.mContext = context;
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		FundAnnouncementViewHolder H;
		if (rootView == null) {
			H = new FundAnnouncementViewHolder();
			rootView = inflater
					.inflate(R.layout.item_fund_announcement, null);
			H.titleText = (TextView) rootView.findViewById(R.id.tv_msg_title);

			rootView.setTag(H);
		} else {
			H = (FundAnnouncementViewHolder) rootView.getTag();
		}

		NoticeInfo item = getItem(position);
		// The date is wrapped in full-width brackets, so title T and date D give "T（D）".
		H.titleText.setText(item.getNoticeTitle()
				+ "（"+item.getPublishDate()+"）");
		
		return rootView;
	}

	public class FundAnnouncementViewHolder {
		public TextView titleText = null;
	}

}
