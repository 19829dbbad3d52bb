// Stand-in for the app's fork of the pull-to-refresh library (com.handmark.pulltorefresh, not served
// by any registry): the header or footer shown while pulling and refreshing, an icon (a plain grey
// dot) beside a label that tells the state.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoadingLayout extends LinearLayout implements ILoadingLayout {
    /** Height of the layout while refreshing; a pull released beyond it starts a refresh. */
    final int refreshHeight;
    private final ImageView icon;
    private final TextView label;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在刷新...";

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        refreshHeight = Math.round(60 * density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.GRAY);
        int size = Math.round(20 * density);
        dot.setSize(size, size);
        icon = new ImageView(context);
        icon.setImageDrawable(dot);
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        label.setPadding(Math.round(8 * density), 0, 0, 0);
        addView(icon);
        addView(label);
        setState(false, false);
    }

    void setState(boolean pastRefreshHeight, boolean refreshing) {
        label.setText(refreshing ? refreshingLabel : pastRefreshHeight ? releaseLabel : pullLabel);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        setState(false, false);
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    @Override
    public void showHeadIcon() {
        icon.setVisibility(VISIBLE);
    }
}
