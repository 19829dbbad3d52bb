/*
 * Binds each HqlcItem to a row of item_list_fund_income, showing its amount, alias name, total
 * income and yesterday's income. The four text views are looked up once per inflated row and
 * cached in a holder that is stored as the row's tag.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.HqlcItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

public class FundIncomeAdapter2 extends BaseListAdapter<HqlcItem> {
    public FundIncomeAdapter2(Context context, List<HqlcItem> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        FundIncomeViewHolder vh;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views are found and cached. Otherwise the holder from the tag is reused, which relies on
        // every row having been built by this branch.
        if (convertView == null) {
            vh = new FundIncomeViewHolder();
            convertView = inflater.inflate(R.layout.item_list_fund_income, null);
            vh.totalMoneyView = (TextView) convertView.findViewById(R.id.tv_total_money);
            vh.fundNameView = (TextView) convertView.findViewById(R.id.tv_fund_name);
            vh.yesterdayIncomeView = (TextView) convertView.findViewById(R.id.tv_yesterday_income);
            vh.totalIncomeView = (TextView) convertView.findViewById(R.id.tv_total_income);
            convertView.setTag(vh);
        } else {
            vh = (FundIncomeViewHolder) convertView.getTag();
        }

        HqlcItem item = getItem(position);
        // The three money values go through MoneyFormatter.format, while the alias name is shown
        // unchanged.
        vh.totalMoneyView.setText(MoneyFormatter.format(item.getAmount()));
        vh.fundNameView.setText(item.getAliasName());
        vh.totalIncomeView.setText(MoneyFormatter.format(item.getTotalIncome()));
        vh.yesterdayIncomeView.setText(MoneyFormatter.format(item.getYesIncome()));

        return convertView;
    }

    /**
     * Holds one row's looked-up views so that rebinding does not repeat findViewById.
     */
    public class FundIncomeViewHolder {
        public TextView totalMoneyView = null;
        public TextView fundNameView = null;
        public TextView yesterdayIncomeView = null;
        public TextView totalIncomeView = null;
    }
}
