package com.alteren.app.ui.widgets.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播页的视图提供者：每页先 createView，再用该页的数据 updateUI。
 */
public interface BannerHolderCreator<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
