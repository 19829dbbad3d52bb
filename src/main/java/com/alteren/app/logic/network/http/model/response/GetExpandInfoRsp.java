/*
 * Holds five string fields returned by an expand-info request, each with a plain getter and
 * setter; no field is parsed or checked, so callers receive the text exactly as it was set.
 */
package com.alteren.app.logic.network.http.model.response;

/** 
 * 响应:获取客户拓展信息
 */
public class GetExpandInfoRsp extends BaseRsp {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * All five fields start null, so a getter returns null for any value that was never set.
	 */
	private String nowDate = null;
	private String DFZQDJR = null;
	private String JXRQ = null;
	private String JXFS = null;
	private String GZLL = null;
	
	public String getGZLL() {
		return GZLL;
	}
	public void setGZLL(String gZLL) {
		GZLL = gZLL;
	}
	public String getJXFS() {
		return JXFS;
	}
	public void setJXFS(String jXFS) {
		JXFS = jXFS;
	}
	public String getNowDate() {
		return nowDate;
	}
	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}
	public String getDFZQDJR() {
		return DFZQDJR;
	}
	public void setDFZQDJR(String dFZQDJR) {
		DFZQDJR = dFZQDJR;
	}
	public String getJXRQ() {
		return JXRQ;
	}
	public void setJXRQ(String jXRQ) {
		JXRQ = jXRQ;
	}	
}
