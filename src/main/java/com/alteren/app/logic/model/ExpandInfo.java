/*
 * Serializable holder of five string fields, nowDate plus four upper-case ones, each null until
 * set and returned unchanged.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class ExpandInfo implements Serializable {

	/**
	 * The serial version is fixed by hand at 1L, so the stream form stays tied to that value.
	 */
	private static final long serialVersionUID = 1L;
	private String nowDate = null;
	/**
	 * The accessors keep this upper-case spelling, as in getDFZQDJR.
	 */
	private String DFZQDJR = null;
	private String JXRQ = null;
	private String JXFS = null;
	private String GZLL = null;

	public String getGZLL() {
		return GZLL;
	}

	public void setGZLL(String GZLL) {
		this.GZLL = GZLL;
	}

	public String getJXFS() {
		return JXFS;
	}

	public void setJXFS(String JXFS) {
		this.JXFS = JXFS;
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

	public void setDFZQDJR(String DFZQDJR) {
		this.DFZQDJR = DFZQDJR;
	}

	public String getJXRQ() {
		return JXRQ;
	}

	public void setJXRQ(String JXRQ) {
		this.JXRQ = JXRQ;
	}
}
