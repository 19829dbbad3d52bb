/*
 * Carries a share note and a pathway string for a WeChat share-info query; both start null, and
 * neither is checked or marked required.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 查询微信分享信息请求对象
 */
public class QueryWXShareInfoReq extends BaseReq {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/** 分享记录 */
	private String shareNote = null;
	/** 途径 */
	private String pathway = null;
	
	public String getShareNote() {
		return shareNote;
	}
	public void setShareNote(String shareNote) {
		this.shareNote = shareNote;
	}
	public String getPathway() {
		return pathway;
	}
	public void setPathway(String pathway) {
		this.pathway = pathway;
	}
	
}
