/*
 * Holds two boolean switches and one nested SpringFestival object, each with a plain getter and
 * setter.
 */
package com.alteren.app.logic.network.http.model.vo;

import java.io.Serializable;

/**
 * 配置
 *
 */
public class Setting implements Serializable {
	private static final long serialVersionUID = -3733434224513484745L;
	/**
	 * 春节  
	 */
	private SpringFestival springFestival;
	/**
	 * 实名认证校验
	 */
	private boolean certVerify;
	/**
	 * 是否开启授权
	 */
	private boolean openAuth;
	

	/**
	 * springFestival has no initializer, so it stays null until set, and callers must check it
	 * before reading its fields; the two booleans default to false.
	 */
	public SpringFestival getSpringFestival() {
		return springFestival;
	}

	public void setSpringFestival(SpringFestival springFestival) {
		this.springFestival = springFestival;
	}

	public boolean isCertVerify() {
		return certVerify;
	}

	public void setCertVerify(boolean certVerify) {
		this.certVerify = certVerify;
	}

	public boolean isOpenAuth() {
		return openAuth;
	}

	public void setOpenAuth(boolean openAuth) {
		this.openAuth = openAuth;
	}
}
