/*
 * Lists InsuranceProduct entries as rows of item_list_invest_product, showing the last-month rate
 * and its description, the short name, a coverage-period caption, the term with its unit, and the
 * minimum amount. Views are cached in a holder when a row is first inflated and are refilled on
 * every bind.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.widgets.PercentageView;

import java.util.List;

public class InvestProductAdapter extends BaseListAdapter<InsuranceProduct> {

    public InvestProductAdapter(Context context, List<InsuranceProduct> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        InvestProductViewHolder vh;
        // Only fresh rows are inflated and looked up; recycled rows take their holder from the
        // tag.
        if (convertView == null) {
            vh = new InvestProductViewHolder();
            convertView = inflater.inflate(R.layout.item_list_invest_product, null);
            vh.rateView = (PercentageView) convertView.findViewById(R.id.pv_product_interest_rate);
            vh.rateLabelView = (TextView) convertView.findViewById(R.id.tv_label_invest_rate);
            vh.timeLimitView = (TextView) convertView.findViewById(R.id.tv_invest_time_limit);
            vh.timeDescView = (TextView) convertView.findViewById(R.id.tv_invest_time_desc);
            vh.productNameView = (TextView) convertView.findViewById(R.id.tv_invest_product_name);
            vh.minInvestAmountView = (TextView) convertView.findViewById(R.id.tv_min_invest_amount);
            vh.timeUnitLabelView = (TextView) convertView.findViewById(R.id.tv_label_invest_time_unit);
            convertView.setTag(vh);
        } else {
            vh = (InvestProductViewHolder) convertView.getTag();
        }
        InsuranceProduct item = getItem(position);

        // The rate goes to setPercentValue as received, without the ×100 scaling that the
        // fixed-product list applies.
        vh.rateView.setPercentValue(item.getLastMonthRate());//近1个月年化收益率
        vh.rateLabelView.setText(item.getRateDesc());//近1月年化收益率文字描述
        vh.productNameView.setText(item.getShortName());
        // The period caption is always the same string resource, while the term value and its unit
        // come from the item.
        vh.timeDescView.setText(R.string.insurance_period);//保障期限
        // The term and the minimum amount are both formatted with scale 0; the unit text is taken
        // straight from getLimitTimeUnit.
        vh.timeLimitView.setText(MoneyFormatter.formatWithScale(item.getLimitTime(), 0));
        vh.timeUnitLabelView.setText(item.getLimitTimeUnit());
        vh.minInvestAmountView.setText(context.getString(R.string.common_label_min_invest_amount_unit, MoneyFormatter.formatWithScale(item.getMinAmount(), 0)));
        return convertView;
    }

    /**
     * Private because only this adapter builds it and reads it back from the row tag.
     */
    private class InvestProductViewHolder {
        public PercentageView rateView = null;
        public TextView rateLabelView = null;
        public TextView timeDescView = null;
        public TextView timeLimitView = null;
        public TextView timeUnitLabelView = null;
        public TextView productNameView = null;
        public TextView minInvestAmountView = null;
    }
}
