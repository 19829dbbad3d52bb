/*
 * Serializable bean holding three string settings, the call time, SMS time and device ID, all null
 * until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever the fields change.
 */
public class AppSettings implements Serializable {
	
	private String callTime;
	private String smsTime;	
	private String deviceId;
	

	public String getCallTime() {
		return callTime;
	}
	public void setCallTime(String callTime) {
		this.callTime = callTime;
	}
	public String getSmsTime() {
		return smsTime;
	}
	public void setSmsTime(String smsTime) {
		this.smsTime = smsTime;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
