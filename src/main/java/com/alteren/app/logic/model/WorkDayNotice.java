/*
 * Pairs a work day with its notice content, both strings that start null and pass through the
 * setters unchanged; nothing parses or checks the day.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 工作日提示
 *
 *
 */
public class WorkDayNotice implements Serializable{
	private static final long serialVersionUID = -1807931233152678288L;
	private String workDay = null;
	private String content = null;
	public WorkDayNotice() {
		
	}
	public String getWorkDay() {
		return workDay;
	}
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	
}
