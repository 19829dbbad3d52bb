/*
 * Shows a user's DayProduct holdings, one row each with the product name, amount, waiting capital,
 * a right-hand block amount and an optional state badge. The item's state decides both the block
 * amount and whether the badge shows. Views are found once per inflated row and kept in a holder
 * on its tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.DayProduct;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.adapter.BaseListAdapter;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.List;

public class MyTermAdapter3 extends BaseListAdapter<DayProduct> {

	public MyTermAdapter3(Context context, List<DayProduct> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View rootView, ViewGroup parent) {
		MyTermViewHolder H;
		if (rootView == null) {
			H = new MyTermViewHolder();
			rootView = inflater.inflate(R.layout.item_my_term, null);
			H.insuranceProductNameText = (TextView) rootView
					.findViewById(R.id.tv_insurance_product_name);
			H.totalMoneyText = (TextView) rootView
					.findViewById(R.id.tv_total_money);
			H.rightBlockAmountText = (TextView) rootView
					.findViewById(R.id.tv_right_block_amount);
			H.stateTopText = (TextView) rootView.findViewById(R.id.tv_state_top);
			H.insuranceProductMoneyText = (TextView) rootView
					.findViewById(R.id.tv_insurance_product_money);
			H.leftDescText = (TextView) rootView.findViewById(R.id.tv_left_desc);
			H.rightBlockDescText = (TextView) rootView
					.findViewById(R.id.tv_right_block_desc);
			rootView.setTag(H);
		} else {
			H = (MyTermViewHolder) rootView.getTag();
		}

		DayProduct item = getItem(position);
		String name = item.getProductName();
		// An empty name still sets "" so a reused row drops the previous product's name.
		if(!TextFormatUtils.isEmpty(name)){
			H.insuranceProductNameText.setText(name);
		} else {
			H.insuranceProductNameText.setText("");
		}
		H.insuranceProductMoneyText.setText(MoneyFormatter
				.formatMoney(item.getAmount()));
		H.totalMoneyText.setText(MoneyFormatter.formatMoney(item.getWaitCapital()));
		int state = item.getState();
		// State 0 shows "--" in place of the waiting earnings; any other state, 1 among them,
		// shows the formatted getWaitEarnings value.
		if (state == 0) {
			H.rightBlockAmountText.setText("--");
		} else {
			H.rightBlockAmountText.setText(MoneyFormatter.formatMoney(item
					.getWaitEarnings()));
		}
		// Only state 1 shows the fixed badge text; any other state makes it INVISIBLE, which
		// unlike GONE keeps its space in the layout.
		switch (state) {
		case 1:
			H.stateTopText.setVisibility(View.VISIBLE);
			H.stateTopText.setText("正在兑付");
			break;
		default:
			H.stateTopText.setVisibility(View.INVISIBLE);
			break;
		}
		return rootView;
	}

	public class MyTermViewHolder {
		/** 保险产品的名字 **/
		private TextView insuranceProductNameText = null;
		private TextView totalMoneyText = null;
		/** 右侧方块里的钱 **/
		private TextView rightBlockAmountText = null;
		/** 右侧方块里的正在兑付状态 **/
		private TextView stateTopText = null;
		/** 保险产品的金额 **/
		private TextView insuranceProductMoneyText = null;
		private TextView leftDescText = null;
		/** 右侧方块的描述文本 **/
		private TextView rightBlockDescText = null;
	}
}
