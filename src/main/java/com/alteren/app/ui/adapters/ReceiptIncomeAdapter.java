/*
 * Shows InvestHolding2 holdings as income rows with the collection days, the state description,
 * the receipt capital and the investment earnings. getItemView picks the colours and the first
 * title from the item's state. For averageCapitalPlus interest it switches on the
 * remaining-capital block and two alternative titles. The layout's own visibility and titles are
 * captured once when a row is inflated and restored for other interest types, so a recycled row
 * never keeps the alternative look.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.model.InvestHolding2;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 持仓收益Adapter
 */
public class ReceiptIncomeAdapter extends BaseListAdapter<InvestHolding2> {

    public ReceiptIncomeAdapter(Context context, List<InvestHolding2> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ReceiptIncomeViewHolder vh;
        if (convertView == null) {
            vh = new ReceiptIncomeViewHolder();
            convertView = inflater.inflate(R.layout.item_list_receipt_income, null);
            vh.nowAmountView = (TextView) convertView.findViewById(R.id.tv_now_amount);
            vh.nowCapitalView = (TextView) convertView.findViewById(R.id.tv_now_capital);
            vh.nowIncomeView = (TextView) convertView.findViewById(R.id.tv_now_income);
            vh.expectDateView = (TextView) convertView.findViewById(R.id.tv_expect_date);
            vh.noDataView = (TextView) convertView.findViewById(R.id.tv_no_data);

            vh.nowAmountTitleView = (TextView) convertView.findViewById(R.id.tv_now_amount_title);
            vh.nowCapitalTitleView = (TextView) convertView.findViewById(R.id.tv_now_capital_title);
            vh.nowIncomeTitleView = (TextView) convertView.findViewById(R.id.tv_now_income_title);
            vh.nowGetTitleView = (TextView) convertView.findViewById(R.id.tv_now_get_title);

            vh.interestCapitalLayout = (LinearLayout) convertView.findViewById(R.id.ll_month_invest_interest_capital);
            vh.interestCapitalView = (TextView) convertView.findViewById(R.id.tv_interest_capital);
            vh.interestCapitalTitleView = (TextView) convertView.findViewById(R.id.tv_interest_capital_title);
            // These are captured before any item is bound, so they hold the layout's own defaults.
            // Reading them later from a recycled row would pick up a previous item's overrides.
            vh.defaultInterestCapitalVisibility = vh.interestCapitalLayout.getVisibility();
            vh.defaultNowIncomeTitle = vh.nowIncomeTitleView.getText();
            vh.defaultNowGetTitle = vh.nowGetTitleView.getText();
            convertView.setTag(vh);
        } else {
            vh = (ReceiptIncomeViewHolder) convertView.getTag();
        }

        InvestHolding2 item = getItem(position);

        int state = item.getState();

        //初始化默认样式
        if (state == 0 || state == 3) {
            setTextColors(vh, context.getResources().getColor(R.color.common_dark_grey));
            vh.nowAmountTitleView.setText(context.getString(R.string.invest_detail_label_next_date_desc));
        } else {
            setTextColors(vh, context.getResources().getColor(R.color.common_grey));
            vh.nowAmountTitleView.setText(context.getString(R.string.my_invest_detail_item_label_expect_date));
        }

        //等额本息时显示剩余本金
        if (item.getInterestType() == InterestType.averageCapitalPlus) {
            vh.interestCapitalLayout.setVisibility(View.VISIBLE);
            vh.nowIncomeTitleView.setText(context.getResources().getString(R.string.hold_detail_touzi_month_money_safe));
            vh.nowGetTitleView.setText(context.getResources().getString(R.string.hold_detail_touzi_month_get_safe));
            vh.interestCapitalView.setText(MoneyFormatter.format(item.getRemainCapital()));
        } else {
            vh.interestCapitalLayout.setVisibility(vh.defaultInterestCapitalVisibility);
            vh.nowIncomeTitleView.setText(vh.defaultNowIncomeTitle);
            vh.nowGetTitleView.setText(vh.defaultNowGetTitle);
        }

        // The first two value views receive the collection days and the state description as text.
        // The next two receive the receipt capital and the investment earnings, each formatted and
        // wrapped in subscribe_hb_unit.
        vh.nowAmountView.setText(item.getCollectionDays());
        vh.nowCapitalView.setText(item.getStateDesc());
        vh.nowIncomeView.setText(context.getResources().getString(R.string.subscribe_hb_unit, MoneyFormatter.format(item.getReceiptCapital())));
        vh.expectDateView.setText(context.getResources().getString(R.string.subscribe_hb_unit, MoneyFormatter.format(item.getInvestEarnings())));
        // Hidden on every bind because each row here always has an item to show.
        vh.noDataView.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Applies one colour to every value and title view in the row, including the remaining-capital
     * pair even when its layout is hidden. This way a later switch of interest type already shows
     * the right colour.
     */
    private void setTextColors(ReceiptIncomeViewHolder vh, int color) {
        vh.nowAmountView.setTextColor(color);
        vh.nowCapitalView.setTextColor(color);
        vh.nowIncomeView.setTextColor(color);
        vh.expectDateView.setTextColor(color);
        vh.nowGetTitleView.setTextColor(color);
        vh.nowIncomeTitleView.setTextColor(color);
        vh.nowCapitalTitleView.setTextColor(color);
        vh.nowAmountTitleView.setTextColor(color);
        vh.interestCapitalView.setTextColor(color);
        vh.interestCapitalTitleView.setTextColor(color);
    }

    public class ReceiptIncomeViewHolder {

        public TextView nowAmountView = null;
        public TextView nowCapitalView = null;
        public TextView nowIncomeView = null;
        public TextView expectDateView = null;
        public TextView noDataView = null;

        public TextView nowAmountTitleView = null;
        public TextView nowCapitalTitleView = null;
        public TextView nowIncomeTitleView = null;
        public TextView nowGetTitleView = null;

        public LinearLayout interestCapitalLayout;
        public TextView interestCapitalView = null;
        public TextView interestCapitalTitleView = null;

        public int defaultInterestCapitalVisibility;
        public CharSequence defaultNowIncomeTitle = null;
        public CharSequence defaultNowGetTitle = null;
    }
}
