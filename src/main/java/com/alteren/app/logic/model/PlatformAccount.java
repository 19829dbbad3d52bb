/*
 * Serializable bean holding a platform user number and two key strings, all null until set.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure.
 */
public class PlatformAccount implements Serializable {

	private String platformUserNo = null ;
	private String platformPrivateKey = null ;
	private String servicePublicKey = null ;
	
	public String getPlatformUserNo() {
		return platformUserNo;
	}
	public void setPlatformUserNo(String platformUserNo) {
		this.platformUserNo = platformUserNo;
	}
	public String getPlatformPrivateKey() {
		return platformPrivateKey;
	}
	public void setPlatformPrivateKey(String platformPrivateKey) {
		this.platformPrivateKey = platformPrivateKey;
	}
	public String getServicePublicKey() {
		return servicePublicKey;
	}
	public void setServicePublicKey(String servicePublicKey) {
		this.servicePublicKey = servicePublicKey;
	}
	
}
