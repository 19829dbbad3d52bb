package com.alteren.app.ui.widgets.newchart.hellocharts.model;

import java.util.List;

/**
 * Line 的短名。
 */
public class j extends Line {

    public j(List<? extends PointValue> values) {
        super(values);
    }
}
