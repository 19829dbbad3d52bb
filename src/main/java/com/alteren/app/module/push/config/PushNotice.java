package com.alteren.app.module.push.config;

import java.io.Serializable;

/**
 * 推送通知: 推送消息body中系统通知的内容和提醒方式 (响铃, 振动, 可否清除).
 */
public class PushNotice implements Serializable {

	private String title = null;
	private String content = null;
	private boolean ring = false;
	private boolean vibrate = false;
	private boolean clearable = true;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isRing() {
		return ring;
	}

	public void setRing(boolean ring) {
		this.ring = ring;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public boolean isClearable() {
		return clearable;
	}

	public void setClearable(boolean clearable) {
		this.clearable = clearable;
	}
}
