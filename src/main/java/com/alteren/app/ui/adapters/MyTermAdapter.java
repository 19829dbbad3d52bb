/*
 * Binds MyFixedTerm rows of the term deposit list. Each bind writes the product name, the amount,
 * the waiting capital, the collection-days description and the waiting earnings. It then styles
 * the row by comparing the item's int state with ApplyState values. A successful application
 * enables the ripple and the selector background and shows the top image and the description. An
 * application in progress disables the ripple, shows a fixed top caption and replaces the earnings
 * with "--". Any other state is disabled the same way, with the caption hidden as well.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApplyState;
import com.alteren.app.logic.model.MyFixedTerm;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.ripple.RippleLayout;

import java.util.List;

/**
 * 
 * @package com.alteren.app.ui.adapters
 * 
 * @description 机构定存列表适配器
 * 
 */
public class MyTermAdapter extends BaseListAdapter<MyFixedTerm> {

	public MyTermAdapter(Context mContext, List<MyFixedTerm> mDataList) {
		super(mContext, mDataList);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A row is reused only if its tag is this adapter's holder. A row whose tag is missing or
		// of another type is inflated afresh, so the cast in the else branch always gets a
		// ViewHolder.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_term, null);
			vh.rippleLayout = (RippleLayout) convertView.findViewById(R.id.rp_layout);
			vh.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.rl_background);
			// 产品名称
			vh.productNameView = (TextView) convertView.findViewById(R.id.tv_insurance_product_name);
			// 总金额
			vh.totalMoneyView = (TextView) convertView.findViewById(R.id.tv_total_money);
			// 右边块金额
			vh.rightAmountView = (TextView) convertView.findViewById(R.id.tv_right_block_amount);
			// 状态
			vh.stateTopView = (TextView) convertView.findViewById(R.id.tv_state_top);
			// 日进宝金额
			vh.productMoneyView = (TextView) convertView.findViewById(R.id.tv_insurance_product_money);
			// 左上图片
			vh.topBgView = (ImageView) convertView.findViewById(R.id.ll_top_bg);
			// 描述
			vh.descView = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		MyFixedTerm item = getItem(position);

		String productName = item.getProductName();
		// An empty name clears the text so a recycled row does not keep the previous item's
		// name.
		if (!TextFormatUtils.isEmpty(productName)) {
			vh.productNameView.setText(productName);
		} else {
			vh.productNameView.setText("");
		}
		// 日进宝金额
		vh.productMoneyView.setText(MoneyFormatter.formatAmount(item.getAmount()));
		// 总金额
		vh.totalMoneyView.setText(MoneyFormatter.formatAmount(item.getWaitCapital()));

		// Same clearing rule for the description: an empty or null value writes an empty string.
		if (TextUtils.isEmpty(item.getCollectionDaysDesc())) {
			vh.descView.setText("");
		} else {
			vh.descView.setText(item.getCollectionDaysDesc());
		}
		// 定期理财
		vh.rightAmountView.setText(MoneyFormatter.formatAmount(item.getWaitEarnings()));
		// Success is the only state in which the ripple is enabled and the row uses the selector
		// background, so only these rows respond visibly to touch.
		if (ApplyState.success.getValue() == item.getState()) {
			vh.rippleLayout.setEnable(true);
			vh.backgroundLayout.setBackgroundResource(R.drawable.bg_item_selector);
			vh.stateTopView.setVisibility(View.INVISIBLE);
			vh.topBgView.setVisibility(View.VISIBLE);
			vh.descView.setVisibility(View.VISIBLE);
			vh.rightAmountView.setText(MoneyFormatter.formatAmount(item.getWaitEarnings()));
		} else if (ApplyState.apply.getValue() == item.getState()) {
			// The description is set to GONE rather than INVISIBLE, so it gives up its space in
			// the layout.
			vh.rippleLayout.setEnable(false);
			vh.backgroundLayout.setBackgroundResource(R.color.common_bg_item_normal);
			vh.stateTopView.setVisibility(View.VISIBLE);
			vh.stateTopView.setText("投资申请");
			vh.topBgView.setVisibility(View.INVISIBLE);
			vh.descView.setVisibility(View.GONE);
			vh.rightAmountView.setText("--");
		} else {
			// Every remaining state looks like the applying one except that the top caption is
			// hidden.
			vh.rippleLayout.setEnable(false);
			vh.backgroundLayout.setBackgroundResource(R.color.common_bg_item_normal);
			vh.stateTopView.setVisibility(View.INVISIBLE);
			vh.topBgView.setVisibility(View.INVISIBLE);
			vh.descView.setVisibility(View.GONE);
			vh.rightAmountView.setText("--");
		}

		return convertView;

	}

	/**
	 * getItemView's instanceof check recognises reusable rows by this exact class.
	 */
	private class ViewHolder {
		// 水波纹
		private RippleLayout rippleLayout = null;
		// 背景
		private RelativeLayout backgroundLayout = null;
		// 产品名称
		private TextView productNameView = null;
		// 总金额
		private TextView totalMoneyView = null;
		// 右边块金额
		private TextView rightAmountView = null;
		// 右边状态
		private TextView stateTopView = null;
		// 日进宝金额
		private TextView productMoneyView = null;
		// 左上图片
		private ImageView topBgView = null;
		// 描述
		private TextView descView = null;
	}

}
