package com.alteren.app.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 资产饼图：按数值占比画扇形（或圆环），可由 0 度展开到 360 度的动画。
 */
public class PieView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float[] values = new float[0];
    private int[] colors = new int[0];
    private boolean filled = true;
    private float ringWidth;
    private long animationTime = 0;
    private float sweptAngle = 360f;
    private ValueAnimator animator;

    public PieView(Context context) {
        super(context);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param filled    true for solid slices, false for a ring
     * @param ringWidth ring thickness in dp, used when not filled
     */
    public void setup(boolean filled, int ringWidth) {
        this.filled = filled;
        this.ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ringWidth, getResources().getDisplayMetrics());
    }

    public void setmAnimationTime(long millis) {
        this.animationTime = millis;
    }

    /** Slice sizes (any non-negative amounts; each slice gets its share of the total) and their colours. */
    public void setData(float[] values, int[] colors) {
        this.values = values == null ? new float[0] : values;
        this.colors = colors == null ? new int[0] : colors;
        invalidate();
    }

    /** Draws the pie, sweeping it open over the animation time. */
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        if (animationTime <= 0) {
            sweptAngle = 360f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(animationTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweptAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Removes all slices. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        values = new float[0];
        colors = new int[0];
        sweptAngle = 360f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (float v : values) {
            total += Math.max(0, v);
        }
        if (total <= 0) {
            return;
        }
        float inset = filled ? 0 : ringWidth / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        float start = -90f;
        for (int i = 0; i < values.length; i++) {
            float sweep = Math.max(0, values[i]) / total * 360f;
            if (sweep <= 0) {
                continue;
            }
            float visible = Math.min(sweep, sweptAngle - (start + 90f));
            if (visible <= 0) {
                break;
            }
            paint.setColor(i < colors.length ? colors[i] : 0xFF999999);
            canvas.drawArc(bounds, start, visible, filled, paint);
            start += sweep;
        }
    }
}
