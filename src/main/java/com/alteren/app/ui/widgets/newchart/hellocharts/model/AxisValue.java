package com.alteren.app.ui.widgets.newchart.hellocharts.model;

/**
 * 坐标轴上的一个刻度：数值位置和显示的文字。
 */
public class AxisValue {

    private final float value;
    private final char[] label;

    public AxisValue(float value, char[] label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public char[] getLabel() {
        return label;
    }
}
