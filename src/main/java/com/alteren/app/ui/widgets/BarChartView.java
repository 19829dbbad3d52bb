/*
 * A LinearLayout that inflates a chart layout holding a container plus date and income text views,
 * then fixes the container's width at 270. Every constructor runs the same initViews. It adds the
 * inflated layout before looking up the children, because findViewById searches only this view's
 * own tree.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;

/**
 * 柱状图
 */
public class BarChartView extends LinearLayout {
    private RelativeLayout rlChart = null;
    private TextView tvDate = null;
    private TextView tvIncome = null;

    public BarChartView(Context context) {
        super(context);
        initViews(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout attributes; addView then gives the
        // root default LinearLayout params.
        View view = inflater.inflate(R.layout.view_rect_chart, null);
        addView(view);
        rlChart = (RelativeLayout) findViewById(R.id.rl_chart);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvIncome = (TextView) findViewById(R.id.tv_income);

        setChartWidth(270);
    }

    private void setChartWidth(int width) {
        // The cast holds only while the container sits inside a RelativeLayout in the inflated
        // layout; LayoutParams.width is measured in pixels, not dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlChart.getLayoutParams();
        layoutParams.width = width;
        rlChart.setLayoutParams(layoutParams);
    }
}
