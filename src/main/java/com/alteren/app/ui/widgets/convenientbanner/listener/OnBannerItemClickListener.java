package com.alteren.app.ui.widgets.convenientbanner.listener;

/**
 * 轮播页点击回调，position 为数据列表中的位置。
 */
public interface OnBannerItemClickListener {

    void onItemClick(int position);
}
