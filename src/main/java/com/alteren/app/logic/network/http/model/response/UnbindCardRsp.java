/*
 * Holds one int unbind status. The default is 0, so a response that leaves the status out reads as
 * 0.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * comment：解绑返回
 */
public class UnbindCardRsp extends BaseRsp {

	public int unbindCardStatus = 0; // 解绑状态

	public int getUnbindCardStatus() {
		return unbindCardStatus;
	}

	public void setUnbindCardStatus(int unbindCardStatus) {
		this.unbindCardStatus = unbindCardStatus;
	}

}
