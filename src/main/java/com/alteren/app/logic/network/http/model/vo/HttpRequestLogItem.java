package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 一条网络请求日志（HttpRequestLogReq 的列表项）。字段与 module.logs.model.HttpRequestLog 相同，PeriodicUploader 按字段名转换。
 */
public class HttpRequestLogItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url = null;
    private String reqId = null;
    private String userId = null;
    private String deviceId = null;
    private String startTime = null;
    private String endTime = null;
    private long timeInterval;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }
}
