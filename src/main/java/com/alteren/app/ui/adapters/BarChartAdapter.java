/*
 * Draws a horizontal bar chart as list rows. Each bar's width is scaled between a minimum width
 * and the full screen width by where the item's value sits between the caller-supplied min and
 * max. The mode chosen at construction picks what is plotted and labelled: 1 is growth rate with a
 * percent sign, 2 is unit income, and 3 is income with its income date. setMinValue and
 * setMaxValue are read on every bind, so they must be set before rows are bound. The first row is
 * coloured blue and the rest grey.
 */
package com.alteren.app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.base.BaseListAdapter;
import com.nortazo.app.utils.LogUtil;

import java.util.List;

public class BarChartAdapter extends BaseListAdapter<FundItem> {

    /**
     * Only 1, 2 and 3 are handled; any other value logs an error and leaves the bar's width as it
     * already was in the layout or recycled row.
     */
    private int mode = 0;
    private double minValue = 0;
    private double maxValue = 0;
    private float density = 0;
    private double screenWidth = 0;
    private static final int MIN_BAR_WIDTH_DP = 130;
    /**
     * This is 130dp converted to pixels at construction; with density 2 it is 130 * 2 + 0.5 =
     * 260.5 px, the width of a bar whose value equals minValue.
     */
    private double minBarWidth = 0;
    private Context adapterContext = null;

    public BarChartAdapter(Context context, int mode, List<FundItem> dataList) {
        super(context, dataList);
        this.adapterContext = context;
        this.mode = mode;
        this.density = context.getResources().getDisplayMetrics().density;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.minBarWidth = dpToPx(density, MIN_BAR_WIDTH_DP);
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_rect_chart, null);

            holder.barLayout = (RelativeLayout) convertView.findViewById(R.id.rl_chart);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.incomeView = (TextView) convertView.findViewById(R.id.tv_income);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FundItem item = getItem(position);
        // The same LayoutParams object is edited in the switch and set back at the end, so the bar
        // is laid out again with its new width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.barLayout.getLayoutParams();

        if (position == 0) {
            holder.barLayout.setBackgroundColor(adapterContext.getResources().getColor(R.color.common_blue));
        } else {
            holder.barLayout.setBackgroundColor(adapterContext.getResources().getColor(R.color.common_grey));
        }

        switch (mode) {
            case 1:
                holder.incomeView.setText(MoneyFormatter.formatDecimal(item.getGrowthRate(), 4) + "%");
                holder.dateView.setText(item.getDate());
                // When min equals max the range is zero, so every bar is drawn at full screen
                // width instead of being computed from a zero range.
                if (maxValue == minValue) {
                    layoutParams.width = (int) screenWidth;
                } else {
                    // This equals minBarWidth + (screenWidth - minBarWidth) * (value - min) / (max
                    // - min). For example, with minBarWidth 260.5, screenWidth 1080 and a value
                    // halfway between min and max, it gives 260.5 + 819.5 * 0.5 = 670.25, which
                    // truncates to 670. A value equal to min divides by zero into infinity, which
                    // reduces the second term to 0 and yields minBarWidth.
                    layoutParams.width = (int) (minBarWidth + (screenWidth - minBarWidth) / ((maxValue - minValue) / (item.getGrowthRate() - minValue)));
                }
                break;
            case 2:
                holder.incomeView.setText(MoneyFormatter.formatDecimal(item.getFundIncomeUnit(), 4));
                holder.dateView.setText(item.getDate());
                if (maxValue == minValue) {
                    layoutParams.width = (int) screenWidth;
                } else {
                    layoutParams.width = (int) (minBarWidth + (screenWidth - minBarWidth) / ((maxValue - minValue) / (item.getFundIncomeUnit() - minValue)));
                }
                break;
            case 3:
                holder.incomeView.setText(MoneyFormatter.formatDecimal(item.getIncome(), 2));
                holder.dateView.setText(item.getIncomeDate());
                if (maxValue == minValue) {
                    layoutParams.width = (int) screenWidth;
                } else {
                    layoutParams.width = (int) (minBarWidth + (screenWidth - minBarWidth) / ((maxValue - minValue) / (item.getIncome() - minValue)));
                }
                break;
            default:
                LogUtil.e(toString(), "---error--BarChartAdapter--");
                break;
        }
        holder.barLayout.setLayoutParams(layoutParams);
        return convertView;
    }


    public class ViewHolder {
        public RelativeLayout barLayout = null;
        public TextView dateView = null;
        public TextView incomeView = null;

    }

    /**
     * Adds 0.5 so a later int cast rounds to the nearest pixel; a dp of 0 returns 0 directly
     * rather than 0.5.
     */
    public double dpToPx(float density, int dp) {
        if (dp == 0) {
            return 0;
        } else {
            return (dp * density + 0.5F);
        }
    }
}
