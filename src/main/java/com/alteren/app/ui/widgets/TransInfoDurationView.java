/*
 * Draws three grey dots joined by two equal grey line segments along the vertical centre, computed
 * from the measured size on each draw. initPaints only creates the paints and sets the text size
 * in pixels.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 变现宝交易信息
 */
public class TransInfoDurationView extends View {

    private int pointRadius = 10;

    private int padding = 30;

    private int defaultTextSize = 12;

    private int currentTextSize;

    private Context context;

    private TextPaint textPaint;

    private Paint linePaint;


    public TransInfoDurationView(Context context) {
        this(context, null);
    }

    public TransInfoDurationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TransInfoDurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        this.context = context;
        linePaint = new Paint();
        textPaint = new TextPaint();
        defaultTextSize = spToPx(context, defaultTextSize);
        currentTextSize = defaultTextSize;
        textPaint.setTextSize(currentTextSize);
    }

    public int spToPx(Context context, float sp) {
        // The scaled density times sp, plus 0.5, rounds to the nearest pixel before the int cast
        // truncates. Example: density 3 and 12 sp give 36.5, which becomes 36.
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The first dot is centred one radius in, so its left edge touches x = 0.
        int start = pointRadius;
        linePaint.setColor(Color.GRAY);
        canvas.drawCircle(start, height / 2, pointRadius, linePaint);

        linePaint.setColor(Color.GRAY);
        // Half the width left after four paddings and six radii. Example: width 1080, padding 30,
        // radius 10 gives (1080 - 120 - 60) / 2 = 450. The dots then sit at 10, 540 and 1070, so
        // the last dot's edge lands exactly on 1080.
        int one = (width - padding * 4 - pointRadius * 6) / 2;
        linePaint.setStrokeWidth(6);
        //设置线的两端的笔触样式
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(start + pointRadius + padding,
                height / 2, start + pointRadius + padding + one, height / 2, linePaint);
        linePaint.setColor(Color.GRAY);
        linePaint.setColor(Color.GRAY);

        start = pointRadius * 3 + padding * 2 + one;
        canvas.drawCircle(start, height / 2, pointRadius, linePaint);

        linePaint.setColor(Color.GRAY);
        one = (width - padding * 4 - pointRadius * 6) / 2;
        linePaint.setStrokeWidth(6);
        //设置线的两端的笔触样式
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        start = padding * 3 + pointRadius * 4 + one;
        canvas.drawLine(start, height / 2, start + one, height / 2, linePaint);
        linePaint.setColor(Color.GRAY);

        start = pointRadius * 5 + padding * 4 + one * 2;
        canvas.drawCircle(start, height / 2, pointRadius, linePaint);
    }
}
