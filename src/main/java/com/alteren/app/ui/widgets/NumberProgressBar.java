/*
 * Draws a horizontal progress bar along the bottom edge of the view, with a thumb bitmap riding on
 * the end of the filled part and a percentage label drawn over the thumb. The constructors read
 * the attributes and build the paints once. setProgress stores a value and invalidates, and each
 * onDraw calls updateLayout, which recomputes the label text, both bar rectangles, the thumb
 * position and the label position from the current size and padding before painting. The thumb
 * bitmap is mirrored once when the thumb fits inside the filled part and mirrored back when
 * progress returns to zero, and thumbFlipped records which way it currently faces.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NumberProgressBar extends View {

    /**
     * key for enclosing the progress value.
     */
    public static final String progressKey = "progress";

    /**
     * The progress value of the view.
     */
    private int maxProgress = 100;
    /**
     * Current value, between 0 and maxProgress; setProgress ignores values outside that range, but
     * the layout attribute is read without a check.
     */
    private float progress = 0;

    /**
     * Features of the color.
     */
    private int reachedBarColor = Color.rgb(0, 255, 255);
    private int unreachedBarColor = Color.rgb(255, 0, 255);
    private int textColor = Color.rgb(0, 0, 0);

    /**
     * Features of the size.
     */
    private float textSize = 0;
    /**
     * Bar thicknesses in pixels; each bar is anchored at the bottom edge of the view, with its top
     * this far above that edge.
     */
    private float reachedBarHeight = 0;
    private float unreachedBarHeight = 0;
    private Bitmap thumb = null;

    /**
     * Features of the tool class
     */
    private Paint reachedBarPaint = null;
    private Paint unreachedBarPaint = null;
    private Paint textPaint = null;
    private Paint thumbPaint = null;
    /**
     * Label such as "50%", rebuilt by updateLayout before each draw.
     */
    private String text = null;

    private RectF unreachedRect = new RectF(0, 0, 0, 0);
    private RectF reachedRect = new RectF(0, 0, 0, 0);

    private float textWidth = 0;
    private float textX = 0;
    private float textY = 0;
    private float thumbWidth = 0;
    private float thumbHeight = 0;
    private float thumbX = 0;
    private float thumbY = 0;
    private boolean drawUnreached = false;
    private boolean drawReached = false;
    /**
     * True while thumb holds the mirrored copy of the decoded bitmap.
     */
    private boolean thumbFlipped = false;

    /**
     * Used only to measure the label; its paint is not textPaint, so measurements follow the
     * TextView's own text size rather than textSize.
     */
    private TextView textView = null;

    /**
     * Inset in pixels applied at both ends of the bars and used to offset the thumb.
     */
    private int barMargin = 10;

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NumberProgressBar);
            // Styleable indices are positional: 1 max, 0 progress, 3 and 2 reached and unreached
            // colours, 4 and 5 reached and unreached heights, 6 text size, 7 text colour.
            maxProgress = typedArray.getInt(1, maxProgress);
            progress = typedArray.getInt(0, 0);

            reachedBarColor = typedArray.getColor(3, reachedBarColor);
            unreachedBarColor = typedArray.getColor(2, unreachedBarColor);
            textColor = typedArray.getColor(7, textColor);

            textSize = typedArray.getDimension(6, textSize);
            reachedBarHeight = typedArray.getDimension(4, reachedBarHeight);
            unreachedBarHeight = typedArray.getDimension(5, unreachedBarHeight);

            typedArray.recycle();
            // The thumb is decoded only when attributes are present, so the single-argument
            // constructor leaves it null and no thumb is drawn.
            thumb = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.bt_product_detaio_progress);
        }
        // Paints are built after the attributes so they pick up the configured colours and text
        // size.
        initPaints();
    }

    private void initPaints() {
        reachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedBarPaint.setColor(reachedBarColor);

        unreachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedBarPaint.setColor(unreachedBarColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);

        textView = new TextView(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout depends on getWidth, getHeight and progress, so it is recomputed on every draw
        // rather than cached.
        updateLayout();

        /// draw progress bar
        if (drawReached) {
            canvas.drawRect(reachedRect, reachedBarPaint);
        }
        if (drawUnreached) {
            canvas.drawRect(unreachedRect, unreachedBarPaint);
        }
        // draw thumb
        if (thumb != null) {
            canvas.drawBitmap(thumb, thumbX, thumbY, thumbPaint);
        }
        // Drawn last so the label sits on top of the thumb.
        canvas.drawText(text, textX, textY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(widthMeasureSpec, true);
        int height = measureDimension(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    /**
     * @param measureSpec :measure spec given by the parent
     * @param isWidth     :Judging whether they are wide
     * @return the measured size
     */
    private int measureDimension(int measureSpec, boolean isWidth) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();

        // For AT_MOST and UNSPECIFIED the base is the suggested minimum plus padding; under
        // AT_MOST the width takes the larger of that and the parent's limit, so the bar fills the
        // available width, while the height takes the smaller.
        if (mode != MeasureSpec.EXACTLY) {
            int result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    size = Math.max(result, size);
                } else {
                    size = Math.min(result, size);
                }
            } else {
                size = result;
            }
        }
        return size;
    }

    /**
     * Computes the percentage label and the positions of the bars, the thumb and the label.
     */
    private void updateLayout() {
        // Percentage as a float, e.g. progress 7.5 of 100 gives 7.5, which becomes "7.50"; values
        // of 10 or more are truncated to whole numbers, so 56.9 gives "56".
        float per = progress * 100 / maxProgress;
        String prepercent = String.valueOf(per);
        int n = prepercent.indexOf(".");
        if (per < 10) {
            // A single decimal digit is padded to two, then anything longer is cut to two
            // decimals, e.g. "3.14159" becomes "3.14".
            if (n > 0 && prepercent.length() - n == 2) {
                prepercent = prepercent + "0";
            }
            if (n > 0 && prepercent.length() - n > 2) {
                text = prepercent.substring(0, n + 3);
            }
        } else {
            text = String.valueOf((int) per);
        }
        text = text + "%";
        textWidth = textView.getPaint().measureText(text); //Text length
        Rect rect = new Rect();
        textView.getPaint().getTextBounds(text, 0, text.length(), rect);
        int textHeight = rect.height();
        int textLength = rect.width();
        // init thumb info
        if (thumb != null) {
            thumbWidth = thumb.getWidth();
            thumbHeight = thumb.getHeight();
        }

        // At zero the thumb sits at the left padding and the filled rectangle is given no positive
        // width.
        if (progress == 0) {
            drawReached = true;
            reachedRect.top = getHeight() - reachedBarHeight;
            reachedRect.bottom = getHeight();
            reachedRect.right = barMargin;
            reachedRect.left = getPaddingLeft() + barMargin;
            // position thumb
            thumbX = getPaddingLeft();
        } else {
            drawReached = true;
            reachedRect.left = getPaddingLeft() + barMargin;
            reachedRect.top = getHeight() - reachedBarHeight;
            // Filled width scales the content width by progress over max, then shifts by the left
            // padding and the margin; e.g. width 500, no padding, max 100, progress 50 gives 250 +
            // 0 + 10 = 260.
            reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (maxProgress * 1.0f) * progress + getPaddingLeft() + barMargin;
            reachedRect.bottom = getHeight();
            // Clamps the end so the fill stops barMargin short of the right padding; in the
            // example above, progress 100 would give 510 and is clamped to 490.
            if(reachedRect.right > (getWidth() - getPaddingRight() - barMargin)){
                reachedRect.right = getWidth() - getPaddingRight() - barMargin;
            }
            //position thumb center
            if(thumbWidth > reachedRect.right - barMargin){
                thumbX = reachedRect.right - barMargin;
            }else{
                if(!thumbFlipped){
                    thumb = rotateBitmap(thumb, 180);
                    thumbFlipped = true;
                }
                thumbX = reachedRect.right - thumbWidth + barMargin;
            }
        }

        // The thumb rests directly on top of the reached bar.
        thumbY = (getHeight() - reachedBarHeight) - thumbHeight;
        // The label is offset from the thumb's left edge by half the gap between 1.3 times the
        // thumb width and the label width, and is kept from starting left of the view.
        textX = thumbX + Math.abs((thumbWidth * 1.3f - textWidth) / 2);
        if(textX < 0){
            textX = 0;
        }
        // reset label y
        textY = thumbY + (textHeight + thumbHeight) / 2 - dpToPx(4); //reset label Y axis

        float offset = reachedRect.right;
        // The unreached bar starts where the fill ends and runs to barMargin short of the right
        // padding; it is skipped when the fill already reaches the right padding.
        if (offset >= getWidth() - getPaddingRight()) {
            drawUnreached = false;

        } else {
            drawUnreached = true;
            unreachedRect.left = offset;
            unreachedRect.right = getWidth() - getPaddingRight() - barMargin;
            unreachedRect.top = getHeight() - unreachedBarHeight;
            unreachedRect.bottom = getHeight() + unreachedBarHeight;
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // The thumb is mirrored back when progress returns to zero, and this happens before the
        // range check.
        if(progress == 0 && thumbFlipped){
            thumb = rotateBitmap(thumb, 180);
            thumbFlipped = false;
        }
        // Out-of-range values leave progress unchanged and cause no redraw.
        if (progress <= maxProgress && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    /**
     * Rotates the bitmap about its centre and mirrors it vertically.
     * The source is recycled when a new bitmap is created.
     * @param source bitmap to transform, may be null
     * @param angle  rotation in degrees
     * @return the transformed bitmap, or the source if nothing was done
     */
    public Bitmap rotateBitmap(Bitmap source, int angle){
        Bitmap bm = source;
        if(angle != 0 && bm != null){
            Matrix m = new Matrix();
            // A 180-degree turn followed by a vertical flip leaves the image mirrored left to
            // right.
            m.setRotate(angle, (float) bm.getWidth()/2, (float) bm.getHeight()/2);
            m.postScale(1.0F, -1.0F);
            Bitmap bm1 = null;
            try{
                bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
                // The source is recycled only when createBitmap returned a new object; on
                // OutOfMemoryError the untouched source is returned.
                if (source != bm1) {
                    bm.recycle();
                    bm = bm1;
                    bm1 = null;
                }
            }catch(OutOfMemoryError e){
            }
        }
        return bm;
    }

    public float dpToPx(float dp) {
        // Adds half a pixel to the scaled value, e.g. 4dp at density 2.0 gives 8.5.
        return (dp) * (this.getResources().getDisplayMetrics().density) + 0.5f;
    }

    public NumberProgressBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

}
