package com.alteren.app.module.webbrowser.widgets;

import android.view.View;
import android.widget.ProgressBar;

/**
 * 网页加载进度条: 加载中显示进度, 加载完成(100)后隐藏.
 */
public class WebProgressBar {

	private final ProgressBar progressBar;

	public WebProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
	}
}
