/*
 * Lists CouponType entries as rows showing face value, point cost, minimum amount and term, and
 * expiry, each with an exchange button. getItemView reuses a recycled row through the
 * ExchangeTicketHolder kept in its tag, fills the texts from getItem(position), and attaches a
 * click listener that opens GjfToGjqConfirmActivity with the selected CouponType.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CouponType;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.activities.GjfToGjqConfirmActivity;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.List;

/**
 * 点数兑换卷列表适配器
 */
public class ExchangeTicketAdapter extends BaseListAdapter<CouponType> {
	
	
	public ExchangeTicketAdapter(Context context, List<CouponType> datas) {
		super(context, datas);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ExchangeTicketHolder holder;
		
		// The layout is inflated and its views looked up only when there is no row to reuse;
		// otherwise the cached holder is read from the tag.
		if(convertView == null){
			holder = new ExchangeTicketHolder();
			
			convertView = inflater.inflate(R.layout.item_list_gjq, null);
			holder.faceValue = (TextView)convertView.findViewById(R.id.tv_amount);
			holder.pointAmount = (TextView)convertView.findViewById(R.id.tv_jf_amount);
			holder.investAmount = (TextView)convertView.findViewById(R.id.tv_invest_amount);
			holder.validTime = (TextView)convertView.findViewById(R.id.tv_valid_time);
			holder.investTime = (TextView)convertView.findViewById(R.id.tv_invest_time);
			holder.exchangeButton = (TextView)convertView.findViewById(R.id.tv_exchange);
			
			convertView.setTag(holder);
		}else{
			holder = (ExchangeTicketHolder)convertView.getTag();
		}
		
		// Declared final so the anonymous listener below can capture the entry for this position.
		final CouponType couponType = getItem(position);
		holder.faceValue.setText("" + String.valueOf(couponType.getFaceValue()));
		holder.pointAmount.setText("" + String.valueOf(couponType.getPointNum()));
		// The cast to int drops any fractional part, so a minimum amount of 1000.9 is shown as
		// 1000.
		holder.investAmount.setText("" + String.valueOf((int)couponType.getMinAmount()));
		holder.investTime.setText("" + couponType.getMinTerm());
		holder.validTime.setText(couponType.getExpire());
		
		
		// A new listener replaces the previous one on every bind, so a recycled button acts on the
		// entry it currently shows; clicks arrive in onClickAvoidForce.
		holder.exchangeButton.setOnClickListener(new OnClickAvoidForceListener() {
			
			@Override
			public void onClickAvoidForce(View v) {
				// Entries with a null or empty ticket type id do nothing on click; otherwise the
				// whole CouponType is passed as the "gjqInfo" extra, so it must be storable in an
				// Intent.
				if (!TextUtils.isEmpty(couponType.getTicketTypeId())) {
					Intent intent = new Intent(context, GjfToGjqConfirmActivity.class);
					intent.putExtra("gjqInfo", couponType);
					context.startActivity(intent);
				}
			}
		});
		
		return convertView;
	}
	
	
	public class ExchangeTicketHolder{
		
		/**券面额*/
		public TextView faceValue = null;
		
		/**兑换金币*/
		public TextView pointAmount = null;
		
		/**最小投资金额*/
		public TextView investAmount = null;
		
		/**有效期*/
		public TextView validTime = null;
		
		/**最小投资期限*/
		public TextView investTime = null;
		
		/**兑换按钮*/
		public TextView exchangeButton = null;
		
	}

}
