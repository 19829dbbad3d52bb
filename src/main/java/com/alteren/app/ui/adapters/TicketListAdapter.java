/*
 * Shows one ticket card per item: face value, expiry date, a minimum investment amount line and a
 * minimum term line. Each limit line wraps its value in a label and a unit string taken from
 * resources. Rows are inflated once and recycled through the holder stored in the view tag.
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
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * 集富券ListAdapter
 */
public class TicketListAdapter extends BaseListAdapter<AlterenTicketsItem> {

    public TicketListAdapter(Context context, List<AlterenTicketsItem> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TicketViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new TicketViewHolder();
            convertView = inflater.inflate(R.layout.item_list_ticket, null);
            viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.expiredTime = (TextView) convertView.findViewById(R.id.tv_expired_time);
            viewHolder.investAmountLimit = (TextView) convertView.findViewById(R.id.tv_invest_amount_limit);
            viewHolder.investDateLimit = (TextView) convertView.findViewById(R.id.tv_invest_date_limit);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl_ticket_item_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TicketViewHolder) convertView.getTag();
        }

        // 得到选中位置item数据
        AlterenTicketsItem item = getItem(position);
        // 设置每一项元素
        viewHolder.money.setText(item.getFaceValue() + "");
        viewHolder.expiredTime.setText(item.getExpireDate());
        // The amount line is label + NumberUtils.format(minAmount, 0) + unit, with both strings
        // looked up through the context's resources on every bind.
        viewHolder.investAmountLimit.setText(
                context.getResources().getString(R.string.invest_label_alteren_min_amount) +
                        NumberUtils.format(item.getMinAmount(), 0) +
                        context.getResources().getString(R.string.invest_label_alteren_min_amount_unit));
        // The minimum term is concatenated as is, with no formatting, between its label and unit
        // strings.
        viewHolder.investDateLimit.setText(
                context.getResources().getString(R.string.invest_label_alteren_min_term) +
                        item.getMinTerm() +
                        context.getResources().getString(R.string.invest_label_alteren_min_term_unit));
        // The card background is set on every bind, so a recycled container always shows
        // bg_reward_entity.
        viewHolder.container.setBackgroundResource(R.drawable.bg_reward_entity);

        return convertView;
    }

    /**
     * Holder for the five views found once when a row is first inflated; the container is the
     * RelativeLayout whose background is reset on each bind.
     */
    public class TicketViewHolder {
        private TextView money;
        private TextView expiredTime;
        private TextView investAmountLimit;
        private TextView investDateLimit;
        private RelativeLayout container;
    }
}
