/*
 * Renders each Voucher as one list row, choosing texts, colours and a status badge from the
 * voucher's status code. getItemView inflates the row layout only when no recycled view is passed,
 * caches its child views in a CouponHolder stored as the view tag, and then rebinds the fields
 * from getItem(position). Because rows are reused, each status branch sets the money colours and
 * the badge and usage visibility itself.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.Voucher;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.List;

/**
 * 金币流水列表适配器
 */
public class CouponListAdapter extends BaseListAdapter<Voucher> {
	
	/**
	 * Status codes compared against Voucher.getStatus(); each one selects a single branch in
	 * getItemView.
	 */
	private static final int STATUS_VALID = 2; // 金币有效
	private static final int STATUS_USED = 3; // 金币已使用
	private static final int STATUS_EXPIRED = 4; // 金币已失效
	
	
	/**
	 * BaseListAdapter receives the context and list and supplies the inflater, context and getItem
	 * used in getItemView.
	 */
	public CouponListAdapter(Context context, List<Voucher> datas) {
		super(context, datas);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		CouponHolder holder;
		Voucher item;
		
		// A null convertView means no row can be reused, so the layout is inflated and its views
		// looked up once; otherwise the holder saved by setTag is read back, which avoids repeated
		// findViewById calls.
		if(convertView == null){
			holder = new CouponHolder();
			
			convertView = inflater.inflate(R.layout.item_list_coin, null);
			holder.activityName = (TextView)convertView.findViewById(R.id.tv_activity_name);
			holder.receiveTime = (TextView)convertView.findViewById(R.id.tv_receive_time);
			holder.validTime = (TextView)convertView.findViewById(R.id.tv_valid_time);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.iv_status);
			holder.validDate = (TextView)convertView.findViewById(R.id.tv_valid_date);
			holder.moneyText = (TextView)convertView.findViewById(R.id.tv_money);
			holder.unitText = (TextView)convertView.findViewById(R.id.tv_unit);
			holder.usedActivity = (TextView)convertView.findViewById(R.id.tv_used_activity);
			
			convertView.setTag(holder);
		}else{
			holder = (CouponHolder)convertView.getTag();
		}
		
		item = getItem(position);
		int status=item.getStatus();
		if(status==STATUS_VALID){
			holder.validDate.setText(context.getString(R.string.prop_valid_date));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.common_text_btn_yellow_normal));
			holder.unitText.setTextColor(context.getResources().getColor(R.color.common_text_btn_yellow_normal));
			// substring(0, 10) keeps the first ten characters, so the date string must have at
			// least ten characters or substring throws StringIndexOutOfBoundsException.
			holder.receiveTime.setText(item.getStartDateStr().substring(0, 10));
			holder.validTime.setText(item.getEndDateStr().substring(0, 10));
			// A valid voucher shows its available value; the used branch shows the cash value and
			// the expired branch the face value.
			holder.moneyText.setText(TextFormatUtils.trimDecimal(String.valueOf(item.getAvailableValue())));
			holder.statusIcon.setVisibility(View.GONE);
			holder.usedActivity.setVisibility(View.GONE);
		}else if(status==STATUS_USED){
			holder.validDate.setText(context.getString(R.string.prop_used_date));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
			holder.unitText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
			holder.receiveTime.setText(item.getStartDateStr().substring(0, 10));
			holder.validTime.setText(item.getUsedDateStr().substring(0, 10));
			
			// The badge is shown in the used and expired branches and hidden in the valid branch,
			// so a reused row does not keep a badge from its earlier item.
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusIcon.setImageResource(R.drawable.ic_used);
			holder.usedActivity.setVisibility(View.VISIBLE);
			holder.usedActivity.setText("抵扣项目："+item.getProductName());
			holder.moneyText.setText(TextFormatUtils.trimDecimal(String.valueOf(item.getCashValue())));
		}else if(status==STATUS_EXPIRED){
			holder.validDate.setText(context.getString(R.string.prop_valid_date));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
			holder.unitText.setTextColor(context.getResources().getColor(R.color.alteren_gray));
			// In the expired branch the full start and end strings are shown without truncation.
			holder.receiveTime.setText(item.getStartDateStr());
			holder.validTime.setText(item.getEndDateStr());
			holder.moneyText.setText(TextFormatUtils.trimDecimal(String.valueOf(item.getFaceValue())));
			
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusIcon.setImageResource(R.drawable.ic_expired);
			holder.usedActivity.setVisibility(View.GONE);
		}
		
		// The batch name is set after the status branches, for every status.
		holder.activityName.setText(item.getBatchName());
		
		return convertView;
	}
	
	
	/**
	 * Holds the child views of one inflated row so a recycled row can be rebound without searching
	 * its view tree again.
	 */
	public class CouponHolder{
		
		/**金币额*/
		public TextView moneyText = null;
		
		/**活动名称*/
		public TextView activityName = null;
		
		/**获得金币时间*/
		public TextView receiveTime = null;
		
		/**有效时间*/
		public TextView validTime = null;
		
		/**有效时间标题*/
		public TextView validDate = null;
		
		/**状态图标*/
		public ImageView statusIcon = null;
		
		/**金币单位*/
		public TextView unitText = null;
		
		/**使用到*/
		public TextView usedActivity = null;
		
	}

}
