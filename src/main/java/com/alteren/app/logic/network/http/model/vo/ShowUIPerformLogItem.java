package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 一条页面展示性能日志（ShowUIPerformLogReq 的列表项）。字段与 module.logs.model.ActionLog 相同，PeriodicUploader 按字段名转换。
 */
public class ShowUIPerformLogItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pageId = null;
    private String userId = null;
    private String deviceId = null;
    private String startTime = null;
    private String endTime = null;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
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
}
