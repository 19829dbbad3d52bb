package com.alteren.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alteren.app.ui.widgets.swipemenulistview.SwipeMenuAdapter;

/**
 * 带刷新头的侧滑菜单列表：第 0 行是刷新头，设置的 adapter 被包进 SwipeMenuAdapter，每行放在 SwipeMenuLayout 里。
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new TextView(context), null, false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }
}
