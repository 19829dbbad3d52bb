package com.alteren.app.module.share;

import java.io.Serializable;

/**
 * 分享参数: 标题, 文字, 网页地址, 缩略图地址或本地图片路径.
 */
public class ShareParams implements Serializable {

	private String title = null;
	private String text = null;
	private String url = null;
	private String imageUrl = null;
	private String imagePath = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImagePath() {
		return imagePath;
	}
}
