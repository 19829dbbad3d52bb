package com.alteren.app.ui.widgets.newchart.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图数据：若干条线、横轴（setAxisXBottom）、纵轴（setAxisYLeft）、填充的基准值（setBaseValue）。
 */
public class LineChartData {

    private List<Line> lines;
    private Axis axisX;
    private Axis axisY;
    private float baseValue = 0f;
    private boolean valueLabelBackgroundEnabled = true;

    public LineChartData(List<? extends Line> lines) {
        this.lines = new ArrayList<Line>(lines == null ? new ArrayList<Line>() : lines);
    }

    /** Chart data without lines or axes, which clears a chart. */
    public static LineChartData empty() {
        return new LineChartData(new ArrayList<Line>());
    }

    /** Horizontal axis, drawn below the chart. */
    public LineChartData setAxisXBottom(Axis axisX) {
        this.axisX = axisX;
        return this;
    }

    /** Vertical axis, drawn left of the chart. */
    public LineChartData setAxisYLeft(Axis axisY) {
        this.axisY = axisY;
        return this;
    }

    /** y value a filled line is filled down to; NEGATIVE_INFINITY fills to the bottom of the chart. */
    public LineChartData setBaseValue(float baseValue) {
        this.baseValue = baseValue;
        return this;
    }

    /** Whether value labels get a box behind them. */
    public LineChartData setValueLabelBackgroundEnabled(boolean enabled) {
        this.valueLabelBackgroundEnabled = enabled;
        return this;
    }

    public List<Line> getLines() {
        return lines;
    }

    public Axis getAxisX() {
        return axisX;
    }

    public Axis getAxisY() {
        return axisY;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public boolean isValueLabelBackgroundEnabled() {
        return valueLabelBackgroundEnabled;
    }
}
