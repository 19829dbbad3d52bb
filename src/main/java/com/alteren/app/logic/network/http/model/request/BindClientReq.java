/*
 * Holds a push client id and an int push type for binding a device to a push service.
 */
package com.alteren.app.logic.network.http.model.request;

public class BindClientReq extends BaseReq {
	private String pushClientId = null;
	/**
	 * Defaults to 0, while OrderApi.bindClient takes the type as a FormData value.
	 */
	private int pushType = 0;//服务类型

	public String getPushClientId() {
		return pushClientId;
	}

	public void setPushClientId(String pushClientId) {
		this.pushClientId = pushClientId;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
}
