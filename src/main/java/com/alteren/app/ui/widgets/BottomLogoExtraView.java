/*
 * A RelativeLayout that inflates the shared certificate layout into itself and changes which line
 * shows: it hides the detail link and makes the extra text visible. Every constructor runs the
 * same setup, so creating it from XML or from code gives the same result.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.alteren.app.R;

/**
 * 底部经济牌照视图
 */
public class BottomLogoExtraView extends RelativeLayout {
    public BottomLogoExtraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BottomLogoExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomLogoExtraView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.inc_ym_certificate_provide, this);
        findViewById(R.id.tv_goto_detail).setVisibility(View.GONE);
        findViewById(R.id.tv_extra).setVisibility(View.VISIBLE);
    }
}
