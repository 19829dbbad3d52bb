package com.alteren.app.ui.widgets.newchart.hellocharts.model;

/**
 * Axis 的短名。
 */
public class b extends Axis {

    @Override
    public b setHasLines(boolean hasLines) {
        super.setHasLines(hasLines);
        return this;
    }
}
