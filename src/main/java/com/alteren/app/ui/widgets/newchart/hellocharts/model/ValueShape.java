package com.alteren.app.ui.widgets.newchart.hellocharts.model;

/**
 * 折线上数据点的形状。
 */
public enum ValueShape {
    CIRCLE, SQUARE
}
