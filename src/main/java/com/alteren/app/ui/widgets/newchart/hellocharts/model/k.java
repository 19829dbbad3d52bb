package com.alteren.app.ui.widgets.newchart.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * LineChartData 的短名。
 */
public class k extends LineChartData {

    public k(List<? extends Line> lines) {
        super(lines);
    }

    /** Chart data without lines or axes, which clears a chart. */
    public static k k() {
        return new k(new ArrayList<Line>());
    }
}
