/*
 * Draws a horizontal timeline of four dots joined by three line segments on one canvas row, with a
 * title row above and a value row below. Each constructor chains to initPaints, which builds the
 * paints, converts the starting text size and loads the colours from resources. onDraw then lays
 * everything out from the measured width and height and splits the free width between the segments
 * in the ratio 1:4:2. Each setter stores a field and calls postInvalidate, so the change appears
 * on the next draw.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.module.common.widgets.badge.BadgeView;

/**
 * 期限产品项目周期
 */
public class TermProductDurationView extends View {

    private TextPaint textPaint;

    private Paint linePaint;

    /**
     * Field initializers run after the View super constructor returns, so getContext() already has
     * a value here; the labels start as string resources and can be replaced through the setters.
     */
    private String startDate = getContext().getString(R.string.bear_interest_day);

    private String endDate = getContext().getString(R.string.end_date_duration_view);

    private String cacheDate = getContext().getString(R.string.plan_receipt_day);

    private String term = getContext().getString(R.string.default_invest_time_duration_view);

    private String cacheTerm = "";

    private String raiseDate = getContext().getString(R.string.start_raise_duration_view);

    /**
     * Placeholder shown in the value row until a real value is set.
     */
    private String startDateValue = "_ _";

    private String endDateValue = "_ _";

    private String cacheDateValue = "_ _";

    private String raiseDateValue = "_ _";

    private String raiseDuration = "_ _";

    /**
     * Dot radius and padding are raw pixels and are not scaled by density; onDraw derives every x
     * position from them.
     */
    private int pointRadius = 10;

    private int padding = 15;

    /**
     * Starts in sp units; initPaints overwrites it with the result of BadgeView.sp2px, and that
     * result also becomes currentTextSize.
     */
    private int defaultTextSize = 12;

    private int currentTextSize;

    private Context context;

    private int firstCircleColor;

    private int secondCircleColor;

    private int thirdCircleColor;

    private int fourthCircleColor;

    private int dateTitleColor;

    private int dateValueColor;


    public TermProductDurationView(Context context) {
        this(context, null);
    }

    public TermProductDurationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TermProductDurationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        this.context = context;
        linePaint = new Paint();
        textPaint = new TextPaint();
        linePaint.setStrokeWidth(6);
        //设置线的两端的笔触样式
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        defaultTextSize = BadgeView.sp2px(context, defaultTextSize);
        currentTextSize = defaultTextSize;
        textPaint.setTextSize(currentTextSize);

        firstCircleColor = getResources().getColor(R.color.common_blue);
        secondCircleColor = getResources().getColor(R.color.common_gray);
        thirdCircleColor = getResources().getColor(R.color.common_gray);
        fourthCircleColor = getResources().getColor(R.color.common_gray);

        dateTitleColor = getResources().getColor(R.color.common_text_gray);
        dateValueColor = getResources().getColor(R.color.common_black);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        textPaint.setColor(dateTitleColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();

        // Free width left after eight paddings and eight radii around the four dots, later cut
        // into sevenths. Example: width 1080, padding 15, radius 10 gives 1080 - 120 - 80 = 880,
        // so the segments are 125, 502 and 251 px after int truncation.
        float everyWidth = width - padding * 8 - pointRadius * 8;
        int start = padding + pointRadius;

        // Each of the first three circles and the segment after it share that circle's colour; the
        // last circle uses fourthCircleColor.
        linePaint.setColor(firstCircleColor);
        canvas.drawCircle(start, height / 2, pointRadius, linePaint);

        linePaint.setColor(firstCircleColor);
        // Each x is the previous x plus one padding and one radius, which leaves a padding-wide
        // gap between a dot's edge and the line. With the numbers above, the dots sit at 25, 200,
        // 752 and 1053, and the last dot's right edge is 1063.
        int firstLineStartX = pointRadius + start + padding;
        int firstLineStopX = firstLineStartX + (int) (everyWidth / 7);
        canvas.drawLine(firstLineStartX, height / 2, firstLineStopX, height / 2, linePaint);
        linePaint.setColor(secondCircleColor);

        int secondCircleX = padding + firstLineStopX + pointRadius;
        canvas.drawCircle(secondCircleX, height / 2, pointRadius, linePaint);
        linePaint.setColor(secondCircleColor);
        int secondLineStartX = padding + secondCircleX + pointRadius;
        int stopX = secondLineStartX + (int) (4 * everyWidth / 7);
        canvas.drawLine(secondLineStartX, height / 2, stopX, height / 2, linePaint);
        linePaint.setColor(thirdCircleColor);
        int lastCircleX = padding + stopX + pointRadius;
        canvas.drawCircle(lastCircleX, height / 2, pointRadius, linePaint);
        int lineStartX = padding + lastCircleX + pointRadius;
        int lineStopX = lineStartX + (int) (2 * everyWidth / 7);
        canvas.drawLine(lineStartX, height / 2, lineStopX, height / 2, linePaint);
        linePaint.setColor(fourthCircleColor);
        int lastCircle = padding + lineStopX + pointRadius;
        canvas.drawCircle(lastCircle, height / 2, pointRadius, linePaint);

        // Title baselines sit one text height above the centre line and value baselines one text
        // height plus two paddings below it. Example: height 200 and text height 40 give 60 and
        // 170.
        int textHeight = (int) (fm.bottom - fm.top);
        int topHeight = height / 2 - textHeight;
        int bottomHeight = textHeight + height / 2 + padding * 2;

        textPaint.setColor(firstCircleColor);
        // The first two labels start at their dot's left edge. The last two are shifted left by
        // their measured width, so they end at their dot's right edge and stay inside the view.
        canvas.drawText(raiseDate, start - pointRadius, topHeight, textPaint);
        textPaint.setColor(dateTitleColor);
        canvas.drawText(startDate, secondCircleX - pointRadius, topHeight, textPaint);
        canvas.drawText(endDate, lastCircleX - textPaint.measureText(endDate) + pointRadius, topHeight, textPaint);
        canvas.drawText(cacheDate, pointRadius + lastCircle - textPaint.measureText(cacheDate), topHeight, textPaint);

        textPaint.setColor(dateValueColor);
        textPaint.setColor(firstCircleColor);
        // The raise value keeps the first circle's colour, the same colour as its title above.
        canvas.drawText(raiseDateValue, start - pointRadius, bottomHeight, textPaint);
        textPaint.setColor(dateValueColor);
        canvas.drawText(startDateValue, secondCircleX - pointRadius, bottomHeight, textPaint);
        canvas.drawText(endDateValue, lastCircleX - textPaint.measureText(endDateValue) + pointRadius, bottomHeight, textPaint);
        canvas.drawText(cacheDateValue, lastCircle + pointRadius - textPaint.measureText(cacheDateValue), bottomHeight, textPaint);
    }


    public void setRaiseDate(String raiseDate) {
        // postInvalidate only schedules a redraw, and it may also be called off the UI thread.
        this.raiseDate = raiseDate;
        postInvalidate();
    }

    public void setRaiseDateValue(String raiseDateValue) {
        this.raiseDateValue = raiseDateValue;
        postInvalidate();
    }

    public void setRaiseDuration(String raiseDuration) {
        this.raiseDuration = raiseDuration;
        postInvalidate();
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
        postInvalidate();
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
        postInvalidate();
    }

    public void setCacheDate(String cacheDate) {
        this.cacheDate = cacheDate;
        postInvalidate();
    }

    public void setTerm(String term) {
        this.term = term;
        postInvalidate();
    }

    public void setCacheTerm(String cacheTerm) {
        this.cacheTerm = cacheTerm;
        postInvalidate();
    }


    public void setStartDateValue(String startDateValue) {
        this.startDateValue = startDateValue;
        postInvalidate();
    }

    public void setEndDateValue(String endDateValue) {
        this.endDateValue = endDateValue;
        postInvalidate();
    }

    public void setCacheDateValue(String cacheDateValue) {
        this.cacheDateValue = cacheDateValue;
        postInvalidate();
    }

    public void setmPointRadius(int mPointRadius) {
        // A new radius or padding changes everyWidth and every x position on the next draw.
        this.pointRadius = mPointRadius;
        postInvalidate();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        postInvalidate();
    }

    public void setDefaultTextSize(int defaultTextSize) {
        // The stored value is not applied to textPaint here; the drawn size follows
        // setmCurrentTextSize.
        this.defaultTextSize = defaultTextSize;
        postInvalidate();

    }

    public void setmCurrentTextSize(int mCurrentTextSize) {
        this.currentTextSize = mCurrentTextSize;
        // The paint is updated at once because onDraw reads the font metrics from textPaint on
        // every draw.
        textPaint.setTextSize(mCurrentTextSize);
        postInvalidate();
    }

    public void setmContext(Context mContext) {
        this.context = mContext;
        postInvalidate();
    }

    public void setmFirstCircleColor(int mFirstCircleColor) {
        this.firstCircleColor = mFirstCircleColor;
        postInvalidate();
    }

    public void setmSecondCircleColor(int mSecondCircleColor) {
        this.secondCircleColor = mSecondCircleColor;
        postInvalidate();
    }

    public void setmThirdCircleColor(int mThirdCircleColor) {
        this.thirdCircleColor = mThirdCircleColor;
        postInvalidate();
    }

    public void setmDateTitleColor(int mDateTitleColor) {
        this.dateTitleColor = mDateTitleColor;
        postInvalidate();
    }

    public void setmDateValueColor(int mDateValueColor) {
        this.dateValueColor = mDateValueColor;
        postInvalidate();
    }
}
