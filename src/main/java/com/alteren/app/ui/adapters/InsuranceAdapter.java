/*
 * Fills rows of the insurance holdings list with InsuranceHolding items through BaseListAdapter's
 * getItemView hook. Every row shows the short name and the formatted policy price. The two side
 * blocks change meaning with the item's list type: insuring rows show yesterday's and total
 * earnings, cancelling rows the procedure fee and the expected amount, and cancelled rows the
 * procedure fee and the final amount. Amounts go through MoneyFormatter.formatAmount, and captions
 * come from string resources, so one layout serves all three states.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.model.InsuranceHolding;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 
 * @package com.alteren.app.ui.adapters
 * 
 * @description 保险理财列表适配器
 * 
 */
public class InsuranceAdapter extends BaseListAdapter<InsuranceHolding> {
	
	public InsuranceAdapter(Context context,
			List<InsuranceHolding> list) {
		super(context, list);
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// The six text views are inflated and looked up only when no row is offered for reuse; a
		// reused row returns its holder from the tag.
		if (null == convertView) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_list_insurance, null);
			// 产品名称
			vh.productNameView = (TextView) convertView.findViewById(R.id.tv_insurance_product_name);
			// 总金额
			vh.totalMoneyView = (TextView) convertView.findViewById(R.id.tv_total_money);
			// 左边块金额
			vh.leftAmountView = (TextView) convertView.findViewById(R.id.tv_left_block_amount);
			// 左边块描述
			vh.leftDescView = (TextView) convertView.findViewById(R.id.tv_left_block_desc);
			// 右边块金额
			vh.rightAmountView = (TextView) convertView.findViewById(R.id.tv_right_block_amount);
			// 右边块描述
			vh.rightDescView = (TextView) convertView.findViewById(R.id.tv_right_block_desc);
			// The tag is the only link between a row and its holder, so the else branch depends on
			// this call.
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		InsuranceHolding item = getItem(position);
		// 产品名称
		vh.productNameView.setText(item.getShortName());
		// 总金额
		vh.totalMoneyView.setText(MoneyFormatter.formatAmount(item.getPolicyPrice()));

		// 保险中
		if (item.getListType() == InsuranceListType.Insuring) {
			// 左边块金额
			vh.leftDescView.setText(R.string.my_insurance_yesterday_amount_desc);			
			// Insuring: the left amount is yesterday's earnings and the right amount is the total
			// earnings so far.
			vh.leftAmountView.setText(MoneyFormatter.formatAmount(item.getYesterdayEarnings()));
			// 右边块描述
			vh.rightDescView.setText(R.string.my_insurance_revenue_amount_desc);
			vh.rightAmountView.setText(MoneyFormatter.formatAmount(item.getTotalEarnings()));
		}
		// 退保中
		else if (item.getListType() == InsuranceListType.Cancelling) {
			// 左边块金额
			vh.leftDescView.setText(R.string.my_insurance_procedure_fee);			
			// Cancelling and cancelled rows share the procedure-fee caption and amount on the left
			// and differ only on the right: here it is the expected amount.
			vh.leftAmountView.setText(MoneyFormatter.formatAmount(item.getProcedureFee()));
			// 右边块描述
			vh.rightDescView.setText(R.string.my_insurance_expected_amount);
			vh.rightAmountView.setText(MoneyFormatter.formatAmount(item.getExpectedAmount()));
		}
		// 已退保
		else if (item.getListType() == InsuranceListType.Cancelled) {
			// 左边块金额
			vh.leftDescView.setText(R.string.my_insurance_procedure_fee);
			vh.leftAmountView.setText(MoneyFormatter.formatAmount(item.getProcedureFee()));
			// 右边块描述
			vh.rightDescView.setText(R.string.my_insurance_amount);
			// A cancelled policy shows the final amount on the right. A list type outside these
			// three matches no branch, so the side blocks are not written in this bind.
			vh.rightAmountView.setText(MoneyFormatter.formatAmount(item.getAmount()));
		}

		return convertView;
	}
	
	/**
	 * Caches the six text views of one inflated row. As an inner class, the adapter reads its
	 * private fields directly.
	 */
	public class ViewHolder {
		// 产品名称
		private TextView productNameView = null;
		// 总金额
		private TextView totalMoneyView = null;
		// 左边块金额
		private TextView leftAmountView = null;
		// 左边块描述
		private TextView leftDescView = null;
		// 右边块金额
		private TextView rightAmountView = null;
		// 右边块描述
		private TextView rightDescView = null;
	}
}
