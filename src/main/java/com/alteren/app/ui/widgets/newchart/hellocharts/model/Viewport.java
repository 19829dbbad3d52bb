package com.alteren.app.ui.widgets.newchart.hellocharts.model;

/**
 * 图表可见的数据范围：left 左（最小 x），top 上（最大 y），right 右（最大 x），bottom 下（最小 y）。
 */
public class Viewport {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public Viewport() {
    }

    public Viewport(Viewport other) {
        if (other != null) {
            left = other.left;
            top = other.top;
            right = other.right;
            bottom = other.bottom;
        }
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return top - bottom;
    }
}
