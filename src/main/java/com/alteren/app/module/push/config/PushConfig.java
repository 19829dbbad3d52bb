/*
 * Serializable holder for a single flag about updating rewards, false until changed through its
 * setter.
 */
package com.alteren.app.module.push.config;

import java.io.Serializable;

/**
 * 推送配置
 */
public class PushConfig implements Serializable {

	/** 更新积分 */
	private boolean updateRewards = false;

	public boolean isUpdateRewards() {
		return updateRewards;
	}

	public void setUpdateRewards(boolean updateRewards) {
		this.updateRewards = updateRewards;
	}
}
