/*
 * Renders prop coupons from CouponRecord items, choosing each row's look from a numeric status
 * parsed from the record's status string. Valid, used and expired props differ in name color, date
 * label, second date and overlay icon. A hint icon appears only for prop type "1". Tapping it
 * opens the rule text given to setRuleText as a plain web page titled with the rules label.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CouponRecord;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.util.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 道具页面，道具列表适配器
 * 
 */
public class PropAdapter extends BaseListAdapter<CouponRecord> {

	/**
	 * Status values compared with the parsed CouponRecord.getStatus; any other value matches none
	 * of the three branches.
	 */
	private static final int STATUS_VALID = 0;

	private static final int STATUS_USED = 1;

	private static final int STATUS_EXPIRED = 2;

	/**
	 * Read when the hint icon is tapped, not when the row is bound, so a value set after rows are
	 * shown still reaches every row. It is null until setRuleText is called.
	 */
	private String ruleText = null;

	public PropAdapter(Context context, List<CouponRecord> items) {
		super(context, items);
	}

	public void setRuleText(String ruleText) {
		this.ruleText = ruleText;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		PropViewHolder holder = null;
		if (null == convertView) {
			holder = new PropViewHolder();
			convertView = inflater.inflate(R.layout.item_list_prop, null);

			holder.rewardName = (TextView) convertView
					.findViewById(R.id.tv_reward_name);
			holder.getDateText = (TextView) convertView
					.findViewById(R.id.tv_get_date);
			holder.validDateText = (TextView) convertView
					.findViewById(R.id.tv_valid_date);

			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.iv_status);

			holder.statusDayTitle = (TextView) convertView
					.findViewById(R.id.tv_status_day_title);

			holder.propHintIcon = (ImageView) convertView
					.findViewById(R.id.iv_prop_hint);

			convertView.setTag(holder);
		} else {
			holder = (PropViewHolder) convertView.getTag();
		}

		CouponRecord item = getItem(position);
		// Integer.parseInt throws NumberFormatException for a null or non-numeric status, so every
		// record needs an integer status string.
		int status = Integer.parseInt(item.getStatus());

		if (status == STATUS_VALID) {
			holder.statusDayTitle.setText(context
					.getString(R.string.prop_valid_date));
			holder.rewardName.setTextColor(context.getResources().getColor(
					R.color.common_text_btn_yellow_normal));
			holder.getDateText.setText(item.getActivityStartDate());
			holder.validDateText.setText(item.getActivityEndDate());
			holder.statusIcon.setVisibility(View.GONE);
		} else if (status == STATUS_USED) {
			holder.statusDayTitle.setText(context
					.getString(R.string.prop_used_date));
			holder.rewardName.setTextColor(context.getResources().getColor(
					R.color.alteren_gray));
			holder.getDateText.setText(item.getActivityStartDate());
			holder.validDateText.setText(item.getUseDate());
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusIcon.setImageResource(R.drawable.ic_used);
		} else if (status == STATUS_EXPIRED) {
			holder.statusDayTitle.setText(context
					.getString(R.string.prop_valid_date));
			holder.rewardName.setTextColor(context.getResources().getColor(
					R.color.alteren_gray));
			holder.getDateText.setText(item.getActivityStartDate());
			holder.validDateText.setText(item.getActivityEndDate());
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusIcon.setImageResource(R.drawable.ic_expired);
		}

		// Calling equals on the literal "1" means a null prop type hides the icon instead of
		// throwing.
		if ("1".equals(item.getPropType())) {
			holder.propHintIcon.setVisibility(View.VISIBLE);
		} else {
			holder.propHintIcon.setVisibility(View.GONE);
		}

		holder.rewardName.setText(item.getFaceValue());

		// A new listener is attached on every bind. The NBSEventTraceEngine enter and exit calls
		// bracket the handler body.
		holder.propHintIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				MobclickAgent.onEvent(context, "CLICK_FEEDBACK_SERVICE_PHONE");
				final String title = "道具规则";
				Navigator.openPlainWebPage(context, title, ruleText);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}

	public class PropViewHolder {
		public TextView rewardName = null;
		public TextView getDateText = null;
		public TextView validDateText = null;
		public TextView statusDayTitle = null;
		public ImageView statusIcon = null;
		public ImageView propHintIcon = null;
	}
}
