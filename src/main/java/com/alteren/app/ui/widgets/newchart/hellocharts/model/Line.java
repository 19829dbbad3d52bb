package com.alteren.app.ui.widgets.newchart.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条折线：数据点和画法（颜色、线宽、点的形状与大小，是否画线、画点、标签、平滑、填充）。
 */
public class Line {

    private static final int DEFAULT_COLOR = 0xFF33B5E5;

    private List<PointValue> values;
    private int color = DEFAULT_COLOR;
    private int pointColor = DEFAULT_COLOR;
    private ValueShape shape = ValueShape.CIRCLE;
    private int strokeWidth = 3;
    private int pointRadius = 6;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private boolean hasLabels = false;
    private boolean hasLabelsOnlyForSelected = false;
    private boolean cubic = false;
    private boolean filled = false;
    private boolean gradientToTransparent = false;

    public Line(List<? extends PointValue> values) {
        this.values = new ArrayList<PointValue>(values == null ? new ArrayList<PointValue>() : values);
    }

    /** Line colour; the points take it too until setPointColor(int) sets their own. */
    public Line setColor(int color) {
        this.color = color;
        this.pointColor = color;
        return this;
    }

    public Line setShape(ValueShape shape) {
        this.shape = shape;
        return this;
    }

    /** Whether the area below the line, down to the base value, is filled. */
    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public Line setPointColor(int pointColor) {
        this.pointColor = pointColor;
        return this;
    }

    public Line setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    /** Whether every point shows its label. */
    public Line setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    /** Line width in dp. */
    public Line setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /** Whether the line is smoothed through the points. */
    public Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    /** Point radius in dp. */
    public Line setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
        return this;
    }

    public Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    /** Whether labels are kept for the touched point only. */
    public Line setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        this.hasLabelsOnlyForSelected = hasLabelsOnlyForSelected;
        return this;
    }

    /** Whether the fill fades out toward the base. */
    public Line setGradientToTransparent(boolean gradientToTransparent) {
        this.gradientToTransparent = gradientToTransparent;
        return this;
    }

    public List<PointValue> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public int getPointColor() {
        return pointColor;
    }

    public ValueShape getShape() {
        return shape;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public boolean hasPoints() {
        return hasPoints;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }

    public boolean isCubic() {
        return cubic;
    }

    public boolean isFilled() {
        return filled;
    }

    public boolean hasGradientToTransparent() {
        return gradientToTransparent;
    }
}
