package com.alteren.app.module.push.config;

import java.io.Serializable;

/**
 * 推送消息: 通知的标题, 内容和点击后的动作类型, 以JSON作为通知内容.
 */
public class PushMessage implements Serializable {

	private String title = null;
	private String content = null;
	private int actionType = 0;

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

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
}
