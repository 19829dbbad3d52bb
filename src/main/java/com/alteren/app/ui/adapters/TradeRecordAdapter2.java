/*
 * Shows FundTradeItem records as rows of trade type, time, signed amount and status. getItemView
 * reuses recycled rows through a TradeRecordHolder, then maps the item's trade type code to a sign
 * and colour for the amount and its status code to a status label. The amount view's layout
 * colours are captured once per inflated row so that neutral types can restore them.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.FundTradeItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 交易记录列表适配器
 */
public class TradeRecordAdapter2 extends BaseListAdapter<FundTradeItem> {
	
	private String fundCode = null;
	
	public TradeRecordAdapter2(Context context, String fundCode, List<FundTradeItem> datas) {
		super(context, datas);
		this.fundCode = fundCode;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		TradeRecordHolder holder;
		FundTradeItem item;
		
		if(convertView == null){
			holder = new TradeRecordHolder();
			
			convertView = inflater.inflate(R.layout.item_fund_trade_record, null);
			holder.operationType = (TextView)convertView.findViewById(R.id.tv_operation_type);
			holder.tradeTime = (TextView)convertView.findViewById(R.id.tv_trade_time);
			holder.amount = (TextView)convertView.findViewById(R.id.tv_amount);
			// Captured before any setTextColor call, so it holds the layout's default colours;
			// case -1 and the default case reapply it because a reused row may still carry a
			// subscribe or redeem colour.
			holder.amountColors = holder.amount.getTextColors();
			holder.tradeState = (TextView)convertView.findViewById(R.id.tv_trade_state);
			
			convertView.setTag(holder);
		}else{
			holder = (TradeRecordHolder)convertView.getTag();
		}
		
		item = getItem(position);
		// The type name is set first and is overridden only by case -1, or by the default case
		// when the name is null or empty.
		holder.operationType.setText(item.getTradeTypeName());
		// 加减颜色标识
		switch(item.getTradeType()) {
		case -1:
			holder.operationType.setText(context.getString(R.string.f_other)); // 描述
			// Every branch parses getApplyAmount with Double.parseDouble, so a null string throws
			// NullPointerException and non-numeric text throws NumberFormatException.
			holder.amount.setText(MoneyFormatter.formatAmount(Double.parseDouble(item.getApplyAmount())));
			holder.amount.setTextColor(holder.amountColors);
			break;
		// Types 1 and 5 get a "+" prefix and the record_subcribe colour, and type 2 gets "-" and
		// record_redeem; for example, an amount "100" of type 2 shows as "-" followed by
		// MoneyFormatter.formatAmount(100.0).
		case 1: 
			holder.amount.setText("+"+MoneyFormatter.formatAmount(Double.parseDouble(item.getApplyAmount())));
			holder.amount.setTextColor(context.getResources().getColor(R.color.record_subcribe));
			break;
		case 2:
			holder.amount.setText("-"+MoneyFormatter.formatAmount(Double.parseDouble(item.getApplyAmount())));
			holder.amount.setTextColor(context.getResources().getColor(R.color.record_redeem));
			break;
		case 5:
			holder.amount.setText("+"+MoneyFormatter.formatAmount(Double.parseDouble(item.getApplyAmount())));
			holder.amount.setTextColor(context.getResources().getColor(R.color.record_subcribe));
			break;
		default:
			// 处理交易类型名为空的情况
			if(TextUtils.isEmpty(item.getTradeTypeName())) {
				holder.operationType.setText(context.getString(R.string.f_other)); // 描述
			}
			holder.amount.setText(MoneyFormatter.formatAmount(Double.parseDouble(item.getApplyAmount())));
			holder.amount.setTextColor(holder.amountColors);
			break;
		}
		// 状态
		switch(item.getTradeStatus()) {
		case 1:
			holder.tradeState.setText(context.getString(R.string.f_success));
			break;
		case 2:
			holder.tradeState.setText(context.getString(R.string.f_fail));
			break;
		case 3:
			holder.tradeState.setText(context.getString(R.string.f_applying));
			break;
		case 4:
			holder.tradeState.setText(context.getString(R.string.f_recalled));
			break;
		default:
			holder.tradeState.setText(context.getString(R.string.f_unknow));
			break;
		}
		holder.tradeTime.setText(item.getApplyTime());
		
		// The row listener only reports enter and exit events to NBSEventTraceEngine and starts no
		// other action.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		return convertView;
	}
	
	
	/**
	 * Per-row cache of the child views plus the amount view's default colours captured when the
	 * row was inflated.
	 */
	public class TradeRecordHolder{
		
		/**操作类型*/
		public TextView operationType = null;
		
		/**交易时间*/
		public TextView tradeTime = null;
		
		/**金额，可能是正负*/
		public TextView amount = null;
		
		/**金额的布局默认颜色*/
		public ColorStateList amountColors = null;
		
		/**交易状态*/
		public TextView tradeState = null;
		
	}

}
