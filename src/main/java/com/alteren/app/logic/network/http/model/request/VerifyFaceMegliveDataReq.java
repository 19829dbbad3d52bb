/*
 * Carries a bizToken and the megliveData string for face verification. Both are strings that
 * default to null and are set directly or through the setters.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * comment：验证人脸数据
 */
public class VerifyFaceMegliveDataReq extends BaseReq {
	public String bizToken = null; // 流水号
	public String megliveData = null; // biz数据

	public String getBizToken() {
		return bizToken;
	}

	public String getMegliveData() {
		return megliveData;
	}

	public void setBizToken(String bizToken) {
		this.bizToken = bizToken;
	}

	public void setMegliveData(String megliveData) {
		this.megliveData = megliveData;
	}

}
