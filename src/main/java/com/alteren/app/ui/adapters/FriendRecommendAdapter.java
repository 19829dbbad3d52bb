/*
 * Binds each PriceItem to a row of the recommendation layout through BaseListAdapter's getItemView
 * hook. A new row is inflated once and its child views are cached in a ViewHolder kept as the row
 * tag; a reused row takes that holder back. Each bind writes the real name, username and
 * registration time, then reads the session user to set the commission block and the source label.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.PriceItem;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/** 
 * 
 * @package com.alteren.app.ui.adapters 
 * 
 * @class FriendRecommendAdapter
 * 
 * @description 好友推荐列表适配器
 */
public class FriendRecommendAdapter extends BaseListAdapter<PriceItem>{

	public FriendRecommendAdapter(Context context, List<PriceItem> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View view, ViewGroup parent) {
		ViewHolder vh = null;
		// A null view means there is no row to reuse, so the layout is inflated and the five child
		// views are looked up once.
		if (null == view) {
			vh = new ViewHolder();
			view = inflater.inflate(R.layout.item_list_recommend, null);
			// 名字
			vh.nameView = (TextView) view.findViewById(R.id.tv_recommend_name);
			// 用户名
			vh.usernameView = (TextView) view.findViewById(R.id.tv_recommend_username);
			// 日期
			vh.dayView = (TextView) view.findViewById(R.id.tv_recommend_day);
			// 三层提成
			vh.threeLayout = (LinearLayout) view.findViewById(R.id.ll_recommend_three);
			// 代理
			vh.sourceView = (TextView) view.findViewById(R.id.tv_recommend_source);
			// Storing the holder on the row lets later binds of the same row skip every
			// findViewById call.
			view.setTag(vh);
		} else{
			vh = (ViewHolder) view.getTag();
		}
		
		PriceItem item = getItem(position);
		// 名字
		vh.nameView.setText(item.getRealName());
		// 用户名
		vh.usernameView.setText(item.getUsername());
		// 日期
		vh.dayView.setText(item.getRegisterTime());
		// 判断一下是不是代理
		if (UserSession.getUser() != null) {
			// Both outcomes hide the three-level layout, and only an agent user also gets the
			// fixed source caption. With no session user, neither branch runs and these two views
			// are not written in this bind.
			if (UserSession.getUser().isAgent()) {
				vh.threeLayout.setVisibility(View.GONE);
				vh.sourceView.setText("普通推荐");
			} else {
				vh.threeLayout.setVisibility(View.GONE);
			}
		}
		
		return view;
	}

	/**
	 * Holds the views found once per inflated row; getItemView reads and writes its fields
	 * directly.
	 */
	public class ViewHolder {
		// 名字
		public TextView nameView = null;
		// 用户名
		public TextView usernameView = null;
		// 日期
		public TextView dayView = null;
		// 三层提成
		public LinearLayout threeLayout = null;
		// 代理
		public TextView sourceView = null;
	}
}
