/*
 * Five String fields for a cancel request, each null until set.
 */
package com.alteren.app.logic.network.http.model.request;

public class GetCancelTransReq extends BaseReq {
	/**
	 * A UID of 1L, the same value that GetAfterRateReq uses.
	 */
	private static final long serialVersionUID = 1L;
	
	private String gqdm = null;
	private String userName = null;
	private String gqzh = null;
	private String wtfs = null;
	private String wth = null;
	public String getGqdm() {
		return gqdm;
	}
	public void setGqdm(String gqdm) {
		this.gqdm = gqdm;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getGqzh() {
		return gqzh;
	}
	public void setGqzh(String gqzh) {
		this.gqzh = gqzh;
	}
	public String getWtfs() {
		return wtfs;
	}
	public void setWtfs(String wtfs) {
		this.wtfs = wtfs;
	}
	public String getWth() {
		return wth;
	}
	public void setWth(String wth) {
		this.wth = wth;
	}
}
