/*
 * Draws a badge as a TextView: a filled circle when it has no text and a rounded rectangle
 * otherwise, with small white text and fixed padding. setTargetView waits for the target's next
 * layout pass, then swaps the target in its parent for a new FrameLayout that holds the target and
 * this badge. That container is sized to the target plus the offsets set by setBadgeMargin. Inside
 * it the badge is placed by FrameLayout gravity, top right by default, and every dp value is
 * turned into pixels by dp2px.
 */
package com.alteren.app.module.common.widgets.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alteren.app.module.common.R;
import com.nortazo.app.utils.LogUtil;

/**
 * 下标View
 */
public class BadgeView extends TextView {

    public static final int TYPE_CONSTANT_A = 0;
    public static final int TYPE_CONSTANT_B = 1;

    private int backgroundColor = 0xFFFF0000;
    private int textColor = 0xFFFFFFFF;
    /**
     * This is in dp. init converts it with screen density and passes it as COMPLEX_UNIT_PX, so the
     * text size ignores the user's font scale.
     */
    private int textSize = 10;
    /**
     * Used as the badge's FrameLayout gravity inside the container built by setTargetView.
     */
    private int gravity = Gravity.TOP | Gravity.RIGHT;

    /**
     * Layout边距
     */
    private int offsetLeft = 0;
    /**
     * setBadgeMargin stores these in pixels; adjustLayout widens the container by them and uses
     * them as the target's margins inside it.
     */
    private int offsetTop = 0;
    private int offsetRight = 0;
    private int offsetBottom = 0;

    public BadgeView(Context context) {
        super(context);
        init(context);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * This constructor and the two-argument one read the styled attribute. The one-argument
     * constructor keeps the default red background.
     */
    public BadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Falls back to the current default color when the attribute is missing. The TypedArray is
     * recycled before init runs, and init has to come after the read so the background uses the
     * color that was read.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
        backgroundColor = ta.getColor(R.styleable.BadgeView_badgeview_bg_color, backgroundColor);
        ta.recycle();
        init(context);
    }

    // ==========================
    // 初始化相关函数
    // ==========================

    private void init(Context context) {
        // 设置默认位置
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            // Params set by an XML parent are kept only if they are already FrameLayout params;
            // any other params, or none, are replaced with wrap-content params using the default
            // gravity.
            this.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravity));
        }

        // This plain color is replaced further down by a circle or rounded drawable of the same
        // color.
        this.setBackgroundColor(backgroundColor);
        this.setTextColor(textColor);
        // For example, at density 2.0 the 10 dp size becomes 20 px.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(context, textSize));
        this.setGravity(Gravity.CENTER);
        this.setVisibility(VISIBLE);

        // padding
        this.setPadding(
                dp2px(context, 5), // left
                dp2px(context, 1), // top
                dp2px(context, 5), // right
                dp2px(context, 1));// bottom

        // 设置背景
        if (TextUtils.isEmpty(this.getText())) {
            // The shape is picked from the text at construction time; text set later does not
            // change it until setTargetView picks the shape again.
            setCircleBackground(this, this.backgroundColor); // 圆形
        } else {
            setRoundBackground(this.getContext(), this, 10, this.backgroundColor);// 圆角矩形
        }
    }

    // ==========================
    // 设置相关函数
    // ==========================

    public void setViewGravity(int gravity) {
        // Replaces the whole LayoutParams, so the size goes back to wrap content and any margins
        // on the old params are lost.
        this.gravity = gravity;
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity));
    }

    /**
     * The offsets are read only by adjustLayout, so they must be set before the layout pass that
     * setTargetView waits for. Returns this so calls can be chained.
     */
    public BadgeView setBadgeMargin(float left, float top, float right, float bottom) {
        offsetLeft = dp2px(this.getContext(), left);
        offsetTop = dp2px(this.getContext(), top);
        offsetRight = dp2px(this.getContext(), right);
        offsetBottom = dp2px(this.getContext(), bottom);
        return this;
    }

    public void setTargetView(final View target) {
        // Returns without registering anything when the target is null or not VISIBLE, so a badge
        // set on an invisible target is never attached.
        if (target == null || target.getVisibility() == View.GONE || target.getVisibility() == View.INVISIBLE) {
            return;
        }

        // 设置背景
        if (TextUtils.isEmpty(this.getText())) {
            setCircleBackground(this, this.backgroundColor); // 圆形
        } else {
            setRoundBackground(this.getContext(), this, 10, this.backgroundColor);// 圆角矩形
        }

        // target改变布局
        ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
        // Wrapping waits for layout because adjustLayout needs the target's real width and height.
        // The listener removes itself after its first call, so the target is wrapped only once.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The badge is detached first because addView throws if the child still has a
                // parent.
                if (BadgeView.this.getParent() != null) {
                    ((ViewGroup) BadgeView.this.getParent()).removeView(BadgeView.this);
                }

                // Any parent, a FrameLayout too, gets a new container in the target's slot, so
                // its own size and LayoutParams stay. The badge is added last, so it draws above
                // the target.
                if (target.getParent() instanceof ViewGroup) {
                    ViewGroup grandParent = (ViewGroup) target.getParent();

                    // The index is read before removal so the container takes the target's exact
                    // slot among its siblings.
                    int index = grandParent.indexOfChild(target);
                    grandParent.removeView(target);
                    FrameLayout badgeContainer = new FrameLayout(BadgeView.this.getContext());
                    // Runs before the target is added, so the target enters the container already
                    // carrying FrameLayout params.
                    adjustLayout(target, badgeContainer);

                    badgeContainer.addView(target);
                    badgeContainer.addView(BadgeView.this);
                    grandParent.addView(badgeContainer, index);
                }
                else if (target.getParent() == null) {
                    // With no parent nothing is wrapped and the badge stays detached; a parent
                    // that is not a ViewGroup takes neither branch.
                    LogUtil.e(getClass().getSimpleName(), "父View不存在");
                }
                target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void adjustLayout(View target, FrameLayout badgeContainer) {
        // tlp is the target's own params object, changed in place and given to the container, so
        // the container matches the grandparent's params type and layout rules.
        ViewGroup.LayoutParams tlp = target.getLayoutParams();
        int w = target.getWidth();
        int h = target.getHeight();

        // 容器大小等于目标View的大小加上边距
        tlp.width = w + offsetLeft + offsetRight;
        // For example, a 100×40 px target with offsets left 8, right 8, top 4 and bottom 0 gives a
        // 116×44 container, fixed in pixels even if the target was wrap content or match parent.
        tlp.height = h + offsetTop + offsetBottom;
        badgeContainer.setLayoutParams(tlp);
        // The container takes the target's id, so sibling layout rules in the grandparent now
        // refer to the container. The target keeps the same id too.
        badgeContainer.setId(target.getId());

        // 目标View在容器内的布局参数
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(w, h);
        // Inside the container the target keeps its measured size and is moved in by the offsets,
        // leaving room for the badge at the edges.
        flp.leftMargin = offsetLeft;
        flp.rightMargin = offsetRight;
        flp.topMargin = offsetTop;
        flp.bottomMargin = offsetBottom;
        target.setLayoutParams(flp);
    }

    // ==========================
    // 公用方法
    // ==========================

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number: 10
        // dp at density 2.75 is 27.5, which becomes 28. Negative results round toward zero
        // instead.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Uses the same rounding, but with scaledDensity, which includes the user's font scale.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    static void setRoundBackground(Context context, View view, int radius, int color) {
        // The radius is in dp. The eight values are the x and y radii of the four corners, and the
        // null inner shape keeps the rectangle solid.
        int radiusFloat = dp2px(context, radius);
        float[] outerRadii = new float[]{
                radiusFloat, radiusFloat, radiusFloat, radiusFloat,
                radiusFloat, radiusFloat, radiusFloat, radiusFloat};
        RoundRectShape shape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable bg = new ShapeDrawable(shape);
        bg.getPaint().setColor(color);

        view.setBackgroundDrawable(bg);
    }

    private void setCircleBackground(View view, int color) {
        CircleDrawable bg = new CircleDrawable(color);
        view.setBackgroundDrawable(bg);
    }

    /**
     * 自定义圆形Drawable
     */
    public class CircleDrawable extends Drawable {

        /**
         * Set in onBoundsChange; before any bounds are set it is 0, so nothing visible is drawn.
         */
        private int radius = 0;
        private final Paint paint;

        @Override
        public void draw(Canvas canvas) {
            Rect bound = getBounds();
            canvas.drawCircle(bound.centerX(), bound.centerY(),
                    radius, paint);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Half the shorter edge: bounds of 30×20 give radius 10, so the circle fits the height
            // and is centred.
            final int minEdge = Math.min(bounds.width(), bounds.height());
            this.radius = minEdge / 2;
        }

        public CircleDrawable(int color) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area outside the circle is left undrawn.
            return PixelFormat.TRANSLUCENT;
        }
    }

}
