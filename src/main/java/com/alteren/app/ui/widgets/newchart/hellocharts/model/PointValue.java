package com.alteren.app.ui.widgets.newchart.hellocharts.model;

/**
 * 折线上的一个点，可带一个文字标签（无标签时显示 y 值）。
 */
public class PointValue {

    private final float x;
    private final float y;
    protected char[] label;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointValue(float x, float y, String label) {
        this(x, y);
        this.label = label == null ? null : label.toCharArray();
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public char[] getLabel() {
        return label;
    }
}
