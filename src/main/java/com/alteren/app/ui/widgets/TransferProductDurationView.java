/*
 * Draws a four-dot timeline: a start dot, a "today" dot, an end dot and a final dot. The free
 * width is split three fifths to the first span and two fifths to the last. Within the first span,
 * a progress line runs a third of the way to the today dot, and the remaining two thirds carry the
 * term text centred on the line, with the line cut away around it. The last span does the same for
 * cacheTerm. Titles sit above the line and values below it. textHeight is cached so the value row
 * can be placed without measuring on every draw.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.alteren.app.R;

/**
 * 变现宝项目周期
 */
public class TransferProductDurationView extends View {

    private Paint linePaint;

    private String todayLabel = "今天";

    private String todayDateValue = "_ _";

    private String startDate = "起息";

    private String endDate = "到期";

    private String cacheDate = "计划收款日";

    private String term = "365天";

    private String cacheTerm = "3个工作日";

    private String startDateValue = "_ _";

    private String endDateValue = "_ _";

    private String cacheDateValue = "_ _";

    /**
     * Computed in initPaints from the starting text size and again when the current text size is
     * set; onDraw uses it to place the value row.
     */
    private float textHeight;

    private int pointRadius = 10;

    private int padding = 30;

    private int defaultTextSize = 12;

    private int currentTextSize;

    private Context context;

    private TextPaint textPaint;

    private int firstCircleColor;

    private int secondCircleColor;

    private int thirdCircleColor;

    private int progressColor;

    private int segmentColor;

    private int dateTitleColor;

    private int dateValueColor;


    public TransferProductDurationView(Context context) {
        this(context, null);
    }

    public TransferProductDurationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TransferProductDurationView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        defaultTextSize = spToPx(context, defaultTextSize);
        currentTextSize = defaultTextSize;
        textPaint.setTextSize(currentTextSize);

        firstCircleColor = getResources().getColor(R.color.common_blue);
        secondCircleColor = getResources().getColor(R.color.common_gray);
        thirdCircleColor = getResources().getColor(R.color.common_gray);
        segmentColor = getResources().getColor(R.color.common_gray);
        progressColor = getResources().getColor(R.color.common_blue);

        dateTitleColor = getResources().getColor(R.color.common_text_gray);
        dateValueColor = getResources().getColor(R.color.common_black);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = fm.bottom - fm.top;
    }

    public static int spToPx(Context context, float sp) {
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int start = padding + pointRadius;
        linePaint.setColor(firstCircleColor);
        canvas.drawCircle(start, height / 2, pointRadius, linePaint);

        linePaint.setColor(progressColor);
        // Three fifths of the free width, which is the width minus six paddings and six radii.
        // Example: width 1080, padding 30, radius 10 leaves 840, so one = 504. Then twoHalf = (504
        // - 60 - 20) / 3 = 141 and the today dot lands at x = 261.
        int one = (width - padding * 6 - pointRadius * 6) * 3 / 5;
        int twoHalf = (one - padding * 2 - pointRadius * 2) / 3;
        int firstLineStartX = padding * 2 + pointRadius * 2;
        int firstLineStopX = firstLineStartX + twoHalf;
        canvas.drawLine(firstLineStartX, height / 2, firstLineStopX, height / 2, linePaint);
        linePaint.setColor(progressColor);

        int todayCircleX = padding + firstLineStopX + pointRadius;
        canvas.drawCircle(todayCircleX, height / 2, pointRadius, linePaint);

        // 期限文字两侧的线段
        linePaint.setColor(secondCircleColor);
        // Two thirds of the same inner span hold the term line; with the numbers above it runs
        // from 301 to 583, ending before the end dot at 624.
        int termWidth = (one - padding * 2 - pointRadius * 2) * 2 / 3;
        int textStart = padding + pointRadius + todayCircleX;
        // Stops 15 px before the term text's left x, which is computed the same way when the text
        // is drawn. The second segment starts 30 px after this point plus the text width, which is
        // 15 px past the text's right edge.
        int termLineStopX = (int) (termWidth / 2 + textStart - textPaint.measureText(term) / 2) - 15;
        canvas.drawLine(textStart, height / 2, termLineStopX, height / 2, linePaint);
        canvas.drawLine(30 + (termLineStopX + textPaint.measureText(term)), height / 2,
                textStart + termWidth, height / 2, linePaint);
        textPaint.setColor(dateTitleColor);
        // The today label and value start one padding left of the today dot's centre.
        int todayTextX = todayCircleX - padding;
        canvas.drawText(todayLabel, todayTextX, height / 2 - padding - pointRadius, textPaint);
        textPaint.setColor(dateValueColor);
        canvas.drawText(todayDateValue, todayTextX, (int) (height / 2 + textHeight + pointRadius + padding), textPaint);

        linePaint.setColor(secondCircleColor);
        // The end dot follows the first span. With the example numbers it sits at 624, and the
        // final dot at 1040, whose right edge leaves one padding of margin.
        int endCircleX = padding * 3 + pointRadius * 3 + one;
        canvas.drawCircle(endCircleX, height / 2, pointRadius, linePaint);

        // segmentColor draws only the last span, while secondCircleColor draws the term segments
        // and the end dot.
        linePaint.setColor(segmentColor);
        int cacheWidth = (width - padding * 6 - pointRadius * 6) * 2 / 5;
        linePaint.setStrokeWidth(6);
        //设置线的两端的笔触样式
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        start = padding * 4 + pointRadius * 4 + one;

        // twoHalf is reused here as the stop x of the line left of cacheTerm. The -15 sits inside
        // the cast, so each gap around that text is about 15 px.
        twoHalf = (int) (cacheWidth / 2 + start - textPaint.measureText(cacheTerm) / 2 - 15);
        canvas.drawLine(start, height / 2, twoHalf, height / 2, linePaint);
        canvas.drawLine(30 + (twoHalf + textPaint.measureText(cacheTerm)), height / 2, start + cacheWidth, height / 2, linePaint);

        linePaint.setColor(thirdCircleColor);
        int lastCircleX = padding * 5 + pointRadius * 5 + one + cacheWidth;
        canvas.drawCircle(lastCircleX, height / 2, pointRadius, linePaint);

        textPaint.setColor(dateTitleColor);
        int titleY = height / 2 - padding - pointRadius;
        // x = padding is the start dot's left edge. The end and final titles are shifted left by
        // their measured width, so they end at their dot's right edge.
        canvas.drawText(startDate, padding, titleY, textPaint);
        float width2End = textPaint.measureText(endDate);
        canvas.drawText(endDate, (int) (pointRadius + endCircleX - width2End), titleY, textPaint);
        float width2Cache = textPaint.measureText(cacheDate);
        canvas.drawText(cacheDate, (int) (pointRadius + lastCircleX - width2Cache), titleY, textPaint);

        float widthTerm = textPaint.measureText(term);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float stringheight = (fm.bottom - fm.top) / 2;
        // fm.top is negative, so this baseline puts the text box's vertical centre on the
        // timeline's centre line.
        float baseline = height / 2 - stringheight - fm.top;
        canvas.drawText(term, (int) (termWidth / 2 + textStart - widthTerm / 2), baseline, textPaint);
        float widthCacheTerm = textPaint.measureText(cacheTerm);
        canvas.drawText(cacheTerm, (int) (cacheWidth / 2 + start - widthCacheTerm / 2), baseline, textPaint);

        textPaint.setColor(dateValueColor);
        // Values share one baseline: the centre plus the cached textHeight, one radius and one
        // padding.
        canvas.drawText(startDateValue, padding, (int) (height / 2 + textHeight + pointRadius + padding), textPaint);
        float widthEndValue = textPaint.measureText(endDateValue);
        canvas.drawText(endDateValue, (int) (pointRadius + endCircleX - widthEndValue),
                (int) (height / 2 + textHeight + pointRadius + padding), textPaint);
        float widthCacheValue = textPaint.measureText(cacheDateValue);
        canvas.drawText(cacheDateValue, (int) (lastCircleX + pointRadius - widthCacheValue),
                (int) (height / 2 + textHeight + pointRadius + padding), textPaint);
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
        this.pointRadius = mPointRadius;
        postInvalidate();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        postInvalidate();
    }

    public void setDefaultTextSize(int defaultTextSize) {
        this.defaultTextSize = defaultTextSize;
        postInvalidate();

    }

    public void setmCurrentTextSize(int mCurrentTextSize) {
        this.currentTextSize = mCurrentTextSize;
        textPaint.setTextSize(currentTextSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // textHeight is recomputed with the new size because the value row's y depends on it.
        textHeight = fm.bottom - fm.top;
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

    public void setTodayDateValue(String todayDateValue) {
        this.todayDateValue = todayDateValue;
        postInvalidate();
    }

}
