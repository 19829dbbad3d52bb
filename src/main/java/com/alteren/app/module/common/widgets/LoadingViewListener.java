package com.alteren.app.module.common.widgets;

/**
 * 加载显示类事件监听器
 * 
 */
public abstract class LoadingViewListener {
	/**
	 * 重试
	 */
	public abstract void onRetry();

	/** 隐藏 **/
	public void onHidden() {

	}
}
