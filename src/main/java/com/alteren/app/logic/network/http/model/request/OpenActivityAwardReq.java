/*
 * Carries one reward detail id for opening an activity award; it starts null, and the setter
 * stores any value.
 */
package com.alteren.app.logic.network.http.model.request;

public class OpenActivityAwardReq extends BaseReq {

	/** serialVersionUID */
	private static final long serialVersionUID = 3782252592860383550L;

	/**奖励ID */
	private String rewardDetailId = null;

	public String getRewardDetailId() {
		return rewardDetailId;
	}

	public void setRewardDetailId(String rewardDetailId) {
		this.rewardDetailId = rewardDetailId;
	}

}
