package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的条目，中间一行为选中项，松手后对齐到最近的条目。
 * offset 为选中行上下各显示的条目数，首尾用空行补齐以便第一项和最后一项也能滚到中间。
 */
public class WheelView extends ScrollView {

    /** Told the new index whenever the selection changes. */
    interface OnSelectedListener {
        void onSelected(int index);
    }

    private static final int SELECTED_COLOR = 0xFF33A7C4;

    private final LinearLayout itemsLayout;
    private final List<String> items = new ArrayList<String>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private OnSelectedListener selectedListener;
    private boolean pendingScroll;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }

    /** Number of rows shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        itemsLayout.removeAllViews();
        for (int i = 0; i < offset; i++) {
            itemsLayout.addView(createItem(""));
        }
        for (String item : items) {
            itemsLayout.addView(createItem(item));
        }
        for (int i = 0; i < offset; i++) {
            itemsLayout.addView(createItem(""));
        }
        applyWheelHeight();
        selectedIndex = 0;
        refreshColors();
        scrollTo(0, 0);
    }

    /** Selects the item at index and scrolls it into the middle row; out-of-range indexes are ignored. */
    public void setSeletion(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        select(index);
        // Before layout the scroll range is still empty, so the scroll is repeated in onLayout.
        pendingScroll = true;
        scrollTo(0, index * itemHeight);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingScroll) {
            pendingScroll = false;
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    /** The selected text, or null when there are no items. */
    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    private TextView createItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(text);
        return tv;
    }

    /** The wheel is exactly (2 * offset + 1) rows tall. */
    private void applyWheelHeight() {
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight * (offset * 2 + 1);
            requestLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyWheelHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.round((float) t / itemHeight);
        if (!pendingScroll && index >= 0 && index < items.size() && index != selectedIndex) {
            select(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Snaps to the row nearest to where the finger left the wheel.
            int index = Math.max(0, Math.min(items.size() - 1, Math.round((float) getScrollY() / itemHeight)));
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
        return handled;
    }

    private void select(int index) {
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        refreshColors();
        if (changed && selectedListener != null) {
            selectedListener.onSelected(index);
        }
    }

    private void refreshColors() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((TextView) itemsLayout.getChildAt(i)).setTextColor(i == selectedIndex + offset ? SELECTED_COLOR : Color.GRAY);
        }
    }
}
