package com.alteren.app.ui.widgets.newchart.hellocharts.model;

/**
 * AxisValue 的短名。
 */
public class c extends AxisValue {

    public c(float value, char[] label) {
        super(value, label);
    }
}
