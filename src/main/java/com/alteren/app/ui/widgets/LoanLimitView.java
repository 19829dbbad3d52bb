/*
 * Draws a circular loan-limit gauge with centred text. It draws a full ring of gray tick marks and
 * an inner gray circle. On top of those it draws a blue arc and blue ticks whose length is set by
 * `progress`. The paints are built once in the constructor, and `onSizeChanged` records the view
 * size that every draw step uses for its radii. `onDraw` moves the origin to the centre, then
 * draws the text, the gray dial and the blue progress in that order, so blue covers gray. Each
 * text setter stores its value and calls `invalidate` so the next draw picks it up.
 */
package com.alteren.app.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.alteren.app.R;

/**
 * 借款金额等级表.
 * <lu>
 * <li>可更改数字</li>
 * <li>可更改字符</li>
 * </lu>
 */
public class LoanLimitView extends View {

    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private int width;
    private int height;
    private DisplayMetrics dm;
    // 描边宽度
    private static final int STROKE_WIDTH_DP = 2;

    /**
     * Measured in tick steps of 3 degrees, so 120 is a full circle; the default 75 sweeps 225
     * degrees.
     */
    private int progress = 75;
    private ValueAnimator animator;


    //开启动画
    private void startAnimation() {
        // Animates through the integer keyframes 0, 120 and 77: the gauge fills to 360 degrees,
        // then settles back to 231 degrees.
        animator = ObjectAnimator.ofInt(0, 120, 77);
        animator.setDuration(5000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the animated value into `progress`, and `invalidate` redraws
                // the arc and ticks at that value.
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setStartDelay(200);
        animator.start();
    }


    public LoanLimitView(Context context) {
        this(context, null);
    }


    public LoanLimitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoanLimitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaints();
    }

    /**
     * 描边画笔
     */
    private void initPaints() {
        dm = getResources().getDisplayMetrics();

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(getResources().getColor(R.color.color_limit_gray));
        // Converts 2dp to pixels with the screen density; at a density of 3 the stroke is 6px.
        ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, dm));

        // Copies the ring paint's stroke style, anti-aliasing and width, so only the colour
        // differs between gray and blue strokes.
        progressPaint = new Paint(ringPaint);
        progressPaint.setColor(getResources().getColor(R.color.color_limit_blue));

        textPaint = new Paint();
        // 添加阴影
        progressPaint.setShadowLayer(30, 0, 0, getResources().getColor(R.color.color_limit_blue_alpha));
        // With hardware acceleration a shadow layer on shapes is only drawn in software rendering,
        // so the view switches to a software layer to show the blue glow.
        setLayerType(View.LAYER_TYPE_SOFTWARE, progressPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the same value for both dimensions so the view is square; the radii below are
        // derived from `width` alone.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After this, all coordinates are relative to the view centre, which is why every drawing
        // method uses plus and minus offsets around zero.
        canvas.translate(width / 2, height / 2);

        // When the big centre text is null or empty, the whole text block is skipped, including
        // the line above it and the tip.
        if (!TextUtils.isEmpty(mCenterText)) {
            drawCenterTexts(canvas);
        }

        // The gray dial is drawn before the progress so the blue ticks and arc land on top of the
        // gray ones.
        drawTicks(canvas);


        drawProgressArc(canvas);
    }


    private String mCenterText = "最高10万";
    private String mAboveText = "最高可借";
    private String mBelowTextOne = "";
    private String mBelowTextTwo = "";
    private String mTipContent = "按日计息  随借随还";

    /**
     * 绘制中间的文字.
     */
    private void drawCenterTexts(Canvas canvas) {
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.color_limit_blue));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, dm));
        Paint.FontMetrics textPaintFontMetrics = textPaint.getFontMetrics();
        // Uses the full font box height, bottom minus top, of the 30sp text to space every other
        // line.
        float textPaintHeight = textPaintFontMetrics.bottom - textPaintFontMetrics.top;
        float textPaintWidth = textPaint.measureText(mCenterText);
        // The big text's baseline sits half a box height below centre; the small line above uses
        // the same offset upward.
        canvas.drawText(mCenterText, -textPaintWidth / 2, textPaintHeight / 2, textPaint);

        // `textPaint` is shared by all lines, so each block must set its own colour and size
        // before measuring.
        textPaint.setColor(getResources().getColor(R.color.color_limit_blue_shade));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        float aboveTextPaintWidth = textPaint.measureText(mAboveText);
        canvas.drawText(mAboveText, -aboveTextPaintWidth / 2, -textPaintHeight / 2, textPaint);

        // Both lower lines are drawn only when both are non-empty; if exactly one is set, nothing
        // appears under the centre text.
        if (!TextUtils.isEmpty(mBelowTextOne) && !TextUtils.isEmpty(mBelowTextTwo)) {

            textPaint.setColor(getResources().getColor(R.color.color_limit_gray));
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
            Paint.FontMetrics belowTextPaintFontMetrics = textPaint.getFontMetrics();
            float belowTextPaintHeight = belowTextPaintFontMetrics.bottom - belowTextPaintFontMetrics.top;
            float belowTextPaintOneWidth = textPaint.measureText(mBelowTextOne);
            // Baselines sit 1.5 and 2.5 small-line heights below the big text's box height,
            // leaving one small line between them.
            canvas.drawText(mBelowTextOne, -belowTextPaintOneWidth / 2, (float) (textPaintHeight + 1.5 * belowTextPaintHeight), textPaint);

            float belowTextPaintTwoWidth = textPaint.measureText(mBelowTextTwo);
            canvas.drawText(mBelowTextTwo, -belowTextPaintTwoWidth / 2, (float) (textPaintHeight + 2.5 * belowTextPaintHeight), textPaint);
        } else if (TextUtils.isEmpty(mBelowTextOne) && TextUtils.isEmpty(mBelowTextTwo)) {
            if (!TextUtils.isEmpty(mTipContent)) {
                textPaint.setColor(getResources().getColor(R.color.common_black));
                textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
                Paint.FontMetrics belowTextPaintFontMetrics = textPaint.getFontMetrics();
                float belowTextPaintHeight = belowTextPaintFontMetrics.bottom - belowTextPaintFontMetrics.top;
                float belowTextPaintOneWidth = textPaint.measureText(mTipContent);
                canvas.drawText(mTipContent, -belowTextPaintOneWidth / 2, textPaintHeight + belowTextPaintHeight, textPaint);
            }

        }
    }

    /**
     * 当前的进度刻度圆.
     */
    private void drawProgressArc(Canvas canvas) {
        // The arc radius is 24dp inside the outer edge. The ticks span the outer 18dp, so a 6dp
        // gap separates them.
        float radius = width / 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
        float left = -radius;
        float top = -radius;
        float right = radius;
        float bottom = radius;
        RectF arcRectF = new RectF(left, top, right, bottom);
        canvas.save();
        canvas.rotate(-90);
        // After rotating by -90 degrees, angle 0 points up. The arc therefore starts 120 degrees
        // clockwise from the top, matching the first blue tick. With progress 75 it sweeps 225
        // degrees.
        canvas.drawArc(arcRectF, 120, progress * 3, false, progressPaint);
        canvas.restore();


        // Inclusive bound: progress 75 draws 76 blue ticks, at 120 to 345 degrees; angles past 360
        // wrap around the dial.
        for (int i = 0; i <= progress; i++) {
            canvas.save();
            canvas.rotate(i * 3 + 120, 0, 0);
            // Each tick runs from the outer edge (-width/2) inward by 18dp along the rotated
            // vertical axis.
            canvas.drawLine(0, -width / 2, 0, -width / 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm), progressPaint);
            canvas.restore();
        }
    }

    /**
     * 默认刻度盘
     */
    private void drawTicks(Canvas canvas) {
        // 120 ticks at 3 degrees each cover the full circle, starting at the top.
        for (int i = 0; i < 120; i++) {
            canvas.save();
            canvas.rotate(i * 3, 0, 0);
            canvas.drawLine(0, -width / 2, 0, -width / 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm), ringPaint);
            canvas.restore();
        }

        canvas.drawCircle(0, 0, width / 2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm), ringPaint);
    }


    /**
     * 设置中间大字的内容.
     *
     * @param mCenterText 中间那个数字.
     */
    public void setmCenterText(String mCenterText) {
        this.mCenterText = mCenterText;
        invalidate();
    }

    /**
     * 上面一行小字的内容.
     *
     * @param mAboveText 上面一行小字.
     */
    public void setmAboveText(String mAboveText) {
        this.mAboveText = mAboveText;
        invalidate();
    }

    /**
     * 下面第一行的内容.
     *
     * @param mBelowTextOne 下面第一行内容.
     */
    public void setmBelowTextOne(String mBelowTextOne) {
        this.mBelowTextOne = mBelowTextOne;
        invalidate();
    }

    /**
     * 下面第二行的内容.
     *
     * @param mBelowTextTwo 下面第二行的内容.
     */
    public void setmBelowTextTwo(String mBelowTextTwo) {
        this.mBelowTextTwo = mBelowTextTwo;
        invalidate();
    }

    /**
     * 提示内容.
     *
     * @param mTipContent 提示内容.
     */
    public void setmTipContent(String mTipContent) {
        this.mTipContent = mTipContent;
        // Clearing both lower lines makes `drawCenterTexts` take the tip branch.
        mBelowTextOne = "";
        mBelowTextTwo = "";
        invalidate();
    }
}
