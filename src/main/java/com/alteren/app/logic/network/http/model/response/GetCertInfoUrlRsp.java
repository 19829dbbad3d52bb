/*
 * Holds two boolean states, both false until set; their getters use the get prefix rather than is,
 * as in getCertState and getFaceCheckState.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetCertInfoUrlRsp extends BaseRsp {
	private boolean certState = false;
	private boolean faceCheckState = false;
	
	public boolean getCertState() {
		return certState;
	}
	public void setCertState(boolean certState) {
		this.certState = certState;
	}
	public boolean getFaceCheckState() {
		return faceCheckState;
	}
	public void setFaceCheckState(boolean faceCheckState) {
		this.faceCheckState = faceCheckState;
	}
	
	
}
