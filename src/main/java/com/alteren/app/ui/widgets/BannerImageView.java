/*
 * An ImageView that forwards each visibility change it receives to one optional listener, after
 * the framework has handled the change. setOnViewChanged replaces any earlier listener, and
 * passing null stops the callbacks.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 自定义ImageView，监听Visibility变化
 */
public class BannerImageView extends ImageView {
    public BannerImageView(Context context) {
        super(context);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityListener != null) {
            visibilityListener.onChanged();
        }
    }

    private VisibilityListener visibilityListener = null;

    //当View的Visibility变化时回调
    public interface VisibilityListener {
        /**
         * Takes no arguments, so a listener that needs the new visibility must read it from the
         * view.
         */
        public void onChanged();
    }

    public void setOnViewChanged(VisibilityListener listener) {
        this.visibilityListener = listener;
    }
}
