/*
 * Lists banks with a logo, a name, a selection marker, and per-transaction and daily limits taken
 * from each bank's recharge limit. The optional constructor flag shows a recharge tip in every
 * row; otherwise the tip is hidden. Each limit figure and its unit label appear only when the
 * amount is positive. When a bank has no recharge limit, the limit row and pay description are
 * hidden. Row views are cached in a tag-stored ViewHolder, so recycled rows only rebind data.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.alteren.app.ui.adapters.bank.BankCard;

import java.util.List;

public class BankListAdapter2 extends BaseListAdapter<BankInfo2> {
    /**
     * Applies to all rows alike; it is fixed at construction and has no setter, so changing it
     * needs a new adapter.
     */
    private boolean showRechargeTip = false;        //充值时，给出提示

    public BankListAdapter2(Context context, List<BankInfo2> dataList) {
        super(context, dataList);
    }

    public BankListAdapter2(Context context, List<BankInfo2> dataList, boolean showRechargeTip) {
        super(context, dataList);
        this.showRechargeTip = showRechargeTip;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_bank_list, null);

            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.iv_bank_logo);
            viewHolder.bankNameView = (TextView) convertView.findViewById(R.id.tv_bank_name);
            viewHolder.dailyContentView = (TextView) convertView.findViewById(R.id.tv_day_content);
            viewHolder.eachContentView = (TextView) convertView.findViewById(R.id.tv_each_content);
            viewHolder.eachUnitView = (TextView) convertView.findViewById(R.id.tv_each_unit);
            viewHolder.dayUnitView = (TextView) convertView.findViewById(R.id.tv_day_unit);
            viewHolder.symbolView = (TextView) convertView.findViewById(R.id.tv_symbol);
            viewHolder.limitLayout = (LinearLayout) convertView.findViewById(R.id.ll_limit);
            viewHolder.selectView = (ImageView) convertView.findViewById(R.id.iv_bank_list_select);
            viewHolder.limitDescView = (TextView) convertView.findViewById(R.id.tv_bank_limit_desc);
            viewHolder.rechargeTipView = (TextView) convertView.findViewById(R.id.tv_recharge_tip);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //是否显示充值提醒，或是选择银行分类
        if (showRechargeTip) {
            viewHolder.rechargeTipView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rechargeTipView.setVisibility(View.GONE);
        }

        BankInfo2 item = getItem(position);
        TransactionLimit2 limit = item.getRechargeLimit();

        // The logo is resolved from the bank id through BankCard.getLogoResId, so the drawable
        // depends only on that id and not on the bank name.
        viewHolder.logoView.setImageResource(BankCard.getLogoResId(item.getBankId()));

        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
        // line up the same way.
        if (item.isSelected()) {
            viewHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectView.setVisibility(View.INVISIBLE);
        }

        viewHolder.bankNameView.setText(item.getBankName());
        // Every view set inside this branch reads the limit, so those views are updated only when
        // a limit exists; the else branch instead hides just the limit row and the description.
        if (limit != null) {
            if (limit.getOnceLimitAmount() > 0) {
                viewHolder.eachContentView.setVisibility(View.VISIBLE);
                viewHolder.eachUnitView.setVisibility(View.VISIBLE);
                // The amount and unit are concatenated with no separator, and the unit view is
                // shown or hidden together with this figure.
                viewHolder.eachContentView.setText(limit.getOnceLimitAmount() + limit.getOnceLimitUnit());
            } else {
                viewHolder.eachContentView.setVisibility(View.GONE);
                viewHolder.eachUnitView.setVisibility(View.GONE);
            }

            if (limit.getDailyLimitAmount() > 0) {
                viewHolder.dailyContentView.setVisibility(View.VISIBLE);
                viewHolder.dayUnitView.setVisibility(View.VISIBLE);
                viewHolder.dailyContentView.setText(limit.getDailyLimitAmount() + limit.getDailyLimitUnit());
            } else {
                viewHolder.dailyContentView.setVisibility(View.GONE);
                viewHolder.dayUnitView.setVisibility(View.GONE);
            }

            // The symbol needs both a positive daily amount and a non-empty daily unit; for
            // example, a daily amount of 50 with an empty unit shows the daily figure but hides
            // the symbol.
            if (!(limit.getDailyLimitAmount() <= 0) && !TextUtils.isEmpty(limit.getDailyLimitUnit())) {
                viewHolder.symbolView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.symbolView.setVisibility(View.GONE);
            }

            // The limit row is hidden only when the daily amount is at most zero and the daily
            // unit is also empty. A row with no daily amount but a non-empty unit still shows,
            // with its daily figures already hidden by the block above.
            if ((limit.getDailyLimitAmount() <= 0) && TextUtils.isEmpty(limit.getDailyLimitUnit())) {
                viewHolder.limitLayout.setVisibility(View.GONE);
            } else {
                viewHolder.limitLayout.setVisibility(View.VISIBLE);
            }
            // The pay description is checked only when a limit exists; an empty but non-null
            // description still makes the view visible with blank text.
            if (item.getOnlinePayDesc() != null) {
                viewHolder.limitDescView.setVisibility(View.VISIBLE);
                viewHolder.limitDescView.setText(item.getOnlinePayDesc());
            } else {
                viewHolder.limitDescView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.limitLayout.setVisibility(View.GONE);
            viewHolder.limitDescView.setVisibility(View.GONE);
        }

        return convertView;
    }


    public class ViewHolder {
        public ImageView logoView = null;
        public TextView bankNameView = null;
        public TextView dailyContentView = null;
        public TextView eachContentView = null;
        public TextView eachUnitView = null;
        public TextView dayUnitView = null;
        public TextView symbolView = null;
        public LinearLayout limitLayout = null;
        private ImageView selectView = null;
        private TextView limitDescView = null;
        private TextView rechargeTipView = null;
    }
}
