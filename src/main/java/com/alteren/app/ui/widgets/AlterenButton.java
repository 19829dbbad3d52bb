/*
 * A Button that records a click through LogManager.logError, passing the hosting context's class
 * name and a description of this view, when the click is handled and its needBehavior flag is set.
 * The flag is read from the AlterenButton styleable when the view is built from XML attributes,
 * and setNeedBehavior can change it later.
 */
package com.alteren.app.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.ui.util.ViewUtils;

/**
 * 对一些特殊的Button做一些特殊的处理：点击时可记录用户行为
 */
public class AlterenButton extends Button {

    /**
     * 是否需要做用户行为记录
     */
    private boolean needBehavior;

    public AlterenButton(Context context) {
        super(context);

        loadAttributes(context, null);
    }

    public AlterenButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs);
    }

    public AlterenButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AlterenButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        loadAttributes(context, attrs);
    }

    /**
     * With no attributes, as from the one-argument constructor, the flag keeps its default of
     * false.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AlterenButton);

            // Index 0 is the first attribute of the AlterenButton styleable. Reordering that
            // styleable changes which attribute is read.
            needBehavior = array.getBoolean(0, false);

            array.recycle();
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick returns true only when a click listener was called, so a button with
        // no listener never records anything; the result is passed back unchanged.
        boolean clicked = super.performClick();

        if (clicked && isNeedBehavior()) {
            // 记录用户行为
            LogManager.logError(getContext().getClass().getName(), ViewUtils.getViewDescription(this));
        }

        return clicked;
    }

    public boolean isNeedBehavior() {
        return needBehavior;
    }

    public void setNeedBehavior(boolean needBehavior) {
        this.needBehavior = needBehavior;
    }
}
