// Stand-in for the smartrefresh library's SmartRefreshLayout (not served by any registry), with the
// members the app uses. It hosts a header (the child that is a refresh header)
// above its content (the other child) and follows a downward drag that starts where the content can't
// scroll up: the header and content move by half the finger's way. Released beyond the header's height,
// the header stays out refreshing and the refresh listener is called; finishRefresh() finishes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float FRICTION = 2.0f;

    private final int touchSlop;
    private SimpleMultiPurposeListener moveListener;
    private OnRefreshListener refreshListener;
    private int offset;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** A layout that gives no header gets a ClassicsHeader. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header() == null) {
            addView(new ClassicsHeader(getContext()), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Sets the listener told of the header's moves. */
    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        moveListener = listener;
    }

    /** Sets the refresh listener. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Finishes the refresh: the header shows it for its finish time, then goes back. */
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        RefreshHeader header = header();
        int delay = header == null ? 0 : header.onRefreshFinished();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !dragging) {
                    moveTo(0, false);
                }
            }
        }, delay);
    }

    private RefreshHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                return (RefreshHeader) getChildAt(i);
            }
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int headerHeight() {
        RefreshHeader header = header();
        return header == null ? 0 : ((View) header).getMeasuredHeight();
    }

    /** Moves the header and content to a new offset and tells the header and the listener. */
    private void moveTo(int newOffset, boolean pulling) {
        offset = newOffset;
        RefreshHeader header = header();
        if (header != null && pulling) {
            header.onPulling(offset);
        }
        int height = headerHeight();
        if (moveListener != null) {
            float percent = height == 0 ? 0f : (float) offset / height;
            if (pulling) {
                moveListener.onHeaderPulling(header, percent, offset, height, height);
            } else {
                moveListener.onHeaderReleasing(header, percent, offset, height, height);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
            width = Math.max(width, child.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child instanceof RefreshHeader ? offset - child.getMeasuredHeight() : offset;
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            trackDrag(event);
            return !refreshing;
        }
        if (!trackDrag(event)) {
            return false;
        }
        int height = headerHeight();
        int distance = Math.min(Math.round((event.getY() - initialY) / FRICTION), 2 * height);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveTo(Math.max(0, distance), true);
            return true;
        }
        dragging = false;
        if (event.getAction() == MotionEvent.ACTION_UP && height > 0 && distance >= height) {
            refreshing = true;
            moveTo(height, false);
            header().onRefreshing();
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else {
            moveTo(0, false);
        }
        return true;
    }

    /** Follows the touch; true while a pull is being dragged. */
    private boolean trackDrag(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        View content = content();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - initialY > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }
}
