/*
 * Shows fixed-term holdings from MyFixedTerm items: product name, principal, amount in transit, an
 * optional collection-days note, expected earnings and a state label. The item state drives two
 * steps: state 0 replaces the earnings figure, and the state switch picks the label text or hides
 * the label.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.MyFixedTerm;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.List;

public class MyTermAdapter2 extends BaseListAdapter<MyFixedTerm> {

	public MyTermAdapter2(Context context, List<MyFixedTerm> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		MyTermViewHolder holder = null;
		if (null == convertView) {
			holder = new MyTermViewHolder();
			convertView = inflater.inflate(R.layout.item_my_term, null);
			holder.productName = (TextView) convertView
					.findViewById(R.id.tv_insurance_product_name);
			holder.totalMoney = (TextView) convertView
					.findViewById(R.id.tv_total_money);
			holder.rightBlockAmount = (TextView) convertView
					.findViewById(R.id.tv_right_block_amount);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.tv_state_top);
			holder.insuranceMoney = (TextView) convertView
					.findViewById(R.id.tv_insurance_product_money);
			holder.backgroundImage = (ImageView) convertView
					.findViewById(R.id.ll_top_bg);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		} else {
			holder = (MyTermViewHolder) convertView.getTag();
		}
		final MyFixedTerm item = getItem(position);

		// 产品名称
		final String name = item.getProductName();
		// A null or empty name, as judged by TextFormatUtils.isEmpty, writes an empty string so a
		// recycled row does not keep the previous product's name.
		if (!TextFormatUtils.isEmpty(name)) {
			holder.productName.setText(name);
		} else {
			holder.productName.setText("");
		}
		// 保障本金
		holder.insuranceMoney.setText(MoneyFormatter.formatMoney(item.getAmount()));
		// 在途总额
		holder.totalMoney.setText(MoneyFormatter.formatMoney(item.getWaitCapital()));
		// 回款天数说明
		if (TextUtils.isEmpty(item.getCollectionDaysDesc())) {
			// When the description is empty the note is removed with GONE, so it takes no space in
			// the row.
			holder.descText.setVisibility(View.GONE);
		} else {
			holder.descText.setVisibility(View.VISIBLE);
			holder.descText.setText(item.getCollectionDaysDesc());
		}
		// 预期收益
		final int itemState = item.getState();
		// State 0 shows "--" instead of an amount; every other state formats waitEarnings with
		// MoneyFormatter.formatMoney.
		if (itemState == 0) {
			holder.rightBlockAmount.setText("--");
		} else {
			double waitEarnings = item.getWaitEarnings();
			holder.rightBlockAmount.setText(MoneyFormatter.formatMoney(waitEarnings));
		}
		// 标状态
		switch (itemState) {
		// States 0 through 3 make the label visible and set their own text. States 4 and 5 make it
		// INVISIBLE, so its space stays in the row.
		case 1:// 正在兑付
			holder.stateText.setVisibility(View.VISIBLE);
			holder.stateText.setText("正在兑付");
			break;
		case 4:
			holder.stateText.setVisibility(View.INVISIBLE);
			break;
		case 3:// 正在转让
			holder.stateText.setVisibility(View.VISIBLE);
			holder.stateText.setText("正在转让");
			break;
		case 0:
			// 申请
			holder.stateText.setVisibility(View.VISIBLE);
			holder.stateText.setText("投资申请");
			break;
		case 2:// 可转让
			holder.stateText.setVisibility(View.VISIBLE);
			holder.stateText.setText("可转让");
			break;
		case 5:
			holder.stateText.setVisibility(View.INVISIBLE);
			break;
		}
		return convertView;
	}

	public class MyTermViewHolder {
		private TextView productName = null;
		private TextView totalMoney = null;
		private TextView rightBlockAmount = null;
		private TextView stateText = null;
		private TextView insuranceMoney = null;
		private ImageView backgroundImage = null;
		private TextView descText = null;
	}
}
