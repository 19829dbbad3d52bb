package com.alteren.app.module.logs.model;

import java.io.Serializable;

/**
 * 页面访问日志 (含上一个页面).
 */
public class AddrBookEntry implements Serializable {

	private String sessionId;
	private String userId;
	private String pageId;
	private String lastPageId;
	private String startTime;
	private String finishTime;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getLastPageId() {
		return lastPageId;
	}

	public void setLastPageId(String lastPageId) {
		this.lastPageId = lastPageId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
}
