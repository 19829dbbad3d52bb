/*
 * Holds two switches that block face binding and unbinding. Both default to false, so a response
 * that leaves them out leaves neither feature blocked.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetFaceStatusRsp extends BaseRsp {
	public boolean faceDisabled = false; // 是否屏蔽绑卡
	public boolean unbindDisabled = false; // 是否屏蔽解绑

	public boolean isFaceDisabled() {
		return faceDisabled;
	}

	public boolean isUnbindDisabled() {
		return unbindDisabled;
	}

	public void setFaceDisabled(boolean faceDisabled) {
		this.faceDisabled = faceDisabled;
	}

	public void setUnbindDisabled(boolean unbindDisabled) {
		this.unbindDisabled = unbindDisabled;
	}

}
