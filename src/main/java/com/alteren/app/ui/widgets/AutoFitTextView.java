/*
 * Shrinks a TextView's text until it fits the padded view area, letting the text wrap onto as many
 * lines as the height allows. The constructor copies the view's paint into a private TextPaint
 * that is used only for measuring, and it picks a starting size. onTextChanged and onSizeChanged
 * both rerun the fit, with the current or the new dimensions. The chosen size is applied in pixels
 * through setTextSize.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 可自适应被调整大小的文字控件
 */
public class AutoFitTextView extends TextView {
    private TextPaint textPaint = null;
    private float currentTextSize;
    private float minFitSize;//自适应文字尺寸不能小于这个值
    private static float minTextSize = 15f;//最小的文本尺寸
    private static float maxTextSize = 32f * 2;//最大的文本尺寸

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    private void initPaint() {
        this.textPaint = new TextPaint();
        this.textPaint.set(this.getPaint());
        //当前文字尺寸不大于最小尺寸时，使用最大尺寸。
        this.currentTextSize = this.getTextSize();
        // When the view's own size is 15 or less, fitting starts from 64 instead, which gives the
        // loop room to shrink.
        if (this.currentTextSize <= minTextSize) {
            this.currentTextSize = AutoFitTextView.maxTextSize;
        }
        this.minFitSize = AutoFitTextView.minTextSize;
    }

    /**
     * 调整文字的尺寸并且处理多行的情况
     *
     * @param text            文字内容
     * @param containerWith   包含元素的宽
     * @param containerHeight 包含元素的高
     */
    private void fitText(String text, int containerWith, int containerHeight) {
        // Before layout the view measures 0 by 0, so calls from onTextChanged at that point return
        // without changing anything.
        if (containerWith <= 0 || containerHeight <= 0) {
            return;
        }
        int maxWidth = containerWith - getPaddingLeft() - getPaddingRight();
        int maxHeight = containerHeight - getPaddingBottom() - getPaddingTop();

        float spacingMult = 1.0f;
        float spacingAdd = 0.0f;

        if (Build.VERSION.SDK_INT > 16) {// 仅在API 16以上读取行间距
            spacingMult = this.getLineSpacingMultiplier();
            spacingAdd = this.getLineSpacingExtra();
        }

        float targetTextSize = currentTextSize;
        this.textPaint.setTextSize(targetTextSize);

        int maxLine = 1;
        int line = 1;
        int maxSingleLineWidth = maxWidth;

        // Example: padded area 200 by 100 px, line height 40, text 500 px wide at size 64. The
        // height allows 2 lines, so the width budget grows to 400 and the text is measured again.
        // It is still too wide and the line count stays 2, so each pass drops the size by 1 until
        // the text measures under 400 or reaches the 15 floor.
        while (targetTextSize > minFitSize) {
            int singleLineWidth = (int) this.textPaint.measureText(text);
            int singleLineHeight = roundToInt(this.textPaint.getFontMetricsInt(null) * spacingMult + spacingAdd);
            if (singleLineWidth < maxSingleLineWidth) {
                break;
            }

            line = (maxHeight / singleLineHeight);
            if (line > maxLine) {
                // 容纳更多行时，按多行总宽度重新比较
                maxSingleLineWidth = maxWidth * line;
                maxLine = line;
                continue;
            }
            targetTextSize -= 1.0f;
            if (targetTextSize <= minFitSize) {
                targetTextSize = minFitSize;
                break;
            }
            this.textPaint.setTextSize(targetTextSize);
        }

        // Only a fit that needed two or more lines switches the view to multi-line with that many
        // lines; a one-line fit leaves the line settings as they were.
        if (line >= 2) {
            setSingleLine(false);
            this.setMaxLines(line);
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fitText(text.toString(), getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw,
                                 int oldh) {
        // Refits only when a dimension actually changed.
        if (w != oldw || h != oldh) {
            fitText(getText().toString(), w, h);
        }
    }

    /**
     * Rounds to the nearest int in 24-bit fixed point: scale by 2^24, add half a unit (2^23), then
     * shift back. For example, 37.6 gives 38 and 37.4 gives 37.
     */
    public static int roundToInt(float v) {
        return (int) (((long) (v * (1 << 24)) + (1L << 23)) >> 24);
    }

}
