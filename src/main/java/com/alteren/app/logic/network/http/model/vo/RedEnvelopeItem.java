package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class RedEnvelopeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activityName = null;
    private String status = null;
    private String activityCode = null;
    private String id = null;
    private String userId = null;
    /** 红包本身；代码直接读这个字段 */
    public RedEnvelope redWrap = null;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
