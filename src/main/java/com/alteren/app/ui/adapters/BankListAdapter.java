/*
 * Fills bank rows from BankInfo2 items: a logo chosen by bank id, the bank name, and the recharge
 * limits from getRechargeLimit. A recharge tip line is shown on every row or on none, fixed by the
 * constructor flag. Each limit is written as its amount followed directly by its unit, and when a
 * limit object exists a limit view is hidden whenever its amount is not positive.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.adapters.bank.BankCard;

import java.util.List;

public class BankListAdapter extends BaseListAdapter<BankInfo2> {
	private boolean showRechargeTip = false;// 是否显示充值提示

	public BankListAdapter(Context context, List<BankInfo2> items,
			boolean showRechargeTip) {
		super(context, items);
		this.showRechargeTip = showRechargeTip;
	}

	/**
	 * Leaves showRechargeTip at false, so no row shows the tip.
	 */
	public BankListAdapter(Context context, List<BankInfo2> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		BankListAdapter.BankListViewHolder holder = null;
		if (null == convertView) {
			holder = new BankListAdapter.BankListViewHolder();
			convertView = inflater.inflate(R.layout.item_bank_list, null);
			holder.bankLogo = (ImageView) convertView
					.findViewById(R.id.iv_bank_logo);
			holder.bankName = (TextView) convertView
					.findViewById(R.id.tv_bank_name);
			holder.dailyLimitText = (TextView) convertView
					.findViewById(R.id.tv_day_content);
			holder.onceLimitText = (TextView) convertView
					.findViewById(R.id.tv_each_content);
			holder.onceLimitUnit = (TextView) convertView
					.findViewById(R.id.tv_each_unit);
			holder.dailyLimitUnit = (TextView) convertView
					.findViewById(R.id.tv_day_unit);
			holder.symbolText = (TextView) convertView
					.findViewById(R.id.tv_symbol);

			holder.limitLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_limit);

			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.iv_bank_list_select);

			holder.limitDescText = (TextView) convertView
					.findViewById(R.id.tv_bank_limit_desc);

			holder.rechargeTipText = (TextView) convertView
					.findViewById(R.id.tv_recharge_tip);

			convertView.setTag(holder);
		} else {
			holder = (BankListAdapter.BankListViewHolder) convertView.getTag();
		}

		if (showRechargeTip) {
			holder.rechargeTipText.setVisibility(View.VISIBLE);
		} else {
			holder.rechargeTipText.setVisibility(View.GONE);
		}

		final BankInfo2 item = getItem(position);
		TransactionLimit2 currUserBankCardLimit = item.getRechargeLimit();

		// BankCard.getLogoResId maps the bank id to the drawable resource shown as the logo.
		holder.bankLogo.setImageResource(BankCard.getLogoResId(item.getBankId()));
		// The selection icon is made invisible on every bind, so it keeps its space in the row;
		// this adapter never shows it.
		holder.selectIcon.setVisibility(View.INVISIBLE);

		final String name = item.getBankName();
		holder.bankName.setText(name);

		// The once-limit text and unit views are shown only when the once amount is above zero,
		// and the daily pair follows the same rule. Amount and unit are concatenated into the text
		// view, so the separate unit view is only shown or hidden here, never filled.
		if (currUserBankCardLimit != null) {
			// 单笔---------------------------------------------------------------------
			if (currUserBankCardLimit.getOnceLimitAmount() > 0) {
				holder.onceLimitText.setVisibility(View.VISIBLE);
				holder.onceLimitUnit.setVisibility(View.VISIBLE);
				holder.onceLimitText.setText(currUserBankCardLimit
						.getOnceLimitAmount()
						+ currUserBankCardLimit.getOnceLimitUnit());
			} else {
				holder.onceLimitText.setVisibility(View.GONE);
				holder.onceLimitUnit.setVisibility(View.GONE);

			}
			// 每日--------------------------------------------------------------------
			if (currUserBankCardLimit.getDailyLimitAmount() > 0) {
				holder.dailyLimitText.setVisibility(View.VISIBLE);
				holder.dailyLimitUnit.setVisibility(View.VISIBLE);
				holder.dailyLimitText.setText(currUserBankCardLimit
						.getDailyLimitAmount()
						+ currUserBankCardLimit.getDailyLimitUnit());
			} else {
				holder.dailyLimitText.setVisibility(View.GONE);
				holder.dailyLimitUnit.setVisibility(View.GONE);
			}
			// 每日-单笔 符号---------------
			if (currUserBankCardLimit.getDailyLimitAmount() > 0
					&& !TextUtils
							.isEmpty(currUserBankCardLimit.getDailyLimitUnit())) {
				// The separator symbol needs both a positive daily amount and a non-empty daily
				// unit.
				holder.symbolText.setVisibility(View.VISIBLE);
			} else {
				holder.symbolText.setVisibility(View.GONE);
			}
			// 限额布局 ----
			if (currUserBankCardLimit.getDailyLimitAmount() > 0
					|| !TextUtils
							.isEmpty(currUserBankCardLimit.getDailyLimitUnit())) {
				// The limit block stays visible when either the daily amount is positive or the
				// daily unit is non-empty; the once limit plays no part. A card with a once limit
				// but a daily amount of 0 and an empty daily unit has its whole block hidden.
				holder.limitLayout.setVisibility(View.VISIBLE);
			} else {
				holder.limitLayout.setVisibility(View.GONE);
			}

			holder.limitDescText.setVisibility(View.GONE);
		} else {
			// With no limit object, both the limit block and the description are hidden.
			holder.limitLayout.setVisibility(View.GONE);
			holder.limitDescText.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class BankListViewHolder {
		public ImageView bankLogo = null;
		public TextView bankName = null;
		public TextView dailyLimitText = null;
		public TextView onceLimitText = null;
		public TextView onceLimitUnit = null;
		public TextView dailyLimitUnit = null;
		public TextView symbolText = null;
		public LinearLayout limitLayout = null;
		private ImageView selectIcon = null;
		private TextView limitDescText = null;
		private TextView rechargeTipText = null;
	}
}
