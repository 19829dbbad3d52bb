/*
 * Response model with three Strings, callTime, smsTime and deviceId, none initialized, so each
 * reads null until its setter runs. The times are kept as text and never parsed here.
 */
package com.alteren.app.logic.network.http.model.response;

public class DataSynchronizedStatedRsp extends BaseRsp{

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
