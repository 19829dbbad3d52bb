package com.alteren.app.ui.widgets.newchart.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标轴：刻度列表、是否画网格线（setHasLines）、是否画轴线（setHasSeparationLine）与最长标签字数（setMaxLabelChars）。
 */
public class Axis {

    private List<AxisValue> values = new ArrayList<AxisValue>();
    private boolean hasLines = false;
    private boolean hasSeparationLine = true;
    private int maxLabelChars = 3;

    /** Whether a grid line is drawn across the chart at every value. */
    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public Axis setValues(List<? extends AxisValue> values) {
        this.values = new ArrayList<AxisValue>(values == null ? new ArrayList<AxisValue>() : values);
        return this;
    }

    /** Whether the axis line between the labels and the chart is drawn. */
    public Axis setHasSeparationLine(boolean hasSeparationLine) {
        this.hasSeparationLine = hasSeparationLine;
        return this;
    }

    /** Room kept for labels, in characters (the vertical axis width follows it). */
    public Axis setMaxLabelChars(int maxLabelChars) {
        this.maxLabelChars = Math.max(0, maxLabelChars);
        return this;
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public boolean hasSeparationLine() {
        return hasSeparationLine;
    }

    public int getMaxLabelChars() {
        return maxLabelChars;
    }
}
