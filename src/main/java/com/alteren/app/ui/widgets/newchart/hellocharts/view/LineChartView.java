package com.alteren.app.ui.widgets.newchart.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.alteren.app.ui.widgets.newchart.hellocharts.model.Axis;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.AxisValue;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.Line;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.LineChartData;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.PointValue;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.Viewport;
import com.alteren.app.ui.widgets.newchart.hellocharts.model.ValueShape;

import java.util.Locale;

/**
 * 折线图：纵轴标签在左、横轴标签在下，按当前可见范围（Viewport）把各条线的点映射到绘图区。
 * 可拖动（scroll）、双指缩放（zoom）浏览最大范围内的部分，点按数据点显示其标签（value touch）。
 */
public class LineChartView extends View {

    private static final float TEXT_SIZE_SP = 10f;
    private static final float AXIS_MARGIN_DP = 4f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF contentRect = new RectF();
    private final float density;
    private final ScaleGestureDetector scaleDetector;

    private LineChartData data = new LineChartData(null);
    private Viewport maximumViewport = new Viewport();
    private Viewport currentViewport = new Viewport();
    private boolean viewportCalculationEnabled = true;
    private boolean scrollEnabled = true;
    private boolean zoomEnabled = true;
    private boolean valueTouchEnabled = true;
    private PointValue selectedValue;
    private float lastTouchX;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        gridPaint.setColor(0xFFDDDDDD);
        gridPaint.setStrokeWidth(1f);
        labelBackgroundPaint.setColor(0xCC666666);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX());
                return true;
            }
        });
    }

    /** Shows the data; with viewport calculation on, the viewport is fitted to the data. */
    public void setLineChartData(LineChartData data) {
        this.data = data == null ? new LineChartData(null) : data;
        selectedValue = null;
        if (viewportCalculationEnabled) {
            calculateViewport();
        }
        invalidate();
    }

    public void setViewportCalculationEnabled(boolean enabled) {
        this.viewportCalculationEnabled = enabled;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    public void setValueTouchEnabled(boolean enabled) {
        this.valueTouchEnabled = enabled;
        if (!enabled) {
            selectedValue = null;
        }
    }

    /** A copy of the range shown now. */
    public Viewport getCurrentViewport() {
        return new Viewport(currentViewport);
    }

    /** The largest range scroll and zoom may show. */
    public void setMaximumViewport(Viewport viewport) {
        maximumViewport = new Viewport(viewport);
    }

    public void setCurrentViewport(Viewport viewport) {
        currentViewport = new Viewport(viewport);
        invalidate();
    }

    /** Redraws the chart. */
    public void refreshChart() {
        invalidate();
    }

    private void calculateViewport() {
        Viewport v = new Viewport();
        v.left = Float.MAX_VALUE;
        v.right = -Float.MAX_VALUE;
        v.bottom = Float.MAX_VALUE;
        v.top = -Float.MAX_VALUE;
        boolean any = false;
        for (Line line : data.getLines()) {
            for (PointValue p : line.getValues()) {
                any = true;
                v.left = Math.min(v.left, p.getX());
                v.right = Math.max(v.right, p.getX());
                v.bottom = Math.min(v.bottom, p.getY());
                v.top = Math.max(v.top, p.getY());
            }
        }
        if (!any) {
            v = new Viewport();
        }
        maximumViewport = v;
        currentViewport = new Viewport(v);
    }

    private void updateContentRect() {
        float margin = AXIS_MARGIN_DP * density;
        float left = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        Axis axisY = data.getAxisY();
        if (axisY != null) {
            left += textPaint.measureText("0") * axisY.getMaxLabelChars() + margin;
        }
        if (data.getAxisX() != null) {
            bottom -= textPaint.getTextSize() + margin;
        }
        contentRect.set(left, getPaddingTop() + textPaint.getTextSize() / 2f,
                getWidth() - getPaddingRight(), bottom);
    }

    private float toX(float x) {
        float width = currentViewport.width();
        float fraction = width == 0 ? 0.5f : (x - currentViewport.left) / width;
        return contentRect.left + fraction * contentRect.width();
    }

    private float toY(float y) {
        float height = currentViewport.height();
        float fraction = height == 0 ? 0.5f : (y - currentViewport.bottom) / height;
        return contentRect.bottom - fraction * contentRect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateContentRect();
        drawAxes(canvas);
        canvas.save();
        canvas.clipRect(contentRect.left - density * 8, contentRect.top - density * 8,
                contentRect.right + density * 8, contentRect.bottom + density * 8);
        for (Line line : data.getLines()) {
            drawLine(canvas, line);
        }
        canvas.restore();
    }

    private void drawAxes(Canvas canvas) {
        float margin = AXIS_MARGIN_DP * density;
        Axis axisY = data.getAxisY();
        if (axisY != null) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (AxisValue value : axisY.getValues()) {
                float y = toY(value.getValue());
                if (y < contentRect.top - 1 || y > contentRect.bottom + 1) {
                    continue;
                }
                if (axisY.hasLines()) {
                    canvas.drawLine(contentRect.left, y, contentRect.right, y, gridPaint);
                }
                char[] label = value.getLabel();
                if (label != null && label.length > 0) {
                    canvas.drawText(label, 0, label.length, contentRect.left - margin, y + textPaint.getTextSize() / 3f, textPaint);
                }
            }
            if (axisY.hasSeparationLine()) {
                canvas.drawLine(contentRect.left, contentRect.top, contentRect.left, contentRect.bottom, gridPaint);
            }
        }
        Axis axisX = data.getAxisX();
        if (axisX != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (AxisValue value : axisX.getValues()) {
                float x = toX(value.getValue());
                if (x < contentRect.left - 1 || x > contentRect.right + 1) {
                    continue;
                }
                if (axisX.hasLines()) {
                    canvas.drawLine(x, contentRect.top, x, contentRect.bottom, gridPaint);
                }
                char[] label = value.getLabel();
                if (label != null && label.length > 0) {
                    canvas.drawText(label, 0, label.length, x, contentRect.bottom + margin + textPaint.getTextSize(), textPaint);
                }
            }
            if (axisX.hasSeparationLine()) {
                canvas.drawLine(contentRect.left, contentRect.bottom, contentRect.right, contentRect.bottom, gridPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, Line line) {
        if (line.getValues().isEmpty()) {
            return;
        }
        Path path = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < line.getValues().size(); i++) {
            PointValue p = line.getValues().get(i);
            float x = toX(p.getX());
            float y = toY(p.getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (line.isCubic()) {
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (line.isFilled()) {
            float base = Float.isInfinite(data.getBaseValue()) ? contentRect.bottom
                    : Math.min(contentRect.bottom, toY(data.getBaseValue()));
            Path fill = new Path(path);
            fill.lineTo(prevX, base);
            fill.lineTo(toX(line.getValues().get(0).getX()), base);
            fill.close();
            int fillColor = (line.getColor() & 0x00FFFFFF) | 0x40000000;
            if (line.hasGradientToTransparent()) {
                fillPaint.setShader(new LinearGradient(0, contentRect.top, 0, base, fillColor,
                        line.getColor() & 0x00FFFFFF, Shader.TileMode.CLAMP));
            } else {
                fillPaint.setShader(null);
                fillPaint.setColor(fillColor);
            }
            canvas.drawPath(fill, fillPaint);
        }
        if (line.hasLines()) {
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getStrokeWidth() * density);
            canvas.drawPath(path, linePaint);
        }
        for (PointValue p : line.getValues()) {
            float x = toX(p.getX());
            float y = toY(p.getY());
            float radius = line.getPointRadius() * density;
            if (line.hasPoints()) {
                pointPaint.setColor(line.getPointColor());
                if (line.getShape() == ValueShape.SQUARE) {
                    canvas.drawRect(x - radius, y - radius, x + radius, y + radius, pointPaint);
                } else {
                    canvas.drawCircle(x, y, radius, pointPaint);
                }
            }
            boolean labelled = line.hasLabelsOnlyForSelected() ? p == selectedValue : line.hasLabels() || p == selectedValue;
            if (labelled) {
                drawValueLabel(canvas, p, x, y - radius);
            }
        }
    }

    private void drawValueLabel(Canvas canvas, PointValue p, float x, float bottom) {
        String text = p.getLabel() != null ? new String(p.getLabel()) : String.format(Locale.US, "%.2f", p.getY());
        float margin = AXIS_MARGIN_DP * density;
        float width = textPaint.measureText(text);
        float baseline = bottom - margin * 2;
        if (data.isValueLabelBackgroundEnabled()) {
            canvas.drawRect(x - width / 2 - margin, baseline - textPaint.getTextSize() - margin,
                    x + width / 2 + margin, baseline + margin, labelBackgroundPaint);
            textPaint.setColor(Color.WHITE);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, baseline, textPaint);
        textPaint.setColor(Color.GRAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled && !zoomEnabled && !valueTouchEnabled) {
            return super.onTouchEvent(event);
        }
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollEnabled && event.getPointerCount() == 1 && contentRect.width() > 0) {
                    float dx = (lastTouchX - event.getX()) / contentRect.width() * currentViewport.width();
                    scrollBy(dx);
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (valueTouchEnabled) {
                    selectValueAt(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the shown range sideways, staying inside the maximum range. */
    private void scrollBy(float dx) {
        float width = currentViewport.width();
        float left = Math.max(maximumViewport.left, Math.min(maximumViewport.right - width, currentViewport.left + dx));
        currentViewport.left = left;
        currentViewport.right = left + width;
        invalidate();
    }

    /** Narrows or widens the shown x range around the focus point, within the maximum range. */
    private void zoom(float scale, float focusX) {
        if (scale <= 0 || contentRect.width() <= 0) {
            return;
        }
        float maxWidth = maximumViewport.width();
        float width = Math.max(maxWidth / 20f, Math.min(maxWidth, currentViewport.width() / scale));
        float focus = currentViewport.left + (focusX - contentRect.left) / contentRect.width() * currentViewport.width();
        float left = focus - (focus - currentViewport.left) * width / Math.max(currentViewport.width(), 1e-6f);
        left = Math.max(maximumViewport.left, Math.min(maximumViewport.right - width, left));
        currentViewport.left = left;
        currentViewport.right = left + width;
        invalidate();
    }

    /** Selects the point nearest the touch, within 24dp, or none. */
    private void selectValueAt(float touchX, float touchY) {
        PointValue nearest = null;
        float best = 24 * density;
        for (Line line : data.getLines()) {
            for (PointValue p : line.getValues()) {
                float d = (float) Math.hypot(toX(p.getX()) - touchX, toY(p.getY()) - touchY);
                if (d < best) {
                    best = d;
                    nearest = p;
                }
            }
        }
        selectedValue = nearest;
        invalidate();
    }
}
