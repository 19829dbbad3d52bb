package com.alteren.app.ui.widgets.newchart.hellocharts.model;

/**
 * PointValue 的短名，带标签的构造。
 */
public class m extends PointValue {

    public m(float x, float y, String label) {
        super(x, y);
        this.label = label == null ? null : label.toCharArray();
    }
}
