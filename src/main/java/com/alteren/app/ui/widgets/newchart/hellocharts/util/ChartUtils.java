package com.alteren.app.ui.widgets.newchart.hellocharts.util;

/**
 * 图表配色表 COLORS：蓝、橙、绿、紫、红。
 */
public class ChartUtils {

    public static final int[] COLORS = {0xFF33B5E5, 0xFFFFBB33, 0xFF99CC00, 0xFFAA66CC, 0xFFFF4444};
}
