/*
 * Lists reward tickets for an investment and marks each one as usable, blocked or selected through
 * the row background. The five-argument constructor stores the planned amount and term that
 * getItemView checks against each ticket's minimums; with the two-argument constructor both stay
 * at zero. Views are cached in a holder on the row's tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.AlterenTicketsItem;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.module.common.adapter.BaseListAdapter;

import java.util.List;

public class TicketListAdapter2 extends BaseListAdapter<AlterenTicketsItem> {
	/** 产品id **/
	private String productId;
	/** 投资总额 **/
	private float investAmount;
	/** 投资期限 **/
	private int investTerm;

	public TicketListAdapter2(Context context, List<AlterenTicketsItem> list) {
		super(context, list);
	}

	/**
	 * investTotal and investLimit become the amount and term fields that getItemView compares with
	 * each ticket.
	 */
	public TicketListAdapter2(Context context, List<AlterenTicketsItem> list,
			String productId, float investTotal, int investLimit) {
		this(context, list);
		this.productId = productId;
		this.investAmount = investTotal;
		this.investTerm = investLimit;
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		TicketViewHolder H;
		if (rootView == null) {
			H = new TicketViewHolder();
			rootView = inflater.inflate(R.layout.item_list_ticket, null);
			H.moneyText = (TextView) rootView.findViewById(R.id.tv_money);
			H.expiredTimeText = (TextView) rootView
					.findViewById(R.id.tv_expired_time);
			H.investAmountLimitText = (TextView) rootView
					.findViewById(R.id.tv_invest_amount_limit);
			H.investDateLimitText = (TextView) rootView
					.findViewById(R.id.tv_invest_date_limit);
			H.container = (RelativeLayout) rootView
					.findViewById(R.id.rl_ticket_item_container);

			rootView.setTag(H);
		} else {
			H = (TicketViewHolder) rootView.getTag();
		}

		AlterenTicketsItem item = getItem(position);
		// Appending "" turns the face value into text, so the CharSequence form of setText is
		// called.
		H.moneyText.setText(item.getFaceValue() + "");

		H.expiredTimeText.setText(item.getExpireDate());
		// The minimum amount is passed through Double.valueOf and formatted with no decimal places
		// between the two resource strings.
		H.investAmountLimitText.setText(context.getResources().getString(
				R.string.invest_label_alteren_min_amount)
				+ NumberUtils.formatNumber(Double.valueOf(item.getMinAmount()), 0)
				+ context.getResources().getString(
						R.string.invest_label_alteren_min_amount_unit));
		H.investDateLimitText.setText(context.getResources().getString(
				R.string.invest_label_alteren_min_term)
				+ item.getMinTerm()
				+ context.getResources().getString(
						R.string.invest_label_alteren_min_term_unit));
		// A ticket is usable only when the amount and the term both reach its minimums: amount
		// 5000 and term 30 against minimums 1000 and 90 fails on the term and gets the blocked
		// background. With the zero values from the short constructor, any ticket with a positive
		// minimum is blocked.
		if (investAmount >= item.getMinAmount()
				&& investTerm >= item.getMinTerm()) {
			H.container.setBackgroundResource(R.drawable.bg_reward_entity);
		} else {
			H.container.setBackgroundResource(R.drawable.bg_blocked_ticked);
		}

		// 是否已选
		if (item.isSelected()) {
			H.container.setBackgroundResource(R.drawable.bg_selected_ticket);
		}
		return rootView;
	}

	public class TicketViewHolder {
		/** 红包的金额 **/
		private TextView moneyText;
		/** 到期时间文本 **/
		private TextView expiredTimeText;
		/** 投资金额限制文本 **/
		private TextView investAmountLimitText;
		/** 投资期限文本 **/
		private TextView investDateLimitText;

		private RelativeLayout container;
	}
}
