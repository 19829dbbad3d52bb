package com.alteren.app.ui.widgets.newchart.hellocharts.model;

/**
 * 图表可见的数据范围：a 左（最小 x），b 上（最大 y），c 右（最大 x），d 下（最小 y）。
 */
public class Viewport {

    public float a;
    public float b;
    public float c;
    public float d;

    public Viewport() {
    }

    public Viewport(Viewport other) {
        if (other != null) {
            a = other.a;
            b = other.b;
            c = other.c;
            d = other.d;
        }
    }

    public float width() {
        return c - a;
    }

    public float height() {
        return b - d;
    }
}
