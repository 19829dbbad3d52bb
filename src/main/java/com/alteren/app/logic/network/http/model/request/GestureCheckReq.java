/*
 * Pairs a gesture password string with an int operation type, which default to null and 0.
 */
package com.alteren.app.logic.network.http.model.request;

public class GestureCheckReq extends BaseReq {
	private String gesturePwd = null;
	private int type = 0;//操作类型
	
	public String getGesturePwd() {
		return gesturePwd;
	}
	public void setGesturePwd(String gesturePwd) {
		this.gesturePwd = gesturePwd;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
