package com.alteren.app.ui.widgets.swipemenulistview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单列表的一行：第 0 个子视图是原本的行内容。
 */
public class SwipeMenuLayout extends FrameLayout {

    public SwipeMenuLayout(Context context, View contentView) {
        super(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return getChildAt(0);
    }
}
