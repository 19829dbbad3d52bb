package com.alteren.app.ui.widgets.ripple;

import android.content.Context;
import android.util.AttributeSet;

import com.alteren.app.module.common.widgets.badge.BadgeView;
import com.alteren.app.ui.widgets.CommonItemView;

/**
 * 带水波纹点击效果的通用条目，标题旁可挂一个角标。
 */
public class RippleCommonItemView extends RippleLayout {

    private final CommonItemView itemView;
    private final BadgeView badgeView;

    public RippleCommonItemView(Context context) {
        this(context, null);
    }

    public RippleCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemView = new CommonItemView(context);
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        badgeView = new BadgeView(context);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeParams.addRule(CENTER_VERTICAL);
        badgeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(badgeView, badgeParams);
        badgeView.setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        itemView.setTitle(title);
    }

    public void setDesc(CharSequence desc) {
        itemView.setDesc(desc);
    }

    public CharSequence getDesc() {
        return itemView.getDesc();
    }

    public void setDescColor(int color) {
        itemView.setDescColor(color);
    }

    /** The badge that BadgeManager shows and hides for this item. */
    public BadgeView getBadgeView() {
        return badgeView;
    }
}
