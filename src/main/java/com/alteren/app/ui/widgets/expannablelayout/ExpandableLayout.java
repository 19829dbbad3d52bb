package com.alteren.app.ui.widgets.expannablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可展开/收起的布局：收起时高度为 0，展开时恢复内容高度，可带高度动画。
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION = 300L;

    private boolean expanded = false;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts collapsed.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animate) {
        if (expanded) {
            return;
        }
        expanded = true;
        setVisibility(VISIBLE);
        measure(MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(0, getMeasuredHeight(), animate);
    }

    public void collapse(boolean animate) {
        if (!expanded) {
            return;
        }
        expanded = false;
        animateHeight(getHeight(), 0, animate);
    }

    private void animateHeight(int from, final int to, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        if (!animate || from == to) {
            finish(to);
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    finish(to);
                } else {
                    setHeight(height);
                }
            }
        });
        animator.start();
    }

    /** Expanded ends at wrap_content so later content changes still fit; collapsed ends hidden. */
    private void finish(int to) {
        if (expanded) {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setHeight(to);
            setVisibility(GONE);
        }
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
