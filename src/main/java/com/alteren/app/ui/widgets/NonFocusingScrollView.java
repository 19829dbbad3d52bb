/*
 * A ScrollView that never passes focus to its children when focus is requested for it.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Overrides the default ScrollView to prevent any children views from receiving unwanted focus.
 */
public class NonFocusingScrollView extends ScrollView {
    public NonFocusingScrollView(Context context) {
        super(context);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Reports that focus was handled without giving it to any child, so requesting focus here
        // moves it to no descendant, and with the default focus order the scroll view itself does
        // not take it either.
        return true;
    }
}
