package com.alteren.app.ui.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 文字中有一段可点击（如客服电话），点击时回调设置的监听器。
 */
public class ClicknableSpanTextView extends TextView {

    private static final int SPAN_COLOR = 0xFF33A7C4;

    private OnClickListener spanClickListener;

    public ClicknableSpanTextView(Context context) {
        super(context);
    }

    public ClicknableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClicknableSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called with this view when the span is clicked. */
    public void setSpanClickListener(OnClickListener listener) {
        this.spanClickListener = listener;
    }

    /** Shows text with [start, end) highlighted and clickable. */
    public void setSpanText(String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A disabled view shows the span but does not act on it.
                if (spanClickListener != null && isEnabled()) {
                    spanClickListener.onClick(ClicknableSpanTextView.this);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(SPAN_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    /** Same as setSpanText: the highlighted part is the clickable one. */
    public void highlightText(String text, int start, int end) {
        setSpanText(text, start, end);
    }
}
