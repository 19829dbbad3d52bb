/*
 * Shows dividend records, placing the amount in either the cash-bonus or the reinvest column
 * according to the record's bonus type, with a dash in the other column, plus a type label and pay
 * date. Each row's original text colours are captured once at inflation and restored at the start
 * of every bind. This stops the muted colour set on one record's dash column from carrying over
 * when the row is recycled. The yuan and fen unit views are likewise made visible before the
 * switch hides whichever is not needed.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.BonusRecord;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;

import java.util.List;

/**
 * Description: 分红记录adapter
 */
public class BonusRecordAdapter extends BaseListAdapter<BonusRecord> {

    /**
     * This is the same context passed to the base class, kept here for looking up colours and
     * strings.
     */
    private Context adapterContext = null;

    public BonusRecordAdapter(Context context, List<BonusRecord> dataList) {
        super(context, dataList);
        this.adapterContext = context;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_list_bonus_record,
                    null);

            viewHolder.cashBonusView = (TextView) convertView
                    .findViewById(R.id.tv_cash_bonus);
            viewHolder.reinvestView = (TextView) convertView
                    .findViewById(R.id.tv_reinvest);
            viewHolder.bonusTypeView = (TextView) convertView
                    .findViewById(R.id.tv_bonus_type);
            viewHolder.dateView = (TextView) convertView
                    .findViewById(R.id.tv_bonus_date);
            viewHolder.yuanView = (TextView) convertView
                    .findViewById(R.id.tv_yuan);
            viewHolder.fenView = (TextView) convertView
                    .findViewById(R.id.tv_fen);
            // Captured from the freshly inflated layout, so these are the layout's default colours
            // rather than ones left by an earlier bind.
            viewHolder.cashBonusColors = viewHolder.cashBonusView.getTextColors();
            viewHolder.reinvestColors = viewHolder.reinvestView.getTextColors();

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BonusRecord bonusRecord = getItem(position);

        // This reset comes first because the switch below hides one unit view and mutes one
        // column; without it, a recycled row would keep the previous record's hidden or grey
        // state.
        viewHolder.yuanView.setVisibility(View.VISIBLE);
        viewHolder.fenView.setVisibility(View.VISIBLE);
        viewHolder.cashBonusView.setTextColor(viewHolder.cashBonusColors);
        viewHolder.reinvestView.setTextColor(viewHolder.reinvestColors);

        switch (bonusRecord.getBonusType()) {
            // Cash puts the amount in the cash column and hides the fen unit, while reinvest puts
            // it in the reinvest column and hides the yuan unit.
            case cash:
                viewHolder.cashBonusView.setText(MoneyFormatter.formatMoney(bonusRecord.getAmount()));
                viewHolder.reinvestView.setText("--");
                viewHolder.reinvestView.setTextColor(adapterContext.getResources().getColor(R.color.common_text_normal));
                viewHolder.fenView.setVisibility(View.GONE);
                viewHolder.bonusTypeView.setText(adapterContext.getString(R.string.ym_cash_bonus));
                break;
            case reinvest:
                viewHolder.reinvestView.setText(MoneyFormatter.formatMoney(bonusRecord.getAmount()));
                viewHolder.cashBonusView.setText("--");
                viewHolder.cashBonusView.setTextColor(adapterContext.getResources().getColor(R.color.common_text_normal));
                viewHolder.yuanView.setVisibility(View.GONE);
                viewHolder.bonusTypeView.setText(adapterContext.getString(R.string.ym_bonus_reinvest));
                break;
            // none and any other type show dashes in both columns and hide the yuan unit, and only
            // the cash column is muted while the reinvest dash keeps its default colour. The
            // default branch differs from none only by its empty type label.
            case none:
                viewHolder.reinvestView.setText("--");
                viewHolder.cashBonusView.setText("--");
                viewHolder.cashBonusView.setTextColor(adapterContext.getResources().getColor(R.color.common_text_normal));
                viewHolder.yuanView.setVisibility(View.GONE);
                viewHolder.bonusTypeView.setText(adapterContext.getString(R.string.ym_bonus_none));
                break;
            default:
                viewHolder.reinvestView.setText("--");
                viewHolder.cashBonusView.setText("--");
                viewHolder.cashBonusView.setTextColor(adapterContext.getResources().getColor(R.color.common_text_normal));
                viewHolder.yuanView.setVisibility(View.GONE);
                viewHolder.bonusTypeView.setText("");
                break;
        }

        viewHolder.dateView.setText(bonusRecord.getPayDate());

        return convertView;
    }

    private class ViewHolder {
        public TextView dateView;
        public TextView cashBonusView, reinvestView, bonusTypeView, yuanView, fenView;
        public ColorStateList cashBonusColors, reinvestColors;
    }
}
