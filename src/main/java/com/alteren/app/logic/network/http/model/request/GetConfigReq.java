package com.alteren.app.logic.network.http.model.request;

/**
 * 获取配置信息请求包：屏幕宽高，服务器据此选择闪屏图片的尺寸
 */
public class GetConfigReq extends BaseReq {
	private static final long serialVersionUID = 1L;

	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
