/*
 * Serializable result of a task request: a state code, buy result text, reward type and
 * description, a flag for whether the user has read certain notices, and a first-login marker.
 * rewardType starts at -1 rather than 0, so a fresh instance reads -1 until a type is set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 任务结果
 * 
 */
public class TaskResult implements Serializable {

	private static final long serialVersionUID = 4241458747576719283L;
	// 任务状态码
	private int state = 0;
	// 投资结果
	private String buyResult = null;
	//奖励卡卷类型
	private int rewardType = -1;
	/**
	 * Reward text that is null until set and not tied to rewardType.
	 */
	private String rewardDesc = null;
	//该用户是否已阅读过三个版本和大转盘规则公告
	private boolean isHave = false;
	//该用户是否首次登陆
	private int loginFirst = 0;
	
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getBuyResult() {
		return buyResult;
	}
	public void setBuyResult(String buyResult) {
		this.buyResult = buyResult;
	}
	public int getRewardType() {
		return rewardType;
	}
	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}
	public String getRewardDesc() {
		return rewardDesc;
	}
	public void setRewardDesc(String rewardDesc) {
		this.rewardDesc = rewardDesc;
	}
	public boolean isHave() {
		return isHave;
	}
	/**
	 * The bean-style pair isHave and setHave maps the field isHave to a property called have for
	 * tools that follow JavaBeans naming.
	 */
	public void setHave(boolean isHave) {
		this.isHave = isHave;
	}
	public int getLoginFirst() {
		return loginFirst;
	}
	/**
	 * loginFirst is an int, not a boolean, and starts at 0; callers define its values.
	 */
	public void setLoginFirst(int loginFirst) {
		this.loginFirst = loginFirst;
	}
	
}
