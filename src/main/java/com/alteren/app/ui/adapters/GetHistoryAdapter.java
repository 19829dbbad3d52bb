/*
 * Lists HistoryFixedProduct records as rows of item_get_history showing the name, amount, receipt
 * capital and receipt earnings, and opens HoldingDetailActivity for the tapped record. getItemView
 * inflates or reuses a row and fills its cached views from the item at that position. It then
 * attaches a click listener that builds an Intent from that same item.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.HistoryFixedProduct;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.activities.HoldingDetailActivity;
import com.alteren.app.ui.util.TextFormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 历史记录adapter
 */
public class GetHistoryAdapter extends BaseListAdapter<HistoryFixedProduct> {

    public GetHistoryAdapter(Context context, List<HistoryFixedProduct> list) {
        super(context, list);
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        GetHistoryViewHolder vh;
        // Fresh rows are inflated and their four views cached in a holder tag; recycled rows reuse
        // that tag.
        if (convertView == null) {
            vh = new GetHistoryViewHolder();
            convertView = inflater.inflate(R.layout.item_get_history, null);
            vh.productNameView = (TextView) convertView.findViewById(R.id.tv_insurance_product_name);
            vh.totalMoneyView = (TextView) convertView.findViewById(R.id.tv_total_money);
            vh.rightBlockAmountView = (TextView) convertView.findViewById(R.id.tv_right_block_amount);
            vh.productMoneyView = (TextView) convertView.findViewById(R.id.tv_insurance_product_money);
            convertView.setTag(vh);
        } else {
            vh = (GetHistoryViewHolder) convertView.getTag();
        }

        final HistoryFixedProduct item = getItem(position);
        String productName = item.getProductName();
        // An empty name, as judged by TextFormatUtils.isEmpty, is written as "" rather than
        // skipped, so a recycled row never keeps the previous item's name.
        if (!TextFormatUtils.isEmpty(productName)) {
            vh.productNameView.setText(productName);
        } else {
            vh.productNameView.setText("");
        }
        // Amount, receipt capital and receipt earnings all go through MoneyFormatter.format.
        vh.productMoneyView.setText(MoneyFormatter.format(item.getAmount()));
        vh.totalMoneyView.setText(MoneyFormatter.format(item.getReceiptCapital()));
        vh.rightBlockAmountView.setText(MoneyFormatter.format(item.getReceiptEarnings()));

        // A new listener is set on every bind and replaces whatever the recycled row carried. It
        // captures the final item, so a tap opens the record that this row currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the whole handler, so the tracing library
                // records the click from start to end.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent();
                // The detail screen receives the type "1" together with the product id, the name
                // and the serial id of this record.
                intent.putExtra("type", "1");
                intent.putExtra("productId", item.getProductId());
                intent.putExtra("productName", item.getProductName());
                intent.putExtra("serialId", item.getSerialId());

                intent.setClass(context, HoldingDetailActivity.class);
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * Its private fields are still reachable from the enclosing adapter because it is an inner
     * class.
     */
    public class GetHistoryViewHolder {

        private TextView productNameView = null;
        private TextView totalMoneyView = null;
        private TextView rightBlockAmountView = null;
        private TextView productMoneyView = null;
    }
}
