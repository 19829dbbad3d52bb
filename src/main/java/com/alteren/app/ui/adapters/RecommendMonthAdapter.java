/*
 * Binds each MonthlyStats to a row summarising one month of referral results: registrations, first
 * investments, card bindings, reward total and invested amount. Counts are turned into strings by
 * concatenating them with "" and then substituted into format strings from resources. Money values
 * go through MoneyFormatter.formatAmount. Child views are cached in a holder attached as the view
 * tag when a row is first inflated.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.MonthlyStats;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.logic.util.MoneyFormatter;

import java.util.List;

public class RecommendMonthAdapter extends BaseListAdapter<MonthlyStats> {

	public RecommendMonthAdapter(Context context, List<MonthlyStats> mListData) {
		super(context, mListData);
	}

	/**
	 * All six fields are rewritten on each bind, so a recycled row never shows a previous month's
	 * figures. The reward total is shown as the bare formatted amount with no format string. The
	 * invest total, by contrast, is wrapped in recommend_month_invest_total.
	 */
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// 初始化
		RecommendMonthViewHolder holder;
		// 判断convertView是否可用
		if (convertView == null) {
			// Inflation and the six lookups happen only for a row that has not been created yet.
			holder = new RecommendMonthViewHolder();
			convertView = inflater
					.inflate(R.layout.item_recommend_month, null);
			holder.monthView = (TextView) convertView
					.findViewById(R.id.tv_month);
			holder.regCountView = (TextView) convertView
					.findViewById(R.id.tv_count_reg);
			holder.firstInvestCountView = (TextView) convertView
					.findViewById(R.id.tv_count_first_invest);
			holder.rewardCountView = (TextView) convertView
					.findViewById(R.id.tv_reward_count);
			holder.bindCardCountView = (TextView) convertView
					.findViewById(R.id.tv_count_bind_card);
			holder.investTotalView = (TextView) convertView
					.findViewById(R.id.tv_invest_total);

			convertView.setTag(holder);
		} else {
			holder = (RecommendMonthViewHolder) convertView.getTag();
		}

		// 数据列表
		MonthlyStats item = getItem(position);
		// 月份
		holder.monthView
				.setText(String.format(context.getResources().getString(
						R.string.recommend_month), item.getMonth()));
		// 注册用户数
		holder.regCountView.setText(String.format(context.getResources()
				.getString(R.string.recommend_month_count_reg), item
				.getRegUserNum() + ""));
		// 首次投资
		holder.firstInvestCountView.setText(String.format(context.getResources()
				.getString(R.string.recommend_month_count_first_invest), item
				.getFirsetInvestNum()+ ""));
		// 奖励总额
		holder.rewardCountView.setText(MoneyFormatter.formatAmount(item.getRewardAmount()));
		// 绑卡用户数
		holder.bindCardCountView.setText(String.format(context.getResources()
				.getString(R.string.recommend_month_count_bind_card), item
				.getBindUserNum()+ ""));
		// 投资金额
		holder.investTotalView.setText(String.format(context.getResources()
				.getString(R.string.recommend_month_invest_total), MoneyFormatter.formatAmount(item
				.getInvestAmount())));

		return convertView;
	}

	/**
	 * Package-private holder for one month row, filled once on inflation and read back through
	 * getTag afterwards.
	 */
	class RecommendMonthViewHolder {
		// 月份
		TextView monthView;
		// 注册用户数
		TextView regCountView;
		// 首次投资
		TextView firstInvestCountView;
		// 奖励总额
		TextView rewardCountView;
		// 绑卡用户数
		TextView bindCardCountView;
		// 投资金额
		TextView investTotalView;
	}

}
