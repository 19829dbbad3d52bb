package com.alteren.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用条目：左边标题，右边说明文字。
 */
public class CommonItemView extends LinearLayout {

    private TextView titleText;
    private TextView descText;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        descText = new TextView(context);
        descText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(descText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setDesc(CharSequence desc) {
        descText.setText(desc);
    }

    public CharSequence getDesc() {
        return descText.getText();
    }

    public void setDescColor(int color) {
        descText.setTextColor(color);
    }
}
