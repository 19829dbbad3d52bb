/*
 * Carries the state of a mobile-number change request as an int state code and an optional note.
 * Both are plain settable fields.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetUserStateRsp extends BaseRsp {

	/**
	 * Defaults to 0, so an instance whose state is never set reads as the default state.
	 */
	private int modifyMobileState = 0;//修改手机号状态 0:默认状态 1:修改中 2:修改成功 3:修改失败
	/**
	 * Stays null when no note is supplied.
	 */
	private String modifyMobileNote = null;
	
	public int getModifyMobileState() {
		return modifyMobileState;
	}
	public void setModifyMobileState(int modifyMobileState) {
		this.modifyMobileState = modifyMobileState;
	}
	public String getModifyMobileNote() {
		return modifyMobileNote;
	}
	public void setModifyMobileNote(String modifyMobileNote) {
		this.modifyMobileNote = modifyMobileNote;
	}
	
}
