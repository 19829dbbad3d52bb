/*
 * Holds one red packet entry as text fields plus an expiry flag, each read and written only
 * through its own accessor pair with no checks or conversion; unset text stays null and expire
 * starts false.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

public class UnknowRewardItem implements Serializable {
	/**
	 * Java checks this fixed value on deserialization; changing it makes earlier serialized
	 * entries unreadable.
	 */
	private static final long serialVersionUID = 1959102311503180786L;
	private String activityName = null; // 红包名称
	/**
	 * The text status and the boolean expire are separate fields; nothing here keeps them
	 * consistent, so they can disagree unless set together.
	 */
	private String status = null; // 红包状态
	private String receiveTimeStr = null; // 红包到期时间
	private String redType = null; // 红包类型
	private String code = null; // 红包code
	private String vaildStr = null; // 红包有效期说明
	private String rewardDetailId = null; // 红包Id
	private boolean expire = false; // 红包是否过期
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
	public String getReceiveTimeStr() {
		return receiveTimeStr;
	}
	public void setReceiveTimeStr(String receiveTimeStr) {
		this.receiveTimeStr = receiveTimeStr;
	}
	public String getRedType() {
		return redType;
	}
	public void setRedType(String redType) {
		this.redType = redType;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getVaildStr() {
		return vaildStr;
	}
	public void setVaildStr(String vaildStr) {
		this.vaildStr = vaildStr;
	}
	public String getRewardDetailId() {
		return rewardDetailId;
	}
	public void setRewardDetailId(String rewardDetailId) {
		this.rewardDetailId = rewardDetailId;
	}
	public boolean isExpire() {
		return expire;
	}
	public void setExpire(boolean expire) {
		this.expire = expire;
	}

}
