package com.alteren.app.ui.widgets.ripple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 点击时从触点扩散一圈水波纹的布局。setEnable(false) 关掉水波纹，点击照常传递。
 */
public class RippleLayout extends RelativeLayout {

    private static final long RIPPLE_DURATION = 300L;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean rippleEnabled = true;
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private ValueAnimator rippleAnimator;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ripplePaint.setColor(0x33000000);
        // ViewGroups skip onDraw unless told otherwise; the ripple is drawn over the children.
        setWillNotDraw(false);
    }

    /** Turns the ripple on or off. */
    public void setEnable(boolean enable) {
        rippleEnabled = enable;
        if (!enable && rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleRadius = 0;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && rippleEnabled && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && rippleEnabled && isEnabled()
                && (rippleAnimator == null || !rippleAnimator.isRunning())) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        rippleX = x;
        rippleY = y;
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        rippleAnimator = ValueAnimator.ofFloat(0f, maxRadius);
        rippleAnimator.setDuration(RIPPLE_DURATION);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The last frame clears the circle, so nothing stays drawn after the animation.
                rippleRadius = animation.getAnimatedFraction() >= 1f ? 0 : value;
                invalidate();
            }
        });
        rippleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleRadius > 0) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
