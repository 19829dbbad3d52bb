package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.AlterenTicketItem;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 券列表适配器
 */
public class AlterenTicketAdapter extends BaseListAdapter<AlterenTicketItem> {
	
	public AlterenTicketAdapter(Context context, List<AlterenTicketItem> datas) {
		super(context, datas);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		TicketHolder holder;
		AlterenTicketItem item;
		
		// A recycled row reuses the holder from its tag, so the eight lookups run only once per
		// created view.
		if(convertView == null){
			holder = new TicketHolder();
			
			convertView = inflater.inflate(R.layout.item_list_alteren_ticket, null);
			holder.moneyText = (TextView)convertView.findViewById(R.id.tv_money);
			holder.moneyUnitText = (TextView)convertView.findViewById(R.id.tv_money_unit);
			holder.rewardValue = (TextView)convertView.findViewById(R.id.tv_reward_value);
			holder.receiveTime = (TextView)convertView.findViewById(R.id.tv_receive_time);
			holder.activityName = (TextView)convertView.findViewById(R.id.tv_activity_name);
			holder.minAmount = (TextView)convertView.findViewById(R.id.tv_min_amount);
			holder.termDate = (TextView)convertView.findViewById(R.id.tv_term_date);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.iv_status);
			
			convertView.setTag(holder);
		}else{
			holder = (TicketHolder)convertView.getTag();
		}
		
		item = getItem(position);
		holder.moneyText.setText(""+item.getFaceValue());
		holder.minAmount.setText(NumberUtils.formatNumber(Double.valueOf(item.getMinAmount()), 0)
				+ context.getString(R.string.money_unit));
		holder.termDate.setText(NumberUtils.formatNumber(Integer.valueOf(item.getMinTerm()), 0)
				+ context.getString(R.string.common_label_day));
		
		// Status 0 shows the source description and expiry date in highlight yellow with no icon.
		// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift. Any
		// status outside 0 to 3 matches no branch, and the recycled view keeps the previous row's
		// texts, colors and icon for those fields.
		if (item.getStatus() == 0) {
			holder.activityName.setText(item.getFromDesc());
			holder.receiveTime.setText(item.getExpireDate());
			holder.statusIcon.setVisibility(View.INVISIBLE);
			holder.rewardValue.setText(context.getResources().getText(R.string.tv_label_invalid_date));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.common_text_btn_yellow_normal));
			holder.moneyUnitText.setTextColor(context.getResources().getColor(R.color.common_text_btn_yellow_normal));
		} else if (item.getStatus() == 1) {
			holder.activityName.setText(item.getDeductionDesc());
			holder.receiveTime.setText(item.getUseDate());
			holder.statusIcon.setImageResource(R.drawable.ic_used);
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.rewardValue.setText(context.getResources().getText(R.string.tv_label_used_date));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
			holder.moneyUnitText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
		} else if (item.getStatus() == 2) {
			holder.activityName.setText(item.getFromDesc());
			holder.receiveTime.setText(item.getExpireDate());
			holder.statusIcon.setImageResource(R.drawable.ic_expired);
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.rewardValue.setText(context.getResources().getText(R.string.tv_label_invalid_date));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
			holder.moneyUnitText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
		} else if (item.getStatus() == 3) {
			holder.activityName.setText(item.getFromDesc());
			holder.receiveTime.setText(item.getExpireDate());
			holder.statusIcon.setImageResource(R.drawable.ic_freeze);
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.rewardValue.setText(context.getResources().getText(R.string.tv_label_invalid_date));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
			holder.moneyUnitText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
		}
		
		return convertView;
	}
	
	/**
	 * The holder fields are private, but the enclosing adapter can still reach them, since Java
	 * gives an outer class access to its inner class's private members.
	 */
	class TicketHolder{
		/**券面值*/
		private TextView moneyText = null;
		
		/**券面值单位*/
		private TextView moneyUnitText = null;
		
		/**日期标题*/
		private TextView rewardValue = null;
		
		/**失效或使用日期*/
		private TextView receiveTime = null;
		
		/**活动名称*/
		private TextView activityName = null;
		
		/**最低投资要求*/
		private TextView minAmount = null;
		
		/**最短投资要求*/
		private TextView termDate = null;
		
		/**券状态图标*/
		private ImageView statusIcon = null;
		
	}

}
