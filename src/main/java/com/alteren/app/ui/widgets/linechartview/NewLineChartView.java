package com.alteren.app.ui.widgets.linechartview;

import android.content.Context;
import android.util.AttributeSet;

import com.alteren.app.ui.widgets.newchart.hellocharts.view.LineChartView;

/**
 * 收益率走势图：LineChartView，数据设置完后由 refreshChart 重绘。
 */
public class NewLineChartView extends LineChartView {

    public NewLineChartView(Context context) {
        super(context);
    }

    public NewLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
