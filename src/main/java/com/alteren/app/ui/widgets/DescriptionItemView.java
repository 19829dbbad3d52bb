/*
 * A white row view that shows a DescriptionItem's title and content in two TextViews from
 * view_description_item. Every constructor inflates the layout first, so setItemBO can be called
 * right after construction, as the item constructor does.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.network.http.model.vo.DescriptionItem;

/**
 * 显示描述条目的标题和内容
 */
public class DescriptionItemView extends RelativeLayout {

    private TextView titleView = null;
    private TextView contentView = null;

    private DescriptionItem item = null;

    public DescriptionItemView(Context context) {
        super(context);
        initView();
    }

    public DescriptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DescriptionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public DescriptionItemView(Context context, DescriptionItem pItem) {
        this(context);
        setItemBO(pItem);
    }

    /**
     * 设置模块
     *
     * @param pItem 模块
     */
    public void setItemBO(DescriptionItem pItem) {
        // pItem must be non-null, because its getters are called directly on it.
        item = pItem;
        titleView.setText(item.getTitle());
        contentView.setText(item.getContent());
    }


    /**
     * 初始化布局
     */
    private void initView() {
        // With this view as root, inflate attaches the layout and returns this view itself, so the
        // white background covers the whole item view.
        View detailView = inflate(getContext(), R.layout.view_description_item, this);
        detailView.setBackgroundColor(Color.WHITE);
        contentView = (TextView) detailView.findViewById(R.id.tv_item_detail);
        titleView = (TextView) detailView.findViewById(R.id.tv_item_name);
    }
}
