package com.alteren.app.ui.widgets.newchart.hellocharts.g;

/**
 * 图表配色表 j：蓝、橙、绿、紫、红。
 */
public class b {

    public static final int[] j = {0xFF33B5E5, 0xFFFFBB33, 0xFF99CC00, 0xFFAA66CC, 0xFFFF4444};
}
